/*
 * Event types for the app's bus. Each nested class implements IBus.IEvent and carries one or two
 * public string fields set by its constructor. getTag returns 10 for TestEvent and 0 for every
 * other event here, so the tag alone cannot tell CallPhoneEvent, VerifyPhoneEvent and TotalEvent
 * apart.
 */
package com.gs.xinmaliu.event;

public class Event {

    public static class CallPhoneEvent implements IBus.IEvent{

        public String phone;

        public CallPhoneEvent(String phone) {
            this.phone = phone;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class VerifyPhoneEvent implements IBus.IEvent {
        public String action;

        public VerifyPhoneEvent(String action) {
            this.action = action;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class TestEvent implements IBus.IEvent {

        public String name;

        public TestEvent(String name) {
            this.name = name;
        }

        @Override
        public int getTag() {
            return 10;
        }
    }

    //静态类
    public static class TotalEvent implements IBus.IEvent {
        //事件名
        public String name;

        /**
         * Stays null when the one-argument constructor is used, as BaseSpecificObserver does when
         * it posts the name event_login_out.
         */
        public String value;

        public TotalEvent(String name) {
            this.name = name;
        }

        public TotalEvent(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

}
