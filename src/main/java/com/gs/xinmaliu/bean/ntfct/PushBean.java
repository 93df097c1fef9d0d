/*
 * Adds nothing to BaseResponseBean; only the inherited fields receive data.
 */
package com.gs.xinmaliu.bean.ntfct;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

public class PushBean extends BaseResponseBean {

}
