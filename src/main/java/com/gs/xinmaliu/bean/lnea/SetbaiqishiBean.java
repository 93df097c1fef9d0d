package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * 接口数据
 */

public class SetbaiqishiBean extends BaseResponseBean{

}
