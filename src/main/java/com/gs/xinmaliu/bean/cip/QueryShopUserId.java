/*
 * Response bean holding one user id, which is read and written through the ThirdUserId accessors.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

public class QueryShopUserId extends BaseResponseBean {

    private String uId;//用户ID

    public String getThirdUserId() {
        return uId;
    }

    public void setThirdUserId(String uId) {
        this.uId = uId;
    }

}
