package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * 借款申请返回类
 */
public class OpenProductBusinessBean extends BaseResponseBean {

}
