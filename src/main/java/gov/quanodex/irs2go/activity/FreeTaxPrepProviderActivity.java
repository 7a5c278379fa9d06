package gov.quanodex.irs2go.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gov.quanodex.R;
import gov.quanodex.irs2go.fragment.GoogleMapFrag;
import gov.quanodex.irs2go.fragment.TaxLocationDetailFrag;
import gov.quanodex.irs2go.fragment.TaxLocationListViewFrag;
import gov.quanodex.irs2go.model.TaxLocationObj;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.SetAlert;
import gov.quanodex.irs2go.webservice.ClientManager;
import gov.quanodex.irs2go.webservice.event.LatLongEvent;
import gov.quanodex.irs2go.webservice.event.TaxPrepLocationsEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Where user's entre their zip code or address.
 * 
 */
public class FreeTaxPrepProviderActivity extends AppCompatActivity
        implements TaxLocationListViewFrag.TaxLocationListViewListener, TaxLocationDetailFrag.TaxLocationDetailListener,
        FragmentManager.OnBackStackChangedListener, GoogleMapFrag.GoogleMapListener {

    /**
     * DETAIL - user switched to detail page, MAP - user clicked the top right toggle and is looking at the map view, LIST - user is looking at list view.
     * used onSave and onCreate to get back to the page the user was looking at.
     */
    public enum FtpVisibility {
        DETAIL,
        MAP,
        LIST
    }

    public TaxLocationListViewFrag listFragment;
    public GoogleMapFrag mapFragment;
    public TaxLocationDetailFrag detailFragment;

    @BindView(R.id.loadListOrMapButton)
    Button btnListMapButton;

    @BindView(R.id.loadingCircle)
    ProgressBar pbProgressBar;

    @BindView(R.id.zipPostalEdit)
    EditText etZipCode;

    @BindView(R.id.searchBarLayout)
    LinearLayout llSearchBar;

    @BindView(R.id.taxFreePrepInputHeader)
    TextView tvTaxFreeInput;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public AlertDialog.Builder alertBuilder;
    public ClientManager clientManager;
    public Geocoder geocoder;
    public ArrayList taxLocations = new ArrayList<TaxLocationObj>();
    /**
     * Set only when exactly 5 characters are submitted with the search key. The toggle compares
     * against it so it does not search the same text again.
     */
    public String lastZipCode;

    /**
     * Toggles between the list and map view. If the entered text is not empty and differs from the last searched zip code, searches it;
     * otherwise refreshes the visible fragment with the current locations.
     */
    @OnClick(R.id.loadListOrMapButton)
    public void onClickChangeView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (listFragment.isVisible()) {
            btnListMapButton.setText(getString(R.string.list));
            btnListMapButton.setContentDescription(getString(R.string.mapHint2));
            ft.hide(listFragment);
            ft.show(mapFragment);
            btnListMapButton.announceForAccessibility("Succesfuly switched to Map View");
            GATracker.trackScreenUpdate("Free Tax Help", "Switched To Map View");
        } else {
            btnListMapButton.setText(getString(R.string.map));
            btnListMapButton.setContentDescription(getString(R.string.mapHint));
            ft.hide(mapFragment);
            ft.show(listFragment);
            btnListMapButton.announceForAccessibility("Succesfuly switched to List View");
            GATracker.trackScreenUpdate("Free Tax Help", "Switched To List View");
        }
        ft.commit();

        fm.executePendingTransactions();

        String userInput = etZipCode.getText().toString();
        // lastZipCode is null until the first keyboard search. StringUtils.equals treats null as
        // unequal to any text, so typed text is searched on the first toggle.
        if (StringUtils.isNotEmpty(userInput) && !StringUtils.equals(userInput, lastZipCode)) {
            searchLocation(etZipCode.getText().toString());
        } else {
            // An empty field, or the same text as the last search, only redraws the results
            // already held.
            if (listFragment != null && listFragment.isVisible()) {
                listFragment.updateLocations(taxLocations);
            } else if (mapFragment != null && mapFragment.isVisible()) {
                updateMarkers();
            }
        }
    }

    /**
     * Redraws the map's markers from taxLocations, one a site.
     */
    private void updateMarkers() {
        // clear the map and its markers
        GoogleMap map = mapFragment.googleMap;
        if (map != null) {
            map.clear();
        }
        // The list is rebuilt from taxLocations so it holds exactly one entry per location
        // drawn below.
        mapFragment.markerOptionsList.clear();

        for (TaxLocationObj location : (ArrayList<TaxLocationObj>) taxLocations) {
            MarkerOptions options = new MarkerOptions();
            // Coordinates are held as strings. Double.valueOf throws NumberFormatException
            // on a non-numeric value, which ends the loop and skips showMarkers.
            options.position(new LatLng(Double.valueOf(location.getDetails().getLat()),
                    Double.valueOf(location.getDetails().getLng())));
            options.title(location.getName());
            options.snippet(location.getAddress());
            GoogleMap locationMap = mapFragment.googleMap;
            // The options are still recorded when googleMap is null.
            if (locationMap != null) {
                locationMap.addMarker(options);
            }
            mapFragment.markerOptionsList.add(options);
        }
        mapFragment.showMarkers();
    }

    /**
     * tracks the current location button press
     */
    @OnClick(R.id.useCurrentLocationButton)
    public void onClickUserCurrentLocation() {
        GATracker.trackButtonPress("Free Tax Help", "Current Location");
    }

    /**
     * sets up the butter knife object, starting view, the back button and tints the back button icon.
     * creates alertbox builder to reuse. For listening to when a users may have entered a zip code, calls searchLocation and tracks the button press.
     * checks the saved data and restores the fragement the user was previously looking at. If none, sets up a list view
     * 
     * @param Bundle savedInstanceState - if fragment stopped, this data is used to restore the fragment to it's previous state
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tax_prep_providers);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // SRC_ATOP keeps the icon's shape and alpha and replaces its colour with grey_50.
        mToolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grey_50),
                PorterDuff.Mode.SRC_ATOP);

        // One builder is reused for every validation alert on this screen.
        alertBuilder = new AlertDialog.Builder(this);

        // Client
        clientManager = new ClientManager(getApplicationContext());

        // Geocoder
        geocoder = new Geocoder(getApplicationContext());

        etZipCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the length is checked, so any 5 characters are searched. Any other
                    // length shows the alert and falls through to return false.
                    if (etZipCode.length() == 5) {
                        lastZipCode = etZipCode.getText().toString();
                        searchLocation(lastZipCode);
                        GATracker.trackButtonPress("Free Tax Help", "Location Entered");
                        return true;
                    } else {
                        // show input validation alert box if the zip code is not 5 chars
                        SetAlert.showOkAlert(alertBuilder,
                                getString(R.string.freetax_validationerror));
                    }
                }
                // Returning false leaves other editor actions, and rejected input, to default
                // handling.
                return false;
            }
        });

        // These key names must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            taxLocations = savedInstanceState.getParcelableArrayList("taxLocationData");
            mapFragment = (GoogleMapFrag) getSupportFragmentManager().getFragment(savedInstanceState, "googleMapFragment");
            listFragment = (TaxLocationListViewFrag) getSupportFragmentManager().getFragment(savedInstanceState, "taxListViewFragment");
            FtpVisibility visable = (FtpVisibility) savedInstanceState.get("taxDetailVisible");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            switch (visable) {
                case MAP:
                    ft.hide(listFragment);
                    ft.show(mapFragment);
                    btnListMapButton.setText(getString(R.string.list));
                    btnListMapButton.setContentDescription(getString(R.string.mapHint2));
                    break;
                case LIST:
                    if (mapFragment != null) {
                        ft.hide(mapFragment);
                    }
                    ft.show(listFragment);
                    btnListMapButton.setText(getString(R.string.map));
                    btnListMapButton.setContentDescription(getString(R.string.mapHint));
                    break;
                // DETAIL leaves the fragments as restored and only hides the search bar and input
                // header.
                case DETAIL:
                    llSearchBar.setVisibility(View.GONE);
                    tvTaxFreeInput.setVisibility(View.GONE);
                    break;
            }

            ft.commit();
        } else if (findViewById(R.id.fragment_container) != null) {
            // set up new fragments: the list shown, the map behind it until the first switch
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            listFragment = new TaxLocationListViewFrag();
            mapFragment = new GoogleMapFrag();
            ft.add(R.id.fragment_container, listFragment, null);
            ft.add(R.id.fragment_container, mapFragment, null);
            ft.hide(mapFragment);
            ft.commit();
        }

        FragmentManager fragManager = getSupportFragmentManager();

        // This activity, an OnBackStackChangedListener, is registered on every create, including
        // restores.
        fragManager.addOnBackStackChangedListener(this);
    }

    /**
     * Saves the data on stop so fragment restores properly and data(users view) isn't lost
     * 
     * @param Bundle outState - the information that will be stored and loaded on restore
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("taxLocationData", taxLocations);
        getSupportFragmentManager().putFragment(outState, "taxListViewFragment", listFragment);

        if (mapFragment != null) {
            getSupportFragmentManager().putFragment(outState, "googleMapFragment", mapFragment);
        }
        // DETAIL when the list is not visible and the map is absent or not visible. For example,
        // list false and map null gives DETAIL. Otherwise MAP if the map exists and is visible,
        // else LIST.
        FtpVisibility visable = ((!listFragment.isVisible() && mapFragment == null) || (!listFragment.isVisible() && !mapFragment.isVisible()))
                ? FtpVisibility.DETAIL
                : (mapFragment != null && mapFragment.isVisible()) ? FtpVisibility.MAP : FtpVisibility.LIST;
        outState.putSerializable("taxDetailVisible", visable);
        super.onSaveInstanceState(outState);
    }

    /**
     * on back button click, this pops to the previous fragement and finishes the activity when the back stack is empty
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // The pop runs later, so the count is the one before it: with no entry, the activity
        // finishes.
        getSupportFragmentManager().popBackStack();
        int size = getSupportFragmentManager().getBackStackEntryCount();
        if (size == 0) {
            finish();
        }
        return true;
    }

    /**
     * geocodes the user's input and fetches the locations near it, falling back to the raw input when geocoding gives nothing
     */
    public final void searchLocation(final String userInput) {
        // hide keyboard
        Context applicationContext = getApplicationContext();
        InputMethodManager imm =
                (InputMethodManager) getSystemService(applicationContext.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etZipCode.getWindowToken(), 0);
        // Shown before the lookup and either request are started.
        pbProgressBar.setVisibility(View.VISIBLE);
        // The geocoder may wait on the network, so it runs off the main thread; the answers still
        // arrive on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Empty strings mean "no geocode result". If either one stays empty, the raw input
                // goes to fetchLatLong instead.
                String dynamicLat = new String();
                String dynamicLng = new String();
                try {
                    // Only the first match is requested and used.
                    List<Address> addressesList = geocoder.getFromLocationName(userInput, 1);
                    if (addressesList != null && !addressesList.isEmpty()) {
                        Address address = addressesList.get(0);
                        dynamicLat = String.valueOf(address.getLatitude());
                        dynamicLng = String.valueOf(address.getLongitude());
                    }

                } catch (IOException e) {
                    e.getMessage();
                }
                // A screen closed during the lookup asks for no sites.
                if (isDestroyed()) {
                    return;
                }
                if (StringUtils.isEmpty(dynamicLat) || StringUtils.isEmpty(dynamicLng)) {
                    clientManager.fetchLatLong(userInput);
                } else {
                    clientManager.fetchTaxPrepLocations(dynamicLat, dynamicLng);
                }
            }
        }).start();
    }

    @Override
    public final void onBackStackChanged() {
        updateSearchBarVisibility();
    }

    /**
     * Search results arrive through EventBus while this screen is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The geocoding answer: its first result's location is searched for sites. No result, or a
     * failed request, ends the search with an alert.
     */
    @Subscribe
    public void onEvent(LatLongEvent event) {
        JsonArray results = event.loaded && event.geocode != null ? event.geocode.getAsJsonArray("results") : null;
        if (results == null || results.size() == 0) {
            showSearchFailure(event.loaded ? getString(R.string.location_not_found) : event.message);
            return;
        }
        JsonObject location = results.get(0).getAsJsonObject().getAsJsonObject("geometry").getAsJsonObject("location");
        clientManager.fetchTaxPrepLocations(location.get("lat").getAsString(), location.get("lng").getAsString());
    }

    /**
     * The sites found: they replace the list and the map's markers.
     */
    @Subscribe
    public void onEvent(TaxPrepLocationsEvent event) {
        if (!event.loaded || event.vitaObj == null) {
            showSearchFailure(event.message);
            return;
        }
        pbProgressBar.setVisibility(View.GONE);
        taxLocations = event.vitaObj.getVitaResults() != null ? event.vitaObj.getVitaResults() : new ArrayList<TaxLocationObj>();
        listFragment.updateLocations(taxLocations);
        updateMarkers();
    }

    private void showSearchFailure(String message) {
        pbProgressBar.setVisibility(View.GONE);
        SetAlert.showOkAlert(alertBuilder, StringUtils.isNotEmpty(message) ? message : getString(R.string.error_retrieving_info));
    }

    /**
     * hides the search bar and input header while a fragment is on the back stack
     */
    public final void updateSearchBarVisibility() {
        final int backStackSize = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackSize > 0) {
            llSearchBar.setVisibility(View.GONE);
            tvTaxFreeInput.setVisibility(View.GONE);
        } else {
            llSearchBar.setVisibility(View.VISIBLE);
            tvTaxFreeInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the detail view for one location, passed as an argument keyed by the tax_location_obj
     * string resource.
     */
    public final void showDetailFragment(TaxLocationObj location) {

        detailFragment = new TaxLocationDetailFrag();
        Bundle bundle = new Bundle();
        bundle.putParcelable(getString(R.string.tax_location_obj), location);

        detailFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, detailFragment);
        // add to back stack
        ft.addToBackStack(null);
        ft.commit();

        listFragment.getView().announceForAccessibility("Succesfully switched to details page");

    }
}
