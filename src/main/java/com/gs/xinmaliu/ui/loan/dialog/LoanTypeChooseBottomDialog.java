/*
 * Shows a full-screen, transparent popup where the user picks one loan type from a horizontal list
 * and then confirms the pick. Builder collects the context, the list adapter, a title and a
 * listener, and create() builds the popup, whose constructor inflates the layout and wires the
 * handlers at once. Tapping an item child records its position and makes it the only checked
 * entry. The confirm button then hands that position to the listener and dismisses, or it shows
 * the notice text when nothing has been picked.
 */
package com.gs.xinmaliu.ui.loan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.LoanTypeListBean;
import com.gs.xinmaliu.ui.loan.adapter.LoanTypeAdapter;
import com.gs.xinmaliu.utils.UIUtils;

import java.util.List;

public class LoanTypeChooseBottomDialog extends PopupWindow {

    private TextView title;
    private ImageView close_iv;
    private RecyclerView choose_recycle;
    private Button sure_btn;

    private Builder builder;
    /**
     * Position of the picked item, where -1 means none yet. It is not reset on dismiss, so showing
     * the same popup again keeps the earlier pick.
     */
    private int index = -1;
    private String noticeMessage;

    private LoanTypeChooseBottomDialog(@NonNull Builder builder) {
        super(builder.context);
        this.builder = builder;
        initialize();
    }

    /**
     * Text toasted when confirm is pressed with no pick, so set it before the user can confirm.
     */
    public void setNoticeMessage(String noticeMessage) {
        this.noticeMessage = noticeMessage;
    }

    protected void initialize() {
        View view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_loan_type_choose, null);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        title = view.findViewById(R.id.title);
        close_iv = view.findViewById(R.id.close_iv);
        choose_recycle = view.findViewById(R.id.choose_recycle);
        choose_recycle.setLayoutManager(new LinearLayoutManager(builder.context,LinearLayoutManager.HORIZONTAL,false));
        choose_recycle.setAdapter(builder.adapter);
        sure_btn = view.findViewById(R.id.sure_btn);


        title.setText(builder.title);

        // The click handler edits the list read here: it clears every check flag and then sets
        // only the tapped one. For example, tapping position 2 of 4 leaves exactly item 2 checked
        // before the whole list is redrawn.
        List<LoanTypeListBean.DkcsLoanTypeInfoDto> data = builder.adapter.getData();
        builder.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                index = position;

                for (LoanTypeListBean.DkcsLoanTypeInfoDto info :data){
                    info.setCheck(false);
                }
                data.get(position).setCheck(true);
                builder.adapter.notifyDataSetChanged();


            }
        });


        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative index means no item was tapped, so the popup stays open and only the
                // notice is shown.
                if (index < 0){
                    UIUtils.showToastShort(noticeMessage);
                }else {
                    if (builder.listener != null){
                        builder.listener.getRadio(index);
                    }
                    dismiss();
                }


            }
        });


    }

    /**
     * The constructor requires the context and adapter, while title and listener are optional.
     * With a null listener, confirm just dismisses without reporting the pick.
     */
    public static class Builder {
        private Context context;
        private String title;
        private LoanTypeAdapter adapter;
        private RadioButtonListener listener;

        public Builder(@NonNull Context context, @NonNull LoanTypeAdapter adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setRadioButtonListener(RadioButtonListener listener) {
            this.listener = listener;
            return this;
        }


        public LoanTypeChooseBottomDialog create() {
            return new LoanTypeChooseBottomDialog(this);
        }
    }

    /**
     * Called with the picked adapter position when confirm is pressed after a pick.
     */
    public interface RadioButtonListener {
        void getRadio(int index);
    }
}
