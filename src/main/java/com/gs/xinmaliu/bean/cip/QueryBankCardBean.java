/*
 * Bind-result query response adding one status string, where D still means processing and N means
 * finished; other values carry no meaning in this class.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：绑卡结果查询返回类
 */
public class QueryBankCardBean extends BaseResponseBean {
    /**
     * 绑卡状态（N-完成，D-处理中）
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
