/*
 * Read-only panel showing an order's bill: it inflates widget_bill_detail into itself, binds its
 * child views once, then fills them from a BillInfoEntity and two separate lists. setBillInfo
 * stores the entity and calls refreshBillInfo, which writes the summary fields, switches row
 * labels by bill mode, adds one row per key/value pair and sets the receipt, goods mode and
 * waybill rows. setAddPrices and setAttachments do not use the entity; each rebuilds its own
 * container and shows or hides its section by whether the list has items. Images load through
 * Universal Image Loader with memory and disk caching.
 */
package com.alsalio.android.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsalio.android.user.R;
import com.alsalio.android.user.entity.BillInfoEntity;
import com.alsalio.android.user.util.UserSession;
import com.alsalio.normandie.AbsApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umbra.common.util.DisplayUtil;
import com.umbra.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BillDetailView extends LinearLayout {

    protected LayoutInflater inflater;

    // 账单布局
    protected LinearLayout   billLayout;

    // 运输类型
    protected TextView       transportTypeView;

    // 下单时间
    protected TextView       createTimeView;

    // 期望达到时间
    protected TextView       receiveTimeView;

    // 物品种类
    protected TextView       specieView;

    // 发票
    protected TextView       receiptView;

    // 货物模式
    protected TextView       goodsModeView;

    // 运单号
    protected TextView       waybillNumView;

    // 附表布局
    protected RelativeLayout addPriceLayout;

    // 附表文字布局
    protected LinearLayout   addPriceRightLayout;

    // 图片签收组合布局
    protected RelativeLayout billSignLayout;

    // 图片显示布局
    protected LinearLayout   attachmentsLayout;

    /**
     * Last entity passed to setBillInfo; refreshBillInfo reads it and assumes it is non-null.
     */
    protected BillInfoEntity billInfo;

    protected TextView       goodTypeKeyView;

    protected TextView       goodTypeValueView;

    protected TextView       volumeKeyView;

    protected TextView       volumeValueView;

    /**
     * Shared by every attachment image, so repeated views of the same path can be served from the
     * memory or disk cache.
     */
    DisplayImageOptions      imageOptions = new DisplayImageOptions.Builder().cacheInMemory( true )
            .cacheOnDisk( true )
            .build();

    public BillDetailView( Context context ) {
        super( context );
        initView( context );
    }

    public BillDetailView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initView( context );
    }

    public BillDetailView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        initView( context );
    }

    /**
     * The layout must be inflated into this view before bindViews, since every lookup searches the
     * inflated children.
     */
    private void initView( Context context ) {
        inflater = LayoutInflater.from( context );
        inflater.inflate( R.layout.widget_bill_detail, this );
        bindViews();
    }

    private void bindViews() {
        billLayout = (LinearLayout) findViewById( R.id.widget_bill_detail_bill_layout );// 账单布局
        addPriceLayout = (RelativeLayout) findViewById( R.id.widget_bill_detail_addprice_layout );
        addPriceRightLayout = (LinearLayout) findViewById( R.id.widget_bill_detail_addprice_layout_right );
        transportTypeView = (TextView) findViewById( R.id.widget_bill_detail_transporttype_value );
        createTimeView = (TextView) findViewById( R.id.widget_bill_detail_createtime_value );
        receiveTimeView = (TextView) findViewById( R.id.widget_bill_detail_receivetime_value );
        specieView = (TextView) findViewById( R.id.widget_bill_detail_speciel_value );

        // 图片
        attachmentsLayout = (LinearLayout) findViewById( R.id.order_bill_attachments );
        billSignLayout = (RelativeLayout) findViewById( R.id.widget_bill_detail_bill_sign_layout );

        goodTypeKeyView = (TextView) findViewById( R.id.widget_bill_detail_goodtype_key );
        goodTypeValueView = (TextView) findViewById( R.id.widget_bill_detail_goodtype_value );
        volumeKeyView = (TextView) findViewById( R.id.widget_bill_detail_volume_key );
        volumeValueView = (TextView) findViewById( R.id.widget_bill_detail_volume_value );

        receiptView = (TextView) findViewById( R.id.widget_bill_detail_receipt_value );// 发票
        goodsModeView = (TextView) findViewById( R.id.widget_bill_detail_goodsMode );// 货物模式
        waybillNumView = (TextView) findViewById( R.id.widget_bill_detail_waybillnum_value );// 运单号
    }

    /**
     * A null entity is ignored, leaving the current fields and the previous billInfo in place.
     */
    public void setBillInfo( BillInfoEntity billInfo ) {
        if ( billInfo != null ) {
            this.billInfo = billInfo;
            refreshBillInfo();
        }
    }

    /**
     * An empty string leaves a field's existing text untouched rather than clearing it, so values
     * come from the layout until a non-empty value arrives.
     */
    protected void refreshBillInfo() {
        if ( !StringUtil.isEmpty( billInfo.transTypeValue ) ) {
            transportTypeView.setText( billInfo.transTypeValue );
        }
        if ( !StringUtil.isEmpty( this.billInfo.createTimeValue ) ) {
            createTimeView.setText( billInfo.createTimeValue );
        }
        if ( !StringUtil.isEmpty( this.billInfo.receiveTimeValue ) ) {
            receiveTimeView.setText( billInfo.receiveTimeValue );
        }
        if ( !StringUtil.isEmpty( this.billInfo.specieValue ) ) {
            specieView.setText( billInfo.specieValue );
        }

        // Mode 1 relabels the rows for a vehicle (car type and side door), modes 2 and 3 share the
        // goods labels, and any other mode keeps whatever labels the layout defines.
        if ( billInfo.billMode == 1 ) {
            volumeKeyView.setText( "车型:" );
            goodTypeKeyView.setText( "是否需要开侧门:" );
        } else if ( billInfo.billMode == 2 ) {
            goodTypeKeyView.setText( "货物类型:" );
            volumeKeyView.setText( "体积/重量/件数:" );
        } else if ( billInfo.billMode == 3 ) {
            goodTypeKeyView.setText( "货物类型:" );
            volumeKeyView.setText( "体积/重量/件数:" );
        }

        if ( !StringUtil.isEmpty( billInfo.volumeValue ) ) {
            volumeValueView.setText( billInfo.volumeValue );
        }
        if ( !StringUtil.isEmpty( billInfo.goodTypeValue ) ) {
            goodTypeValueView.setText( billInfo.goodTypeValue );
        }

        // Each pair inflates a widget_item_bill row and appends it to billLayout; existing rows
        // are not removed first, so new rows go after any already present.
        if ( billInfo.keyValueList != null && billInfo.keyValueList.size() > 0 ) {
            int length = billInfo.keyValueList.size();
            for ( int n = 0; n < length; n++ ) {
                BillInfoEntity.KeyValue keyValue = billInfo.keyValueList.get( n );
                View views = inflate( getContext(), R.layout.widget_item_bill, null );
                ((TextView) views.findViewById( R.id.widget_item_bill_key )).setText( keyValue.key );
                ((TextView) views.findViewById( R.id.widget_item_bill_value )).setText( keyValue.value );
                billLayout.addView( views );
            }
        } else {
            // INVISIBLE rather than GONE, so the empty bill area still reserves its space in the
            // layout.
            billLayout.setVisibility( View.INVISIBLE );
        }

        // 发票
        if ( billInfo.isReceipt ) {
            receiptView.setText( "需要" );
        } else {
            receiptView.setText( "不需要" );
        }

        // 仅用户类型为 2 时显示货物模式和运单号
        if ( UserSession.getUserType() == 2 ) {
            // Null checks only: an empty string here still replaces the layout text.
            if ( billInfo.goodsMode != null ) {
                goodsModeView.setText( billInfo.goodsMode );
            }

            if ( billInfo.wayBillNum != null ) {
                waybillNumView.setText( billInfo.wayBillNum );
            }
        } else {
            // For other user types the goods-mode and waybill rows are removed from the layout,
            // not just left blank.
            findViewById( R.id.widget_bill_detail_goodsMode_layout ).setVisibility( View.GONE );
            findViewById( R.id.widget_bill_detail_waybillnum_layout ).setVisibility( View.GONE );
        }
    }

    /**
     * 设置附加项文字
     */
    public void setAddPrices( List<String> strs ) {
        // A null or empty list hides the whole surcharge section; otherwise the section is shown
        // and its right column is cleared and rebuilt, so calling again replaces the previous
        // entries.
        if ( strs == null || strs.size() == 0 ) {
            addPriceLayout.setVisibility( View.GONE );
        } else {
            addPriceLayout.setVisibility( View.VISIBLE );
            addPriceRightLayout.removeAllViews();
            int length = strs.size();
            for ( int n = 0; n < length; n++ ) {
                // Inflating with a null parent drops the row root's XML layout parameters, and
                // addView supplies default ones instead.
                View views = inflater.inflate( R.layout.widget_text_addprice, null );
                ((TextView) views.findViewById( R.id.widget_text_addprice )).setText( strs.get( n ) );
                addPriceRightLayout.addView( views );
            }
        }
    }

    /**
     * Builds one 40dp square, centre-cropped thumbnail per non-empty path, in list order; a null
     * or empty list hides the signature/photo section, and blank paths get no view.
     */
    public void setAttachments( final List<String> attachments ) {
        if ( attachments == null || attachments.size() <= 0 ) {
            billSignLayout.setVisibility( GONE );
        } else {
            billSignLayout.setVisibility( View.VISIBLE );
            // Cleared first so a second call replaces the thumbnails instead of adding to them.
            attachmentsLayout.removeAllViews();

            int length = attachments.size();
            final List<String> imageList = new ArrayList<String>();

            for ( int i = 0; i < length; i++ ) {
                final String path = attachments.get( i );
                if ( StringUtil.isNotEmpty( path ) ) {
                    ImageView image = new ImageView( getContext() );
                    // 设置填充方式
                    image.setScaleType( ImageView.ScaleType.CENTER_CROP );
                    // 设置图片像素
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DisplayUtil.dipToPx( AbsApplication.instance, 40.0F ),
                            DisplayUtil.dipToPx( AbsApplication.instance, 40.0F ) );
                    image.setLayoutParams( params );
                    attachmentsLayout.addView( image );
                    // Each thumbnail gets its own preview listener carrying its path, the
                    // imageList created above and i, which is the position in attachments and so
                    // also counts skipped blank paths.
                    image.setOnClickListener( new ImagePreviewClickListener( this, path, imageList, i ) );
                    // 显示图片
                    ImageLoader.getInstance().displayImage( path, image, imageOptions );
                }
            }
        }
    }
}
