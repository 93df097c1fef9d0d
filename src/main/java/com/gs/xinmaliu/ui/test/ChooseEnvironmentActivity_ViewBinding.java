/*
 * Binds the seven environment buttons of ChooseEnvironmentActivity. For each id it looks up the
 * view, casts it into the target's Button field, keeps the view in a private field and attaches a
 * debouncing click listener that calls onViewClicked. unbind reverses this: it sets the target's
 * fields to null, removes each listener, drops the kept views and the target, and may run only
 * once.
 */
package com.gs.xinmaliu.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class ChooseEnvironmentActivity_ViewBinding<T extends ChooseEnvironmentActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners. Their order differs from the button
     * order: the prod button is held in environmentProdView.
     */
    private View environmentDevView;
    private View environmentStg1View;
    private View environmentStg2View;
    private View environmentStg3View;
    private View environmentStg4View;
    private View environmentYufabuView;
    private View environmentProdView;

    @UiThread
    public ChooseEnvironmentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent, and castView fails if the view is not a
        // Button; the quoted text names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.environment_dev, "field 'environmentDev' and method 'onViewClicked'");
        target.environmentDev = Utils.castView(view, R.id.environment_dev, "field 'environmentDev'", Button.class);
        environmentDevView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_stg1, "field 'environmentStg1' and method 'onViewClicked'");
        target.environmentStg1 = Utils.castView(view, R.id.environment_stg1, "field 'environmentStg1'", Button.class);
        environmentStg1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_stg2, "field 'environmentStg2' and method 'onViewClicked'");
        target.environmentStg2 = Utils.castView(view, R.id.environment_stg2, "field 'environmentStg2'", Button.class);
        environmentStg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_stg3, "field 'environmentStg3' and method 'onViewClicked'");
        target.environmentStg3 = Utils.castView(view, R.id.environment_stg3, "field 'environmentStg3'", Button.class);
        environmentStg3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_stg4, "field 'environmentStg4' and method 'onViewClicked'");
        target.environmentStg4 = Utils.castView(view, R.id.environment_stg4, "field 'environmentStg4'", Button.class);
        environmentStg4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_yufabu, "field 'environmentYufabu' and method 'onViewClicked'");
        target.environmentYufabu = Utils.castView(view, R.id.environment_yufabu, "field 'environmentYufabu'", Button.class);
        environmentYufabuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same steps as for each button above; environmentProdView keeps this view so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.environment_prod, "field 'environmentProd' and method 'onViewClicked'");
        target.environmentProd = Utils.castView(view, R.id.environment_prod, "field 'environmentProd'", Button.class);
        environmentProdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target's fields are cleared first, so the activity no longer holds the button views.
        target.environmentDev = null;
        target.environmentStg1 = null;
        target.environmentStg2 = null;
        target.environmentStg3 = null;
        target.environmentStg4 = null;
        target.environmentYufabu = null;
        target.environmentProd = null;

        // Each kept view loses its listener before its reference is dropped, so a later click
        // cannot call into the unbound activity.
        environmentDevView.setOnClickListener(null);
        environmentDevView = null;
        environmentStg1View.setOnClickListener(null);
        environmentStg1View = null;
        environmentStg2View.setOnClickListener(null);
        environmentStg2View = null;
        environmentStg3View.setOnClickListener(null);
        environmentStg3View = null;
        environmentStg4View.setOnClickListener(null);
        environmentStg4View = null;
        environmentYufabuView.setOnClickListener(null);
        environmentYufabuView = null;
        environmentProdView.setOnClickListener(null);
        environmentProdView = null;

        // Setting target to null marks this binder as used, and a second unbind then throws at the
        // check above.
        this.target = null;
    }
}
