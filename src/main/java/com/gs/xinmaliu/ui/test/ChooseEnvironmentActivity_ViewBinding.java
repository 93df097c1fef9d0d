package com.gs.xinmaliu.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

/**
 * Binds the seven environment buttons of ChooseEnvironmentActivity and routes every click to
 * onViewClicked; unbind reverses both.
 */
public class ChooseEnvironmentActivity_ViewBinding<T extends ChooseEnvironmentActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners. Their order differs from the button
     * order: the prod button is held in view2131296489.
     */
    private View view2131296488;
    private View view2131296490;
    private View view2131296491;
    private View view2131296492;
    private View view2131296493;
    private View view2131296494;
    private View view2131296489;

    @UiThread
    public ChooseEnvironmentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from source, and castView fails if the view
        // is not a Button; the quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.environment_dev, "field 'environmentDev' and method 'onViewClicked'");
        target.environmentDev = Utils.castView(view, R.id.environment_dev, "field 'environmentDev'", Button.class);
        // Stored before the listener is attached so unbind can clear it later.
        view2131296488 = view;
        // DebouncingOnClickListener ignores clicks in quick succession, so a double tap does not
        // run onViewClicked twice and start HomeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the listener can capture it; once unbind removes the
                // listener, no click reaches the activity.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_stg1, "field 'environmentStg1' and method 'onViewClicked'");
        target.environmentStg1 = Utils.castView(view, R.id.environment_stg1, "field 'environmentStg1'", Button.class);
        view2131296490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_stg2, "field 'environmentStg2' and method 'onViewClicked'");
        target.environmentStg2 = Utils.castView(view, R.id.environment_stg2, "field 'environmentStg2'", Button.class);
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_stg3, "field 'environmentStg3' and method 'onViewClicked'");
        target.environmentStg3 = Utils.castView(view, R.id.environment_stg3, "field 'environmentStg3'", Button.class);
        view2131296492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_stg4, "field 'environmentStg4' and method 'onViewClicked'");
        target.environmentStg4 = Utils.castView(view, R.id.environment_stg4, "field 'environmentStg4'", Button.class);
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_yufabu, "field 'environmentYufabu' and method 'onViewClicked'");
        target.environmentYufabu = Utils.castView(view, R.id.environment_yufabu, "field 'environmentYufabu'", Button.class);
        view2131296494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.environment_prod, "field 'environmentProd' and method 'onViewClicked'");
        target.environmentProd = Utils.castView(view, R.id.environment_prod, "field 'environmentProd'", Button.class);
        view2131296489 = view;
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
        // A second unbind throws, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.environmentDev = null;
        target.environmentStg1 = null;
        target.environmentStg2 = null;
        target.environmentStg3 = null;
        target.environmentStg4 = null;
        target.environmentYufabu = null;
        target.environmentProd = null;

        // Listeners are removed so the views no longer reach the activity through target.
        view2131296488.setOnClickListener(null);
        view2131296488 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
        view2131296494.setOnClickListener(null);
        view2131296494 = null;
        view2131296489.setOnClickListener(null);
        view2131296489 = null;

        // Cleared last, so the null check above catches repeated calls.
        this.target = null;
    }
}
