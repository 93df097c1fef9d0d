/*
 * Draws one flat list that mixes two kinds of entries. getItemViewType reports each entry's own
 * item type, and onCreateViewHolder inflates the group layout for TYPE_GROUP and the child layout
 * for anything else. onBindViewHolder then picks its branch by holder class and casts the entry to
 * BillInfoGroup or BillInfoChild. An entry's reported type and its class must therefore agree, or
 * that cast fails.
 */
package com.gs.xinmaliu.ui.loan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.BillInfoChild;
import com.gs.xinmaliu.bean.lnea.BillInfoGroup;
import com.gs.xinmaliu.bean.lnea.BillInfoItem;

import java.util.List;

/**
 * 借款账单列表: the flat list of LoanBillActivity, where each date group row (item type 1) is
 * followed by its bill rows (item type 2). The list is the activity's own instance, so
 * notifyDataSetChanged always sees its current content.
 */
public class LoanBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These must match what BillInfoItem.getItemType returns; any value other than TYPE_GROUP is
     * drawn as a child row.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    private Context mContext;
    private List<BillInfoItem> billInfoItems;

    public LoanBillAdapter(Context context, List<BillInfoItem> billInfoItems) {
        this.mContext = context;
        this.billInfoItems = billInfoItems;
    }

    @Override
    public int getItemViewType(int position) {
        return billInfoItems.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_GROUP) {
            return new GroupViewHolder(inflater.inflate(R.layout.item_loan_bill_group, parent, false));
        }
        // Reached for TYPE_CHILD and for every unknown type alike.
        return new ChildViewHolder(inflater.inflate(R.layout.item_loan_bill_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillInfoItem item = billInfoItems.get(position);
        // Branches on the recycled holder, not on the entry itself; for example, an entry
        // reporting type 1 gets a GroupViewHolder and must be a BillInfoGroup here.
        if (holder instanceof GroupViewHolder) {
            BillInfoGroup group = (BillInfoGroup) item;
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            groupHolder.repayDate.setText(group.getRepayDate());
            // The total is joined as text to the RMB string resource, so it shows exactly as
            // getTotalUnpaid gives it; no number formatting is applied.
            groupHolder.totalUnpaid.setText(group.getTotalUnpaid() + mContext.getString(R.string.RMB));
            // isIntraday "1" marks the group whose repay date is today.
            groupHolder.intraday.setVisibility("1".equals(group.getIsIntraday()) ? View.VISIBLE : View.GONE);
        } else {
            BillInfoChild child = (BillInfoChild) item;
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            childHolder.loanPlatform.setText(child.getLoanPlatform());
            childHolder.loanType.setText(child.getLoanType());
            childHolder.unpaid.setText(child.getUnpaid() + mContext.getString(R.string.RMB));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any bills arrive.
        // getItemViewType and onBindViewHolder are only asked about positions below this count.
        return billInfoItems == null ? 0 : billInfoItems.size();
    }

    /**
     * Each holder looks up its text views once when it is created, so binding only sets text and
     * visibility.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView repayDate;
        TextView totalUnpaid;
        TextView intraday;

        GroupViewHolder(View itemView) {
            super(itemView);
            repayDate = itemView.findViewById(R.id.item_loan_bill_group_tv_repayDate);
            totalUnpaid = itemView.findViewById(R.id.item_loan_bill_group_tv_totalUnpaid);
            intraday = itemView.findViewById(R.id.item_loan_bill_group_tv_intraday);
        }
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView loanPlatform;
        TextView loanType;
        TextView unpaid;

        ChildViewHolder(View itemView) {
            super(itemView);
            loanPlatform = itemView.findViewById(R.id.item_loan_bill_child_tv_loanPlatform);
            loanType = itemView.findViewById(R.id.item_loan_bill_child_tv_loanType);
            unpaid = itemView.findViewById(R.id.item_loan_bill_child_tv_unpaid);
        }
    }
}
