package com.gs.xinmaliu.http;

/**
 * Server result codes kept as strings and compared with equals, so leading zeros count, as in
 * 060012. NO_REFRESH_TOKEN and INVALID_REFRESH_TOKEN share 215540, so a check against one also
 * matches the other.
 */
public class FailResponseConstant {
    /**
     * 获取不到数据
     */
    public static final String NO_RESULT_MESSAGE = "获取数据失败";
    /**
     * BaseSpecificObserver also reports it when the response is null.
     */
    public static final String NO_RESULT_CODE = "-1";
    /**
     * 没有RefreshToken
     */
    public static final String NO_REFRESH_TOKEN = "215540";
    /**
     * refreshToken失效
     */
    public static final String INVALID_REFRESH_TOKEN = "215540";
    /**
     * 账户在其他设备登录
     */
    public static final String SINGLE_LOGIN_CODE = "215505";
    /**
     * token失效或不存在
     */
    public static final String TOKEN_INVALID_CODE = "215506";
    /**
     * 被禁用
     */
    public static final String DISABLE_CODE = "208501";
    /**
     * 没有token 或者token过期
     */
    public static final String NO_TOKEN_INVALID_CODE = "215525";
    /**
     * webhubToken失效或不存在
     */
    public static final String WEBHUB_TOKEN_INVALID_CODE = "205103";
    /**
     * 身份证验证过期
     */
    public static final String ID_CARD_AUTHENTICATION_INVALID_CODE = "060012";
    public static final String MOBILE_CERTIFICATION_INVALID_CODE = "223211";
    //------------------登录---------------------
    /**
     * 需要验证码
     */
    public static final String NEED_IMAGE_CODE = "215522";
    /**
     * 需要验证码
     */
    public static final String NEED_REFRESH_IMAGE_CODE = "215521";
    /**
     * 密码错误
     */
    public static final String PASSWORD_ERROR = "215524";
    /**
     * 密码错误次数超过限制
     */
    public static final String PASSWORD_OVERRUN_CODE = "215504";
    /**
     * 账号已存在
     */
    public static final String ACCOUNT_HAVE_EXIST = "215501";
    /**
     * 账号不存在
     */
    public static final String ACCOUNT_NOT_EXIST = "215502";

    //------------------进件---------------------
    /**
     * 无开户信息，需要调用开户
     */
    public static final String NO_OPEN_ACCOUNT = "219743";
    /**
     * 无银行卡，需要绑定银行卡
     */
    public static final String NO_BANK_ACCOUNT = "219769";
    /**
     * 无风控报告
     */
    public static final String NO_RISK_REPORT = "219788";
    /**
     * 产品余额不足，请联系客服
     */
    public static final String PRODUCT_NO_ENOUGH_MONEY = "219113";
    /**
     * 借款笔数超限
     */
    public static final String BORROWINGS_NUMBERS_EXCEEDED_CODE = "237104";
}
