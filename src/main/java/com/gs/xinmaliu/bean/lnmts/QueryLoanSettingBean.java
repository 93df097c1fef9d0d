/*
 * Loan-parameter response carrying the product limits as a list of type and value pairs rather
 * than fixed fields, so a reader scans the list for the settingType it needs.
 */
package com.gs.xinmaliu.bean.lnmts;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * to：产品借款参数查询返回类
 */
public class QueryLoanSettingBean extends BaseResponseBean {
    /**
     * 参数列表
     */
    private List<LoanSetting> loanSettingList;

    public List<LoanSetting> getLoanSettingList() {
        return loanSettingList;
    }

    public void setLoanSettingList(List<LoanSetting> loanSettingList) {
        this.loanSettingList = loanSettingList;
    }

    /**
     * Values are strings whatever their meaning, so a number such as a maximum amount must be
     * parsed by the reader; a repeated type simply appears twice in the list.
     */
    public static class LoanSetting {
        /**
         * 参数类型（minApplyAmount、maxApplyAmount、stepValue、defaultPeriodsTotal）
         */
        private String settingType;
        /**
         * 参数值
         */
        private String settingValue;

        public String getSettingType() {
            return settingType;
        }

        public void setSettingType(String settingType) {
            this.settingType = settingType;
        }

        public String getSettingValue() {
            return settingValue;
        }

        public void setSettingValue(String settingValue) {
            this.settingValue = settingValue;
        }
    }
}
