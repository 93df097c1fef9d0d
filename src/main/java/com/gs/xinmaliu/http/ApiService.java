package com.gs.xinmaliu.http;

import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.cip.AuthenticationBean;
import com.gs.xinmaliu.bean.cip.BindCardApplyBean;
import com.gs.xinmaliu.bean.cip.BindCardConfirmBean;
import com.gs.xinmaliu.bean.cip.CustomerLoginBean;
import com.gs.xinmaliu.bean.cip.CustomerLogoutBean;
import com.gs.xinmaliu.bean.cip.GetManualSignUrlBean;
import com.gs.xinmaliu.bean.cip.GetVerificationCodeBean;
import com.gs.xinmaliu.bean.cip.QueryBankCardBean;
import com.gs.xinmaliu.bean.cip.QueryBankCardBindListBean;
import com.gs.xinmaliu.bean.cip.QueryBankInfoBean;
import com.gs.xinmaliu.bean.cip.QueryContractBean;
import com.gs.xinmaliu.bean.cip.QueryShopUserId;
import com.gs.xinmaliu.bean.cip.QuerySupportBanksBean;
import com.gs.xinmaliu.bean.cip.VerifyPhoneVerficationCode;
import com.gs.xinmaliu.bean.lnea.BillUnpaidInfoBean;
import com.gs.xinmaliu.bean.lnea.DataValidityBean;
import com.gs.xinmaliu.bean.lnea.FaceidUploadBean;
import com.gs.xinmaliu.bean.lnea.GetUserInfoBean;
import com.gs.xinmaliu.bean.lnea.IdcardUploadBean;
import com.gs.xinmaliu.bean.lnea.LoanApplyBean;
import com.gs.xinmaliu.bean.lnea.LoanDetailQueryBean;
import com.gs.xinmaliu.bean.lnea.LoanInfoByIdBean;
import com.gs.xinmaliu.bean.lnea.LoanInfoList;
import com.gs.xinmaliu.bean.lnea.LoanTypeListBean;
import com.gs.xinmaliu.bean.lnea.LoansignBean;
import com.gs.xinmaliu.bean.lnea.MagicBoxResultBean;
import com.gs.xinmaliu.bean.lnea.OldDateGetQueryBean;
import com.gs.xinmaliu.bean.lnea.OpenProductBusinessBean;
import com.gs.xinmaliu.bean.lnea.QueryBillInfoList;
import com.gs.xinmaliu.bean.lnea.QueryCurrentLoanOrderNewBean;
import com.gs.xinmaliu.bean.lnea.QueryDateDictionaryByTypeBean;
import com.gs.xinmaliu.bean.lnea.QueryLoanDiscoverSatusBean;
import com.gs.xinmaliu.bean.lnea.QueryLoanOrderAuditBean;
import com.gs.xinmaliu.bean.lnea.QueryLoanOrderBean;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;
import com.gs.xinmaliu.bean.lnea.RepayRecordQueryBean;
import com.gs.xinmaliu.bean.lnea.SaveContactInfoBean;
import com.gs.xinmaliu.bean.lnea.SaveTongDunBlackBoxBean;
import com.gs.xinmaliu.bean.lnea.SetbaiqishiBean;
import com.gs.xinmaliu.bean.lnmts.LoanContractSignConfirmBean;
import com.gs.xinmaliu.bean.lnmts.LoanContractSignResultQueryBean;
import com.gs.xinmaliu.bean.lnmts.LoanLimitExtractBean;
import com.gs.xinmaliu.bean.lnmts.MakeOrderBean;
import com.gs.xinmaliu.bean.lnmts.OrderConfirmPayBean;
import com.gs.xinmaliu.bean.lnmts.PayTypeQueryBean;
import com.gs.xinmaliu.bean.lnmts.QueryLoanSettingBean;
import com.gs.xinmaliu.bean.lnmts.SendVrfCodeBean;
import com.gs.xinmaliu.bean.lnmts.TransResultQueryBean;
import com.gs.xinmaliu.bean.lnsm.GetRecommendProductBean;
import com.gs.xinmaliu.bean.lnsm.GetSettingBean;
import com.gs.xinmaliu.bean.ntfct.GetBannerBean;
import com.gs.xinmaliu.bean.ntfct.GetContentInfoPageListBean;
import com.gs.xinmaliu.bean.ntfct.GethaltnoticeBean;
import com.gs.xinmaliu.bean.ntfct.PushBean;
import com.gs.xinmaliu.bean.ntfct.QueryQuestionFedback;
import com.gs.xinmaliu.bean.ntfct.StgyBean;
import com.gs.xinmaliu.bean.token.GetTokenBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit interface of the webhub gateway. Every ApiImplement call is a POST to the absolute URL
 * built by WebHubUrlHelper.webHubUrl (webhubToken query parameter appended); the params map is
 * the JSON body (CustomStringConverterFactory). The two dacs calls are used by BuriedPointHelper
 * through BuriedApiManager and resolve against its base URL.
 */
public interface ApiService {

    //webhub/ntfct/stgy
    @POST
    Observable<StgyBean> stgy(@Url String url, @Body Map<String, String> params);

    //webhub/get/token
    @POST
    Observable<GetTokenBean> getToken(@Url String url, @Body Map<String, String> params);

    //webhub/ntfct/gethaltnotice
    @POST
    Observable<GethaltnoticeBean> gethaltnotice(@Url String url, @Body Map<String, String> params);

    //webhub/ntfct/getContentInfoPageList
    @POST
    Observable<GetContentInfoPageListBean> getContentInfoPageList(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/dkcs/queryProductList
    @POST
    Observable<QueryProductItem> getQueryProductList(@Url String url, @Body Map<String, String> params);

    //webhub/ntfct/getBanner
    @POST
    Observable<GetBannerBean> getBanner(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/queryCurrentLoanOrderNew
    @POST
    Observable<QueryCurrentLoanOrderNewBean> queryCurrentLoanOrder(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/queryLoanSetting
    @POST
    Observable<QueryLoanSettingBean> queryLoanSetting(@Url String url, @Body Map<String, String> params);

    //webhub/idcard/upload
    @POST
    Observable<IdcardUploadBean> idcardUpload(@Url String url, @Body Map<String, String> params);

    //webhub/faceid/upload
    @POST
    Observable<FaceidUploadBean> faceidUpload(@Url String url, @Body Map<String, String> params);

    //webhub/cip/getVerificationCode
    @POST
    Observable<GetVerificationCodeBean> getVerificationCode(@Url String url, @Body Map<String, String> params);

    //webhub/cip/customerCommonLogin
    @POST
    Observable<CustomerLoginBean> customerLogin(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/queryLoanOrderListNew
    @POST
    Observable<QueryLoanOrderBean> queryLoanOrder(@Url String url, @Body Map<String, String> params);

    //webhub/cip/customerCommonLogout
    @POST
    Observable<CustomerLogoutBean> customerLogout(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/getUserInfo
    @POST
    Observable<GetUserInfoBean> getUserInfo(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/loanDetailQuery
    @POST
    Observable<LoanDetailQueryBean> loanDetailQuery(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/queryRepayRecordList
    @POST
    Observable<RepayRecordQueryBean> repayRecordQuery(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/saveContactInfo
    @POST
    Observable<SaveContactInfoBean> saveContactInfo(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/queryDateDictionaryByType
    @POST
    Observable<QueryDateDictionaryByTypeBean> queryDateDictionaryByType(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/loanApply
    @POST
    Observable<LoanApplyBean> loanApply(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/saveTongDunBlackBox
    @POST
    Observable<SaveTongDunBlackBoxBean> saveTongDunBlackBox(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/setbaiqishi
    @POST
    Observable<SetbaiqishiBean> setbaiqishi(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/openProductBusiness
    @POST
    Observable<OpenProductBusinessBean> openProductBusiness(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/acing/makeOrder
    @POST
    Observable<MakeOrderBean> makeOrder(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/acingQuery/payTypeQuery
    @POST
    Observable<PayTypeQueryBean> payTypeQuery(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/acing/orderConfirmPay
    @POST
    Observable<OrderConfirmPayBean> orderConfirmPay(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/acing/sendVrfCode
    @POST
    Observable<SendVrfCodeBean> sendVrfCode(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/acingQuery/transResultQuery
    @POST
    Observable<TransResultQueryBean> transResultQuery(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/loansign
    @POST
    Observable<LoansignBean> loansign(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/loanLimitExtract
    @POST
    Observable<LoanLimitExtractBean> loanLimitExtract(@Url String url, @Body Map<String, String> params);

    //webhub/ntfct/push
    @POST
    Observable<PushBean> push(@Url String url, @Body Map<String, String> params);

    //webhub/cip/getThirdUserIdByCustomerId
    @POST
    Observable<QueryShopUserId> getUserId(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/savaShujuMoHeTaskId
    @POST
    Observable<MagicBoxResultBean> saveMagicBoxData(@Url String url, @Body Map<String, String> params);

    //webhub/cip/getManualSignUrl
    @POST
    Observable<GetManualSignUrlBean> getManualSignUrl(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/loanContractSignConfirm
    @POST
    Observable<LoanContractSignConfirmBean> loanContractSignConfirm(@Url String url, @Body Map<String, String> params);

    //webhub/lnmts/loanContractSignResultQuery
    @POST
    Observable<LoanContractSignResultQueryBean> loanContractSignResultQuery(@Url String url, @Body Map<String, String> params);

    //webhub/cip/queryContract
    @POST
    Observable<QueryContractBean> queryContract(@Url String url, @Body Map<String, String> params);

    //webhub/ntfct/fedbackCommit
    @POST
    Observable<BaseResponseBean> fedbackCommit(@Url String url, @Body Map<String, String> params);

    //webhub/ntfct/queryQuestionFedback
    @POST
    Observable<QueryQuestionFedback> queryQuestionFedback(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/dkcs/getLoanInfoList
    @POST
    Observable<LoanInfoList> getLoanInfoList(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/dkcs/getLoanTypeInfoList
    @POST
    Observable<LoanTypeListBean> getLoanTypeInfoList(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/dkcs/saveLoanInfo
    @POST
    Observable<BaseResponseBean> saveLoanInfo(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/dkcs/getBillUnpaidInfo
    @POST
    Observable<BillUnpaidInfoBean> getBillUnpaidInfo(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/dkcs/deleteLoanInfo
    @POST
    Observable<BaseResponseBean> deleteLoanInfo(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/dkcs/getLoanInfoById
    @POST
    Observable<LoanInfoByIdBean> getLoanInfoById(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/dkcs/getBillInfoList
    @POST
    Observable<QueryBillInfoList> getBillInfoList(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/getDataValidity
    @POST
    Observable<DataValidityBean> getDataValidity(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/lneaOldDateGetQuery
    @POST
    Observable<OldDateGetQueryBean> lneaOldDateGetQuery(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/gainExternalReport
    @POST
    Observable<BaseResponseBean> gainExternalReport_webhub(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/queryLoanDiscoverSatus
    @POST
    Observable<QueryLoanDiscoverSatusBean> queryLoanDiscoverSatus(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/queryLoanOrderAudit
    @POST
    Observable<QueryLoanOrderAuditBean> queryLoanOrderAudit(@Url String url, @Body Map<String, String> params);

    //webhub/cip/queryBankCardBindList
    @POST
    Observable<QueryBankCardBindListBean> queryBankCardBindList(@Url String url, @Body Map<String, String> params);

    //webhub/cip/querySupportBanks
    @POST
    Observable<QuerySupportBanksBean> querySupportBanks(@Url String url, @Body Map<String, String> params);

    //webhub/cip/authentication
    @POST
    Observable<AuthenticationBean> authentication(@Url String url, @Body Map<String, String> params);

    //webhub/cip/queryBankInfoByCode
    @POST
    Observable<QueryBankInfoBean> queryBankInfoByCode(@Url String url, @Body Map<String, String> params);

    //webhub/cip/bindCardApply
    @POST
    Observable<BindCardApplyBean> bindCardApply(@Url String url, @Body Map<String, String> params);

    //webhub/lnea/openProductBusiness
    @POST
    Observable<BaseResponseBean> openProductBusinessNew(@Url String url, @Body Map<String, String> params);

    //webhub/cip/bindCardConfirm
    @POST
    Observable<BindCardConfirmBean> bindCardConfirm(@Url String url, @Body Map<String, String> params);

    //webhub/cip/queryBankCard
    @POST
    Observable<QueryBankCardBean> queryBankCard(@Url String url, @Body Map<String, String> params);

    //webhub/lnsm/dkcs/getRecommendProductByOrderId
    @POST
    Observable<GetRecommendProductBean> getRecommendProduct(@Url String url, @Body Map<String, String> params);

    //webhub/lnsm/getSetting
    @POST
    Observable<GetSettingBean> getSetting(@Url String url, @Body Map<String, String> params);

    //webhub/cip/getPhoneVerficationCodeByToken
    @POST
    Observable<BaseResponseBean> getPhoneVerficationCodeByToken(@Url String url, @Body Map<String, String> params);

    //webhub/cip/verifyPhoneVerficationCode
    @POST
    Observable<VerifyPhoneVerficationCode> verifyPhoneVerficationCode(@Url String url, @Body Map<String, String> params);

    //webhub/cip/getAccessTokenByRefreshToken
    @POST
    Observable<VerifyPhoneVerficationCode> refreshToken(@Url String url, @Body Map<String, String> params);

    //通用埋点日志
    @POST(NetConstantValue.commonBuriedPointLog)
    Observable<BaseResponseBean> commonBuriedPointLog(@Body BuriedPointBean buriedPointBean);

    //应用列表埋点
    @POST(NetConstantValue.appListBuriedPoint)
    Observable<BaseResponseBean> appListBuriedPoint(@Body Map<String, String> params);
}
