/*
 * At start the relation dictionary is loaded without feedback and kept in two lists. Tapping a
 * relation row opens a picker over the matching list, which stores the chosen dictionary code in
 * relativesType or socialType and shows its text. The phone rows ask for the contacts permission
 * and open the system picker; onActivityResult then fills the row chosen by the request code with
 * what readContact returns. commit checks all six values in a fixed order, builds contactList,
 * disables the button while the request runs and closes the page on success. Login and logout
 * events on the bus also close it.
 */
package com.gs.xinmaliu.ui.information;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.QueryDateDictionaryByTypeBean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 紧急联系人: one relative (亲属) and one social contact (社会关系), each with a relation picked from
 * the server dictionary (reContactType / soContactType), a name and a mobile number that can also
 * be picked from the phone's contacts. Saved with saveContactInfo; on success
 * "eventContactSuccess" is posted for InformationStep1Fragment and the page closes.
 */
public class EmergencyContactActivity extends BaseActivity {

    /**
     * Request codes of the contact picker. onActivityResult uses them to fill row 1 (relative) or
     * row 2 (social contact) and ignores any other code.
     */
    private static final int PICK_CONTACT_1 = 201;
    private static final int PICK_CONTACT_2 = 202;

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.emergency_contact_tv_relation1)
    TextView emergencyContactTvRelation1;
    @BindView(R.id.emergency_contact_rel_relation1)
    RelativeLayout emergencyContactRelRelation1;
    @BindView(R.id.emergency_contact_et_name1)
    EditText emergencyContactEtName1;
    @BindView(R.id.emergency_contact_rel_phoneNumber1)
    RelativeLayout emergencyContactRelPhoneNumber1;
    @BindView(R.id.emergency_contact_tv_relation2)
    TextView emergencyContactTvRelation2;
    @BindView(R.id.emergency_contact_rel_relation2)
    RelativeLayout emergencyContactRelRelation2;
    @BindView(R.id.emergency_contact_et_name2)
    EditText emergencyContactEtName2;
    @BindView(R.id.emergency_contact_rel_phoneNumber2)
    RelativeLayout emergencyContactRelPhoneNumber2;
    @BindView(R.id.emergency_contact_btn_commit)
    Button emergencyContactBtnCommit;
    @BindView(R.id.emergency_contact_scrollView)
    ScrollView emergencyContactScrollView;
    @BindView(R.id.emergency_contact_refreshLayout)
    SmartRefreshLayout emergencyContactRefreshLayout;
    @BindView(R.id.emergency_contact_et_phoneNumber1)
    EditText emergencyContactEtPhoneNumber1;
    @BindView(R.id.emergency_contact_et_phoneNumber2)
    EditText emergencyContactEtPhoneNumber2;
    @BindView(R.id.emergency_contact_iv_phoneNumber1)
    ImageView emergencyContactIvPhoneNumber1;
    @BindView(R.id.emergency_contact_iv_phoneNumber2)
    ImageView emergencyContactIvPhoneNumber2;

    /**
     * Taken from the Intent extra set by getReturnIntent. It is null when the extra is missing and
     * is passed to saveContactInfo as is.
     */
    private String loanOrderId;
    /**
     * Relation lists of the dictionary; null until queryDateDictionaryByType has answered.
     */
    private List<QueryDateDictionaryByTypeBean.DictionaryDto> reContactTypeList;
    private List<QueryDateDictionaryByTypeBean.DictionaryDto> soContactTypeList;
    /**
     * Dictionary codes of the chosen relations, sent as relativesType and socialType.
     */
    private String relativesType;
    /**
     * Both stay null until a relation is picked, and commit refuses to send while either is empty.
     */
    private String socialType;

    /**
     * 获取打开当前Activity的Intent
     */
    public static Intent getReturnIntent(Context context, String loanOrderId) {
        // The extra key must match the one initData reads back.
        Intent intent = new Intent(context, EmergencyContactActivity.class);
        intent.putExtra("loanOrderId", loanOrderId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    /**
     * Makes BaseActivity register this screen with the bus in onCreate and unregister it in
     * onDestroy, so onMessageEvent receives events.
     */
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
        tvTitle.setText("紧急联系人");
        // The form has nothing to reload: the layout only scrolls.
        emergencyContactRefreshLayout.setEnableRefresh(false);
        emergencyContactRefreshLayout.setEnableLoadmore(false);
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.contactsAuthenticationPage); // 埋点 联系人认证页面
    }

    private void initData() {
        loanOrderId = getIntent().getStringExtra("loanOrderId");
        // Preloads both lists with which set to 0, so a failure here shows nothing and the first
        // tap on a relation row simply retries.
        queryRelationDictionary(0);
    }

    /**
     * Loads both relation lists. which is the relation row (1 or 2) whose picker opens once the
     * lists are there, 0 for none.
     */
    private void queryRelationDictionary(final int which) {
        ApiImplement.getInstance(mContext).queryDateDictionaryByType(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                QueryDateDictionaryByTypeBean bean = (QueryDateDictionaryByTypeBean) baseResponseBean;
                // A null result leaves the lists as they were, so they may stay null and the next
                // tap requests them again.
                if (bean.getResult() != null) {
                    reContactTypeList = bean.getResult().getReContactType();
                    soContactTypeList = bean.getResult().getSoContactType();
                }
                // Opens the picker the user asked for before the lists had arrived; which 0 (the
                // preload) opens none.
                if (which == 1) {
                    showRelationPicker(1);
                } else if (which == 2) {
                    showRelationPicker(2);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Errors are shown only for loads the user started by tapping a relation row.
                if (which != 0) {
                    UIUtils.showToastShort("" + msg);
                }
            }
        });
    }

    /**
     * The refresh layout is bound too, so taps on its blank area reach clickEvent.
     */
    @OnClick({R.id.iv_finish, R.id.emergency_contact_rel_relation1, R.id.emergency_contact_rel_phoneNumber1,
            R.id.emergency_contact_rel_relation2, R.id.emergency_contact_rel_phoneNumber2, R.id.emergency_contact_btn_commit,
            R.id.emergency_contact_refreshLayout, R.id.emergency_contact_iv_phoneNumber1, R.id.emergency_contact_iv_phoneNumber2})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.emergency_contact_rel_relation1:
                // Closes the keyboard before the picker appears over the form.
                hideSoftInput();
                BuriedPointHelper.acquisition(BuriedPointConstant.contactsAuthenticationButtonChangeRelative);
                showRelationPicker(1);
                break;
            case R.id.emergency_contact_rel_relation2:
                hideSoftInput();
                BuriedPointHelper.acquisition(BuriedPointConstant.contactsAuthenticationButtonChangeFriend);
                showRelationPicker(2);
                break;
            // The row and its icon both open the contact picker for the same contact.
            case R.id.emergency_contact_rel_phoneNumber1:
            case R.id.emergency_contact_iv_phoneNumber1:
                pickContact(PICK_CONTACT_1);
                break;
            case R.id.emergency_contact_rel_phoneNumber2:
            case R.id.emergency_contact_iv_phoneNumber2:
                pickContact(PICK_CONTACT_2);
                break;
            case R.id.emergency_contact_btn_commit:
                hideSoftInput();
                commit();
                break;
            case R.id.emergency_contact_refreshLayout:
                // A tap on the blank page area closes the keyboard.
                hideSoftInput();
                break;
        }
    }

    /**
     * Picker of the relative relations (which 1) or the social relations (which 2). Without a list
     * yet, the dictionary is requested again and the picker opens when it arrives.
     */
    private void showRelationPicker(final int which) {
        // Any value of which other than 1 selects the social list, so callers pass only 1 or 2.
        final List<QueryDateDictionaryByTypeBean.DictionaryDto> dictionary = which == 1 ? reContactTypeList : soContactTypeList;
        // An empty list is treated like a missing one and triggers a reload rather than an empty
        // picker.
        if (dictionary == null || dictionary.isEmpty()) {
            queryRelationDictionary(which);
            return;
        }
        // pickList holds the display texts in the same order as dictionary, so a picker index maps
        // back to its entry.
        final ArrayList<String> pickList = new ArrayList<>();
        for (QueryDateDictionaryByTypeBean.DictionaryDto dto : dictionary) {
            pickList.add(dto.getValue());
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is that shared index. For example, choosing the second text gives
                // options1 = 1 and dictionary.get(1), whose code is stored and whose value is
                // shown.
                QueryDateDictionaryByTypeBean.DictionaryDto dto = dictionary.get(options1);
                if (which == 1) {
                    relativesType = dto.getCode();
                    emergencyContactTvRelation1.setText(dto.getValue());
                } else {
                    socialType = dto.getCode();
                    emergencyContactTvRelation2.setText(dto.getValue());
                }
            }
        }).build();
        pickerView.setPicker(pickList);
        pickerView.show();
    }

    /**
     * Opens the phone's contact list for one contact row once READ_CONTACTS is granted.
     */
    private void pickContact(final int requestCode) {
        // The permission result decides between opening the picker and showing a toast; a denial
        // changes nothing on the form.
        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Picking from the phone-number table returns a Uri of one number row,
                            // which readContact queries for name and number.
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                            try {
                                // startActivityForResult throws when no app handles the pick. The
                                // error is only logged, so the tap does nothing visible.
                                startActivityForResult(intent, requestCode);
                            } catch (Exception e) {
                                LogUtils.getInstance().logE(TAG, "no contacts app: " + e.getMessage());
                            }
                        } else {
                            UIUtils.showToastShort(getString(R.string.open_some_permissions));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.getInstance().logE(TAG, "READ_CONTACTS: " + throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores foreign request codes, a cancelled picker and a result without a Uri.
        if ((requestCode != PICK_CONTACT_1 && requestCode != PICK_CONTACT_2) || resultCode != RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        String[] contact = readContact(data.getData());
        // An unreadable entry leaves both fields unchanged.
        if (contact == null) {
            return;
        }
        // The else branch is PICK_CONTACT_2, because the check above lets only the two codes
        // through. Name and number are both overwritten, including anything typed before.
        if (requestCode == PICK_CONTACT_1) {
            emergencyContactEtName1.setText(contact[0]);
            emergencyContactEtPhoneNumber1.setText(contact[1]);
        } else {
            emergencyContactEtName2.setText(contact[0]);
            emergencyContactEtPhoneNumber2.setText(contact[1]);
        }
    }

    /**
     * Name and number of the picked phone entry, or null if it cannot be read. The number keeps
     * only its digits and loses a leading 86 country code, e.g. "+86 138-0013-8000" gives
     * "13800138000".
     */
    private String[] readContact(Uri uri) {
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes read below: 0 is the name and 1 is the
            // number.
            cursor = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            // Only the first row is used; an empty cursor gives null.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String name = cursor.getString(0);
            String number = cursor.getString(1);
            // Strips everything but digits. A missing number becomes an empty string, which commit
            // later rejects.
            number = number == null ? "" : number.replaceAll("[^0-9]", "");
            // The length check keeps an ordinary 11-digit number that merely begins with 86; for
            // example, "86123456789" stays whole.
            if (number.startsWith("86") && number.length() > 11) {
                number = number.substring(2);
            }
            return new String[]{name == null ? "" : name, number};
        } catch (Exception e) {
            LogUtils.getInstance().logE(TAG, "read contact: " + e.getMessage());
            return null;
        } finally {
            // Runs on every path, including the early null return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Every field must be filled; the first empty one is named in a toast and nothing is sent.
     */
    private void commit() {
        // Names are trimmed. Phone numbers only lose spaces, so any other characters typed by hand
        // are sent as typed.
        String relativesName = emergencyContactEtName1.getText().toString().trim();
        String relativesMobile = emergencyContactEtPhoneNumber1.getText().toString().replaceAll(" ", "");
        String socialName = emergencyContactEtName2.getText().toString().trim();
        String socialPhone = emergencyContactEtPhoneNumber2.getText().toString().replaceAll(" ", "");
        // Checks run relative first, then social, each as relation, name and number. For example,
        // an empty relative name with everything else filled gives the relative-name toast.
        if (TextUtils.isEmpty(relativesType)) {
            UIUtils.showToastShort("请选择亲属关系");
            return;
        }
        if (TextUtils.isEmpty(relativesName)) {
            UIUtils.showToastShort("请填写亲属姓名");
            return;
        }
        if (TextUtils.isEmpty(relativesMobile)) {
            UIUtils.showToastShort("请填写亲属手机号");
            return;
        }
        if (TextUtils.isEmpty(socialType)) {
            UIUtils.showToastShort("请选择社会关系");
            return;
        }
        if (TextUtils.isEmpty(socialName)) {
            UIUtils.showToastShort("请填写联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(socialPhone)) {
            UIUtils.showToastShort("请填写联系人手机号");
            return;
        }
        // contactList travels as one text value: the two contacts as a JSON array.
        List<Map<String, String>> contacts = new ArrayList<>();
        // The relative comes first in the array, then the social contact, each as an object with
        // name and phone keys.
        contacts.add(contactOf(relativesName, relativesMobile));
        contacts.add(contactOf(socialName, socialPhone));
        String contactList = new Gson().toJson(contacts);
        // Disabled while the request runs so a second tap cannot send twice. Success closes the
        // page, so only the failure path enables the button again.
        emergencyContactBtnCommit.setEnabled(false);
        // The same values also travel as separate arguments, alongside contactList.
        ApiImplement.getInstance(mContext).saveContactInfo(loanOrderId, relativesName, relativesMobile, relativesType,
                socialName, socialPhone, socialType, contactList, new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean) {
                        BusFactory.getBus().post(new Event.TotalEvent("eventContactSuccess"));
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (emergencyContactBtnCommit != null) {
                            emergencyContactBtnCommit.setEnabled(true);
                        }
                        // The form keeps what was entered, so the user can correct it and try
                        // again.
                        UIUtils.showToastShort("" + msg);
                    }
                });
    }

    private static Map<String, String> contactOf(String name, String phone) {
        // A HashMap, so the key order inside each JSON object is not fixed.
        Map<String, String> contact = new HashMap<>();
        contact.put("name", name);
        contact.put("phone", phone);
        return contact;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the focused view's window; with no focused view nothing happens.
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Login and logout both close this screen, like the other steps of the information flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // Events without a name are ignored before any comparison.
        if (event == null || TextUtils.isEmpty(event.name)) {
            return;
        }
        if (event.name.equals("event_login")) {
            // isFinishing avoids calling finish again when the screen is already closing.
            if (!isFinishing()) {
                finish();
            }
        } else if (event.name.equals("event_login_out")) {
            if (!isFinishing()) {
                finish();
            }
        }
        // Every named event is logged, including those that do not close the screen.
        LogUtils.getInstance().logE(TAG, "eventTag = " + event.name);
    }
}
