// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction), written from the calls made in
// this app on Android's share Intent; not the SDK's code.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link: share() hands the link's title, description and URL to the apps that take
 * plain text (ACTION_SEND text/plain), in a chooser titled with the platform name. The listener gets
 * onStart, then onResult once the chooser is started, or onError when nothing is to be shared or
 * no app can take it.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (platform == null) {
            fail(new IllegalStateException("no share platform set"));
            return;
        }
        if (web == null || TextUtils.isEmpty(web.toUrl())) {
            fail(new IllegalArgumentException("nothing to share: no web link"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(web.getTitle())) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            send.putExtra(Intent.EXTRA_TITLE, web.getTitle());
        }
        send.putExtra(Intent.EXTRA_TEXT, buildText());
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            fail(new ActivityNotFoundException("no app can share to " + platform.getShowWord()));
            return;
        }
        try {
            activity.startActivity(Intent.createChooser(send, "分享到" + platform.getShowWord()));
        } catch (ActivityNotFoundException e) {
            fail(e);
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    /** Title, description and link, one per line (empty parts left out). */
    private String buildText() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(web.getTitle())) {
            text.append(web.getTitle()).append('\n');
        }
        if (!TextUtils.isEmpty(web.getDescription())) {
            text.append(web.getDescription()).append('\n');
        }
        text.append(web.toUrl());
        return text.toString();
    }

    private void fail(Throwable t) {
        if (listener != null) {
            listener.onError(platform, t);
        }
    }
}
