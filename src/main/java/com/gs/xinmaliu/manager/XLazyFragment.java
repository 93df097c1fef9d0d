package com.gs.xinmaliu.manager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment for pager pages. Creation is as in XFragment (inflate getLayoutId(), bind into
 * unbinder, rxPermissions, bus, then the no-argument onCreateView() hook). onResumeLazy() runs
 * each time the fragment is both resumed and visible to the user: on onResume while the user
 * visible hint is set, and on setUserVisibleHint(true) while resumed (the ViewPager sets the
 * hints). The subclass unbinds unbinder itself in onDestroyView, so this base never unbinds.
 */
public abstract class XLazyFragment extends XFragment {

    private boolean isViewCreated;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated && isResumed()) {
            onResumeLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    /**
     * Called each time the fragment is resumed and visible to the user.
     */
    protected void onResumeLazy() {
    }
}
