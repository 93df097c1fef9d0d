/*
 * Response bean for account login. It adds access and refresh tokens, a customer type, the
 * registered login name and a status to the base response fields. Every field is a plain String
 * with no validation, so any of them is null when never set.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * 账户登录返回
 *
 */
public class CustomerLoginBean extends BaseResponseBean {
    private String refreshToken;//刷新token值
    private String customerType;//客户类型
    private String accessToken;//访问token
    private String regLoginName;//账户注册用户名或注册手机号
    /**
     * The status is kept as raw text, and this class attaches no fixed set of values to it.
     */
    private String status;//状态

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRegLoginName() {
        return regLoginName;
    }

    public void setRegLoginName(String regLoginName) {
        this.regLoginName = regLoginName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
