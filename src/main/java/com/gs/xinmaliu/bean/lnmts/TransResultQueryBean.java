/*
 * Transfer-result poll response; P marks a transfer still running, while S and F are final.
 */
package com.gs.xinmaliu.bean.lnmts;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：转账结果查询返回类
 */
public class TransResultQueryBean extends BaseResponseBean {
    /**
     * 转账状态（S-成功，P-处理中，F-失败）
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
