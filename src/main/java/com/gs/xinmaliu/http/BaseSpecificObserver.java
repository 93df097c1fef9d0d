/*
 * RxJava observer base for webhub calls. It sorts each BaseResponseBean by its code fields and
 * routes it to onSuccess, onFailure or the login-expiry flow. It can also show a progress dialog
 * for the life of the call. The constructor shows the dialog at once when asked. onComplete,
 * onError or cancelDialog closes it. Subclasses supply onSuccess and may override onFailure to
 * react to server error codes.
 */
package com.gs.xinmaliu.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.manager.UserStatusController;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseSpecificObserver<ResponseBean> implements Observer<BaseResponseBean>{

    private SweetAlertDialog mDialog;
    private Context mContext;
    protected BaseSpecificObserver(Context mContext, boolean isShowDialog) {
        this.mContext = mContext;
       // A non-null context must be an Activity, because it is cast to check isFinishing. A null
       // context means no dialog is shown and loginLoseEfficacy does nothing.
       if (mContext!=null&&!((Activity) mContext).isFinishing()){
           if(isShowDialog){
               mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
               mDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.colorPrimary));
               mDialog.setTitleText("loading").show();
               // The listener field is read when the cancel happens, not here, so a listener set
               // through setDialogCancelListener after construction is still called. Cancelling
               // only notifies that listener; it does not stop the request.
               mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
               @Override
               public void onCancel(DialogInterface dialog) {
                   if (dialogCancelListener != null) {
                       dialogCancelListener.onDialogCanceled(dialog);
                   }
               }
           });

       }

    }



    }

    private DialogCancelListener dialogCancelListener;
    public void setDialogCancelListener(DialogCancelListener dialogCancelListener) {
        this.dialogCancelListener = dialogCancelListener;
    }
    @Override
    public void onNext(BaseResponseBean t) {
        // Checks run in this fixed order, and the first match wins. Example: respCode null and
        // code 208501. The respCode success check fails, the code success check fails, and the
        // disabled check matches, so a disabled account reaches onSuccess. The subclass must
        // inspect the code itself.
        if (t != null) {
            if(RESPONSE_CODE_SUCCESS.equals(t.getRespCode())){
                onSuccess(t);
            }else if(RESPONSE_CODE_SUCCESS.equals(t.getCode())){
                onSuccess(t);
            }else if(RESPONSE_CODE_DISABLED.equals(t.getCode())){
                onSuccess(t);
            }else if (!TextUtils.isEmpty(t.getWebhubToken())){
                onSuccess(t);
            }else if (LOGIN_LOSE_EFFICACY215505.equals(t.getCode()) || LOGIN_LOSE_EFFICACY215505.equals(t.getRespCode())){
                loginLoseEfficacy(true);
            }else if (LOGIN_LOSE_EFFICACY215506.equals(t.getCode()) || LOGIN_LOSE_EFFICACY215506.equals(t.getRespCode())){
                loginLoseEfficacy(false);
            }else if (LOGIN_LOSE_EFFICACY215525.equals(t.getCode()) || LOGIN_LOSE_EFFICACY215525.equals(t.getRespCode())){
                loginLoseEfficacy(false);
            }
            else if (LOGIN_SUCCESS_215522.equals(t.getRespCode()))/*需要验证码*/{
                onSuccess(t);
            }else if(QUERY_CURRENT_LOAN_ORDER_237102.equals(t.getCode())){
                onSuccess(t);
            }
            else {
                // Prefers respCode and falls back to code, and prefers memo over msg. Example:
                // respCode null, code 215524, memo null and msg "x" give onFailure("215524", "x").
                // Both arguments can still be null.
                onFailure(t.getRespCode()==null?t.getCode():t.getRespCode(),
                t.getMemo()==null?t.getMsg():t.getMemo());
            }
        }else {
            // A null bean is reported with NO_RESULT_CODE, -1, and a generic retry message.
            this.onFailure(FailResponseConstant.NO_RESULT_CODE, "系统异常，请稍后重试");
        }
    }

    /**
     * 登录失效
     */
    public void loginLoseEfficacy(boolean isSingleLogon){
        // Acts only when a context exists and the stored LOGIN_LOSEEfficacy flag is true.
        // Otherwise nothing happens at all, and neither onSuccess nor onFailure is called for that
        // response.
        if (mContext!=null&&SharedPreferencesUtil.getInstance().getBoolean(SharepreferencesConstant.LOGIN_LOSEEfficacy,false)){
            UserStatusController.loginOut();
            if (isSingleLogon){
                UIUtils.showToastShort("您的账户在其他设备登录，请重新登录");
            }else {
                UIUtils.showToastShort("登录时间过长信息已失效，请重新登录");
            }
            // Subscribers see a TotalEvent named event_login_out with a null value before the
            // login screen is opened.
            BusFactory.getBus().post(new Event.TotalEvent("event_login_out"));
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.getInstance().logE("onError ....");
        // Under the Observer contract, onComplete does not follow onError, so the dialog has to be
        // closed here.
        if(mDialog != null){
            mDialog.cancel();
        }

        // Errors only log and show a toast. onFailure is never called for them, so subclass
        // failure handling covers server codes only.
        if(e instanceof SocketTimeoutException){//请求超时
            LogUtils.getInstance().logE("网络超时"+e.getMessage());
            UIUtils.showToastShort("网络连接超时，请稍后再试！");
            e.printStackTrace();
        }else if(e instanceof HttpException){     //   HTTP错误
            LogUtils.getInstance().logE("网络异常"+e.getMessage());
            UIUtils.showToastShort("网络异常，请稍后再试！");
            e.printStackTrace();
        }else if(e instanceof ResultException){    //服务器返回的错误
            LogUtils.getInstance().logE("网络请求异常"+e.getMessage());
            UIUtils.showToastShort("获取数据异常，请稍后再试！");
        }else if(e instanceof TokenException){
            if (e!=null){
                LogUtils.getInstance().logE("token失效"+e.getMessage());
                UIUtils.showToastShort(e.getMessage());
            }
        } else {
            LogUtils.getInstance().logE("服务器异常"+e.getMessage());
            UIUtils.showToastShort("服务器异常，请稍后再试！");
            e.printStackTrace();
        }
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Receives the whole bean for every success route above, including the disabled, token,
     * image-code and 237102 cases.
     */
    public abstract void onSuccess(BaseResponseBean t);

    @Override
    public void onComplete() {
        if(mDialog != null){
            mDialog.cancel();
        }
    }

    /**
     * The default only logs the code and message; override it to update the UI.
     */
    public void onFailure(String code, String msg) {
        LogUtils.getInstance().logE("code="+code+"---message="+msg);
    }
    /**
     * Lets a caller close the dialog early, for example before navigating away.
     */
    public void cancelDialog(){
        if(mDialog != null){
            mDialog.cancel();
        }
    }

    private final int RESPONSE_CODE_OK = 200;
    private final String RESPONSE_CODE_DISABLED = FailResponseConstant.DISABLE_CODE;
    /**
     * Compared as a string with equals, so all six zeros must match exactly.
     */
    public   static final String RESPONSE_CODE_SUCCESS = "000000";
    /**
     *账户在其他设备登录
     */
    private final String LOGIN_LOSE_EFFICACY215505 = FailResponseConstant.SINGLE_LOGIN_CODE;
    /**
     *token过期
     */
    private final String LOGIN_LOSE_EFFICACY215506 = FailResponseConstant.TOKEN_INVALID_CODE;
    /**
     *webhubToken失效
     */
    private final String LOGIN_LOSE_EFFICACY205103 = FailResponseConstant.WEBHUB_TOKEN_INVALID_CODE;
    /**
     * Handled the same way as 215506: a login-expiry with the long-session toast.
     */
    private  final String LOGIN_LOSE_EFFICACY215525 = FailResponseConstant.NO_TOKEN_INVALID_CODE;
    /**
     * 需要验证码
     */
    private final String LOGIN_SUCCESS_215522 = FailResponseConstant.NEED_IMAGE_CODE;
    /**
     * 查询进件进度
     */
    private final String QUERY_CURRENT_LOAN_ORDER_237102 = "237102";

}
