/*
 * Card-number lookup response that adds only the bank logo url to the shared envelope fields.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：根据卡号查询银行信息返回类
 */
public class QueryBankInfoBean extends BaseResponseBean {
    /**
     * 银行logo地址
     */
    private String icoUrl;

    public String getIcoUrl() {
        return icoUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }
}
