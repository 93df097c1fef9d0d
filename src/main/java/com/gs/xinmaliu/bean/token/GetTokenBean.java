/*
 * Adds nothing to BaseResponseBean; only inherited fields carry the token response.
 */
package com.gs.xinmaliu.bean.token;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

public class GetTokenBean extends BaseResponseBean {

}
