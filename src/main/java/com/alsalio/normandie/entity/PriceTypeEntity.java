/*
 * Converts an OrderAnalyzeResponseDTO into a serializable price summary. Flags and amounts are
 * copied directly, plus one PriceBean per entry of the DTO's price list, kept in the same order.
 */
package com.alsalio.normandie.entity;

import com.alsalio.odin.bridge.order.dto.response.OrderAnalyzeResponseDTO;
import com.umbra.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceTypeEntity implements Serializable {

   public boolean longDistance;
   public int state;
   public int yellowPagesAmount;
   public int specialLineAmount;
   public String discountTakePrice;
   public String discountGivePrice;

   public List<PriceBean> priceBeanList;

   /**
    * Returns null for any other type of data; priceBeanList stays null when the DTO has no price
    * list, while an empty price list gives an empty priceBeanList.
    */
   public static PriceTypeEntity parseToPriceEntity(Object data){
      PriceTypeEntity entity = null;
      if (data instanceof OrderAnalyzeResponseDTO){
         OrderAnalyzeResponseDTO dto = (OrderAnalyzeResponseDTO)data;
         entity = new PriceTypeEntity();
         entity.longDistance = dto.isLongDistance();
         entity.specialLineAmount = dto.getSpecialLineAmount();
         entity.yellowPagesAmount = dto.getYellowPagesAmount();
         entity.state = dto.getState();
         if (dto.getPriceList()!=null){
            int count = dto.getPriceList().size();
            List<PriceBean> priceBeanList = new ArrayList<>();

            for (int i = 0;i<count;i++){
               PriceBean priceBean = new PriceBean();
               OrderAnalyzeResponseDTO.PriceEntity priceEntity = dto.getPriceList().get(i);
               priceBean.payType = priceEntity.getPayType();
               priceBean.priceAdditional = priceEntity.getPriceAdditional();
               priceBean.priceBasic = priceEntity.getPriceBasic();
               priceBean.pricePublicKey = priceEntity.getPricePublicKey();
               priceBean.priceTotal = priceEntity.getPriceTotal();
               priceBean.publishMode = priceEntity.getPublishMode();
               priceBean.discount = priceEntity.getDiscount();
               priceBeanList.add(priceBean);
            }
            entity.priceBeanList = priceBeanList;
         }
         // Each discount description is copied only when non-empty, so these fields stay null
         // otherwise.
         if (!StringUtil.isEmpty(dto.getTakeCargoDiscountDesc())){
            entity.discountGivePrice = dto.getTakeCargoDiscountDesc();
         }
         if (!StringUtil.isEmpty(dto.getGiveCargoDiscountDesc())){
            entity.discountTakePrice = dto.getGiveCargoDiscountDesc();
         }
      }
      return entity;
   }
   
   public  static class PriceBean  implements Serializable {

      /**
       * A fixed serialVersionUID keeps serialized beans readable as long as the field layout stays
       * compatible.
       */
      public static final long serialVersionUID = 1L;
      private double discount;
 
      public int payType;
      /**
       * 小费 
       */
      public int  priceAdditional;

      /**
       * 运费 
       */
      public int priceBasic;

      public String pricePublicKey;

      /**
       * 运费+小费 
       */
      public int priceTotal;
      public int publishMode;
   
   }
}
