package com.gs.xinmaliu.ui.webview;

import android.content.Context;
import android.content.Intent;

/**
 * 支付宝还款页面: loads the redirectUrl that orderConfirmPay returns for pay type "03" in the
 * in-app web page (WebViewBaseActivity hands the cashier page's non-web links on).
 */
public class AlipayWebViewActivity extends WebViewBaseActivity {

    public static Intent getAcIntent(Context context, String url) {
        Intent intent = new Intent(context, AlipayWebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }
}
