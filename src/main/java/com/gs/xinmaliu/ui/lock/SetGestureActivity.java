/*
 * Lets the signed-in user set an unlock gesture by drawing it twice. A step field drives
 * updateView through four stages. Step 1 waits for a first pattern, step 2 shows it on the
 * indicator and moves to step 3 after 500 ms, and step 3 asks for the same pattern again. Step 4
 * either saves the pattern or restarts at step 1. On success the pattern is hashed with the user
 * name and stored with a full attempt count of 5, the gesture flags are set and an event is
 * posted. LockActivity later checks drawings against that stored hash.
 */
package com.gs.xinmaliu.ui.lock;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.event.BaseEvent;
import com.gs.xinmaliu.event.BaseEventContant;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.ui.view.lock.Cell;
import com.gs.xinmaliu.ui.view.lock.DisplayMode;
import com.gs.xinmaliu.ui.view.lock.LockPatterIndicator;
import com.gs.xinmaliu.ui.view.lock.LockPatternView;
import com.gs.xinmaliu.ui.view.lock.OnPatternListener;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.WeakHandler;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SetGestureActivity extends BaseActivity implements OnPatternListener {

    /**
     * Outcome of comparing the second pattern with the first, read by step 4.
     */
    private boolean confirm = false;
    private static final int STEP_1 = 1;
    private static final int STEP_2 = 2;
    private static final int STEP_3 = 3;
    private static final int STEP_4 = 4;

    private int step;

    @BindView(R.id.lock_view_lock)
    LockPatternView lockViewLock;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lock_tv_username)
    TextView lockTvUsername;
    @BindView(R.id.set_gesture_tv_explain)
    TextView setGestureTvExplain;
    @BindView(R.id.set_gesture_view_indicator)
    LockPatterIndicator setGestureViewIndicator;
    @BindView(R.id.skipBtn)
    AppCompatButton skipBtn;
    @BindView(R.id.resetTv)
    TextView resetTv;

    /**
     * The first pattern, or null while waiting for it. Whether it is null decides if a drawn
     * pattern is taken as the first one or as the confirmation.
     */
    private List<Cell> choosePattern;
    private WeakHandler weakHandler;

    private String userName;
    private String action;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        action = getIntent().getAction();
    }

    @Override
    protected void onCreate() {
        action = getIntent().getAction();
        tvTitle.setText("");
        initListener();
        step = STEP_1;
        userName = SpUtil.getString(SharepreferencesConstant.USER_NAME, "");
        // Without a stored user name the gesture cannot be keyed to anyone, so the screen closes.
        if (TextUtils.isEmpty(userName)) {
            finish();
        }
        weakHandler = new WeakHandler();

    }


    private void initListener() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping leaves both gesture flags off and stores nothing.
                BaseApplication.setGestureFlag = false;
                BaseApplication.gestureFlag = false;
                finish();
            }
        });

        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restarts from step 1, dropping the first pattern and clearing the
                // indicator.
                step = STEP_1;
                setGestureViewIndicator.clearIndicator();
                updateView();
            }
        });
        lockViewLock.setOnPatternListener(this);
        lockViewLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                step = STEP_1;
                setGestureViewIndicator.clearIndicator();
                updateView();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Skip is hidden for the modify action, so that flow can only end by setting a gesture or
        // closing.
        if ("modify".equals(action)){
            skipBtn.setVisibility(View.GONE);
        }else {
            skipBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        // Patterns under four cells are refused at either stage and do not change the step.
        if (pattern.size() < 4) {
            UIUtils.showToastShort(getString(R.string.lock_request));
            lockViewLock.setDisplayMode(DisplayMode.Wrong);
            lockViewLock.clearPattern();
            setGestureViewIndicator.clearIndicator();
            return;
        }
        if (choosePattern == null) {
            // A separate copy, so the first pattern stays fixed whatever happens to the list
            // passed in.
            choosePattern = new ArrayList<Cell>(pattern);
            step = STEP_2;
            updateView();
        } else {
            // List.equals compares element by element in order, so the same cells drawn in another
            // order do not match.
            confirm = choosePattern.equals(pattern);
            step = STEP_4;
            updateView();
        }
    }

    private void updateView() {
        switch (step) {
            case STEP_1:
                // Step 1 clears choosePattern and confirm, so the next valid pattern is taken as a
                // new first one.
                setGestureTvExplain.setText(getString(R.string.please_set_lock_password));
                choosePattern = null;
                confirm = false;
                lockViewLock.clearPattern();
                lockViewLock.enableInput();
                break;
            case STEP_2:
                // Input is off while the first pattern is shown. Step is set to 3 before the
                // delayed call, so that call takes the step 3 branch.
                lockViewLock.disableInput();
                if (choosePattern != null) {
                    setGestureViewIndicator.setIndicator(choosePattern);
                }
                step = STEP_3;
                weakHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateView();
                    }
                }, 500);
                break;
            case STEP_3:
                // Step 3 re-enables drawing for the confirmation and reveals the reset link.
                lockViewLock.clearPattern();
                lockViewLock.enableInput();
                setGestureViewIndicator.setIndicator(choosePattern);
                setGestureTvExplain.setText(getString(R.string.retry_set_lock_password));
                resetTv.setVisibility(View.VISIBLE);
                break;
            case STEP_4:
                // On a match, input stays off while saving. On a mismatch the code toasts, clears
                // both views and sets step 1, then rebuilds the view after 500 ms so the user
                // draws a fresh first pattern.
                if (confirm) {
                    lockViewLock.disableInput();
                    setGestureSuccess();
                } else {
                    UIUtils.showToastShort(getString(R.string.set_gesture_error));
                    setGestureViewIndicator.setIndicator(choosePattern);
                    lockViewLock.setDisplayMode(DisplayMode.Wrong);
                    lockViewLock.clearPattern();
                    setGestureViewIndicator.clearIndicator();
                    step = STEP_1;
                    weakHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateView();
                        }
                    }, 500);
                }
                break;
        }
    }


    private void setGestureSuccess() {
        UIUtils.showToastShort(getString(R.string.setting_success));
        BusFactory.getBus().post(new BaseEvent(BaseEventContant.SET_GESTURE_SUCCESS));

        SharedPreferencesUtil.getInstance().putLong("APP_BACKGROUND", System.currentTimeMillis());

        BaseApplication.setGestureFlag = true;
        BaseApplication.gestureFlag = true;

        setGestureViewIndicator.setIndicator(choosePattern);
        // Gives LockActivity a full attempt count, which it lowers on each miss.
        SharedPreferencesUtil.getInstance().putInt("GESTURE_WRONG_COUNT" + userName, 5);

        // Only the hash is stored, in the same form LockActivity compares. Because the user name
        // is part of the hashed text, the same pattern for two user names gives two different
        // stored values.
        String password = hashPattern(userName, LockPatternView.patternToString(choosePattern));
        SharedPreferencesUtil.getInstance().putString("gesturePassword" + userName, password);
        finish();
    }

    /**
     * Same as LockActivity.hashPattern: the SHA-256 of userName + ":" + pattern in UTF-8, as 64
     * lowercase hex characters. Changing either copy alone would make stored gestures stop
     * matching.
     */
    private static String hashPattern(String userName, String pattern) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest((userName + ":" + pattern).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_set_gesture;
    }
}
