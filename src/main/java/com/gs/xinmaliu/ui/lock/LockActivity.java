/*
 * Asks the signed-in user to draw their unlock gesture and checks it against the value stored for
 * that user name. Patterns of fewer than four cells are refused without cost. Other patterns are
 * hashed with the user name and compared with the stored value, which may also be the raw pattern
 * string; in that case it is replaced by the hash. Each miss lowers a remaining-attempt count that
 * onPause saves and onResume reloads, and reaching zero logs the user out and shows a dialog
 * leading to login. A match sets both gesture flags, or for the "modify" action clears them along
 * with the stored gesture.
 */
package com.gs.xinmaliu.ui.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.manager.UserStatusController;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.ui.view.dialog.ConfirmShowDialog;
import com.gs.xinmaliu.ui.view.lock.Cell;
import com.gs.xinmaliu.ui.view.lock.DisplayMode;
import com.gs.xinmaliu.ui.view.lock.LockPatternView;
import com.gs.xinmaliu.ui.view.lock.OnPatternListener;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.WeakHandler;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class LockActivity extends BaseActivity implements OnPatternListener {


    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lock_tv_username)
    TextView lockTvUsername;
    @BindView(R.id.lock_tv_gestureWrong)
    TextView lockTvGestureWrong;
    @BindView(R.id.lock_view_lock)
    LockPatternView lockViewLock;
    @BindView(R.id.lock_tv_forget)
    TextView lockTvForget;
    private WeakHandler weakHandler;

    private String userName;
    private String gesturePwd;
    private String drawnPattern = "";
    /**
     * Remaining attempts, counted down on each miss. It is persisted under "GESTURE_WRONG_COUNT" +
     * userName and set to 5 when a gesture is saved or drawn right.
     */
    private int wrongCount;
    private ConfirmShowDialog dialog;
    /**
     * Intent action, where "modify" means a right gesture removes the saved gesture instead of
     * unlocking.
     */
    private String action;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the action read from getIntent() reflects the latest launch
        // rather than the first one.
        setIntent(intent);
        action = getIntent().getAction();
    }

    @Override
    protected void onCreate() {
        action = getIntent().getAction();
        tvTitle.setText("");
        initData();
        initListener();
    }

    private void initData() {
        weakHandler = new WeakHandler();
        userName = SpUtil.getString(SharepreferencesConstant.USER_NAME, "");
        // With no stored user name or no stored gesture there is nothing to check against, so the
        // screen closes. A missing gesture also turns both gesture flags off.
        if (TextUtils.isEmpty(userName)) {
            finish();
        }
        gesturePwd = SharedPreferencesUtil.getInstance().getString("gesturePassword" + userName, "");
        if (TextUtils.isEmpty(gesturePwd)) {
            BaseApplication.setGestureFlag = false;
            BaseApplication.gestureFlag = false;
            finish();
        }
        dialog = new ConfirmShowDialog.Builder(mContext)
                .view(R.layout.dialog_fail_gesture).build();
        // Consumes the back key, so the failure dialog can only be left through its confirm
        // button, which goes to login.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        dialog.getView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        });
    }

    private void initListener() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lockTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetGesture();
            }
        });
        lockViewLock.setOnPatternListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the count saved by onPause. Below 5 it means attempts were used and the
        // remaining number is shown, while a full count of 5 leaves the text as laid out.
        wrongCount = SharedPreferencesUtil.getInstance().getInt("GESTURE_WRONG_COUNT" + userName, 0);
        if (wrongCount < 5) {
            showWrongCount();
        }
    }

    private void showWrongCount() {
        // Zero or less means the attempts are used up: the text shows 0, the failure dialog
        // appears and the user is logged out. Otherwise the text shows what is left, e.g. 3 after
        // two misses from 5.
        if (wrongCount <= 0) {
            lockTvGestureWrong.setVisibility(View.VISIBLE);
            lockTvGestureWrong.setTextColor(getResources().getColor(R.color.text_FF1431));
            lockTvGestureWrong.setText(getString(R.string.lock_error, 0));
            showFailDialog();

        } else {
            lockTvGestureWrong.setVisibility(View.VISIBLE);
            lockTvGestureWrong.setTextColor(getResources().getColor(R.color.text_FF1431));
            lockTvGestureWrong.setText(getString(R.string.lock_error, wrongCount));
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
        // Short patterns are refused before any comparison, so they neither count as a miss nor
        // lower wrongCount.
        if (pattern.size() < 4) {
            UIUtils.showToastShort(getString(R.string.lock_request));
            lockViewLock.setDisplayMode(DisplayMode.Wrong);
            lockViewLock.clearPattern();
            return;
        }
        drawnPattern = LockPatternView.patternToString(pattern);
        String keyHash = hashPattern(userName, drawnPattern);
        // A stored value equal to the raw pattern string also matches. Outside the modify path it
        // is overwritten with the hash, so later checks match on keyHash.
        boolean legacyMatch = drawnPattern.equals(gesturePwd);
        if (keyHash.equals(gesturePwd) || legacyMatch) {
            if ("modify".equals(action)) {
                BaseApplication.setGestureFlag = false;
                BaseApplication.gestureFlag = false;

                // On the modify path the stored gesture is deleted and both flags are turned off
                // rather than on.
                SharedPreferencesUtil.getInstance().remove("gesturePassword" + userName);
            } else {
                if (legacyMatch) {
                    SharedPreferencesUtil.getInstance().putString("gesturePassword" + userName, keyHash);
                    gesturePwd = keyHash;
                }
                BaseApplication.setGestureFlag = true;
                BaseApplication.gestureFlag = true;
            }

            // A right gesture gives back all attempts; onPause stores them.
            wrongCount = 5;
            UIUtils.showToastShort(getString(R.string.check_gesture_success));
            finish();
        } else {
            lockViewLock.setDisplayMode(DisplayMode.Wrong);
            // A miss costs one attempt, so 5 becomes 4. The pattern stays visible in wrong mode
            // for 500 ms before it is cleared.
            wrongCount--;
            showWrongCount();
            weakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task may run after unbind has nulled the view fields, so the
                    // view is checked for null first.
                    if (lockViewLock != null) {
                        lockViewLock.clearPattern();
                    }
                }
            }, 500);
        }
    }

    /**
     * Returns the SHA-256 of userName + ":" + pattern in UTF-8 as 64 lowercase hex characters, two
     * for each of the 32 bytes. The mask b & 0xff turns a byte of -1 into 255, written "ff". The
     * result must match SetGestureActivity's hashPattern, which produced the stored value.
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

    private void showFailDialog() {
        // Shows the dialog only once, yet logs out on every call.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        UserStatusController.loginOut();
    }

    private void forgetGesture() {
        UserStatusController.loginOut();
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the remaining attempts, including the reset to 5 after a match. Leaving and
        // reopening the screen therefore cannot restore spent attempts.
        SharedPreferencesUtil.getInstance().putInt("GESTURE_WRONG_COUNT" + userName, wrongCount);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the dialog when the activity is finishing, so it does not stay attached to a
        // window that is going away.
        if (isFinishing() && dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock;
    }
}
