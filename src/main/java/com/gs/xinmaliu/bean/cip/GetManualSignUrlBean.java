/*
 * Envelope plus the single url of the page where the user signs the contract by hand; it stays
 * null until set.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：合同手动签署地址返回类
 */
public class GetManualSignUrlBean extends BaseResponseBean {
    /**
     * 签署页面地址
     */
    private String signUrl;

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
