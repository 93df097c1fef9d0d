/*
 * Event bus contract: subscribers register and unregister, and events, each exposing an integer
 * tag, are posted normally or sticky.
 */
package com.gs.xinmaliu.event;

public interface IBus {
    interface IEvent {
        int getTag();
    }

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(IEvent event);

    void postSticky(IEvent event);
}
