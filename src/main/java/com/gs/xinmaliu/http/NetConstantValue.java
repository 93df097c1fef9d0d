/*
 * Holds the webhub host, the endpoint paths and the H5 page addresses as interface constants,
 * which Java makes implicitly public, static and final. ApiManager builds its Retrofit service on
 * HOST_BASE_WEBHUB. The paths have no leading slash, so Retrofit resolves each one as a relative
 * URL below the base's webhub/ segment rather than at the host root. The h5_ constants are full
 * addresses made by appending a page identifier to BASE_H5_URL. The file also keeps the app id and
 * channel codes used for encryption.
 */
package com.gs.xinmaliu.http;

/**
 * 所有的接口
 */
public interface NetConstantValue {


    /**
     * 服务器地址和相关路径
     */
    String HOST_BASE_WEBHUB = "https://webhub.app.example/webhub/";

    /**
     * Another host with the same webhub/ layout; any relative path constant here could be joined
     * to it as well.
     */
    String webHub2 = "https://webhub2.app.example/webhub/";

    /**
     * Unlike the relative paths below, this is a full address with its query string already
     * attached, so it needs no base to resolve.
     */
    String captcha = HOST_BASE_WEBHUB + "captcha?&domainId=GS001&terminalChannel=M&platformChannel=01010";
    /**
     * 公共-----------------------------------------------------------------------------------------------------------------------------------
     */
    //公共(cip:自定义接口)
    String authentication_webhub = "cip/authentication";//登录接口授权
    /**
     * The first path segment, such as cip, lnea, lnmts, lnsm, ntfct or dacs, groups endpoints
     * under the webhub base, and within a group only the last segment changes.
     */
    String getVerificationCode = "cip/getVerificationCode";//获取验证码【短信+语音】
    String verifyPhoneVerficationCode = "cip/verifyPhoneVerficationCode";//短信验证码验证【短信】
    String getSetting = "lnsm/getSetting";//配置参数

    /**
     * This path has no module prefix like cip or lnea, unlike the paths around it.
     */
    String getToken = "get/token";//Token
    String fedbackCommit = "ntfct/fedbackCommit";//意见反馈
    String queryQuestionFedback = "ntfct/queryQuestionFedback";//意见反馈选项
    String getPhoneVerficationCodeByToken = "cip/getPhoneVerficationCodeByToken";//根据Token获取验证码
    String lneaOldDateGetQuery = "lnea/lneaOldDateGetQuery";//查询老系统贷款过期时间
    /**
     *配置
     */
    String setbaiqishi = "lnea/setbaiqishi";
    String stgy = "ntfct/stgy";

    //token登录
    String customerLogin =  "cip/customerCommonLogin";//用户登录
    String customerLogout =  "cip/customerCommonLogout";//登出

    String queryBankCard = "cip/queryBankCard";//查询绑卡列表

    String loanLimitExtract = "lnmts/loanLimitExtract";//额度信息提取

    /**
     * Query endpoints sit under lnmts/acingQuery, while order and payment actions such as
     * makeOrder, sendVrfCode and orderConfirmPay sit under lnmts/acing.
     */
    String payTypeQuery= "lnmts/acingQuery/payTypeQuery";//支付方式查询

    String transResultQuery ="lnmts/acingQuery/transResultQuery";//转账结果查询
    String getUserInfo = "lnea/getUserInfo";//获取用户信息
    String queryContract = "cip/queryContract"; //合同信息查询服务
    String openProductBusiness = "lnea/openProductBusiness"; //业务开户
    String openProductBusinessNew = "lnea/openProductBusiness"; //业务开户
    String getManualSignUrl="cip/getManualSignUrl";//合同电子化结果查询服务API
    String queryLoanSetting = "lnmts/queryLoanSetting";//产品下架公告查询服务
    String saveContactInfo = "lnea/saveContactInfo"; //保存联系人及通话记录信息
    String saveTongDunBlackBox = "lnea/saveTongDunBlackBox";//同盾分提交接口
    String queryLoanOrderAudit = "lnea/queryLoanOrderAudit"; //查询进件审核单
    /**
     * Three segments deep, with the dkcs sub-prefix shared by the product, loan-record and bill
     * endpoints below.
     */
    String getRecommendProduct = "lnsm/dkcs/getRecommendProductByOrderId";//新型推荐接口

    String getDataValidity= "lnea/getDataValidity";//获取有效行天数

    String GET_ACCESS_TOKEN_BY_REFRESH_TOKEN =  "cip/getAccessTokenByRefreshToken";//通过refreshToken刷新accessToken

    String queryDateDictionaryByType =  "lnea/queryDateDictionaryByType";//数据字典查询接口

    String queryProductList = "lnea/dkcs/queryProductList";//查询产品列表接口

    String saveLoanInfo = "lnea/dkcs/saveLoanInfo";//贷款申请接口

    String loanApply = "lnea/loanApply";//借款申请

    String getLoanTypeInfoList = "lnea/dkcs/getLoanTypeInfoList";//根据产品ID获取协议列表

    String getLoanInfoById = "lnea/dkcs/getLoanInfoById";//根据ID查看贷款记录

    String getLoanInfoList = "lnea/dkcs/getLoanInfoList";//根据产品ID获取贷款记录列表

    String deleteLoanInfo = "lnea/dkcs/deleteLoanInfo";//根据贷款ID删除贷款记录

    String queryLoanDiscoverSatus = "lnea/queryLoanDiscoverSatus";//发现页剩余次数查询
    /**
     * The constant name leaves off the ListNew ending that the server path has, so search by path
     * string when tracing server calls.
     */
    String queryLoanOrder = "lnea/queryLoanOrderListNew";//获取贷款记录列表
    /**
     * The path here also ends in New, which the constant name does not.
     */
    String queryCurrentLoanOrder = "lnea/queryCurrentLoanOrderNew";//查询当前贷款订单

    String savaShujuMoHeTaskId = "lnea/savaShujuMoHeTaskId";//保存数据魔盒taskId

    /**
     * The _webhub suffix on this and a few other names belongs to the name only; the path resolves
     * against the same base as the rest.
     */
    String gainExternalReport_webhub = "lnea/gainExternalReport";//查询三方报告
    String repayRecordListQuery = "lnmts/queryRepayRecordList";//还款记录列表查询
    String loansign = "lnea/loansign";//借款合同签章完成回调


    String loanDetailQuery = "lnea/loanDetailQuery";//查询贷款信息
    String orderConfirmPay = "lnmts/acing/orderConfirmPay";//订单确认实现支付

    //----电子合同-----
    //撮合回调
    String loanContractSignConfirm =  "lnmts/loanContractSignConfirm";

    //合同签署结果返回查询接口
    String loanContractSignResultQuery =  "lnmts/loanContractSignResultQuery";

    String makeOrder = "lnmts/acing/makeOrder";//订单提交
    String sendVrfCode = "lnmts/acing/sendVrfCode";//订单提交后发送验证码

    /**
     * The dacs prefix appears only on these two logging endpoints.
     */
    String commonBuriedPointLog = "dacs/commonBuriedPointLog";//通用埋点日志
    String appListBuriedPoint = "dacs/appListBuriedPoint";//应用列表埋点

    String bindCardApply = "cip/bindCardApply";//绑卡申请
    String bindCardConfirm =  "cip/bindCardConfirm";//绑卡确认
    String getThirdUserIdByCustomerId =  "cip/getThirdUserIdByCustomerId";//根据客户号查询三方用户ID

    String faceidUpload = "faceid/upload";//人脸识别证件上传
    String idcardUpload = "idcard/upload";//OCR上传

    /**
     * The ntfct prefix also covers the feedback endpoints and stgy above, besides these four.
     */
    String getBanner = "ntfct/getBanner";//获取系统Banner
    String push = "ntfct/push";//通知推送
    String gethaltnotice = "ntfct/gethaltnotice";//停机面板公告
    String getContentInfoPageList = "ntfct/getContentInfoPageList";//首页公告列表
    //--------------------------------------------------------------------------------------------------------------------------------------------------------------------

    String queryBankCardBindList_webhub = "cip/queryBankCardBindList";//已绑定银行卡列表查询

    /**
     * 支持的银行列表查询
     */
    String querySupportBanks_webhub = "cip/querySupportBanks";

    String queryBankInfoByCode = "cip/queryBankInfoByCode";//银行卡信息查询接口

    /**
     * Bill endpoints share the lnea/dkcs prefix with the product and loan-record endpoints.
     */
    String getBillInfoList = "lnea/dkcs/getBillInfoList";//账单列表查询接口
    String getBillUnpaidInfo = "lnea/dkcs/getBillUnpaidInfo";//当期未结清账单接口（汇总信息）

    //--------------------------------------------------------------------------------------------------------------------------------------------------------------------


    /**
     * WEB-H5---------------------------------------------------------------------------------------------------------------------
     */
    String h5_helpCenter = NetConstantValue.BASE_H5_URL + "40134";//帮助中心
    /**
     * BASE_H5_URL is declared further down. The qualified name allows that forward reference, and
     * because BASE_H5_URL is a constant string, each concatenation is folded at compile time, so
     * every h5_ value holds the full page address.
     */
    String h5_voucher = NetConstantValue.BASE_H5_URL + "40135";//新人福利
    String h5_invite_friends = NetConstantValue.BASE_H5_URL + "40136";//邀请好友
    String h5_refuse = NetConstantValue.BASE_H5_URL + "40137";//psd上拒绝的
    String h5_sign_complete = NetConstantValue.BASE_H5_URL + "40138";//恭喜您，当前现金贷产品审核成功
    String h5_discover = NetConstantValue.BASE_H5_URL + "40060";//发现
    String h5_discover_detail = NetConstantValue.BASE_H5_URL + "40040";//发现详情
    String h5_bidCard = NetConstantValue.BASE_H5_URL + "40153";//绑定银行卡
    String h5_userInfo = NetConstantValue.BASE_H5_URL + "40152";//个人信息表
    String h5_gjj_auth = NetConstantValue.BASE_H5_URL + "40155";//公积金认证
    String h5_jisudai_auth = NetConstantValue.BASE_H5_URL + "40156";//极速贷认证
    String h5_credit_card = NetConstantValue.BASE_H5_URL + "40154";//信用卡认证
    String h5_contract = NetConstantValue.BASE_H5_URL + "40301";//电子合同页面
    String h5_registerContract = NetConstantValue.BASE_H5_URL + "40160";//《用户注册协议》
    String h5_electricContract = NetConstantValue.BASE_H5_URL + "40817";//户注册电子协议
    String h5_platformServiceProtocol = NetConstantValue.BASE_H5_URL + "40302";//《平台服务协议》
    /**
     * Ends in a word rather than a numeric page id like its neighbours, but it is still appended
     * to BASE_H5_URL.
     */
    String h5_loading_fdd = NetConstantValue.BASE_H5_URL + "loading_fdd";//等待签署

    /**
     * A bare file name with no base address, so unlike the h5_ constants above it must be joined
     * to a base before it can be loaded.
     */
    String h5_platformServiceProtocol_other = "serviceProtocol.html";//《平台服务协议》


//-------------------------------------H5地址-----------------------------------------
    String BASE_H5_URL = "https://h5.portal-one.example/fqzj/ver102/";
    //-------------------------------------------------------------------分割线-------------------------------------------------------------------------

//-------------------------------------H5地址-----------------------------------------

    String BASE_H5_URL_sumi = "https://static.app.example/sumi/h5/";

    /*
     * 其他
     * */
    String BASE_H5_URL_xxh = "https://h5.portal-four.example/jxh/app/";

    /**
     * These bases stand apart from BASE_H5_URL; none of the h5_ constants above is built on them.
     */
    String BASE_H5_URL_xjsyh = "https://h5.portal-four.example/xjsyh/app/";

    String BASE_H5_URL_hgz = "https://h5.portal-two.example/hgz/app/";

    String BASE_H5_URL_ddx = "https://h5.portal-two.example/ddx/app/";

    String BASE_H5_URL_djl = "https://h5.portal-two.example/djl/app/";

    /**
     * Like the other bases, this one ends with a slash, so a page path can be appended directly
     * without adding a separator.
     */
    String BASE_H5_URL_lyb = "https://h5.portal-three.example/lyb/app/";



    /**
     * 加解密APP_ID
     */
    String APP_ID_STR = "01010";

    /**
     * 渠道号
     */
    String appType = "01";

    /**
     * 加解密appsecret
     */
    String APPSECRET_STR = "YOUR_APP_SECRET";


}
