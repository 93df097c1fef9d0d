package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * 保存通讯录联系人成功失败的返回内容
 */

public class SaveContactInfoBean extends BaseResponseBean {

}
