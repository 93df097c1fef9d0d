package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：活体检测结果上传返回类
 */
public class FaceidUploadBean extends BaseResponseBean {
}
