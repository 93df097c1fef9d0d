package com.gs.xinmaliu.ui.own.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.gs.xinmaliu.enums.RepayPlanTabEnums;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.home.discover.SmartFragment;
import com.gs.xinmaliu.ui.own.fragment.RepayPlanFragment;
import com.gs.xinmaliu.ui.own.fragment.RepayRecordFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 还款计划、还款记录Fragment适配器
 *
 */
public class RepayPlanPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab count and titles come from the enums passed in, and the fragments array has the same
     * length.
     */
    private final RepayPlanTabEnums[] repayPlanTabEnums;
    private final SmartFragment[] fragments;//保存fragment对象

    public SmartFragment[] getFragments() {
        return fragments;
    }

    private RefreshLayout refreshlayout;

    public RepayPlanPagerAdapter(BaseActivity activity,
                                 RefreshLayout refreshlayout,
                                 RepayPlanTabEnums... repayPlanTabEnums) {
        super(activity.getSupportFragmentManager());
        this.repayPlanTabEnums = repayPlanTabEnums;
        fragments = new SmartFragment[repayPlanTabEnums.length];
        this.refreshlayout = refreshlayout;
    }

    @Override
    public int getCount() {
        return repayPlanTabEnums.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return repayPlanTabEnums[position].name;
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment is created once per position and cached. Re-requests return the same
        // instance and both tabs share the refreshlayout. Only positions 0 and 1 are built.
        if (null == fragments[position]) {
            if (position == 0) {
                fragments[position] = new RepayPlanFragment(refreshlayout);
            } else if (1 == position) {
                fragments[position] = new RepayRecordFragment(refreshlayout);
            }

        }
        return fragments[position];
    }

    /**
     * Caches the fragment the pager shows at the position, also one restored from saved state
     * without getItem (after a rotation or process restore), so getFragments matches the pages.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        fragments[position] = (SmartFragment) super.instantiateItem(container, position);
        return fragments[position];
    }
}
