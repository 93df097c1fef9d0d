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

    public static class RepayRecordInfo {
        private long repayPlanId;
        /**
         * 还款类型（SCHEDULE-正常还款，ADVANCE-提前还款，LATEREPAY-逾期还款）
         */
        private String repayType;
        /**
         * 还款时间（毫秒）
         */
        private long repayTime;
        /**
         * 还款金额
         */
        private BigDecimal repayAmount;

        public long getRepayPlanId() {
            return repayPlanId;
        }

        public void setRepayPlanId(long repayPlanId) {
            this.repayPlanId = repayPlanId;
        }

        public String getRepayType() {
            return repayType;
        }

        public void setRepayType(String repayType) {
            this.repayType = repayType;
        }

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
