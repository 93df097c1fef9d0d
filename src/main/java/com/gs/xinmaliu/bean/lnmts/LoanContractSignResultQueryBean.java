/*
 * Sign-result poll response; P means the signing is still in progress, while S and F are the two
 * final outcomes.
 */
package com.gs.xinmaliu.bean.lnmts;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：合同签署结果查询返回类
 */
public class LoanContractSignResultQueryBean extends BaseResponseBean {
    /**
     * 签署状态（S-成功，P-处理中，F-失败）
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
