package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：发现页借款状态查询返回类
 */
public class QueryLoanDiscoverSatusBean extends BaseResponseBean {
}
