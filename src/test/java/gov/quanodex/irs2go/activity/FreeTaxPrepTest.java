/*
 * Checks the free tax prep flow against the stub server: the ZIP search, list order, markers,
 * list–map toggling, validation alerts, site detail actions and up navigation. The server is
 * started once for the class, and each test gets a freshly built activity that is destroyed
 * afterwards. Searches are typed into the ZIP field and submitted as the keyboard's search action.
 * Results are then awaited by pumping the main looper until the list adapter has rows.
 */
package gov.quanodex.irs2go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import gov.quanodex.R;
import gov.quanodex.irs2go.Stub;
import gov.quanodex.irs2go.fragment.TaxLocationDetailFrag;
import gov.quanodex.irs2go.model.TaxLocationObj;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FreeTaxPrepTest {
    private ActivityController<FreeTaxPrepProviderActivity> controller;
    private FreeTaxPrepProviderActivity activity;

    @BeforeClass
    public static void startStub() throws Exception {
        Stub.start();
    }

    @Before
    public void open() {
        // A new controller per test keeps list, map and detail state from leaking between tests.
        controller = Robolectric.buildActivity(FreeTaxPrepProviderActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // Pending main-looper work is run before teardown, so posted callbacks do not fire on a
        // destroyed activity.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    private void search(String text) {
        EditText zip = activity.findViewById(R.id.zipPostalEdit);
        zip.setText(text);
        // This triggers the same handler as the keyboard's search key, without needing an input
        // method.
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView searchDc() throws InterruptedException {
        // The time is measured around the search call alone, before awaiting results. A call that
        // blocked on the network here would exceed the limit.
        long start = System.nanoTime();
        search("20001");
        // The geocoder's wait stays off the main thread.
        assertTrue(System.nanoTime() - start < 5_000_000_000L);
        ListView list = activity.listFragment.getListView();
        // Rows appear only after the answer is posted to the main looper, which await keeps
        // idling.
        Stub.await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void knownZipListsTheServersSitesNearestFirstWithOneMarkerEach() throws Exception {
        ListView list = searchDc();
        // Four sites come back from the stub for this ZIP.
        assertEquals(4, list.getAdapter().getCount());
        double last = 0;
        // Each distance must be at least the one before. For example, 0.4, 0.9, 0.9, 1.7 passes,
        // but 0.9 followed by 0.4 fails.
        for (int i = 0; i < 4; i++) {
            double miles = Double.parseDouble(((TaxLocationObj) list.getAdapter().getItem(i)).getDistance());
            assertTrue(miles >= last);
            last = miles;
        }
        assertEquals(View.GONE, activity.findViewById(R.id.loadingCircle).getVisibility());
        // One marker per site, and the first marker's title matches the first row's name. Markers
        // therefore follow the list's order.
        assertEquals(4, activity.mapFragment.googleMap.markers.size());
        assertEquals(((TaxLocationObj) list.getAdapter().getItem(0)).getName(), activity.mapFragment.googleMap.markers.get(0).getTitle());

        Button toggle = activity.findViewById(R.id.loadListOrMapButton);
        // After the toggle the map is shown, the list is hidden, and the button's label switches
        // to the list text.
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mapFragment.isVisible());
        assertFalse(activity.listFragment.isVisible());
        assertEquals(activity.getString(R.string.list), toggle.getText().toString());
        assertEquals(4, activity.mapFragment.googleMap.markers.size());
        // The map view and the sites survive recreation.
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sites, the map being shown and the list's rows must all come back without a new
        // search.
        assertEquals(4, activity.taxLocations.size());
        assertTrue(activity.mapFragment.isVisible());
        assertFalse(activity.listFragment.isVisible());
        assertEquals(4, activity.listFragment.getListView().getAdapter().getCount());

        toggle = activity.findViewById(R.id.loadListOrMapButton);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.listFragment.isVisible());
    }

    @Test
    public void unknownPlaceAndShortEntryAreRefused() throws Exception {
        // Four digits fail validation locally, and the validation alert is shown.
        search("2000");
        assertEquals(activity.getString(R.string.freetax_validationerror), Stub.alert());
        // Five digits pass validation and go to the geocoder, which finds no place. That produces
        // the not-found alert.
        search("99999");
        assertEquals(activity.getString(R.string.location_not_found), Stub.alert());
        // The place went to the geocoding service with its request signed.
        assertFalse(activity.clientManager.currentCall.request().url().queryParameter("signature").isEmpty());
        // Neither refused search may leave rows behind.
        assertEquals(0, activity.listFragment.getListView().getAdapter().getCount());
    }

    @Test
    public void siteDetailShowsItsFieldsDialsAndUpReturnsToTheList() throws Exception {
        ListView list = searchDc();
        TaxLocationObj first = (TaxLocationObj) list.getAdapter().getItem(0);
        // The click is simulated with no row view and id 0; position 0 alone selects the first
        // site.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TaxLocationDetailFrag detail = activity.detailFragment;
        assertTrue(detail.isVisible());
        // The search bar is hidden while the detail is shown, and up navigation brings it back.
        assertEquals(View.GONE, activity.findViewById(R.id.searchBarLayout).getVisibility());
        View page = detail.getView();
        assertEquals(first.getName(), ((TextView) page.findViewById(R.id.taxLocNameTv)).getText().toString());
        // The distance is cut to its first four characters. For example, "1.2345" shows as "1.23"
        // followed by a space and the miles text. This needs a distance string of at least four
        // characters.
        assertEquals(first.getDistance().substring(0, 4) + " " + activity.getString(R.string.miles),
                ((TextView) page.findViewById(R.id.taxLocDistanceTv)).getText().toString());
        // The detail should show the stub's first site with English as its only language and
        // Saturday among its days.
        assertEquals("English", ((TextView) page.findViewById(R.id.taxLocLanguagesTv)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.taxLocDaysTv)).getText().toString().contains("Saturday"));

        // The dialer must be installed before the click, so the dial intent has an activity to
        // resolve to.
        Stub.installDialer();
        page.findViewById(R.id.btnCallFreeTaxPrep).performClick();
        // The data is "tel:" plus the site's phone exactly, so the phone field must already be
        // dialable text.
        assertEquals(Uri.parse("tel:" + first.getPhone()), shadowOf(activity).getNextStartedActivity().getData());
        // The maps app gets the whole address, its unit number too.
        shadowOf(Looper.getMainLooper()).idle();
        // A maps activity handling https views is registered so the directions intent resolves in
        // the simulated package manager.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("https");
        view.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, view);
        page.findViewById(R.id.btnDirectionsFreeTaxPrep).performClick();
        // The daddr parameter carries the address, city, state and ZIP in the same shape as the
        // list row, without the distance.
        assertEquals(first.getAddress() + ", " + first.getCity() + ", " + first.getState() + " " + first.getZip(),
                shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("daddr"));

        // The first up returns from detail to the list without finishing. The second up, with no
        // detail left, finishes the activity.
        activity.onSupportNavigateUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(activity.listFragment.isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchBarLayout).getVisibility());
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
