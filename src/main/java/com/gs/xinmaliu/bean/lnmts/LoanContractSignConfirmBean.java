/*
 * Contract-sign confirmation response naming one contract by number and title and listing its
 * signing parties. Each ContractSign entry pairs a signing transaction id with the signer's
 * customer id and the keyword that locates that signature, so a signer's result can be traced back
 * to the contract through contractNo and transactionId.
 */
package com.gs.xinmaliu.bean.lnmts;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * to：借款合同签署确认返回类
 */
public class LoanContractSignConfirmBean extends BaseResponseBean {
    /**
     * 合同编号
     */
    private String contractNo;
    /**
     * 合同标题
     */
    private String docTitle;
    /**
     * 签署方列表
     */
    private List<ContractSign> contractSignList;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    /**
     * Returns the list held by the bean, not a copy, and null when none was set.
     */
    public List<ContractSign> getContractSignList() {
        return contractSignList;
    }

    public void setContractSignList(List<ContractSign> contractSignList) {
        this.contractSignList = contractSignList;
    }

    /**
     * One party in the signing list; all three fields are plain strings with no cross-check
     * between them.
     */
    public static class ContractSign {
        /**
         * 签署交易号
         */
        private String transactionId;
        /**
         * 签署客户编号
         */
        private String customerId;
        /**
         * 签章关键字
         */
        private String signKeyword;

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getSignKeyword() {
            return signKeyword;
        }

        public void setSignKeyword(String signKeyword) {
            this.signKeyword = signKeyword;
        }
    }
}
