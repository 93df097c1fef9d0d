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
 * Base fragment: inflates getLayoutId(), binds the ButterKnife fields into unbinder, makes
 * rxPermissions, registers with the bus when useEventBus(), then calls the no-argument
 * onCreateView() hook. The subclass unbinds unbinder itself in onDestroyView (after super), so
 * this base never unbinds.
 */
public abstract class XFragment extends Fragment {

    protected Context mContext;
    protected RxPermissions rxPermissions;
    protected Unbinder unbinder;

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
        onCreateView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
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

    public boolean useEventBus() {
        return false;
    }
}
