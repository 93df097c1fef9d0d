/*
 * Bank-card authentication response: the shared envelope fields plus one string flag, where the
 * literal T means the card passed.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：银行卡鉴权返回类
 */
public class AuthenticationBean extends BaseResponseBean {
    /**
     * 是否鉴权通过（T-通过）
     */
    private String isValid;

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }
}
