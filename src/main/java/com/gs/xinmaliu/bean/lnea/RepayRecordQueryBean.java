/*
 * Repayment-history response: the envelope plus a list of records, each a time in epoch
 * milliseconds and a BigDecimal amount. The list is null until set, so readers check it before
 * iterating.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * to：还款记录查询返回类
 */
public class RepayRecordQueryBean extends BaseResponseBean {
    /**
     * 还款记录
     */
    private List<RepayRecordInfo> repayList;

    public List<RepayRecordInfo> getRepayList() {
        return repayList;
    }

    public void setRepayList(List<RepayRecordInfo> repayList) {
        this.repayList = repayList;
    }

    /**
     * Amount is BigDecimal so sums of repayments stay exact; time is a primitive long and reads 0
     * when never set.
     */
    public static class RepayRecordInfo {
        /**
         * 还款时间（毫秒）
         */
        private long repayTime;
        /**
         * 还款金额
         */
        private BigDecimal repayAmount;

        public long getRepayTime() {
            return repayTime;
        }

        public void setRepayTime(long repayTime) {
            this.repayTime = repayTime;
        }

        public BigDecimal getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(BigDecimal repayAmount) {
            this.repayAmount = repayAmount;
        }
    }
}
