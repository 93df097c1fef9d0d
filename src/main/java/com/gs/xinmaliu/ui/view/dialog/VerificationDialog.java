/*
 * Shows a dialog fragment that checks an SMS code sent to a phone number, and can also demand an
 * image captcha. instance() stores the phone, the display phone and the scene type as arguments,
 * and onCreateView reads them back. The "get code" text asks the server for an SMS. Depending on
 * the result code, it starts a 60-second resend countdown or reveals the captcha panel and loads
 * an image through Glide. The confirm button sends the SMS code for checking. On success the
 * dialog closes and a flag is put into a shared LRU cache. The isNeedImage flag, once set, gates
 * both requests on a typed image code.
 */
package com.gs.xinmaliu.ui.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.cip.VerifyPhoneVerficationCode;
import com.gs.xinmaliu.cache.MyLruCacheUtils;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.webhub.DeviceInfo;

public class VerificationDialog extends DialogFragment {

    /**
     * The hosting activity; it is used for API calls and device info after the view is created.
     */
    private Context mContext;

    private TextView phoneTv;
    private EditText smsCode;
    private TextView getSmsTv;
    private ConstraintLayout verificationCl;
    private EditText imageEdit;
    private AppCompatImageView imageIv;
    private AppCompatTextView refreshTv;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * Created in initView(), started only after a successful SMS request and cancelled in
     * onDetach().
     */
    private CountDownTimer countDownTimer;

    /**
     * phone is sent to the server and loses its spaces in getCaptcha(); showPhone is only
     * displayed.
     */
    private String phone;
    private String showPhone;
    private String sceneType;

    /**
     * Set true once the server answers 215522 or 215521. Nothing sets it back, so from then on
     * every request needs at least 4 typed characters.
     */
    private boolean isNeedImage = false;


    public VerificationDialog() {
        // Required empty public constructor
    }

    /**
     * @param phone     手机号
     * @param showPhone 显示的手机号
     * @param sceneType 场景类型
     */
    public static VerificationDialog instance(@Nullable String phone, @Nullable String showPhone, @Nullable String sceneType) {
        // The fragment must be created through this method, because onCreateView reads
        // getArguments() without a null check.
        VerificationDialog verificationDialog = new VerificationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("showPhone", showPhone);
        bundle.putString("sceneType", sceneType);
        verificationDialog.setArguments(bundle);
        return verificationDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verification, container);
        // The title is removed here, before the dialog's content view is attached, since a window
        // feature must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        phone = getArguments().getString("phone");
        showPhone = getArguments().getString("showPhone");
        sceneType = getArguments().getString("sceneType");
        mContext = getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the window to full width, content height, centred, with a transparent background,
        // so only the layout's own shapes are drawn.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    private void initView(@Nullable View view) {
        phoneTv = view.findViewById(R.id.phoneTv);
        smsCode = view.findViewById(R.id.smsCode);
        getSmsTv = view.findViewById(R.id.getSmsTv);
        verificationCl = view.findViewById(R.id.verificationCl);
        imageEdit = view.findViewById(R.id.imageEdit);
        imageIv = view.findViewById(R.id.imageIv);
        refreshTv = view.findViewById(R.id.refreshTv);
        cancelButton = view.findViewById(R.id.cancelButton);
        confirmButton = view.findViewById(R.id.confirmButton);

        // Fills the display phone into a formatted string resource.
        phoneTv.setText(getString(R.string.input_phone_content, showPhone));

        initListener();

        // Counts down for 60 seconds in 1-second ticks. While running, the resend text is disabled
        // and greyed.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getSmsTv != null) {
                    // Whole seconds left; for example, 45300 ms shows "45s发送".
                    getSmsTv.setText(millisUntilFinished / 1000 + "s发送");
                    getSmsTv.setEnabled(false);
                    getSmsTv.setTextColor(UIUtils.getColor(R.color.text_FFD1D3D9));
                }
            }

            @Override
            public void onFinish() {
                if (getSmsTv != null) {
                    // Re-enables the text so a new SMS can be requested.
                    getSmsTv.setEnabled(true);
                    getSmsTv.setText(getString(R.string.retry_get_sms_code));
                    getSmsTv.setTextColor(UIUtils.getColor(R.color.text_2372FF));
                }
            }
        };
    }

    private void initListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSms();
            }
        });

        refreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });

        getSmsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSmsCode();
            }
        });
    }

    private void getCaptcha() {
        // Without a phone number, or once the dialog is closed (Glide loads into no detached
        // fragment), no captcha URL is built, and the image stays as it was.
        if (TextUtils.isEmpty(phone) || !isAdded()) return;

        // Spaces are removed and the result is written back into the field, so the later verify
        // request also sends the number without spaces.
        phone = phone.replaceAll(" ", "");
        String domainId = "GS001";
        String terminalChannel = "M";
        String platformChannel = "01010";

        // The device IP and a request serial from DeviceInfo go into the query string, together
        // with a fixed image size of 240 by 96.
        String ip = new DeviceInfo(mContext).getIPAddress();
        int width = 240;
        int height = 96;
        String reqSerial = new DeviceInfo(mContext).getAppRandom();

        // The scene type passed to instance() is appended last; a null scene type is concatenated
        // as the text "null".
        String url = "https://captcha-service.example/webhub/captcha?" + "&domainId=" + domainId + "&terminalChannel=" + terminalChannel
                + "&platformChannel=" + platformChannel + "&telephone=" + phone + "&ip=" + ip + "&width=" + width
                + "&height=" + height + "&reqSerial=" + reqSerial + "&sceneType=" +
                sceneType;

        /**
         * 不使用缓存，每次重新加载验证码图片
         */
        // DiskCacheStrategy.NONE： 表示不缓存任何内容。
        // DiskCacheStrategy.DATA： 表示只缓存原始图片。
        // DiskCacheStrategy.RESOURCE：表示只缓存转换过后的图片
        // DiskCacheStrategy.ALL：表示原始图片和转换后的图片都缓存
        // DiskCacheStrategy.AUTOMATIC：也是默认的缓存方式，它会尝试对本地和远程图片使用最佳的策略。当你加载远程数据时，AUTOMATIC 策略仅会存储未被你的载入过程修改过的原始数据，
        // 而对于本地数据，AUTOMATIC 策略则会仅存储变换过的缩略图，因为即便你需要再次生成另一个尺寸或类型的图片，取回原始数据也是很容易的。
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageIv);
    }

    /**
     * Asks the server to send an SMS code. Once the captcha is required, at least 4 typed
     * characters are needed before the request goes out.
     */
    private void getSmsCode() {
        String imageCode = imageEdit.getText().toString();
        if (isNeedImage && (TextUtils.isEmpty(imageCode) || imageCode.length() < 4)) {
            UIUtils.showToastShort("请输入正确的图形验证码");
            return;
        }

        String captcha;
        // A typed code is wrapped as JSON, so "ab12" becomes {"captcha":"ab12"}. With no code, the
        // empty string is sent as is.
        if (!TextUtils.isEmpty(imageCode)) {
            captcha = "{\"captcha\":" + "\"" + imageCode + "\"}";
        } else {
            captcha = imageCode;
        }

        // Any running countdown stops before the request. A new one starts only on the 000000
        // result, so a failed request leaves the text enabled for retry.
        countDownTimer.cancel();
        ApiImplement.getInstance(mContext).getPhoneVerficationCodeByToken(sceneType, captcha,
                new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean bean) {
                        if (bean != null) {
                            // 000000 starts the resend countdown, unless the dialog was closed
                            // meanwhile (onDetach cancelled it, and onFinish needs the fragment
                            // attached). 215522 and 215521 both reveal
                            // the captcha panel, require the image code from then on and load a
                            // new image. 215521 also clears the image code already typed.
                            if ("000000".equals(bean.getResultCode())) {
                                if (isAdded()) {
                                    countDownTimer.start();
                                }
                            } else if ("215522".equals(bean.getResultCode())) {
                                verificationCl.setVisibility(View.VISIBLE);
                                isNeedImage = true;
                                imageEdit.requestFocus();
                                getCaptcha();
                                UIUtils.showToastShort(bean.getResultMessage());
                            } else if ("215521".equals(bean.getResultCode())) {
                                verificationCl.setVisibility(View.VISIBLE);
                                isNeedImage = true;
                                imageEdit.setText("");
                                imageEdit.requestFocus();
                                getCaptcha();
                                UIUtils.showToastShort(bean.getResultMessage());
                            } else {
                                UIUtils.showToastShort(bean.getResultMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String resultCode, String resultMessage) {
                        // The failure path handles the two captcha codes in the same way as the
                        // success path. Any non-empty message is then shown, whatever the code.
                        if ("215522".equals(resultCode)) {
                            verificationCl.setVisibility(View.VISIBLE);
                            isNeedImage = true;
                            imageEdit.requestFocus();
                            getCaptcha();
                        } else if ("215521".equals(resultCode)) {
                            verificationCl.setVisibility(View.VISIBLE);
                            isNeedImage = true;
                            imageEdit.setText("");
                            imageEdit.requestFocus();
                            getCaptcha();
                        }
                        if (!TextUtils.isEmpty(resultMessage)) {
                            UIUtils.showToastShort(resultMessage);
                        }
                    }
                });
    }

    /**
     * Checks the image code rule first, then requires an SMS code of at least 4 characters before
     * calling the server.
     */
    private void checkSms() {
        String imageCode = imageEdit.getText().toString();
        if (isNeedImage && (TextUtils.isEmpty(imageCode) || imageCode.length() < 4)) {
            UIUtils.showToastShort("请输入正确的图形验证码");
            return;
        }

        String sms = smsCode.getText().toString();
        if (!TextUtils.isEmpty(sms) && sms.length() >= 4) {

            ApiImplement.getInstance(mContext).verifyPhoneVerficationCode(phone, sms, sceneType, new ApiImplement.OnApiImplementInface() {
                @Override
                public void onSuccess(BaseResponseBean bean) {
                    // The response is cast to the verify type, and the result is read from its own
                    // field as well as the result code.
                    VerifyPhoneVerficationCode verifyResult = (VerifyPhoneVerficationCode) bean;

                    if (verifyResult != null) {
                        if ("000000".equals(verifyResult.getResultCode())) {
                            if ("T".equals(verifyResult.getResult())) {
                                // Only result code 000000 together with result "T" counts as
                                // passed. The flag is cached for half of
                                // MyLruCacheUtils.defaultDuring, and other code can then read it
                                // under the key "LIFTING_AMOUNT_CHECK".
                                dismiss();
                                //将校验结果放进临时缓存中
                                MyLruCacheUtils.getInstance().put("LIFTING_AMOUNT_CHECK", "true", MyLruCacheUtils.defaultDuring / 2L);
                            } else {
                                UIUtils.showToastShort(verifyResult.getResultMessage());
                            }

                        } else {
                            UIUtils.showToastShort(verifyResult.getResultMessage());
                        }
                    } else {
                        UIUtils.showToastShort("获取数据失败");
                    }
                }

                @Override
                public void onFailure(String resultCode, String resultMessage) {
                    // Shows the server's message as is, even if it is empty.
                    UIUtils.showToastShort(resultMessage);
                }
            });


        } else {
            // Also reached when the field is empty.
            UIUtils.showToastShort("请输入正确的短信验证码");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown, so its callbacks do not call getString() on a fragment that is no
        // longer attached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
