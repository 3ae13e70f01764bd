/*
 * Fetches wallet account data and converts the response body from a
 * WalletDataWithCreditResponseDTO into an AccountEntity before passing it on. Listeners downstream
 * therefore see an AccountEntity body whenever the DTO was present, and the untouched body
 * otherwise.
 */
package com.alsalio.normandie.network.request.rpc.wallet;

import com.alsalio.android.user.entity.pay.account.AccountEntity;
import com.alsalio.normandie.biz.task.BizSubmitTask;
import com.alsalio.normandie.network.service.ServiceCallTask;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.trade.dto.entity.BankCardEntity;
import com.alsalio.odin.bridge.trade.dto.response.WalletDataWithCreditResponseDTO;
import com.umbra.common.bridge.listener.ResultListener;

/**
 * @Description: 获取信息
 */

public class AccountInfoRequest extends BizSubmitTask {

    public AccountInfoRequest(ServiceCallTask serviceCallTask, ResultListener<RpcResponse> listener) {
        super(serviceCallTask, listener);
    }



    @Override
    protected RpcResponse handleResponse(int what, RpcResponse result) throws Throwable {
        // The body must be a WalletDataWithCreditResponseDTO or null; any other type makes this
        // cast throw.
        WalletDataWithCreditResponseDTO dto = (WalletDataWithCreditResponseDTO)result.getBody();
        // A null body is passed on unchanged, with no conversion.
        if (dto != null) {
            AccountEntity entity = new AccountEntity();
            entity.canWithdrawAmount = dto.getCanWithdrawAmount();
            entity.creditAccountStatus = dto.getCreditAccountStatus();
            entity.creditAvailAmount = dto.getCreditAvailAmount();
            entity.creditTotalAmount = dto.getCreditTotalAmount();
            entity.frozeAmount = dto.getFrozeAmount();
            entity.status = dto.getStatus();
            entity.totalAmount = dto.getTotalAmount();
            entity.termAmount = dto.getTermAmount();
            entity.supportAccountTerm = dto.isSupportAccountTerm();
            entity.supportCreditAccount = dto.isSupportCreditAccount();
            entity.supportDedicated = dto.isSupportDedicated();
            // The warrant-pay amount and availability come from the DTO's separately named
            // available-amount and account-status getters.
            entity.warrantPayAmount = dto.getBaoFuAvailAmount();
            entity.warrantPayIsAvailable = dto.isBaoFuAccountStatus();

            // The bank card is copied field by field into a new entity; without a card, bankCard
            // keeps its default.
            if (dto.getBankCard() != null) {
                BankCardEntity bankCardEntity = new BankCardEntity();
                bankCardEntity.setBankAccount(dto.getBankCard().getBankAccount());
                bankCardEntity.setBankCardNumber(dto.getBankCard().getBankCardNumber());
                bankCardEntity.setBankLogo(dto.getBankCard().getBankLogo());
                bankCardEntity.setStatus(dto.getBankCard().getStatus());
                bankCardEntity.setBankName(dto.getBankCard().getBankName());

                entity.bankCard = bankCardEntity;
            }
            // Replacing the body here is what makes the superclass deliver the AccountEntity
            // instead of the DTO.
            result.setBody(entity);
        }

        return super.handleResponse(what, result);
    }
}
