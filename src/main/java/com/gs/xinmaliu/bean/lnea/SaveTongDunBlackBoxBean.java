package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * 保存同盾信息成功失败的返回内容
 */

public class SaveTongDunBlackBoxBean extends BaseResponseBean{

}
