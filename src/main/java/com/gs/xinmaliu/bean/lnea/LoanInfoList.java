package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * to：记账借款列表（分页）返回类
 */
public class LoanInfoList extends BaseResponseBean {
    /**
     * 借款列表
     */
    private List<DkcsLoanInfoDto> loanInfoList;
    /**
     * 总记录数
     */
    private int totalRecords;

    public List<DkcsLoanInfoDto> getLoanInfoList() {
        return loanInfoList;
    }

    public void setLoanInfoList(List<DkcsLoanInfoDto> loanInfoList) {
        this.loanInfoList = loanInfoList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * One self-recorded loan, the same record as LoanInfoByIdBean.
     */
    public static class DkcsLoanInfoDto {
        private String id;
        /**
         * 客户id
         */
        private String customerId;
        /**
         * 贷款平台
         */
        private String loanPlatform;
        /**
         * 类型编号
         */
        private String loanType;
        /**
         * 类型名称
         */
        private String typeName;
        /**
         * 贷款金额
         */
        private BigDecimal loanAmount;
        /**
         * 申请日期
         */
        private String applyDate;
        /**
         * 期限
         */
        private int periods;
        /**
         * 每期几期
         */
        private int eachTerm;
        /**
         * 期限类型
         */
        private String termType;
        /**
         * 贷款利率
         */
        private String loanRate;
        /**
         * 利率类型
         */
        private String rateType;
        /**
         * 偿还类型
         */
        private String repayType;
        /**
         * 未还账单
         */
        private BigDecimal unpaid;
        /**
         * 下期还款日
         */
        private String repayDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getLoanPlatform() {
            return loanPlatform;
        }

        public void setLoanPlatform(String loanPlatform) {
            this.loanPlatform = loanPlatform;
        }

        public String getLoanType() {
            return loanType;
        }

        public void setLoanType(String loanType) {
            this.loanType = loanType;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public BigDecimal getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(BigDecimal loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public int getPeriods() {
            return periods;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public int getEachTerm() {
            return eachTerm;
        }

        public void setEachTerm(int eachTerm) {
            this.eachTerm = eachTerm;
        }

        public String getTermType() {
            return termType;
        }

        public void setTermType(String termType) {
            this.termType = termType;
        }

        public String getLoanRate() {
            return loanRate;
        }

        public void setLoanRate(String loanRate) {
            this.loanRate = loanRate;
        }

        public String getRateType() {
            return rateType;
        }

        public void setRateType(String rateType) {
            this.rateType = rateType;
        }

        public String getRepayType() {
            return repayType;
        }

        public void setRepayType(String repayType) {
            this.repayType = repayType;
        }

        public BigDecimal getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(BigDecimal unpaid) {
            this.unpaid = unpaid;
        }

        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }
    }
}
