package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：签约返回类
 */
public class LoansignBean extends BaseResponseBean {

}
