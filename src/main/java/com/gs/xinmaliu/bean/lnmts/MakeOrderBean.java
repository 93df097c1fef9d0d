/*
 * Holds the reply to an order submission: the inherited response fields plus transaction id,
 * record id and status strings, each stored and returned unchanged.
 */
package com.gs.xinmaliu.bean.lnmts;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * 点击立即申请返回操作的数据。
 */

public class MakeOrderBean extends BaseResponseBean {

    /**
     * All three fields are null until their setters are called.
     */
    private String transId;
    private String busRecoreId;
    private String status;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getBusRecoreId() {
        return busRecoreId;
    }

    public void setBusRecoreId(String busRecoreId) {
        this.busRecoreId = busRecoreId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
