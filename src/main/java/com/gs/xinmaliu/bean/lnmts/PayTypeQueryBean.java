/*
 * Payment-method query response listing the ways the user can repay. Each PayTypeInfos entry is
 * keyed by payType, 01 for a bank card and 03 for Alipay, and the remaining fields describe the
 * account behind it, so one list can hold both kinds and a reader filters by payType.
 */
package com.gs.xinmaliu.bean.lnmts;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * to：支付方式查询返回类
 */
public class PayTypeQueryBean extends BaseResponseBean {
    /**
     * 支付方式列表
     */
    private List<PayTypeInfos> paytypeList;

    public List<PayTypeInfos> getPaytypeList() {
        return paytypeList;
    }

    public void setPaytypeList(List<PayTypeInfos> paytypeList) {
        this.paytypeList = paytypeList;
    }

    /**
     * All seven fields are strings and none is checked here, so codes such as 01 compare as text
     * and a missing field stays null.
     */
    public static class PayTypeInfos {
        /**
         * 支付方式（01-银行卡，03-支付宝）
         */
        private String payType;
        /**
         * 户名
         */
        private String accName;
        /**
         * 账号
         */
        private String accNo;
        /**
         * 预留手机号
         */
        private String bindMobile;
        /**
         * 证件号
         */
        private String idNo;
        /**
         * 账户归属
         */
        private String owner;
        /**
         * logo地址
         */
        private String logUrl;

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getAccName() {
            return accName;
        }

        public void setAccName(String accName) {
            this.accName = accName;
        }

        /**
         * Account number as sent, with no masking applied in this class.
         */
        public String getAccNo() {
            return accNo;
        }

        public void setAccNo(String accNo) {
            this.accNo = accNo;
        }

        public String getBindMobile() {
            return bindMobile;
        }

        public void setBindMobile(String bindMobile) {
            this.bindMobile = bindMobile;
        }

        /**
         * Certificate number of the account holder, kept as a plain string.
         */
        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getLogUrl() {
            return logUrl;
        }

        public void setLogUrl(String logUrl) {
            this.logUrl = logUrl;
        }
    }
}
