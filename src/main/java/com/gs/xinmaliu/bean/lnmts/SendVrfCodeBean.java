package com.gs.xinmaliu.bean.lnmts;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * 发送验证码返回的数据
 */

public class SendVrfCodeBean extends BaseResponseBean {

}
