/*
 * Logout response that carries only the base response fields and adds nothing of its own.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

public class CustomerLogoutBean extends BaseResponseBean {

    public CustomerLogoutBean() {
        super();
    }

}
