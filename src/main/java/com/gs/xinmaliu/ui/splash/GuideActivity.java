/*
 * Shows a full-screen, swipeable set of start images with a row of dot indicators, and leads to
 * the home screen. onCreate binds the views. initView then builds one page image and one dot for
 * each entry of pics, hands the pages to the adapter and registers this activity as the pager's
 * page listener. Each page change goes through onPageSelected into setCurView, which keeps
 * currentIndex and the dots in step. On the last page it swaps the dots for the experience text
 * view, whose click calls goHome.
 */
package com.gs.xinmaliu.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.kit.KnifeKit;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.ui.splash.adapter.GuideAdapter;

import java.util.ArrayList;

/**
 * 功能：进入app第一页的适配
 */

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.guide_viewPager)
    ViewPager guideViewPager;
    @BindView(R.id.point_ll)
    LinearLayout pointLl;
    @BindView(R.id.view_guide_tv_experience)
    TextView viewGuideTvExperience;

    private Unbinder unbinder;
    private ArrayList<View> views;
    private GuideAdapter adapter;
    private ImageView[] dots;
    /**
     * Index of the dot currently drawn as enabled; only setCurView moves it, and only for pages
     * before the last one.
     */
    private int currentIndex = 0;
    /**
     * Drawable ids of the pages in display order; its length fixes how many pages and dots are
     * built, and setCurView treats index length - 1 as the last page.
     */
    private static final int[] pics = {R.mipmap.image_start_1,
            R.mipmap.image_start_2,
            R.mipmap.image_start_3,
            R.mipmap.image_start_4};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // The returned Unbinder is kept for onDestroy; initView and initListener must run after
        // binding because they use the bound fields.
        unbinder = KnifeKit.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        //初始化引导页视图列表
        views = new ArrayList<View>();
        // The adapter gets this list while it is still empty; the loop below fills it before the
        // adapter is attached to the pager.
        adapter = new GuideAdapter(views);

        LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        dots = new ImageView[pics.length];

        // 初始化引导图片列表
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(photoParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageDrawable(getResources().getDrawable(pics[i]));
            views.add(iv);

            ImageView imageView = new ImageView(this);
            imageView.setPadding(10, 0, 10, 0);
            imageView.setImageResource(R.drawable.unenable_point_shape);
            imageView.setTag(i);
            dots[i] = imageView;
            pointLl.addView(imageView);
        }
        // Highlights the dot for currentIndex, which is 0 here, so the first page starts with its
        // dot enabled.
        dots[currentIndex].setImageResource(R.drawable.enable_point_shape);
        guideViewPager.setAdapter(adapter);
        guideViewPager.addOnPageChangeListener(this);
    }

    private void initListener() {
        viewGuideTvExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHome();
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // 设置底部小点选中状态
        setCurView(position);
    }

    /**
     * 设置当前的引导页
     */
    private void setCurView(int position) {
        // Ignores positions outside the page range, so dots is never indexed out of bounds.
        if (position < 0 || position >= pics.length) {
            return;
        }
        // Example with four pictures: position 3 hides the dots and shows the button, while
        // positions 0 to 2 show the dots and move the highlight. Going from 2 to 3 leaves
        // currentIndex at 2, so going back to 2 turns dot 2 off and on again, and the highlight
        // stays correct.
        if (position == pics.length - 1) {
            pointLl.setVisibility(View.GONE);
            viewGuideTvExperience.setVisibility(View.VISIBLE);
        } else {
            pointLl.setVisibility(View.VISIBLE);
            viewGuideTvExperience.setVisibility(View.GONE);
            dots[currentIndex].setImageResource(R.drawable.unenable_point_shape);
            dots[position].setImageResource(R.drawable.enable_point_shape);
            currentIndex = position;
        }
        // Moves the pager to the given position; when this is called from onPageSelected the pager
        // is already there.
        guideViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Finishing here means the back key from the home screen does not return to the guide.
     */
    public void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        unbinder.unbind();
    }
}
