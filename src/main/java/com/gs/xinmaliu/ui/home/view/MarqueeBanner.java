/*
 * Shows a one-line banner that toggles on and off every five seconds. Each time it appears, its
 * text is a newly randomised line built from fixed phone prefixes, a random four-digit number,
 * string resources, a random product name and a random amount. setData is the entry point: a
 * non-empty list reloads productNames and restarts the timer, and an empty list stops it. The
 * RxJava interval sends its ticks to the main thread, where each tick flips rlBanner's visibility.
 * disposable holds the one running subscription, and destroy stops it.
 */
package com.gs.xinmaliu.ui.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MarqueeBanner extends LinearLayout {

    private RelativeLayout rlBanner;
    private TextView tvBanner;

    private String [] phonePrefixes = {"130", "150", "136", "138", "158", "186"};
    private String [] money = {"1000", "2000", "3000", "5000"};
    /**
     * Filled only by getHotProduct. appendStr picks from it, so it must hold at least one name
     * whenever the banner is shown.
     */
    private List<String> productNames = new ArrayList();


    /**
     * The current timer subscription, or null before the first start.
     */
    private Disposable disposable = null;


    public MarqueeBanner(Context context) {
        super(context);
        initView();
    }

    public MarqueeBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarqueeBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_marquee_banner, this);
        rlBanner = findViewById(R.id.rl_banner);
        tvBanner = findViewById(R.id.tv_banner);
    }

    public void setData(List<QueryProductItem.ProductInfo> productList) {
        // An empty list stops any running timer and hides the banner; productNames are left as
        // they are.
        if (productList.size() == 0) {
            destroy();
            setBannerVisible(false);
        }else {
            getHotProduct(productList);
        }
    }

    /**
     * Any previous timer is cancelled before a new one starts, so repeated setData calls never
     * leave two timers flipping the banner.
     */
    private void getHotProduct(List<QueryProductItem.ProductInfo> hotList) {
        productNames.clear();
        for (QueryProductItem.ProductInfo item:hotList){
            productNames.add(item.getProductName());
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Hiding the banner first means the tick that interval emits at once finds it hidden and
        // shows it with fresh text.
        rlBanner.setVisibility(View.GONE);
        count();
    }

    private void setBannerVisible(boolean visible){
        if (visible){
            tvBanner.setText(appendStr());
            rlBanner.setVisibility(View.VISIBLE);
        }else {
            tvBanner.setText("");
            rlBanner.setVisibility(View.GONE);
        }
    }

    /**
     * interval(0, 5) emits at once and then every five seconds on the io scheduler, and observeOn
     * moves each tick to the main thread because the tick touches views. With ticks at 0s, 5s and
     * 10s the banner is shown, hidden, then shown again, so each line stays up for five seconds.
     */
    private void count() {
        disposable = Observable.interval(0, 5, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (rlBanner.getVisibility() == View.VISIBLE) {
                            setBannerVisible(false);
                        } else {
                            setBannerVisible(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the stream are dropped with no action.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

   private String appendStr(){
       // Math.random() is in [0,1), so the product stays below the length. For example, 0.99 * 6 =
       // 5.94 casts to 5, the last of the six prefixes.
       int indexPrefix = (int) (Math.random() * (phonePrefixes.length));
       String tel = phonePrefixes[indexPrefix];

       String star = getContext().getString(R.string.star);
       String comment = getRandomNumber() + " ";

       String message = getContext().getString(R.string.marquee_one);

       // Same pattern over productNames, which must not be empty here. With three names, 0.5 * 3 =
       // 1.5 gives index 1.
       int indexProduct = (int) (Math.random() * (productNames.toArray().length));
       Object productName = productNames.toArray()[indexProduct];

       String marquee_two = getContext().getString(R.string.marquee_two);

       int indexMoney = (int) (Math.random() * (money.length));
       Object moneyValue = money[indexMoney];

       String marquee_three = getContext().getString(R.string.marquee_three);
       // Joined in a fixed order: prefix, star resource, four digits and a space, then the three
       // marquee resources with the product name and the amount between them.
       return tel + star + comment + message + productName + marquee_two + moneyValue + marquee_three;
    }

    private String getRandomNumber() {
        List list = new ArrayList();
        Random random = new Random();
        // Always exactly four digits, each 0 to 9 and drawn on its own, so repeats and a leading
        // zero are kept. For example, draws of 0, 7, 7 and 2 give "0772".
        int maxSize = 4;
        while (list.size() < maxSize) {
            int i = random.nextInt(10);
            list.add(i);
        }

        StringBuilder sb = new StringBuilder();
        for (Object i : list) {
            sb.append(i);
        }
        return sb.toString();

    }

    /**
     * Can be called more than once or before any timer exists, because both null checks cover
     * those cases. It hides the banner but leaves its text and productNames as they are.
     */
    public void destroy(){
        if (rlBanner != null) {
            rlBanner.setVisibility(View.GONE);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
