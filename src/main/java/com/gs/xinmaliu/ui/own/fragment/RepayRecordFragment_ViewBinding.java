/*
 * Looks up the fragment's record list by its ID in the source view and stores it in the fragment;
 * unbind later clears that field and the stored target, so calling unbind a second time throws.
 */
package com.gs.xinmaliu.ui.own.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

/**
 * Binds the record list of RepayRecordFragment. findRequiredViewAsType throws if the layout lacks
 * the ID, and the message names the field.
 */
public class RepayRecordFragment_ViewBinding<T extends RepayRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RepayRecordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.repayRecordFragmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.repay_record_fragment_recyclerView, "field 'repayRecordFragmentRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After unbind the fragment no longer refers to the list view.
        target.repayRecordFragmentRecyclerView = null;

        // A null target is what the check above reads as already unbound.
        this.target = null;
    }
}
