package com.gs.xinmaliu.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gs.xinmaliu.utils.UIUtils;

/**
 * 支付宝还款页面: loads the redirectUrl that orderConfirmPay returns for pay type "03" in the
 * in-app web page. Web links stay in this page; the alipays:// and intent:// links of the cashier
 * page are handed to the Alipay app.
 */
public class AlipayWebViewActivity extends WebViewBaseActivity {

    public static Intent getAcIntent(Context context, String url) {
        Intent intent = new Intent(context, AlipayWebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * intent:// links carry the target in the intent syntax; other schemes (alipays://) are
     * opened as they are.
     */
    @Override
    protected void openOutside(String url) {
        try {
            Intent intent;
            if (url.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            startActivity(intent);
        } catch (Exception e) {
            UIUtils.showToastShort("未检测到支付宝客户端，请安装后重试");
        }
    }
}
