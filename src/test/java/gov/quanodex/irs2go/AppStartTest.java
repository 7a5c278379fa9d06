/*
 * Drives the app's first screens under Robolectric. The first test covers the tour and the
 * preference flag that lets a later start skip it. The second covers switching tabs and the back
 * order, which returns to the refund tab before leaving. The third covers a sub-screen inside a
 * tab that back pops without leaving the tab. The main looper is idled after each navigation step,
 * because fragment changes land only when their posted work runs.
 */
package gov.quanodex.irs2go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.activity.OnboardingActivity;
import gov.quanodex.irs2go.fragment.FreeTaxHelpOptionsFrag;
import gov.quanodex.irs2go.fragment.PaymentMethodsFrag;
import gov.quanodex.irs2go.fragment.RefundFormFrag;
import gov.quanodex.irs2go.fragment.StayConnectedListFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsTourAndClosingItOpensRefundTabOnce() {
        // setup() carries the activity through create, start and resume, so its views are laid out
        // and ready to click.
        OnboardingActivity tour = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals(View.VISIBLE, tour.findViewById(R.id.tourImage).getVisibility());

        // Closing the tour should both start the main activity and finish the tour. The two
        // assertions below check each effect separately.
        tour.findViewById(R.id.closeTourButton).performClick();
        Intent next = shadowOf(tour).getNextStartedActivity();
        assertEquals(IRS2GoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tour.isFinishing());

        // A second start skips the tour and goes straight to the refund tab.
        OnboardingActivity again = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // The second tour activity shares the app and its preferences with the first within this
        // test, so the flag left by the first run is what the test expects it to find.
        assertTrue(again.isFinishing());
        assertEquals(IRS2GoActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("userData", 0).getBoolean("has_viewed_5.0", false));
    }

    @Test
    public void eachTabShowsItsFirstScreenAndBackReturnsToRefundThenLeaves() {
        ActivityController<IRS2GoActivity> controller = Robolectric.buildActivity(IRS2GoActivity.class).setup();
        IRS2GoActivity activity = controller.get();
        // Idling runs the posted fragment transaction. Without it, currentFragment might not yet
        // be the refund screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFragment instanceof RefundFormFrag);

        BottomNavigationView bar = activity.findViewById(R.id.bottomBar);
        // Parallel arrays: each item id at index i must lead to the screen class at the same
        // index.
        int[] items = {R.id.action_payments, R.id.action_taxhelp, R.id.action_connect};
        Class<?>[] screens = {PaymentMethodsFrag.class, FreeTaxHelpOptionsFrag.class, StayConnectedListFrag.class};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(activity.currentFragment));
            assertTrue(activity.currentFragment.isVisible());
        }
        // After the loop the last selected tab is connect, so the toolbar should show that tab's
        // header.
        assertEquals(activity.getString(R.string.headerTitleStayConnected), activity.getSupportActionBar().getTitle().toString());

        // The first back from a tab other than refund returns to refund and reselects its bar
        // item, and does not close the activity. The second back then finishes it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFragment instanceof RefundFormFrag);
        assertEquals(R.id.action_refund, bar.getSelectedItemId());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The lifecycle is wound down explicitly so the activity does not linger into later tests.
        controller.pause().stop().destroy();
    }

    @Test
    public void subScreenBackPopsWithinTheTab() {
        ActivityController<IRS2GoActivity> controller = Robolectric.buildActivity(IRS2GoActivity.class).setup();
        IRS2GoActivity activity = controller.get();
        BottomNavigationView bar = activity.findViewById(R.id.bottomBar);
        bar.setSelectedItemId(R.id.action_connect);
        shadowOf(Looper.getMainLooper()).idle();
        // This calls the same entry point a list tap would use, with the list fragment's simple
        // name as the source and "CONTACT_US" as the action.
        activity.handleAction(null, "StayConnectedListFrag", "CONTACT_US");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.contactUsFrag);
        assertTrue(activity.contactUsFrag.isVisible());

        // Back from the sub-screen should pop to the connect list within the same tab, not jump to
        // refund.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFragment instanceof StayConnectedListFrag);
        assertTrue(activity.currentFragment.isVisible());
        controller.pause().stop().destroy();
    }
}
