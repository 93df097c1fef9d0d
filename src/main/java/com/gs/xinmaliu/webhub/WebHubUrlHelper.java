package com.gs.xinmaliu.webhub;

import android.text.TextUtils;

import com.gs.xinmaliu.utils.storage.SpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds the final request URL for the webhub gateway.
 */
public class WebHubUrlHelper {

    /**
     * SharedPreferences key of the gateway token stored by getToken (SplashActivity).
     */
    public static final String WEB_HUB_TOKEN = "webHubToken";

    /**
     * Appends the query parameter webhubToken with the stored gateway token (URL-encoded; empty
     * when none is stored). The params (sent as the JSON body) are complete at this point but do
     * not go into the URL.
     */
    public static String webHubUrl(String url, Map<String, String> params) {
        if (url == null) return null;
        String token = SpUtil.getString(WEB_HUB_TOKEN, "");
        if (token == null) {
            token = "";
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = token;
        }
        StringBuilder builder = new StringBuilder(url);
        if (!url.contains("?")) {
            builder.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            builder.append('&');
        }
        builder.append("webhubToken=").append(TextUtils.isEmpty(encoded) ? "" : encoded);
        return builder.toString();
    }
}
