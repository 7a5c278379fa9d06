/*
 * Checks that ClientManager answers a tax preparation site search with a TaxPrepLocationsEvent on
 * the default EventBus. A search made online must also be answered again when no network is
 * active. The test object subscribes itself and collects events, and fetch clears them, starts a
 * search and returns the first one.
 */
package gov.quanodex.irs2go.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import gov.quanodex.irs2go.Stub;
import gov.quanodex.irs2go.model.TaxLocationObj;
import gov.quanodex.irs2go.webservice.event.TaxPrepLocationsEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientManagerTest {
    /**
     * Filled by onEvent from the bus. fetch clears it before each search so an event left from the
     * previous search is never returned.
     */
    private final List<TaxPrepLocationsEvent> events = new ArrayList<>();

    @BeforeClass
    public static void startStub() throws Exception {
        Stub.start();
    }

    @Subscribe
    public void onEvent(TaxPrepLocationsEvent event) {
        events.add(event);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private TaxPrepLocationsEvent fetch(ClientManager clientManager, String lat, String lng) throws InterruptedException {
        events.clear();
        clientManager.fetchTaxPrepLocations(lat, lng);
        Stub.await(() -> !events.isEmpty());
        return events.get(0);
    }

    private static List<String> names(TaxPrepLocationsEvent event) {
        List<String> names = new ArrayList<>();
        for (TaxLocationObj site : event.vitaObj.getVitaResults()) {
            names.add(site.getName());
        }
        return names;
    }

    @Test
    public void sitesSearchedOnlineAreServedFromTheCacheOffline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ClientManager clientManager = new ClientManager(app);
        EventBus.getDefault().register(this);

        TaxPrepLocationsEvent online = fetch(clientManager, "39.2950", "-76.6220");
        assertTrue(online.loaded);
        assertFalse(names(online).isEmpty());

        // A null active network makes the device look offline to ConnectivityManager.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The same coordinates offline must give the same site names, in the same order.
        TaxPrepLocationsEvent offline = fetch(clientManager, "39.2950", "-76.6220");
        assertTrue(offline.loaded);
        assertEquals(names(online), names(offline));

        // Coordinates never searched online have nothing to fall back on. That event comes back
        // not loaded, with a message containing 504.
        TaxPrepLocationsEvent never = fetch(clientManager, "39.7530", "-104.9990");
        assertFalse(never.loaded);
        assertTrue(never.message, never.message.contains("504"));
    }
}
