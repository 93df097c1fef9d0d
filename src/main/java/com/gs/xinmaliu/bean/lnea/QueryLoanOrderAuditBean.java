/*
 * Audit-order query response adding one status string; 00 and 02 both mark the audit as ended, and
 * other values are not described here.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：进件审核单查询返回类
 */
public class QueryLoanOrderAuditBean extends BaseResponseBean {
    /**
     * 审核状态（00、02-审核结束）
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
