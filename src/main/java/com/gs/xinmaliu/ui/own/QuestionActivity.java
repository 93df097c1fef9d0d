/*
 * Lets the user pick one or more feedback labels and write a description, then submits both. On
 * creation the label list is fetched, and each label becomes a tappable TextView in the flow
 * layout; a tap toggles the label's colour, background and membership in selectTag. Every
 * selection change and every text edit re-checks whether submit is enabled, which needs at least
 * one label and ten characters. On submit the chosen descriptions are turned into label codes and
 * sent as a JSON array together with the text, and success closes the screen.
 */
package com.gs.xinmaliu.ui.own;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.ntfct.QueryQuestionFedback;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.view.edittext.EditTextChangeListener;
import com.gs.xinmaliu.ui.view.textview.FlowLayout;
import com.gs.xinmaliu.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuestionActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_question)
    FlowLayout flQuestion;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * tags keeps server order for display. tagMap maps each label description to its label code.
     * selectTag holds descriptions of the chosen tags; submit swaps them for codes in a copy.
     */
    private ArrayList<String> tags = new ArrayList<>();
    private Map<String, String> tagMap = new HashMap<>();
    /**
     * Created in setFlowLayoutData during initView, before the text listener is attached in
     * initListener, so isCanCommit always finds a list.
     */
    private List<String> selectTag;

    @Override
    protected void onCreate() {
        // initView must run first because it creates selectTag, which the text listener added by
        // initListener reads.
        initView();
        initListener();
    }


    private void initView() {
        tvTitle.setText(R.string.question_feedback);
        setFlowLayoutData();
    }


    private void initListener() {
        etFeedback.addTextChangedListener(new EditTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Shows a notice when the text reaches exactly 100 characters. The check itself
                // does not block further input.
                if (s.length() == 100) {
                    UIUtils.showToastShort(getString(R.string.text_length));
                }
                isCanCommit();
            }
        });
    }

    private void isCanCommit() {
        // Example: with two labels chosen and 9 characters typed, the button stays disabled with
        // the share_radius_da_shape background, and the tenth character enables it. Removing the
        // last label disables it again whatever the text is.
        if (selectTag.size() == 0 || etFeedback.getText().toString().length() < 10) {
            btSubmit.setEnabled(false);
            btSubmit.setBackgroundResource(R.drawable.share_radius_da_shape);
        } else {
            btSubmit.setEnabled(true);
            btSubmit.setBackgroundResource(R.drawable.share_radius_blue_shape);
        }
    }

    @OnClick({R.id.iv_finish, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.bt_submit:
                String desc = etFeedback.getText().toString();
                // Replace each selected label description with its label code, in a copy, so a
                // failed submit leaves the selection as shown
                List<String> labelCodes = new ArrayList<>(selectTag);
                // For each known description, the first matching entry in the copy is removed and
                // its code is appended at the end. The result lists the codes in tagMap's key
                // order, not in the order the labels were tapped.
                for (String tag : tagMap.keySet()) {
                    Iterator<String> iterator = labelCodes.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        if (next.equals(tag)) {
                            iterator.remove();
                            labelCodes.add(tagMap.get(tag));
                            break;
                        }
                    }
                }

                // fastjson serialises the code list as a JSON array string, for example ["a","b"].
                ApiImplement.getInstance(mContext).fedbackCommit(desc, JSONArray.toJSONString
                        (labelCodes), new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean bean) {
                        UIUtils.showToastShort(getString(R.string.submit_success));
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // On failure the screen stays open, and the selection and text are kept
                        // for another attempt.
                        UIUtils.showToastShort(msg);
                    }
                });
                break;
        }
    }


    /**
     * Builds one label chip with 15 px margins on every side and the unselected look. The
     * unselected text colour set here is what initEvents later reads to tell the chip's state.
     */
    private void addTextView(String text) {
        TextView tv = new TextView(this);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int spacing = 15;
        lp.setMargins(spacing, spacing, spacing, spacing);
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.shape_text_no);
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_CDD0D6));
        initEvents(tv);
        flQuestion.addView(tv);
    }

    private void initEvents(final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chip's state is read from its current text colour rather than from a flag, so
                // the unselected colour means this tap selects it.
                if (tv.getCurrentTextColor() == ContextCompat.getColor(mContext,
                        R.color.text_CDD0D6)) {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_2372FF));
                    tv.setBackgroundResource(R.drawable.shape_text_select);
                    selectTag.add(tv.getText().toString());
                    isCanCommit();
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_CDD0D6));
                    tv.setBackgroundResource(R.drawable.shape_text_no);
                    // Removes every entry equal to the chip's text, not just the first one.
                    Iterator<String> iterator = selectTag.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        if (next.equals(tv.getText().toString())) {
                            iterator.remove();
                        }
                    }
                    isCanCommit();
                }
            }
        });
    }

    private void setFlowLayoutData() {
        // The three collections are cleared before the request, so the reply fills them from an
        // empty state.
        if (selectTag == null) {
            selectTag = new ArrayList<>();
        }
        selectTag.clear();
        tags.clear();
        tagMap.clear();
        ApiImplement.getInstance(mContext).queryQuestionFedback(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                QueryQuestionFedback queryQuestionFedback = (QueryQuestionFedback) bean;
                // A null or empty list adds no chips, so the submit button can never become
                // enabled.
                if (queryQuestionFedback.getQuestionFeedbacks() != null && queryQuestionFedback.getQuestionFeedbacks().size() > 0) {
                    for (QueryQuestionFedback.QuestionFeedbackDto questionFeedbackDto : queryQuestionFedback.getQuestionFeedbacks()) {
                        tags.add(questionFeedbackDto.getLabelDesc());
                        // If two labels share a description, the later code overwrites the earlier
                        // one in tagMap, while tags keeps both entries.
                        tagMap.put(questionFeedbackDto.getLabelDesc(), questionFeedbackDto.getLabelCode());
                    }
                    for (int i = 0; i < tags.size(); i++) {
                        addTextView(tags.get(i));
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                UIUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }
}
