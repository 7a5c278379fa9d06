/*
 * Holds one Otto event bus for the whole process, created at class load, so posters and
 * subscribers share it.
 */
package gov.quanodex.irs2go.webservice;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class BusProvider {
    private static final Bus bus = new Bus(ThreadEnforcer.a);

    public static Bus getBus() {
        return bus;
    }
}
