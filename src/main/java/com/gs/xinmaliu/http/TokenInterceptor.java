/*
 * Every response is first checked by isAccessTokenExpired, which reads the code fields from a
 * peeked copy of the body. Only a positive check with a stored refresh token leads to
 * renewAccessToken and one retry. renewAccessToken runs under one static lock and reads and writes
 * the access and refresh tokens through SpUtil. Those stored values are the state that concurrent
 * requests and later calls share. parseObject and getString are lenient JSON helpers used both for
 * the expiry check and for the renewal answer, and they turn bad or missing data into null rather
 * than an exception.
 */
package com.gs.xinmaliu.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.utils.ChannelUtil;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.gs.xinmaliu.webhub.DeviceInfo;
import com.gs.xinmaliu.webhub.WebHubUrlHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Renews the access token when the server answers that it has expired (code / respCode 215506
 * or 215525) and a refresh token is stored: cip/getAccessTokenByRefreshToken is called
 * synchronously with a plain OkHttp call (same wire protocol as ApiImplement), the new tokens
 * are stored and the original request is sent once more with the new accessToken header. When
 * the renewal fails a TokenException with the server's message is thrown. Without a stored
 * refresh token the answer is passed on unchanged (BaseSpecificObserver handles it).
 */
public class TokenInterceptor implements Interceptor {

    /**
     * Target of the renewal call sent by getRefreshClient; its path ends with the same endpoint
     * name that intercept checks, so such calls are never renewed.
     */
    private static final String REFRESH_TOKEN_URL = "https://webhub.service.example/webhub/"
            + NetConstantValue.GET_ACCESS_TOKEN_BY_REFRESH_TOKEN;
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final String SUCCESS_CODE = BaseSpecificObserver.RESPONSE_CODE_SUCCESS;
    /**
     * Text of every TokenException whose failure carries no message from the server.
     */
    private static final String DEFAULT_FAIL_MESSAGE = "登录时间过长信息已失效，请重新登录";
    /**
     * Only the start of the body is needed to read its code fields.
     */
    private static final long PEEK_SIZE = 1024 * 1024L;

    /**
     * Serialises renewals across all instances and threads, so concurrent expired requests cause
     * one refresh call and the others reuse its token.
     */
    private static final Object LOCK = new Object();
    private static OkHttpClient refreshClient;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The original request always goes out first; renewal only reacts to its answer.
        Response response = chain.proceed(request);
        // The renewal call itself is never renewed.
        if (request.url().encodedPath().endsWith(NetConstantValue.GET_ACCESS_TOKEN_BY_REFRESH_TOKEN)) {
            return response;
        }
        // Responses that are not expired pass through untouched with their body still unread.
        if (!isAccessTokenExpired(response)) {
            return response;
        }
        String refreshToken = SpUtil.getString(SharepreferencesConstant.SP_REFRESH_TOKEN, null);
        if (TextUtils.isEmpty(refreshToken)) {
            return response;
        }
        // OkHttp requires the previous response to be closed before the chain proceeds again, and
        // this one is not returned any more.
        response.close();
        // Passes the token this request actually sent, so renewAccessToken can tell whether
        // another thread has already replaced it. A TokenException thrown here reaches the caller
        // in place of a response.
        String accessToken = renewAccessToken(request.header("accessToken"));
        Request.Builder builder = request.newBuilder().header("accessToken", accessToken);
        // Read again because renewAccessToken may have stored a rotated refresh token; when the
        // answer had none, the old stored one is sent.
        String newRefreshToken = SpUtil.getString(SharepreferencesConstant.SP_REFRESH_TOKEN, null);
        if (!TextUtils.isEmpty(newRefreshToken)) {
            builder.header("refreshToken", newRefreshToken);
        }
        // A single retry: chain.proceed goes on to the following interceptors, not back into this
        // method, so an expired answer here is returned as is.
        return chain.proceed(builder.build());
    }

    /**
     * True for an HTTP 200 JSON answer whose code or respCode is 215506 (token invalid) or 215525
     * (no token / token expired).
     */
    private boolean isAccessTokenExpired(Response response) {
        // Error status codes are never read as an expired token; for example, a 401 passes through
        // unchanged.
        if (!response.isSuccessful()) {
            return false;
        }
        JsonObject json;
        try {
            // peekBody copies up to PEEK_SIZE bytes without consuming the body, so a response
            // returned unchanged can still be read. A longer body is cut off, fails to parse and
            // counts as not expired.
            ResponseBody peek = response.peekBody(PEEK_SIZE);
            json = parseObject(peek.string());
        } catch (IOException e) {
            return false;
        }
        // Empty, malformed or non-object bodies are not treated as expired.
        if (json == null) {
            return false;
        }
        String code = getString(json, "code");
        String respCode = getString(json, "respCode");
        return isExpiredCode(code) || isExpiredCode(respCode);
    }

    private boolean isExpiredCode(String code) {
        return FailResponseConstant.TOKEN_INVALID_CODE.equals(code)
                || FailResponseConstant.NO_TOKEN_INVALID_CODE.equals(code);
    }

    /**
     * Returns a valid access token. When another request renewed it meanwhile (the stored token
     * differs from the one this request sent) that one is used; otherwise the refresh endpoint is
     * called and the new accessToken / refreshToken are stored.
     */
    private String renewAccessToken(String sentAccessToken) throws IOException {
        synchronized (LOCK) {
            String storedAccessToken = SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, null);
            // A different stored token means another request renewed while this one waited for the
            // lock. For example, this request sent A and the first thread stored B, so B is
            // returned without another network call.
            if (!TextUtils.isEmpty(storedAccessToken) && !storedAccessToken.equals(sentAccessToken)) {
                return storedAccessToken;
            }
            String refreshToken = SpUtil.getString(SharepreferencesConstant.SP_REFRESH_TOKEN, null);
            // Checked again inside the lock, because the refresh token may have been removed
            // meanwhile, for example by UserStatusController.loginOut.
            if (TextUtils.isEmpty(refreshToken)) {
                throw new TokenException(DEFAULT_FAIL_MESSAGE);
            }

            // The same map is used twice, as arguments of webHubUrl and as the JSON body.
            Map<String, String> params = buildParams();
            String url = WebHubUrlHelper.webHubUrl(REFRESH_TOKEN_URL, params);
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MEDIA_TYPE, new Gson().toJson(params)));
            if (!TextUtils.isEmpty(storedAccessToken)) {
                builder.header("accessToken", storedAccessToken);
            }
            builder.header("refreshToken", refreshToken);
            builder.header("loginVerify", "base");
            builder.header("deviceNum", SharedPreferencesUtil.getInstance().getString("device_Id", ""));

            JsonObject json;
            Response response = null;
            try {
                // Synchronous call made while LOCK is held, so other expired requests wait up to
                // this client's timeouts.
                response = getRefreshClient().newCall(builder.build()).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new TokenException(DEFAULT_FAIL_MESSAGE);
                }
                json = parseObject(response.body().string());
            } catch (TokenException e) {
                throw e;
            } catch (IOException e) {
                throw new TokenException(DEFAULT_FAIL_MESSAGE);
            } finally {
                // Closes the renewal response on every path, including the ones that throw.
                if (response != null) {
                    response.close();
                }
            }
            if (json == null) {
                throw new TokenException(DEFAULT_FAIL_MESSAGE);
            }
            String accessToken = getString(json, "accessToken");
            // Any one of the three code fields equal to the success code counts as success. A
            // success without an accessToken is still a failure.
            boolean success = SUCCESS_CODE.equals(getString(json, "respCode"))
                    || SUCCESS_CODE.equals(getString(json, "code"))
                    || SUCCESS_CODE.equals(getString(json, "resultCode"));
            if (!success || TextUtils.isEmpty(accessToken)) {
                // The message shown to the user is taken from memo, then msg, then resultMessage,
                // and falls back to the default text.
                String message = getString(json, "memo");
                if (TextUtils.isEmpty(message)) {
                    message = getString(json, "msg");
                }
                if (TextUtils.isEmpty(message)) {
                    message = getString(json, "resultMessage");
                }
                throw new TokenException(TextUtils.isEmpty(message) ? DEFAULT_FAIL_MESSAGE : message);
            }
            // Stored before returning, so requests waiting on LOCK find a changed token and reuse
            // it.
            SpUtil.putString(SharepreferencesConstant.ACCESS_TOKEN, accessToken);
            String newRefreshToken = getString(json, "refreshToken");
            if (!TextUtils.isEmpty(newRefreshToken)) {
                SpUtil.putString(SharepreferencesConstant.SP_REFRESH_TOKEN, newRefreshToken);
            }
            return accessToken;
        }
    }

    /**
     * The common fields ApiImplement sends with every call, plus deviceInfo as in
     * ApiImplement.refreshToken.
     */
    private Map<String, String> buildParams() {
        // Needs the application instance, so BaseApplication.onCreate must have run.
        Context context = BaseApplication.getContext();
        DeviceInfo deviceInfo = new DeviceInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("sysId", "292");
        params.put("sysDesc", "xinmaliu");
        params.put("traceId", System.currentTimeMillis() + "");
        params.put("reqSerial", System.currentTimeMillis() + "");
        params.put("channelFrom", ChannelUtil.getAppMetaData(context));
        params.put("domainId", "GS001");
        params.put("terminalChannel", "M");
        params.put("platformChannel", "01010");
        params.put("appChannel", "010");
        params.put("deviceNum", SharedPreferencesUtil.getInstance().getString("device_Id", ""));
        params.put("productType", "KPLOAN-005");
        params.put("loanProductId", "KPLOAN-005");
        params.put("appVersion", deviceInfo.getAppVersion());
        params.put("deviceInfo", deviceInfo.getDeviceInfo());
        return params;
    }

    /**
     * Synchronized, so concurrent first calls build only one client. The client is built without
     * interceptors, so the renewal call never enters this interceptor.
     */
    private static synchronized OkHttpClient getRefreshClient() {
        if (refreshClient == null) {
            refreshClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return refreshClient;
    }

    private static JsonObject parseObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(text);
            // A valid JSON array or primitive also yields null, because only an object can carry
            // the code fields.
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String getString(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return null;
        }
        // Numbers come back as their text, so a numeric code compares the same as a string one.
        return element.getAsString();
    }
}
