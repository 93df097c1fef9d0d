package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：魔盒任务id保存返回类
 */
public class MagicBoxResultBean extends BaseResponseBean {
}
