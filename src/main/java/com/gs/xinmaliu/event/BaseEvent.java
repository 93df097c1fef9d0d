package com.gs.xinmaliu.event;

/**
 * Simple notice event posted through IBus. The action is one of the keys in BaseEventContant,
 * e.g. GO_LOGIN or SET_GESTURE_SUCCESS. Like the Event classes its tag is 0.
 */
public class BaseEvent implements IBus.IEvent {

    private String noticeAction;

    public BaseEvent(String noticeAction) {
        this.noticeAction = noticeAction;
    }

    public String getNoticeAction() {
        return noticeAction;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
