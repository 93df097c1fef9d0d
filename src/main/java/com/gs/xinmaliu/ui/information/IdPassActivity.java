/*
 * Shows a user's identity-verification status: the real name and ID card number from an Identity
 * object carried in the launching Intent, plus icons showing whether the ID-card and face checks
 * succeeded. getReturnIntent builds that Intent, and initData, run from onCreate after the title
 * is set, reads it back under the same "identity" key. The screen closes when its back arrow is
 * tapped or when a login or logout event arrives on the event bus.
 */
package com.gs.xinmaliu.ui.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.GetUserInfoBean;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.view.edittext.AddSpaceTextWatcher;
import com.gs.xinmaliu.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身份认证
 */
public class IdPassActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private AddSpaceTextWatcher setSpaceTypeID;
    @BindView(R.id.id_pass_et_realName)
    EditText idPassEtRealName;
    @BindView(R.id.id_pass_et_idCard)
    EditText idPassEtIdCard;
    @BindView(R.id.id_pass_iv_idPass)
    ImageView idPassIvIdPass;
    @BindView(R.id.id_pass_iv_facePass)
    ImageView idPassIvFacePass;
    @BindView(R.id.login_refreshLayout)
    SmartRefreshLayout loginRefreshLayout;
    private GetUserInfoBean.Model.Identity identity;


    /**
     * 获取打开当前Activity的Intent
     */
    public static Intent getReturnIntent(Context context , GetUserInfoBean.Model.Identity identity){
        // The identity is stored as a Serializable under the key "identity", and initData must
        // read it with that same key. A null identity is stored as is and is simply skipped when
        // read.
        Intent intent = new Intent(context , IdPassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("identity",identity);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_pass;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate() {
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.authentication));
    }

    private void initData() {
        // When the activity is started without this extra the result is null, and the inputs and
        // icons keep their layout defaults.
        identity = (GetUserInfoBean.Model.Identity) getIntent().getSerializableExtra("identity");
        // Data is filled in only when a real name is present. An identity whose name is null or
        // empty is treated like no identity, so the ID number and both icons are not set either.
        if (identity!=null&& !TextUtils.isEmpty(identity.getRealName())){
            idPassEtRealName.setText(identity.getRealName());
            idPassEtIdCard.setText(identity.getIdCardNo());
            // Only the exact, case-sensitive string "success" counts as passed; null or any other
            // value shows the not-passed icon. Calling equals on the literal avoids dereferencing
            // a null status.
            if ("success".equals(identity.getIdFaceAuth())){
                idPassIvFacePass.setImageResource(R.mipmap.icon_face_passed);
            }else {
                idPassIvFacePass.setImageResource(R.mipmap.icon_face_no_pass);
            }

            if ("success".equals(identity.getIdCardAuth())){
                idPassIvIdPass.setImageResource(R.mipmap.icon_id_passed);
            }else {
                idPassIvIdPass.setImageResource(R.mipmap.icon_id_no_pass);
            }

        }
    }


    /**
     * Only the back arrow is bound here; clickEvent finishes the activity for that id and ignores
     * any other.
     */
    @OnClick({R.id.iv_finish})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    /**
     * Delivered on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // Null or nameless events return before logging, and this non-empty check also makes the
        // equals calls below safe.
        if (event == null || TextUtils.isEmpty(event.name)) {
            return;
        }
        // Login and logout both close this screen. The isFinishing check skips a second finish
        // when the activity is already closing.
        if (event.name.equals("event_login")) {
            if (!isFinishing()) {
                finish();
            }
        } else if (event.name.equals("event_login_out")) {
            if (!isFinishing()) {
                finish();
            }
        }
        // Every named event is logged, including events that match neither branch.
        LogUtils.getInstance().logE(TAG, "eventTag = " + event.name);
    }
}
