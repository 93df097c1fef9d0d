package com.gs.xinmaliu.event;

import org.greenrobot.eventbus.EventBus;

/**
 * IBus over the process-wide greenrobot EventBus, so subscribers use
 * {@code @Subscribe(threadMode = ThreadMode.MAIN)} methods.
 */
public class EventBusImpl implements IBus {

    /**
     * Registering twice makes EventBus throw, so an already registered subscriber is skipped.
     */
    @Override
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    @Override
    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void post(IEvent event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void postSticky(IEvent event) {
        EventBus.getDefault().postSticky(event);
    }
}
