/*
 * Response bean listing supported banks, each with a code, name, icon URL, per-transaction limit
 * and sort position. The entries are a static nested class, so unlike the inner entry types in the
 * other beans, they can be created and serialized without an outer instance.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 支持银行列表
 */

@SuppressWarnings("serial")
public class QuerySupportBanksBean extends BaseResponseBean implements
        Serializable {

    private static final long serialVersionUID = -3224815841309711696L;

    /**
     * Stays null until set.
     */
    private List<SupportBankInfo> supportBankInfoList;

    public List<SupportBankInfo> getSupportBankInfoList() {
        return supportBankInfoList;
    }

    public void setSupportBankInfoList(List<SupportBankInfo> supportBankInfoList) {
        this.supportBankInfoList = supportBankInfoList;
    }

    public static class SupportBankInfo implements Serializable {

        private static final long serialVersionUID = 1315289737928652246L;

        private String bankCode;//银行代码
        private String bankName;//银行名称
        private String logUrl;//图标URL
        /**
         * Held as a double, so the amount follows binary floating point and values such as 0.1 are
         * not stored exactly.
         */
        private double singerMaxAmount;//单笔交易限额
        /**
         * A long position value; this class does not sort the list by it, so any ordering is left
         * to the code that reads the list.
         */
        private long seq;//银行排列顺序

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getLogUrl() {
            return logUrl;
        }

        public void setLogUrl(String logUrl) {
            this.logUrl = logUrl;
        }

        public long getSeq() {
            return seq;
        }

        public void setSeq(long seq) {
            this.seq = seq;
        }

        public double getSingerMaxAmount() {
            return singerMaxAmount;
        }

        public void setSingerMaxAmount(double singerMaxAmount) {
            this.singerMaxAmount = singerMaxAmount;
        }
    }

}
