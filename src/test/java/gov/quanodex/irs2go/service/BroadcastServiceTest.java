/*
 * Checks that BroadcastService, once created, broadcasts a countdown in milliseconds on one action
 * and then a finish action on another. A receiver registered on the application records each
 * action with its countdown extra, using -1 when the extra is absent. Time is moved on by idling
 * the main looper.
 */
package gov.quanodex.irs2go.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BroadcastServiceTest {

    @Test
    public void startedServiceCountsDownTheMinuteThenFinishes() throws InterruptedException {
        // The service reuses one intent for every tick, so the values are copied as they arrive.
        final List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction() + " " + intent.getLongExtra("countdown", -1));
            }
        };
        IntentFilter filter = new IntentFilter("gov.quanodex.security_countdown_br");
        filter.addAction("gov.quanodex.security_countdown_fin");
        RuntimeEnvironment.getApplication().registerReceiver(receiver, filter);

        // The countdown ends with the real minute: start it with at least two ticks left.
        while (Calendar.getInstance().get(Calendar.SECOND) > 56) {
            Thread.sleep(200);
        }
        ServiceController<BroadcastService> controller = Robolectric.buildService(BroadcastService.class).create();
        // Three one-second idles should give at least two ticks. The first is at most a minute and
        // the second at least 900 ms lower.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(received.size() >= 2);
        // Each record is the action, a space and the number, so stripping the tick action's prefix
        // leaves the long to parse.
        long first = Long.parseLong(received.get(0).replace("gov.quanodex.security_countdown_br ", ""));
        long second = Long.parseLong(received.get(1).replace("gov.quanodex.security_countdown_br ", ""));
        assertTrue(first > 0 && first <= 60000);
        assertTrue(first - second >= 900);

        // Another 61 seconds passes the end of the minute. The last record must be the finish
        // action, which carries no countdown extra and so shows -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("gov.quanodex.security_countdown_fin -1", received.get(received.size() - 1));
        controller.destroy();
    }
}
