/*
 * Response bean listing the customer's bound bank cards. Each entry holds a binding id, the card
 * number in full and masked, the masked holder name, phone and identity number, and the bank code,
 * type, name and status. Both classes are serializable with fixed version ids. The entries are a
 * non-static inner class, so each card is tied to an enclosing list bean, and serializing a card
 * also writes that bean.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 绑卡列表刷新实体
 */

@SuppressWarnings("serial")
public class QueryBankCardBindListBean extends BaseResponseBean implements
        Serializable {
    private static final long serialVersionUID = -6826909565102678035L;
    /**
     * Stays null until set, because the class never creates an empty list itself.
     */
    private List<CustomerBankCardBind> customerBankCardBindList;

    public List<CustomerBankCardBind> getCustomerBankCardBindList() {
        return customerBankCardBindList;
    }

    public void setCustomerBankCardBindList(
            List<CustomerBankCardBind> customerBankCardBindList) {
        this.customerBankCardBindList = customerBankCardBindList;
    }

    /**
     * Creating an entry needs an enclosing bean instance, as in bean.new CustomerBankCardBind().
     */
    public class CustomerBankCardBind implements Serializable {
        private static final long serialVersionUID = -3848641522156056632L;
        private String bindCardId;
        /**
         * Holds the card number as given, separate from bankCardNumMask; this class never derives
         * one from the other.
         */
        private String bankCardNum;
        private String bankCardNumMask;
        /**
         * Each Mask field is stored as received, and no masking is done in this class.
         */
        private String accountNameMask;
        private String telephoneMask;
        private String identityNumberMask;
        private String bankCode;
        private String bankType;
        private String bankName;
        /**
         * Free text, with no values defined here.
         */
        private String status;

        public String getBindCardId() {
            return bindCardId;
        }

        public void setBindCardId(String bindCardId) {
            this.bindCardId = bindCardId;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getBankCardNumMask() {
            return bankCardNumMask;
        }

        public void setBankCardNumMask(String bankCardNumMask) {
            this.bankCardNumMask = bankCardNumMask;
        }

        public String getTelephoneMask() {
            return telephoneMask;
        }

        public void setTelephoneMask(String telephoneMask) {
            this.telephoneMask = telephoneMask;
        }

        public String getAccountNameMask() {
            return accountNameMask;
        }

        public void setAccountNameMask(String accountNameMask) {
            this.accountNameMask = accountNameMask;
        }

        public String getIdentityNumberMask() {
            return identityNumberMask;
        }

        public void setIdentityNumberMask(String identityNumberMask) {
            this.identityNumberMask = identityNumberMask;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankType() {
            return bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


    }
}
