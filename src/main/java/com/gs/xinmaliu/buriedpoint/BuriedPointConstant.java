/*
 * Defines tracking codes grouped by screen under banner comments; AliyunMessageReceiver, for one,
 * passes them to BuriedPointHelper.acquisition. Every value is a string, so leading zeros survive;
 * turning them into numbers would collapse "00501" and "0050001" into 501 and 50001.
 * Five-character values sit next to seven-character ones. In many groups the seven-character codes
 * begin with the same three characters as the group's page code, for example 00201 and 0020701.
 * T01 to T03 and PRODUCT_TYPE follow no digit pattern.
 */
package com.gs.xinmaliu.buriedpoint;

public class BuriedPointConstant {

    /*************************启动和登录页************************/
    public static final String landingPage="00501";

    public static final String  landingDown="0050001";

    /*************************登陆页(含注册)********************/
    public  static final String  loginPage="00101";

    public static final String  loginComplete="0010002";

    /**************************首页************************/
    public  static final  String  homePage="00201";

    public static final String loanBanner="0020001"; //产品展示Banner
    public static final String loanNotice="0020101"; //轮播公告
    public static final String loanSlider="0020301"; //可滑动产品列表
    /**
     * The home block is not in numeric order: loanButton 0020201 sits after loanNotice 0020101 but
     * before loanSlider 0020301, so scan by value, not by position.
     */
    public static final String loanButton="0020201"; //立即申请借款
    public static final String loanPeriod="0020401"; //产品分期列表
    public static final String openHome="0020601"; //开通服务

    /**
     * The cards from here to homePageNews use five-character codes 00202 to 00208, the same length
     * as page codes such as homePage 00201.
     */
    public static final String homePageExamination="00202"; // 待审核卡片
    public static final String homePageClosePeriod="00203"; // 结束期卡片
    public static final String homePageExaminationPassed="00204"; // 审核通过卡片
    public static final String homePageLoan="00205"; // 放款审核卡片
    public static final String homePageRepayment="00206"; // 待还款卡片
    public static final String homePageOverdue="00207"; // 逾期卡片
    public static final String homePageNews="00208"; // 消息卡片
    /**
     * Starts with 002 like the home events above, though it sits after the card codes.
     */
    public static final String loanTypeClick="0020701"; // 首页借款按钮点击
    /*****************************结束期********************************/
    public static final String loanClosePeriodApplication="0030001"; // 结束期申请
    /**
     * The closing-period group has no five-character page code of its own; its codes all start
     * with 003.
     */
    public static final String loanClosePeriodClose="0030101"; // 结束期关闭
    public static final String loanClosePeriodMore="0030201"; // 结束期了解更多
    public static final String loanClosePeriodRecommend="0030301"; // 结束期推荐产品
    public static final String anotherBatchPeriodRecommend="0030401"; // 首页换一批
    /************************产品详情************************/
    public static final String productDetail="00401";
    /**
     * Product detail events begin with 004, matching productDetail 00401 just above.
     */
    public static final String loanProductDetailStart="0040002"; //产品详情启动
    public static final String loanProductDetailMore="0040201"; //产品详情了解更多
    public static final String loanProductDetailApplication="0040101"; //产品详情立即申请
    public static final String loanProductDetailLoan="0040301"; //产品详情申请借款


    /****************************设备权限校验************************/
    public static final String callLog="0220001"; //通话记录

    /**************************优惠活动页面**********************/
    public static final String activityPage="00701"; // 优惠活动页面(面顶部导航第一个)
    /**
     * activityPageStart and activityPageClick carry no comment; their 007 start ties them to
     * activityPage 00701.
     */
    public static final String activityPageStart = "0070002";
    public static final String activityPageClick = "0070101";

    /****************************身份验证页面***********************/
    public static final String authenticationPage="00801";//身份验证页面(公共控件)
    /**
     * Authentication page codes 00801 to 00805 are five characters; only this button code is
     * seven.
     */
    public static final String authenticationButtonTry="0080002";//公共控件前往验证按钮
    public static final String authenticationPageScan="00802";//身份证头像面扫描页面
    public static final String authenticationPageScanResult="00803";//身份证头像面信息填写页面
    public static final String authenticationPageLive="00804";//活体识别拍照页面
    public static final String authenticationPageLiveResult="00805";//活体识别信息填写页面


    /*****************************联系人认证页面***********************/
    public static final String contactsAuthenticationPage="00901";//联系人认证页面（公共控件）
    public static final String contactsAuthenticationButtonTry="0090002";//公共控件前往按钮
    /**
     * The relative and friend edit codes differ only in their fifth character, 1 versus 2.
     */
    public static final String contactsAuthenticationButtonChangeRelative="0090102";//公共控件联系人信息修改亲属关系信息
    public static final String contactsAuthenticationButtonChangeFriend="0090202";//公共控件联系人信息修改朋友关系信息


    /*********************************手机认证页面************************/
    public static final String phoneAuthenticationSmsPage="01102";//手机认证页面运营商验证码填写页面
    /**
     * The phone-auth pages 01102 and 01103 share the 011 start with the data-authentication group
     * below, whose page is 01101.
     */
    public static final String  phoneAuthenticationServicePage="01103";//手机运营商登录页




    /*********************************数据认证页面************************/
    public static final String  dataAuthenticationPage="01101";//数据认证页面（公共控件）
    public static final String  dataAuthenticationPagePhone="0110002";//数据认证手机认证
    public static final String  dataAuthenticationPageTaoBao="0110102";//数据认证淘宝认证
    /**
     * Listed after TaoBao, but the value order is phone 0110002, TaoBao 0110102, SheBao 0110202,
     * GongJiJin 0110302, CreditCard 0110402.
     */
    public static final String  dataAuthenticationPageGongJiJin="0110302";//数据认证公共控件公积金
    public static final String  dataAuthenticationPageSheBao="0110202";//数据认证公共控件社保
    public static final String  dataAuthenticationPageCreditCard="0110402";//数据认证公共控件信用卡






    /*****************银行卡绑卡页面*****************************/
    public static final String cardBindPage="01201";//银行卡绑定页面(公共控件)
    /**
     * Card-binding events start with 012; cardBindSuccessPage 01202 is a second page code in the
     * same group.
     */
    public static final String cardBindPageConfirmBind="0120001";//立即绑定卡号
    public static final String cardBindPageCompleteBind="0120102";//完成绑定
    public static final String cardBindPageSupportBank="0120201";//支持的银行列表
    public static final String cardBindPageGetValidateCode="0120301";//发送验证码
    public static final String cardBindSuccessPage="01202";//绑卡成功页面



    /****************************签约确认*********************************/
    public static final String signingPage="01301";/*签约确认页面*/
    /**
     * The agreement codes run opposite to their listing: the loan agreement is 0130001 and the
     * service agreement 0130101.
     */
    public static final String signingPageViewServiceAgreement="0130101";/*服务协议*/
    public static final String signingPageViewLoanAgreement="0130001";/*借款协议*/
    public static final String signingConfirm="0130201";/*立即签约*/


    /****************************我的页面--更多设置*********************************/
    public static final String myMoreSettingPage="01405";/*我的页面--更多设置页面*/
    public static final String myMoreSettingPageViewMoreSetting="0140401";/*更多设置*/


    /****************************我的页面--我的订单*********************************/
    public static final String myOrderPage="01401";/*我的页面--我的订单页面*/
    public static final String myOrderPageViewOrder="0140001";/*我的订单*/



    /****************************我的页面--领取优惠卷*********************************/
    public static final String myVouchersPage="01402";/*我的页面--领取优惠券页面*/
    public static final String myVouchersPageViewMyVouchers="0140201";/*查看优惠券*/


    /****************************我的页面--我的银行卡*********************************/
    public static final String myCardPage="01403";/*我的页面--我的银行卡页面*/
    /**
     * In the "my" pages the pairings do not follow the digits: 01402 pairs with 0140201, but 01403
     * pairs with 0140101.
     */
    public static final String myCardPageViewMyCard="0140101";/*查看我的银行卡*/


    /****************************我的页面--帮助中心*********************************/
    public static final String myHelpPage = "01404";/*我的页面--帮助中心页面*/
    public static final String myHelpPageViewHelp="0140301";/*查看帮助中心*/


    /*****************************个人信息页面*********************************/
    public static final String personalInformationPage="01001";/*个人信息页面*/
    /**
     * Start 0100002 and complete 0100101 share the 010 start of personalInformationPage 01001.
     */
    public static final String personalInformationPageStart="0100002";/*个人信息页面正在加载*/
    public static final String personalInformationPageComplete="0100101";/*个人信息页面加载完成*/



    /************************第一次进入APP***************************/
    public static final String firstRunApp = "0150002";/*第一次进入APP指的是第一次进入引导图*/


    /************************用户，开始使用APP***************************/
    public static final String startApp = "0150102";/*用户第一次同意使用程序*/


    /*******************************定位***************************************/
    public static final String updateLocation = "0160002";/*更新定位操作*/


    /*********************************默认控件埋点*****************************/
    public static final String CARD_TYPE = "T03";//卡片点击
    /**
     * These T-prefixed codes and PRODUCT_TYPE, whose value is its own name, follow no digit
     * pattern; CARD_TYPE above is T03.
     */
    public static final String GJJ_TYPE = "T01";//公积金点击
    public static final String JSD_TYPE = "T02";//社保点击
    public static final String PRODUCT_TYPE = "PRODUCT_TYPE";//产品点击


    /*****************************************
     * 发现页面
     *********************************************************/
    public static final String discoverLoan = "00602";//发现页，申请按钮
    /**
     * discoverOther and discoverLoan above carry the same trailing comment but different values,
     * 00601 and 00602.
     */
    public static final String discoverOther = "00601";//发现页，申请按钮
    /**
     * Each discover category has a pair: the request code has an even fifth character and the
     * click code an odd one, both ending in 02, for example 0060002 and 0060102.
     */
    public static final String discoverMostPopular = "0060002";//发现最受欢迎产品申请
    public static final String discoverMostPopularClick = "0060102";//发现最受欢迎产品申请点击
    public static final String discoverLowestInterestRate = "0060202";//发现利息最低产品申请
    public static final String discoverLowestInterestRateClick = "0060302";//发现利息最低产品申请点击
    public static final String discoverFastestLoan = "0060402";//发现借款最快产品申请
    public static final String discoverFastestLoanClick = "0060502";//发现借款最快产品申请点击
    public static final String discoverHighestPassRate = "0060602";//发现成功率最高产品申请
    public static final String discoverHighestPassRateClick = "0060702";//发现成功率最高产品申请点击

    /****************************
     * 还款中心
     *******************************************************/
    public static final String repayClick = "0190001";//还款中心点击还款按钮
    /**
     * Placed under the repayment banner, but these three codes start with 002 like the home
     * events, while repayClick above uses 019.
     */
    public static final String LOAN_MANAGEMENT_POINT = "0020901"; //还款管理（点击进入还款管理）
    public static final String INVITE_FRIENDS_POINT = "0020801"; //邀好友红包前往邀请
    public static final String WELFARE_CARD_POINT = "0021001"; //领取福利点击


    /****************************************************************************/
    public static final String pre_push = "0200002"; // 同意预推送开启

    /**
     * pre_push above carries the same trailing comment but the value 0200002;
     * AliyunMessageReceiver sends pre_push for the pre_collection scene and collection_push,
     * below, for collection.
     */
    public static final String agreePush = "0200101"; // 同意预推送开启

    /****************************************************************************/
    public static final String collection_push = "0200201"; // 同意回款开启




}
