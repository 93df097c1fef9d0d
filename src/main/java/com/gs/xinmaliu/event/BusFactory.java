package com.gs.xinmaliu.event;

/**
 * Hands out the one IBus of the process.
 */
public class BusFactory {

    private static IBus bus;

    public static synchronized IBus getBus() {
        if (bus == null) {
            bus = new EventBusImpl();
        }
        return bus;
    }
}
