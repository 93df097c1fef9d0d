/*
 * Builds and sends each request the app makes to one remote gateway, with one public method per
 * endpoint and every method following the same steps. A method points the shared url field at its
 * endpoint and calls initMap to rebuild the common fields: fixed app identifiers, fresh
 * timestamps, the channel, the stored device id, the product and the app version. It copies those
 * fields into a local params map, adds or overrides its own keys, then passes the endpoint and
 * params through WebHubUrlHelper.webHubUrl. The resulting url and the params go to the matching
 * ApiService call from ApiManager, which runs on the RxJava io scheduler and delivers on the
 * Android main thread. A BaseSpecificObserver typed with the endpoint's bean relays the outcome to
 * the caller's OnApiImplementInface. The single instance, its static context, the map and the url
 * are shared by all calls, so getInstance must have supplied a context before any request method
 * runs.
 */
package com.gs.xinmaliu.http;

import android.content.Context;
import android.text.TextUtils;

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
import com.gs.xinmaliu.enums.MagicTypeEnums;
import com.gs.xinmaliu.manager.ActivityCollector;
import com.gs.xinmaliu.utils.ChannelUtil;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.webhub.DeviceInfo;
import com.gs.xinmaliu.webhub.WebHubUrlHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Has two mutable instance fields, map and url, and every request method overwrites both.
 * Per-request data lives in a local params map built inside each method, so nothing a method adds
 * is carried over to the next request.
 */
public class ApiImplement {
    /**
     * Created on the first getInstance call. After that the same object is returned for as long as
     * the process lives.
     */
    private static ApiImplement instance;
    /**
     * Holds the common request fields and is replaced by initMap at the start of each request.
     * Request methods never put keys into it directly. They copy it with putAll, so their own keys
     * stay in the local copy.
     */
    private Map<String, String> map;
    /**
     * Reassigned twice per request: first to the raw endpoint, then to whatever
     * WebHubUrlHelper.webHubUrl returns for that endpoint and its params. Between calls it keeps
     * the value from the last request.
     */
    private String url;

    /**
     * Static, and replaced on every getInstance call. The context used by initMap, DeviceInfo and
     * the observers is therefore the one passed most recently, not the one from the first call.
     */
    private static Context mContext;

    /**
     * Uses double-checked locking. The outer null test skips the lock once the instance exists.
     * The inner test, inside the lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static ApiImplement getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiImplement.class) {
                if (instance == null) {
                    instance = new ApiImplement();
                }
            }
        }
        // Runs on every call, including calls that reuse the existing instance. A caller passing
        // an Activity therefore changes the context for all later requests until the next
        // getInstance call.
        mContext = context;
        return instance;
    }

    /**
     * Must run before params.putAll(map) in each request method. It assigns a new HashMap instead
     * of clearing the old one, so a copy already taken by an earlier request is untouched.
     */
    private void initMap() {
        map = new HashMap<>();
        map.put("sysId", "292");
        map.put("sysDesc", "xinmaliu");
        // traceId and reqSerial come from two separate currentTimeMillis calls. They hold the same
        // millisecond value unless the clock ticks between the two lines, for example 1000 and
        // 1001. Because initMap runs once per request, each request gets its own timestamps.
        map.put("traceId", System.currentTimeMillis() + "");
        map.put("reqSerial", System.currentTimeMillis() + "");
        // This line and the DeviceInfo below both read mContext, which only getInstance sets.
        map.put("channelFrom", ChannelUtil.getAppMetaData(mContext));
        map.put("domainId", "GS001");
        map.put("terminalChannel", "M");
        map.put("platformChannel", "01010");
        map.put("appChannel", "010");
        // Falls back to an empty string when nothing is stored under device_Id, so the deviceNum
        // key is always present, though possibly empty.
        map.put("deviceNum", SharedPreferencesUtil.getInstance().getString("device_Id", ""));
        // productType and loanProductId start with the same fixed value. Methods that take a
        // loanProductId argument overwrite the second key, but only in their own copy.
        map.put("productType", "KPLOAN-005");
        map.put("loanProductId", "KPLOAN-005");
        // A new DeviceInfo is built on each initMap call, so appVersion is read from the context
        // that is current when the request is made.
        DeviceInfo deviceInfo = new DeviceInfo(mContext);
        map.put("appVersion", deviceInfo.getAppVersion());
    }

    /**
     * Every request method takes one of these callbacks and calls it from the observer after
     * observeOn(AndroidSchedulers.mainThread()). Implementations therefore run on the main thread.
     */
    public interface OnApiImplementInface {
        /**
         * Receives the response as BaseResponseBean. Each request's observer is typed with an
         * endpoint bean, such as StgyBean for stgy or GetTokenBean for getToken, but that type
         * does not show in this signature.
         */
        void onSuccess(BaseResponseBean baseResponseBean);

        /**
         * Receives the code and message exactly as the observer's failure path reports them.
         */
        void onFailure(String code, String msg);
    }

    //获取策略信息
    public void stgy(String pfChannel, String curVersion, OnApiImplementInface onApiImplementInface) {
        // Every request method starts by pointing the shared url field at its endpoint. The field
        // is overwritten again once the helper has seen the final parameters.
        url = "https://webhub.service.example/webhub/ntfct/stgy";
        // Refreshes the common fields so that traceId and reqSerial carry this request's time, not
        // the time of an earlier call.
        initMap();
        Map<String, String> params = new HashMap<>();
        // Copying into a local map keeps the additions below out of the shared map. Any key put
        // after this line replaces a common key of the same name.
        params.putAll(map);
        // The caller's values are stored without checks, so a null argument is sent as a null
        // entry in the map.
        params.put("pfChannel", pfChannel);
        params.put("curVersion", curVersion);
        // Called only after every key is in place, so the helper sees the complete parameter set.
        // The same params map is then passed to the service along with the returned url.
        url = WebHubUrlHelper.webHubUrl(url, params);
        // subscribeOn moves the network call onto the io scheduler, and observeOn brings the
        // result back to the main thread. The Disposable is not kept, so this code cannot cancel
        // the request.
        ApiManager.getInstance().getApiService().stgy(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<StgyBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        // Forwards the response without inspecting it. Any check on its content
                        // happens in the observer or in the caller.
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Passes the failure code and message through unchanged.
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //    获取Token
    public void getToken(String appId, String appSecret, OnApiImplementInface onApiImplementInface) {
        // Token endpoint. Its parameter set is built differently from every other method in this
        // class.
        url = "https://webhub.service.example/webhub/get/token";
        // initMap still runs and refreshes the shared map, but params is never filled from it
        // here. The request therefore carries only appId and appSecret, and none of the common
        // fields.
        initMap();
        Map<String, String> params = new HashMap<>();
        // Both credentials are stored exactly as the caller passes them, with no null or empty
        // check.
        params.put("appId", appId);
        params.put("appSecret", appSecret);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getToken(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<GetTokenBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        查询停服通知
    public void gethaltnotice(OnApiImplementInface onApiImplementInface) {
        // Stop-notice query. It takes no arguments from the caller, so only fixed values go out
        // with the common fields.
        url = "https://webhub.service.example/webhub/ntfct/gethaltnotice";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // pfChannel and termChannel are fixed literals here, identical to the values initMap
        // stores under platformChannel and terminalChannel.
        params.put("pfChannel", "01010");
        params.put("termChannel", "M");
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().gethaltnotice(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<GethaltnoticeBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        // Hands the GethaltnoticeBean response to the caller without reading it.
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });

    }

    //        公告通知
    public void getContentInfoPageList(String pageSize, String currentPage, String contentCode, OnApiImplementInface onApiImplementInface) {
        // Paged content query. pageSize, currentPage and contentCode are strings that go out
        // unchanged, so callers must format page numbers themselves.
        url = "https://webhub.service.example/webhub/ntfct/getContentInfoPageList";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // Keys use the page size and current page names also used by getLoanInfoList and
        // getBillInfoList, but here the caller supplies text rather than ints.
        params.put("pageSize", pageSize);
        params.put("currentPage", currentPage);
        params.put("contentCode", contentCode);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getContentInfoPageList(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<GetContentInfoPageListBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        列表查询
    public void getQueryProductList(String moduleCode, String loanStatus, int page, int rows, OnApiImplementInface onApiImplementInface) {
        // page and rows arrive as ints and become text through concatenation with an empty string.
        // For example, page 2 and rows 10 are sent as "2" and "10".
        url = "https://webhub.service.example/webhub/lnea/dkcs/queryProductList";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("moduleCode", moduleCode);
        params.put("loanStatus", loanStatus);
        params.put("page", page + "");
        params.put("rows", rows + "");
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getQueryProductList(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryProductItem>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        列表查询
    public void getQueryProductListBatch(String moduleCode, String loanStatus, int page, int rows, OnApiImplementInface onApiImplementInface) {
        // Calls the same endpoint and the same getQueryProductList service method as the method
        // above, with identical parameter handling.
        url = "https://webhub.service.example/webhub/lnea/dkcs/queryProductList";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("moduleCode", moduleCode);
        params.put("loanStatus", loanStatus);
        // page 1 and rows 20, for example, are sent as "1" and "20", the same conversion as
        // getQueryProductList.
        params.put("page", page + "");
        params.put("rows", rows + "");
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getQueryProductList(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryProductItem>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        获取banner页图片信息接口
    public void getBanner(OnApiImplementInface onApiImplementInface) {
        // Banner query. It accepts only a callback, so callers cannot choose the position or
        // channel.
        url = "https://webhub.service.example/webhub/ntfct/getBanner";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // The banner position is a fixed literal. pfChannel and termChannel below use the same
        // fixed values as in gethaltnotice.
        params.put("bannerPosition", "FIRST_PAGE");
        params.put("pfChannel", "01010");
        params.put("termChannel", "M");
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getBanner(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<GetBannerBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        查询当前订单
    public void queryCurrentLoanOrder(OnApiImplementInface onApiImplementInface) {
        // Adds no parameters of its own. The request body is exactly the common fields built by
        // initMap.
        url = "https://webhub.service.example/webhub/lnea/queryCurrentLoanOrderNew";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryCurrentLoanOrder(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryCurrentLoanOrderNewBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        查询贷款设置
    public void queryLoanSetting(OnApiImplementInface onApiImplementInface) {
        // Sends the common fields only. The response is parsed as QueryLoanSettingBean.
        url = "https://webhub.service.example/webhub/lnmts/queryLoanSetting";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryLoanSetting(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryLoanSettingBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        身份证正反面照片上传
    public void idcardUpload(String businessName, String channel, String fileName, String imageData, OnApiImplementInface onApiImplementInface) {
        // imageData is a string in the same map as the other fields, so the whole image travels
        // through WebHubUrlHelper.webHubUrl and the service call together with them.
        url = "https://webhub.service.example/webhub/idcard/upload";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // businessName, channel and fileName go out exactly as the caller passes them. The common
        // fields are already in the map and are not affected.
        params.put("businessName", businessName);
        params.put("channel", channel);
        params.put("fileName", fileName);
        params.put("imageData", imageData);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().idcardUpload(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<IdcardUploadBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        人脸照片信息上传
    public void faceidUpload(String businessName, String channel, String fileName, String imageData, String idcardName, String idcardNumber, String delta, OnApiImplementInface onApiImplementInface) {
        // Sends a face image together with the name and id number the caller supplies. None of
        // these values is checked before sending.
        url = "https://webhub.service.example/webhub/faceid/upload";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("businessName", businessName);
        params.put("channel", channel);
        params.put("fileName", fileName);
        // As with idcardUpload, the image data shares one map with every other key, so it also
        // reaches WebHubUrlHelper.webHubUrl.
        params.put("imageData", imageData);
        params.put("idcardName", idcardName);
        params.put("idcardNumber", idcardNumber);
        // delta is stored exactly as the caller passes it.
        params.put("delta", delta);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().faceidUpload(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<FaceidUploadBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        获取验证码
    public void getVerificationCode(String telephone, String checkInfos, OnApiImplementInface onApiImplementInface) {
        // Requests a verification code for the given telephone. It also adds the device's IP
        // address and device details.
        url = "https://webhub.service.example/webhub/cip/getVerificationCode";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("telephone", telephone);
        params.put("checkInfos", checkInfos);
        // ip and deviceInfo each come from their own DeviceInfo instance built from mContext at
        // request time, not from values cached by initMap.
        params.put("ip", new DeviceInfo(mContext).getIPAddress());
        params.put("deviceInfo", new DeviceInfo(mContext).getDeviceInfo());
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getVerificationCode(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<GetVerificationCodeBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        客户登录(统一登录接口)
    public void customerLogin(String loginName, String deviceId, String verificationCode, OnApiImplementInface onApiImplementInface) {
        // Unified login endpoint. Only loginName, deviceId and verificationCode come from the
        // caller; every other login key is fixed or read from the device.
        url = "https://webhub.service.example/webhub/cip/customerCommonLogin";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loginName", loginName);
        // TextUtils.isEmpty is true for both null and "". A missing device id therefore leaves the
        // key out entirely rather than sending an empty value, while deviceNum from initMap is
        // sent either way.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        // loginType here and privilegeType below are fixed literals that the caller cannot change.
        params.put("loginType", "04");
        params.put("verificationCode", verificationCode);
        params.put("privilegeType", "0");
        // loginIp and deviceMsgs are read from the device at request time, from the same sources
        // as getVerificationCode's ip and deviceInfo.
        params.put("loginIp", new DeviceInfo(mContext).getIPAddress());
        params.put("deviceMsgs", new DeviceInfo(mContext).getDeviceInfo());
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().customerLogin(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<CustomerLoginBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //                贷款订单列表查询 （新）
    public void queryLoanOrder(OnApiImplementInface onApiImplementInface) {
        // Order list query. It adds nothing to the common fields, so the same request is sent on
        // every call except for the timestamps.
        url = "https://webhub.service.example/webhub/lnea/queryLoanOrderListNew";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryLoanOrder(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryLoanOrderBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        客户登出(注销登录)
    public void customerLogout(OnApiImplementInface onApiImplementInface) {
        // Logout sends only the common fields. Any local state to clear after the response is left
        // to the caller's onSuccess.
        url = "https://webhub.service.example/webhub/cip/customerCommonLogout";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().customerLogout(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<CustomerLogoutBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        个人信息查询
    public void getUserInfo(OnApiImplementInface onApiImplementInface) {
        // User information query. It sends only the common fields and parses the response as
        // GetUserInfoBean.
        url = "https://webhub.service.example/webhub/lnea/getUserInfo";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getUserInfo(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<GetUserInfoBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        放款详情查询
    public void loanDetailQuery(String loanProductId, String loanOrderId, OnApiImplementInface onApiImplementInface) {
        // Loan detail query. Both ids come from the caller.
        url = "https://webhub.service.example/webhub/lnea/loanDetailQuery";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        // Overwrites the common loanProductId in this copy, so the caller's product id is sent
        // instead of the fixed one from initMap. A null argument would replace the fixed value
        // with null.
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().loanDetailQuery(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<LoanDetailQueryBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        还款查询
    public void repayRecordQuery(String loanProductId, String loanOrderId, OnApiImplementInface onApiImplementInface) {
        // Repayment record query. It uses the same two ids as loanDetailQuery.
        url = "https://webhub.service.example/webhub/lnmts/queryRepayRecordList";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        // Overrides the common loanProductId in this copy, the same way as loanDetailQuery.
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().repayRecordQuery(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<RepayRecordQueryBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //保存联系人信息
    public void saveContactInfo(String loanOrderId, String relativesName, String relativesMobile, String relativesType, String socialName, String socialPhone, String socialType, String contactList, OnApiImplementInface onApiImplementInface) {
        // Saves one relative contact, one social contact and a contact list for the given order.
        // All eight caller values are stored without checks.
        url = "https://webhub.service.example/webhub/lnea/saveContactInfo";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        params.put("relativesName", relativesName);
        params.put("relativesMobile", relativesMobile);
        params.put("relativesType", relativesType);
        params.put("socialName", socialName);
        params.put("socialPhone", socialPhone);
        params.put("socialType", socialType);
        // contactList is a single string, so any list must already be serialized by the caller
        // before this call.
        params.put("contactList", contactList);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().saveContactInfo(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<SaveContactInfoBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //获取数据字典列表(新) 新版接口
    public void queryDateDictionaryByType(OnApiImplementInface onApiImplementInface) {
        // Takes no type argument and sends the common fields only. Any selection by type is not
        // made here.
        url = "https://webhub.service.example/webhub/lnea/queryDateDictionaryByType";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryDateDictionaryByType(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryDateDictionaryByTypeBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        贷款申请初始化(新)
    public void loanApply(String intentAmount, String periods, String intentLoanType, OnApiImplementInface onApiImplementInface) {
        // Loan application. Only the amount, the number of periods and the loan type come from the
        // caller; the other loan keys are fixed.
        url = "https://webhub.service.example/webhub/lnea/loanApply";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // loanAmount is fixed at "0", while the caller's amount goes under intentAmount on the
        // next line.
        params.put("loanAmount", "0");
        params.put("intentAmount", intentAmount);
        // eachTerm, intentEachTerm and appDevType below are fixed literals, so the caller cannot
        // change them through this method.
        params.put("eachTerm", "30");
        params.put("intentEachTerm", "30");
        params.put("appDevType", "1");
        params.put("periods", periods);
        // periods is sent under two keys. For example, periods "6" yields both periods "6" and
        // intentPeriods "6".
        params.put("intentPeriods", periods);
        DeviceInfo deviceInfo = new DeviceInfo(mContext);
        // Puts appVersion again with the value initMap already stored, read from a new DeviceInfo
        // built on the line above.
        params.put("appVersion", deviceInfo.getAppVersion());
        params.put("intentLoanType", intentLoanType);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().loanApply(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<LoanApplyBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        保存同盾黑盒子信息
    public void saveTongDunBlackBox(String blackBox, OnApiImplementInface onApiImplementInface) {
        // Sends the caller's blackBox string alongside the common fields, with no check for null
        // or empty.
        url = "https://webhub.service.example/webhub/lnea/saveTongDunBlackBox";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("blackBox", blackBox);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().saveTongDunBlackBox(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<SaveTongDunBlackBoxBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        白骑士设备存储
    public void setbaiqishi(String tokenKey, OnApiImplementInface onApiImplementInface) {
        // Sends the caller's tokenKey together with the IP address and device details read at
        // request time.
        url = "https://webhub.service.example/webhub/lnea/setbaiqishi";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("tokenKey", tokenKey);
        // Each key reads from its own DeviceInfo instance, the same pattern as
        // getVerificationCode.
        params.put("ip", new DeviceInfo(mContext).getIPAddress());
        params.put("deviceInfo", new DeviceInfo(mContext).getDeviceInfo());
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().setbaiqishi(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<SetbaiqishiBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        贷款流程开通
    public void openProductBusiness(OnApiImplementInface onApiImplementInface) {
        // Opens the loan process with common fields plus two device keys. openProductBusinessNew
        // calls the same endpoint with more keys.
        url = "https://webhub.service.example/webhub/lnea/openProductBusiness";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        DeviceInfo deviceInfo = new DeviceInfo(mContext);
        // version duplicates the appVersion common field under another name. deviceNo repeats
        // deviceNum from the same stored device id, and is an empty string when none is stored.
        params.put("version", deviceInfo.getAppVersion());
        params.put("deviceNo", SharedPreferencesUtil.getInstance().getString("device_Id", ""));
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().openProductBusiness(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<OpenProductBusinessBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        下单接口(新)
    public void makeOrder(String loanOrderId, String repayPlanId, String term, String termType, String totalAmount, String busType, String loanProductId, OnApiImplementInface onApiImplementInface) {
        // Places an order for the given loan order. All caller values except repayPlanId are
        // stored as given.
        url = "https://webhub.service.example/webhub/lnmts/acing/makeOrder";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        // repayPlanId is left out when it is null or empty, so the key is present only for a
        // non-empty plan id.
        if (!TextUtils.isEmpty(repayPlanId)) {
            params.put("repayPlanId", repayPlanId);
        }
        params.put("term", term);
        params.put("termType", termType);
        params.put("totalAmount", totalAmount);
        // userIp is read from the device at request time.
        params.put("userIp", new DeviceInfo(mContext).getIPAddress());
        params.put("busType", busType);
        // Overrides the common loanProductId in this copy with the caller's value.
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().makeOrder(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<MakeOrderBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        查询可用银行卡接口
    public void payTypeQuery(String clientType, String busType, String loanProductId, OnApiImplementInface onApiImplementInface) {
        // Queries the cards available for payment. clientType, busType and loanProductId come from
        // the caller.
        url = "https://webhub.service.example/webhub/lnmts/acingQuery/payTypeQuery";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("clientType", clientType);
        params.put("busType", busType);
        // The caller's product id replaces the common one in this copy.
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().payTypeQuery(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<PayTypeQueryBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //         订单确认支付接口
    public void orderConfirmPay(String transId, String busRecoreId, String payType, String accNo, String vrfCode, String busType, String loanProductId, OnApiImplementInface onApiImplementInface) {
        // Confirms payment for a transaction. All seven caller values are stored as given, with no
        // null or empty checks.
        url = "https://webhub.service.example/webhub/lnmts/acing/orderConfirmPay";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("transId", transId);
        params.put("busRecoreId", busRecoreId);
        params.put("payType", payType);
        params.put("accNo", accNo);
        params.put("vrfCode", vrfCode);
        // userIp is read at request time, as in makeOrder and sendVrfCode.
        params.put("userIp", new DeviceInfo(mContext).getIPAddress());
        params.put("busType", busType);
        // Overrides the common loanProductId in this copy.
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().orderConfirmPay(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<OrderConfirmPayBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //         发送验证码接口(新)
    public void sendVrfCode(String loanOrderId, String accNo, String busType, String loanProductId, OnApiImplementInface onApiImplementInface) {
        // Requests a payment verification code for the given order and account. The IP address is
        // read from the device.
        url = "https://webhub.service.example/webhub/lnmts/acing/sendVrfCode";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        // userIp comes from a new DeviceInfo built from mContext when the request is made.
        params.put("userIp", new DeviceInfo(mContext).getIPAddress());
        params.put("accNo", accNo);
        params.put("busType", busType);
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().sendVrfCode(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<SendVrfCodeBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        支付结果查询
    public void transResultQuery(String transId, String loanProductId, OnApiImplementInface onApiImplementInface) {
        // Queries the result of a transaction by transId, with the caller's product id overriding
        // the common one.
        url = "https://webhub.service.example/webhub/lnmts/acingQuery/transResultQuery";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("transId", transId);
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().transResultQuery(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<TransResultQueryBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        CA签章(新)
    public void loansign(String loanOrderId, String intentAmount, String sumServiceAmount, String realAmount, String eachTerm, String termType, String sumRepayAmount, OnApiImplementInface onApiImplementInface) {
        // Signing request that sends the loan figures the caller supplies. Like loanApply, it
        // fixes some loan keys instead of taking them from the caller.
        url = "https://webhub.service.example/webhub/lnea/loansign";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        // loanAmount is fixed at "0", as in loanApply, while the caller's figure goes under
        // intentAmount.
        params.put("loanAmount", "0");
        params.put("intentAmount", intentAmount);
        params.put("sumServiceAmount", sumServiceAmount);
        params.put("realAmount", realAmount);
        params.put("eachTerm", eachTerm);
        // eachTerm is sent under two keys. For example, eachTerm "30" yields both eachTerm and
        // intentEachTerm as "30".
        params.put("intentEachTerm", eachTerm);
        params.put("termType", termType);
        params.put("sumRepayAmount", sumRepayAmount);
        // clientIp is read from one DeviceInfo, and appVersion from another built on the next
        // line. Both use mContext.
        params.put("clientIp", new DeviceInfo(mContext).getIPAddress());
        DeviceInfo deviceInfo = new DeviceInfo(mContext);
        params.put("appVersion", deviceInfo.getAppVersion());
        // clientChannel is fixed to the same literal that initMap stores under platformChannel.
        params.put("clientChannel", "01010");
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().loansign(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<LoansignBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        提额接口
    public void loanLimitExtract(String loanOrderId, String loanProductId, OnApiImplementInface onApiImplementInface) {
        // Limit request for the given order and product. The product id overrides the common one
        // in this copy.
        url = "https://webhub.service.example/webhub/lnmts/loanLimitExtract";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().loanLimitExtract(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<LoanLimitExtractBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        通知列表
    public void push(OnApiImplementInface onApiImplementInface) {
        // Notification list query. It adds one fixed key and nothing from the caller.
        url = "https://webhub.service.example/webhub/ntfct/push";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // eventId is a fixed literal, so every call sends the same value.
        params.put("eventId", "push_event");
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().push(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<PushBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        获取第三方id
    public void getUserId(OnApiImplementInface onApiImplementInface) {
        // Sends the common fields only. The response is parsed as QueryShopUserId.
        url = "https://webhub.service.example/webhub/cip/getThirdUserIdByCustomerId";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getUserId(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryShopUserId>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //    保存魔盒taskId
    public void saveMagicBoxData(String taskId, MagicTypeEnums magicTypeEnums, OnApiImplementInface onApiImplementInface) {
        // Stores the caller's taskId together with a type taken from the enum argument.
        url = "https://webhub.service.example/webhub/lnea/savaShujuMoHeTaskId";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // Reads the value field of the enum constant, so a null magicTypeEnums throws
        // NullPointerException here, before any request is made.
        params.put("type", magicTypeEnums.value);
        params.put("taskId", taskId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().saveMagicBoxData(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<MagicBoxResultBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                        // Forwards the failure unchanged, without calling the inherited onFailure.
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //    云合同签章
    public void getManualSignUrl(String transactionId, String contractId, String fddCustomerId, String docTitle, String signKeyword, String returnUrl, OnApiImplementInface onApiImplementInface) {
        // Requests a signing URL. All six caller values, including returnUrl, are stored without
        // checks.
        url = "https://webhub.service.example/webhub/cip/getManualSignUrl";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("transactionId", transactionId);
        params.put("contractId", contractId);
        params.put("fddCustomerId", fddCustomerId);
        params.put("docTitle", docTitle);
        params.put("signKeyword", signKeyword);
        // returnUrl is stored as a plain string and passed to the helper and the service like any
        // other parameter.
        params.put("returnUrl", returnUrl);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getManualSignUrl(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<GetManualSignUrlBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //    通知代偿系统合同签章接口
    public void loanContractSignConfirm(String loanOrderId, OnApiImplementInface onApiImplementInface) {
        // Confirms contract signing for the given order. Only loanOrderId is added to the common
        // fields.
        url = "https://webhub.service.example/webhub/lnmts/loanContractSignConfirm";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().loanContractSignConfirm(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<LoanContractSignConfirmBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //    通知代偿系统合同查询接口
    public void loanContractSignResultQuery(String loanOrderId, OnApiImplementInface onApiImplementInface) {
        // Queries the signing result for the given order, using the same single key as
        // loanContractSignConfirm.
        url = "https://webhub.service.example/webhub/lnmts/loanContractSignResultQuery";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().loanContractSignResultQuery(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<LoanContractSignResultQueryBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        合同查询
    public void queryContract(String contractNo, OnApiImplementInface onApiImplementInface) {
        // Contract query by contract number. The response is parsed as QueryContractBean.
        url = "https://webhub.service.example/webhub/cip/queryContract";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("contractNo", contractNo);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryContract(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryContractBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        意见反馈提交
    public void fedbackCommit(String feedback, String labelCodes, OnApiImplementInface onApiImplementInface) {
        // Submits feedback text and label codes as given. labelCodes is a single string, so any
        // list of codes must be joined by the caller.
        url = "https://webhub.service.example/webhub/ntfct/fedbackCommit";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("feedback", feedback);
        params.put("labelCodes", labelCodes);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().fedbackCommit(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<BaseResponseBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        意见信息查询
    public void queryQuestionFedback(OnApiImplementInface onApiImplementInface) {
        // Sends the common fields only. The response is parsed as QueryQuestionFedback.
        url = "https://webhub.service.example/webhub/ntfct/queryQuestionFedback";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryQuestionFedback(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryQuestionFedback>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        贷款记录列表
    public void getLoanInfoList(int currentPage, int pageSize, OnApiImplementInface implementInface) {
        // Paged loan record list. Its callback parameter is named implementInface but plays the
        // same role as in the other methods.
        url = "https://webhub.service.example/webhub/lnea/dkcs/getLoanInfoList";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // String.valueOf converts the ints. For example, currentPage 1 and pageSize 20 are sent as
        // "1" and "20".
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getLoanInfoList(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<LoanInfoList>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        implementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        implementInface.onFailure(code, msg);
                    }
                });
    }

    //记账贷款类型列表信息查询
    public void getLoanTypeInfoList(OnApiImplementInface onApiImplementInface) {
        // Loan type list query with the common fields only.
        url = "https://webhub.service.example/webhub/lnea/dkcs/getLoanTypeInfoList";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getLoanTypeInfoList(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<LoanTypeListBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Calls the inherited onFailure first, so the observer's own failure
                        // handling runs before the caller's callback. This method and the four
                        // after it do this; the others forward only.
                        super.onFailure(code, msg);
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //保存记账贷记录
    public void saveLoanInfo(String id, String loanPlatform, String loanType, String loanAmount, String applyDate, String periods, String eachTerm, String termType, String loanRate, String rateType, String repayType, OnApiImplementInface onApiImplementInface) {
        // Saves a loan record. The id and all ten loan fields go out as the caller supplies them.
        url = "https://webhub.service.example/webhub/lnea/dkcs/saveLoanInfo";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("id", id);
        params.put("loanPlatform", loanPlatform);
        params.put("loanType", loanType);
        params.put("loanAmount", loanAmount);
        params.put("applyDate", applyDate);
        // periods and eachTerm are already strings, so concatenating an empty string leaves a
        // non-null value unchanged.
        params.put("periods", periods + "");
        params.put("eachTerm", eachTerm + "");
        params.put("termType", termType);
        params.put("loanRate", loanRate);
        params.put("rateType", rateType);
        params.put("repayType", repayType);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().saveLoanInfo(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<BaseResponseBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Runs the inherited failure handling before notifying the caller, as
                        // getLoanTypeInfoList does.
                        super.onFailure(code, msg);
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        贷款待还信息列表查询
    public void getBillUnpaidInfo(OnApiImplementInface onApiImplementInface) {
        // Unpaid bill list query. It adds nothing to the common fields.
        url = "https://webhub.service.example/webhub/lnea/dkcs/getBillUnpaidInfo";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getBillUnpaidInfo(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<BillUnpaidInfoBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Runs the inherited failure handling, then forwards to the caller.
                        super.onFailure(code, msg);
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //删除贷款记录
    public void deleteLoanInfo(String id, OnApiImplementInface onApiImplementInface) {
        // Deletes the loan record with the given id. It is parsed as plain BaseResponseBean.
        url = "https://webhub.service.example/webhub/lnea/dkcs/deleteLoanInfo";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("id", id);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().deleteLoanInfo(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<BaseResponseBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Runs the inherited failure handling, then forwards to the caller.
                        super.onFailure(code, msg);
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //根据贷款ID查询贷款记录
    public void getLoanInfoById(String id, OnApiImplementInface onApiImplementInface) {
        // Reads a single loan record by id. The response is parsed as LoanInfoByIdBean.
        url = "https://webhub.service.example/webhub/lnea/dkcs/getLoanInfoById";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("id", id);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getLoanInfoById(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<LoanInfoByIdBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The last of the five methods that call super.onFailure before the
                        // callback.
                        super.onFailure(code, msg);
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //查询账单列表
    public void getBillInfoList(int currentPage, int pageSize, OnApiImplementInface onApiImplementInface) {
        // Paged bill list. Its conversion of currentPage and pageSize matches getLoanInfoList.
        url = "https://webhub.service.example/webhub/lnea/dkcs/getBillInfoList";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // The ints become decimal text. For example, currentPage 3 is sent as "3".
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getBillInfoList(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryBillInfoList>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    // Forwards the failure directly, without the inherited handling used by the
                    // five methods above.
                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //获取数据有效期
    public void getDataValidity(String dataGetType, OnApiImplementInface onApiImplementInface) {
        // Sends the caller's dataGetType with the common fields. The response is parsed as
        // DataValidityBean.
        url = "https://webhub.service.example/webhub/lnea/getDataValidity";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("dataGetType", dataGetType);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getDataValidity(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<DataValidityBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //获取旧数据
    public void lneaOldDateGetQuery(String dataGetType, OnApiImplementInface onApiImplementInface) {
        // Takes the same single dataGetType parameter as getDataValidity but calls a different
        // endpoint and uses OldDateGetQueryBean.
        url = "https://webhub.service.example/webhub/lnea/lneaOldDateGetQuery";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("dataGetType", dataGetType);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().lneaOldDateGetQuery(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<OldDateGetQueryBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        获取外部报告
    public void gainExternalReport_webhub(String loanOrderId, OnApiImplementInface onApiImplementInface) {
        // Sends the order id only, and parses the response as plain BaseResponseBean.
        url = "https://webhub.service.example/webhub/lnea/gainExternalReport";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().gainExternalReport_webhub(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<BaseResponseBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        查询贷款发现状态
    public void queryLoanDiscoverSatus(OnApiImplementInface onApiImplementInface) {
        // Adds nothing to the common fields. The response is parsed as QueryLoanDiscoverSatusBean.
        url = "https://webhub.service.example/webhub/lnea/queryLoanDiscoverSatus";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryLoanDiscoverSatus(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryLoanDiscoverSatusBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        查询订单审核状态
    public void queryLoanOrderAudit(OnApiImplementInface onApiImplementInface) {
        // Order audit status query with the common fields only.
        url = "https://webhub.service.example/webhub/lnea/queryLoanOrderAudit";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryLoanOrderAudit(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryLoanOrderAuditBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        查询用户银行卡绑定列表
    public void queryBankCardBindList(String status, String loanProductId, String appChannel, OnApiImplementInface onApiImplementInface) {
        // Bank card binding list query filtered by the caller's status.
        url = "https://webhub.service.example/webhub/cip/queryBankCardBindList";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("status", status);
        params.put("loanProductId", loanProductId);
        // Both appChannel and loanProductId replace the common values of the same names in this
        // copy, so the caller's values are the ones sent.
        params.put("appChannel", appChannel);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryBankCardBindList(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryBankCardBindListBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        查询支持的银行
    public void querySupportBanks(String loanProductId, OnApiImplementInface onApiImplementInface) {
        // Supported bank query. The caller's product id overrides the common one.
        url = "https://webhub.service.example/webhub/cip/querySupportBanks";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().querySupportBanks(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QuerySupportBanksBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        判断用户是否授权
    public void authentication(String authenticationScene, String bizCode, String loanProductId, String appChannel, OnApiImplementInface onApiImplementInface) {
        // Authorization check. The scene, biz code, product id and app channel all come from the
        // caller.
        url = "https://webhub.service.example/webhub/cip/authentication";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("authenticationScene", authenticationScene);
        params.put("bizCode", bizCode);
        params.put("loanProductId", loanProductId);
        // appChannel and loanProductId override the values that initMap set.
        params.put("appChannel", appChannel);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().authentication(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<AuthenticationBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //      根据银行代码查询银行信息
    public void queryBankInfoByCode(String bankCode, OnApiImplementInface onApiImplementInface) {
        // Bank information lookup by the caller's bankCode, parsed as QueryBankInfoBean.
        url = "https://webhub.service.example/webhub/cip/queryBankInfoByCode";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("bankCode", bankCode);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryBankInfoByCode(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryBankInfoBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    /*
    银行卡签约申请，organCode、secondaryScene、bankType 固定取值
     */
    public void bindCardApply(String merchantMainstay, String organCode, String secondaryScene, String bankCardNum, String bankType, String bankCode, String bankName, String telephone, String bindCardId, String loanProductId, String platformChannel, String appChannel,
                              String channelFrom, OnApiImplementInface onApiImplementInface) {
        // Card binding request that mixes caller values and fixed literals.
        url = "https://webhub.service.example/webhub/cip/bindCardApply";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("merchantMainstay", merchantMainstay);
        // The organCode, secondaryScene and bankType arguments are never read. Fixed literals are
        // sent under those keys instead, so the values a caller passes have no effect.
        params.put("organCode", "10001002");
        params.put("secondaryScene", "0302");
        params.put("bankCardNum", bankCardNum);
        params.put("bankType", "D");
        params.put("bankCode", bankCode);
        params.put("bankName", bankName);
        params.put("telephone", telephone);
        params.put("bindCardId", bindCardId);
        params.put("loanProductId", loanProductId);
        // platformChannel, appChannel and channelFrom replace the common values of the same names
        // in this copy.
        params.put("platformChannel", platformChannel);
        params.put("appChannel", appChannel);
        params.put("channelFrom", channelFrom);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().bindCardApply(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<BindCardApplyBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    /*
    贷款流程开通，（新）
     */
    public void openProductBusinessNew(String platformChannel, String channelFrom, String loanProductId, OnApiImplementInface onApiImplementInface) {
        // Calls the same endpoint as openProductBusiness and adds the same version and deviceNo
        // keys. It also lets the caller set platformChannel, channelFrom and loanProductId.
        url = "https://webhub.service.example/webhub/lnea/openProductBusiness";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        DeviceInfo deviceInfo = new DeviceInfo(mContext);
        params.put("version", deviceInfo.getAppVersion());
        params.put("deviceNo", SharedPreferencesUtil.getInstance().getString("device_Id", ""));
        params.put("platformChannel", platformChannel);
        params.put("channelFrom", channelFrom);
        // These three overrides are what make the parameter set differ from openProductBusiness.
        params.put("loanProductId", loanProductId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().openProductBusinessNew(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<BaseResponseBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }



    //银行卡签约验证（新）
    public void bindCardConfirm(String orderId, String verifyCode, OnApiImplementInface onApiImplementInface) {
        // Confirms a card binding. It sends the caller's orderId and verifyCode exactly as given.
        url = "https://webhub.service.example/webhub/cip/bindCardConfirm";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("orderId", orderId);
        params.put("verifyCode", verifyCode);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().bindCardConfirm(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<BindCardConfirmBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        根据银行卡Id查询银行卡
    public void queryBankCard(String bankCardId, OnApiImplementInface onApiImplementInface) {
        // Card lookup by id, parsed as QueryBankCardBean with false as the observer flag.
        url = "https://webhub.service.example/webhub/cip/queryBankCard";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("bankCardId", bankCardId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().queryBankCard(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<QueryBankCardBean>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        根据订单获取推荐产品信息
    public void getRecommendProduct(String loanOrderId, OnApiImplementInface onApiImplementInface) {
        // Recommended product lookup by order id, parsed as GetRecommendProductBean.
        url = "https://webhub.service.example/webhub/lnsm/dkcs/getRecommendProductByOrderId";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("loanOrderId", loanOrderId);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getRecommendProduct(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<GetRecommendProductBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        根据配置类型查询配置信息
    public void querySetting(String statusType, OnApiImplementInface onApiImplementInface) {
        // The public method is named querySetting but calls the service's getSetting, passing the
        // caller's statusType.
        url = "https://webhub.service.example/webhub/lnsm/getSetting";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("statusType", statusType);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getSetting(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<GetSettingBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }


    //        根据loginToken 获取验证码(新)
    public void getPhoneVerficationCodeByToken(String sceneType, String checkInfos, OnApiImplementInface onApiImplementInface) {
        // Unlike getVerificationCode, adds no telephone, ip or deviceInfo. Only sceneType and
        // checkInfos are added to the common fields.
        url = "https://webhub.service.example/webhub/cip/getPhoneVerficationCodeByToken";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("sceneType", sceneType);
        params.put("checkInfos", checkInfos);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().getPhoneVerficationCodeByToken(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<BaseResponseBean>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        根据loginToken检验验证码（新）
    public void verifyPhoneVerficationCode(String loginName, String verificationCode, String sceneType, OnApiImplementInface onApiImplementInface) {
        // Checks a code using the caller's loginName, verificationCode and sceneType.
        url = "https://webhub.service.example/webhub/cip/verifyPhoneVerficationCode";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        params.put("sceneType", sceneType);
        params.put("loginName", loginName);
        params.put("verificationCode", verificationCode);
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().verifyPhoneVerficationCode(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<VerifyPhoneVerficationCode>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

    //        根据refreshToken获取accessToken
    public void refreshToken(OnApiImplementInface onApiImplementInface) {
        // Token refresh. It adds only a device description to the common fields.
        url = "https://webhub.service.example/webhub/cip/getAccessTokenByRefreshToken";
        initMap();
        Map<String, String> params = new HashMap<>();
        params.putAll(map);
        // This DeviceInfo is built from ActivityCollector.getCurrentActivity() instead of
        // mContext. deviceInfo therefore comes from the current activity, while the common fields
        // still come from mContext.
        params.put("deviceInfo", new DeviceInfo(ActivityCollector.getCurrentActivity()).getDeviceInfo());
        url = WebHubUrlHelper.webHubUrl(url, params);
        ApiManager.getInstance().getApiService().refreshToken(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSpecificObserver<VerifyPhoneVerficationCode>(mContext, true) {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        onApiImplementInface.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        onApiImplementInface.onFailure(code, msg);
                    }
                });
    }

}
