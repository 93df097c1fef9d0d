/*
 * Holds a bill query response as a record count plus a list of per-repayment-date groups, each
 * carrying its date, an unpaid total, an intraday flag and a list of per-loan unpaid entries. The
 * data nests two levels deep, from outer object to date group to loan entry, and every member just
 * stores or returns a value, with no computation.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

public class QueryBillInfoList extends BaseResponseBean {
    /**
     * Primitive int, so it reads 0 when never set; nothing here ties it to the size of
     * billInfoDateList, which stays null until set.
     */
    private int totalRecords;
    private List<DkcsBillInfoDateResp> billInfoDateList;

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<DkcsBillInfoDateResp> getBillInfoDateList() {
        return billInfoDateList;
    }

    public void setBillInfoDateList(List<DkcsBillInfoDateResp> billInfoDateList) {
        this.billInfoDateList = billInfoDateList;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * QueryBillInfoList, and code outside this class must create one through an outer instance, as
     * in outer.new DkcsBillInfoDateResp().
     */
    public class DkcsBillInfoDateResp{
        private String repayDate;
        /**
         * The total and the flag are kept as strings exactly as set, and totalUnpaid is never
         * summed from the unpaid values in billInfoList, so the two must be filled consistently by
         * the caller.
         */
        private String totalUnpaid;
        private String isIntraday;
        private List<DkcsBillInfoDto> billInfoList;

        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }

        public String getTotalUnpaid() {
            return totalUnpaid;
        }

        public void setTotalUnpaid(String totalUnpaid) {
            this.totalUnpaid = totalUnpaid;
        }

        public String getIsIntraday() {
            return isIntraday;
        }

        public void setIsIntraday(String isIntraday) {
            this.isIntraday = isIntraday;
        }

        public List<DkcsBillInfoDto> getBillInfoList() {
            return billInfoList;
        }

        public void setBillInfoList(List<DkcsBillInfoDto> billInfoList) {
            this.billInfoList = billInfoList;
        }
    }

    public class DkcsBillInfoDto{
        private String loanType;
        private String loanPlatform;
        private String unpaid;

        public String getLoanType() {
            return loanType;
        }

        public void setLoanType(String loanType) {
            this.loanType = loanType;
        }

        public String getLoanPlatform() {
            return loanPlatform;
        }

        public void setLoanPlatform(String loanPlatform) {
            this.loanPlatform = loanPlatform;
        }

        public String getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(String unpaid) {
            this.unpaid = unpaid;
        }
    }
}
