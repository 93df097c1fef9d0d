package com.gs.xinmaliu.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.kit.KnifeKit;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.Unbinder;

/**
 * Base fragment for pager pages. Creation is as in XFragment (inflate getLayoutId(), bind into
 * unbinder, rxPermissions, bus, then the no-argument onCreateView() hook). onResumeLazy() runs
 * each time the fragment is both resumed and visible to the user: on onResume while the user
 * visible hint is set, and on setUserVisibleHint(true) while resumed (the ViewPager sets the
 * hints). The subclass unbinds unbinder itself in onDestroyView, so this base never unbinds.
 */
public abstract class XLazyFragment extends Fragment {

    protected Context mContext;
    protected RxPermissions rxPermissions;
    protected Unbinder unbinder;

    private boolean isViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = KnifeKit.bind(this, rootView);
        if (mContext == null) {
            mContext = getActivity();
        }
        rxPermissions = new RxPermissions(getActivity());
        if (useEventBus()) {
            BusFactory.getBus().register(this);
        }
        isViewCreated = true;
        onCreateView();
        return rootView;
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
        if (useEventBus()) {
            BusFactory.getBus().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    /**
     * Called once the view is inflated and bound.
     */
    protected abstract void onCreateView();

    /**
     * Called each time the fragment is resumed and visible to the user.
     */
    protected void onResumeLazy() {
    }

    public boolean useEventBus() {
        return false;
    }
}
