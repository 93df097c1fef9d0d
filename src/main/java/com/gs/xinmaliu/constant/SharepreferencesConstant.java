package com.gs.xinmaliu.constant;

/**
 * SharedPreferences keys. Each value is the same as its constant name; SpUtil and
 * SharedPreferencesUtil read and write the same file, so a key written through one is read
 * through the other.
 */
public class SharepreferencesConstant {
    //访问token，ApiManager 以请求头 accessToken 发送
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    //刷新token
    public static final String SP_REFRESH_TOKEN = "SP_REFRESH_TOKEN";
    //登录手机号
    public static final String USER_NAME = "USER_NAME";
    //登录失效处理开关（登录后为true）
    public static final String LOGIN_LOSEEfficacy = "LOGIN_LOSEEfficacy";
    //合作产品配置(JSON)
    public static final String PRODUCT_CONFIGURE = "PRODUCT_CONFIGURE";
    //每期期限
    public static final String EACH_TERM = "EACH_TERM";
    //借款金额
    public static final String LOAN_AMOUNT = "LOAN_AMOUNT";
    //借款订单号
    public static final String LOAN_ORDERID = "LOAN_ORDERID";
}
