package com.gs.xinmaliu.bean.lnmts;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * 查询可借额度页面提交额度的返回bean类
 */

public class LoanLimitExtractBean extends BaseResponseBean {

}
