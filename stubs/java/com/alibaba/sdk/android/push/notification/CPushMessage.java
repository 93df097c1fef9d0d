// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.notification.CPushMessage), written
// from the calls made in this app; not the SDK's code.
package com.alibaba.sdk.android.push.notification;

/**
 * A pass-through (non-notification) push message.
 */
public class CPushMessage {

    private String messageId;
    private String title;
    private String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
