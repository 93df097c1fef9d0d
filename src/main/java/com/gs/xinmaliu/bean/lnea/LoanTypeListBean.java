/*
 * Response listing loan types. Each DkcsLoanTypeInfoDto pairs a type code and its display name
 * with a mutable isCheck selection flag.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

public class LoanTypeListBean extends BaseResponseBean {

    /**
     * 贷款类型列表
     */
    private List<DkcsLoanTypeInfoDto> loanTypeInfoList;

    public List<DkcsLoanTypeInfoDto> getLoanTypeInfoList() {
        return loanTypeInfoList;
    }

    public void setLoanTypeInfoList(List<DkcsLoanTypeInfoDto> loanTypeInfoList) {
        this.loanTypeInfoList = loanTypeInfoList;
    }

    /**
     * Static nested, so entries can be made without an outer LoanTypeListBean, for example through
     * the three-argument constructor.
     */
    public static class DkcsLoanTypeInfoDto {

        /**
         * 贷款类型
         */
        private String loanType;

        /**
         * 贷款类型说明
         */
        private String typeName;

        /**
         * 是否选中
         */
        private boolean isCheck;

        /**
         * Leaves both Strings null and isCheck false.
         */
        public DkcsLoanTypeInfoDto() {
        }

        public DkcsLoanTypeInfoDto(String loanType, String typeName, boolean isCheck) {
            this.loanType = loanType;
            this.typeName = typeName;
            this.isCheck = isCheck;
        }

        /**
         * JavaBeans naming maps isCheck() and setCheck() to a property called check, while the
         * field itself is named isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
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
    }

}
