package gov.quanodex.activity.freetaxprep;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.media.session.Analytics;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;

import gov.quanodex.R;
import gov.quanodex.activity.BaseActivity;
import gov.quanodex.service.CrashHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity displaying a search box for a zip code. Results will be displayed in
 * list or map format
 */
public class FreeTaxPrepProviderDrawerActivity extends BaseActivity implements LocationListener,
		AdapterView.OnItemClickListener {

	// Zip edit text box used on list and map view
	EditText zipEdit;

	// progress bar that shows while a search is running
	ProgressBar progressBar;

	// divider view in the list layout
	View dividerView;

	// list view instance
	ListView listView;

	// button used to switch between list and map
	private Button toggleButton;

	// text view used to show header
	private TextView headerText;

	// map fragment instance
	SupportMapFragment mapFragment;

	// google map instance
	com.google.android.gms.maps.GoogleMap googleMap;

	// boolean used to track which view is active
	boolean mapViewActive;

	// track whether the list or the map is currently shown
	boolean listShown;
	boolean mapShown;

	// track whether the list or map data has to be reloaded for a new zip code
	boolean listZipChanged;
	boolean mapZipChanged;

	// strings representing the different zip codes that can be either list or
	// map view
	private String listZip;
	private String mapZip;
	private String currentZip;

	// whether a reload is pending
	boolean reloadPending;
	String reloadMarker;

	// current default state
	String defaultState = "MI";

	// current list of entities
	ArrayList providerList = null;

	// holds responses and corresponding results
	HashMap resultMap;

	// preferences used to remember whether the VITA notice was shown
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	// Location manager instance
	private LocationManager locationManager;

	private String bestProvider;
	private boolean gpsEnabled;
	private boolean networkEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// check for errors
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		// set the view
		setContentView(R.layout.free_tax_prep_providers_drawer);
		// set up the drawer
		initDrawer();

		// permitAll lifts every StrictMode check on the UI thread. Blocking work started from this
		// activity, such as the Geocoder lookup in zipFromCoordinates, therefore raises no policy
		// violation.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// google analytics
		Analytics.trackScreenView("Free Tax Help");
		Analytics.dispatch();

		// set up the edit text field
		zipEdit = (EditText) findViewById(R.id.zipPostalEdit);
		zipEdit.setContentDescription((String) this.getResources().getText(R.string.searchHint));
		zipEdit.setOnEditorActionListener(new ZipEditorActionListener(this));

		// set up the progress bar
		progressBar = (ProgressBar) this.findViewById(R.id.progress);

		dividerView = (View) this.findViewById(R.id.freeTaxDivider);

		// look up the current location button
		this.findViewById(R.id.useCurrentLocationButton);

		// set up the list view
		listView = (ListView) this.findViewById(R.id.freeTaxPrepListView);

		// set up the toggle button that goes between map and list
		toggleButton = (Button) this.findViewById(R.id.loadListOrMapButton);

		// initially map view should not be active
		headerText = (TextView) findViewById(R.id.taxFreePrepInputHeader);
		mapViewActive = false;

		// default values for the three zip code variables
		listZipChanged = true;
		mapZipChanged = true;
		// These literal placeholders mean "nothing loaded yet". loadListOrMapListener tests for
		// exactly "listzip" and "mapzip", so a change here must be made there too.
		listZip = "listzip";
		mapZip = "mapzip";
		currentZip = "mostrecentzip";

		// booleans used to track if list or map is shown
		listShown = false;
		mapShown = false;

		reloadPending = false;

		reloadMarker = "DONOTRELOAD";

		// hashmap to hold responses
		resultMap = new HashMap();

		// build the VITA notice dialog
		AlertDialog.Builder now = null;

		try {

			// The themed two-argument constructor is missing on older platforms and throws
			// NoSuchMethodError there. The fallback uses the plain builder so the notice still
			// appears.
			now = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		} catch (NoSuchMethodError e) {

			Log.e("TAG", "Old SDK, using old Builder");
			now = new AlertDialog.Builder(this);
		}

		now.setMessage(getResources().getString(R.string.freetax_alertdialog));
		// add a button
		now.setPositiveButton(getResources().getString(R.string.freetax_continuedialog),
				new DialogContinueListener(this));

		// Get a reference to shared preferences
		prefs = getSharedPreferences("IRS2Go_prefs", 0);
		prefsEditor = prefs.edit();

		// help vita
		boolean isHelpVitaShown = prefs.getBoolean("vitaShown", false);

		// The flag is set just below and removed again in onDestroy. The notice therefore shows
		// once per creation of this activity, not once per install.
		if (!isHelpVitaShown) {
			AlertDialog alert = now.show();
			// The message view only exists after show(), so it is looked up from the shown dialog.
			TextView messageText = (TextView) alert.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			messageText.setTextSize(14);
			prefsEditor.putBoolean("vitaShown", true);
			prefsEditor.commit();
		}

		Log.d("TAG", "NEW onCreate");

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Analytics.trackEvent(getString(R.string.buttonEvent), "Twitter Feed Item", null);
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(this.getResources().getString(R.string.activityTitleFreeTax));
	}

	// get current location from the gps
	public void useCurrentLocationListener(View foo) {
		// set visibility to visible for spinner
		progressBar.setVisibility(View.VISIBLE);

		// do we have a network?
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, so the null check must come before
		// isConnected().
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean connected = activeNetwork != null && activeNetwork.isConnected();
		if (!connected) {
			Toast.makeText(this, getResources().getString(R.string.no_network_available_error), Toast.LENGTH_LONG)
					.show();
			progressBar.setVisibility(View.GONE);
		} else {
			Analytics.trackEvent(getString(R.string.buttonEvent), "Use Current Location", null);

			locationManager = (LocationManager) getSystemService(this.LOCATION_SERVICE);

			Criteria hdCrit = new Criteria();

			// Get best provider
			bestProvider = locationManager.getBestProvider(hdCrit, false);

			if (bestProvider == null) {

				Toast.makeText(this, getResources().getString(R.string.freetax_providererror), Toast.LENGTH_SHORT)
						.show();

			} else {

				Location currLoc = locationManager.getLastKnownLocation(bestProvider);

				String zipCode = null;
				// They start from the best provider's last fix. If no fix is found, these stay 0 and
				// zipFromCoordinates is asked for (0, 0).
				double latitude = currLoc != null ? currLoc.getLatitude() : 0;
				double longitude = currLoc != null ? currLoc.getLongitude() : 0;
				try {
					// getting GPS status
					gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
					// getting network status
					networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

					if (!gpsEnabled && !networkEnabled) {
						// no network provider is enabled
						Log.d("TAG", "no network provider is enabled");

					} else {

						// First get location from Network Provider
						if (networkEnabled) {

							// A minimum time and distance of 0 request every update.
							// onLocationChanged fills the zip box and then unregisters this
							// listener.
							locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
							Log.d("Network", "Network");
							if (locationManager != null) {
								currLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

								if (currLoc != null) {
									latitude = currLoc.getLatitude();
									longitude = currLoc.getLongitude();

								}
							}
						}

						// if GPS Enabled get lat/long using GPS Services
						if (gpsEnabled) {
							// GPS is consulted only when no last-known location has been found
							// yet.
							if (currLoc == null) {
								locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
								Log.d("GPS Enabled", "GPS Enabled");
								if (locationManager != null) {
									currLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

									if (currLoc != null) {
										latitude = currLoc.getLatitude();
										longitude = currLoc.getLongitude();

									}
								}
							}
						}

						// look up the zip code for the location
						zipCode = zipFromCoordinates(latitude, longitude);
						if (zipCode != null) {
							zipEdit.setText(zipCode);

						} else {
							Toast.makeText(this, getResources().getString(R.string.freetax_zipfetchrerror),
									Toast.LENGTH_SHORT).show();
							progressBar.setVisibility(View.GONE);
						}

					}

				} catch (Exception e) {
					// Any failure here leaves zipCode null, which leads to the validation toast
					// below.
					e.printStackTrace();
				}

				// launch the task if there is a zip code
				if (zipCode != null) {
					// searchByZip hides the progress bar only on its own error paths.
					searchByZip(zipCode);

				} else {
					// look for a zip code
					Toast.makeText(this, getResources().getString(R.string.freetax_validationerror), Toast.LENGTH_LONG)
							.show();
					progressBar.setVisibility(View.GONE);

				}

			}

		}
	}

	// switch map or list view
	public void loadListOrMapListener(View foo) {
		// skip the search unless the zip is invalid or the data has to be reloaded
		boolean ignore = true;

		// get zipcode
		String zipCode = zipEdit.getText().toString();

		// set reload pending to true by default, reset below if need be
		reloadPending = true;

		// haven't initialized list or map data, don't have to go into reload
		// logic, reset reloadPending
		if (listZip.equals("listzip") || mapZip.equals("mapzip")) {
			// While either zip still holds its placeholder, no earlier data exists to reload.
			reloadPending = false;
		}

		// let the search report an invalid zip
		if (zipCode == null || zipCode.length() != 5) {
			ignore = false;
		} else {
			// mark the new currentZip
			currentZip = zipCode;

			// has the map or list data already been loaded?
			if (!currentZip.equals(listZip) && !currentZip.equals(mapZip)) {
				reloadPending = false;
			}

			// check to see if zip is the same as the list zip
			if (!currentZip.equals(listZip)) {
				listZipChanged = true;
				listZip = zipCode;
			}

			// check to see if zip is the same as the map zip
			if (!currentZip.equals(mapZip)) {
				mapZipChanged = true;
				mapZip = zipCode;
			}

			// change the button
			String buttonText = toggleButton.getText().toString().trim();
			String myButton = getString(R.string.map);

			// The button label names the view it switches to. The text is compared both trimmed
			// and as the raw CharSequence.
			if (buttonText.equals(myButton) || toggleButton.getText().equals(getString(R.string.map))) {
				// button shows map, so switch to the map view

				Analytics.trackEvent(getString(R.string.screenEvent), "Switch Tax Help View",
						"Map View");
				toggleButton.setText(getString(R.string.list));
				toggleButton.setContentDescription(getString(R.string.listHint));
				mapViewActive = true;

				// Stale map data forces a new search instead of just showing the fragment.
				if (mapZipChanged == true) {
					// the map data has to be loaded for the new zip
					ignore = false;

				} else {
					// hide the list view and show the fragment
					if (listShown) {
						listView.setVisibility(View.GONE);
					}

					if (!mapShown) {
						mapFragment.getView().setVisibility(View.VISIBLE);
					}

					listShown = false;
					mapShown = true;
					mapZipChanged = false;

				}

			} else {
				// text == list, user went to map view, so change to list button

				Analytics.trackEvent(getString(R.string.screenEvent), "Switch Tax Help View",
						"List View");
				toggleButton.setText(getString(R.string.map));
				toggleButton.setContentDescription(getString(R.string.mapHint));
				mapViewActive = false;

				// Stale list data forces a new search instead of just showing the list.
				if (listZipChanged == true) {
					// the list data has to be loaded for the new zip
					ignore = false;

				} else {

					if (mapShown) {
						mapFragment.getView().setVisibility(View.GONE);
					}

					if (!listShown) {
						listView.setVisibility(View.VISIBLE);
						dividerView.setVisibility(View.VISIBLE);
					}

					listShown = true;
					mapShown = false;
					listZipChanged = false;

				}
			}
		}

		// launch the task if needed
		if (!ignore) {
			searchByZip(zipCode);

		} else {
			// No search is started, so nothing is left pending.
			reloadPending = false;

		}

	}

	// searches for results via the json service given a zip code
	public final void searchByZip(String zipCode) {
		// make sure that we've got a valid zip code to go by
		progressBar.setVisibility(View.VISIBLE);
		// TextUtils.isEmpty already covers null, so the first test is redundant but harmless.
		if (zipCode == null || TextUtils.isEmpty(zipCode)) {
			Toast.makeText(this, getResources().getString(R.string.freetax_validationerror), Toast.LENGTH_LONG).show();
			progressBar.setVisibility(View.GONE);
		} else {
			// Only a five-character zip code goes on to the task.
			if (zipCode.length() != 5) {
				// invalid zip code
				Toast.makeText(this, getResources().getString(R.string.freetax_invalidzip), Toast.LENGTH_LONG).show();
				progressBar.setVisibility(View.GONE);
			} else {
				// get rid of the hint
				headerText.setVisibility(View.GONE);

				// mark the new currentZip
				currentZip = zipCode;

				// check to see if zip is the same as the list zip
				if (!currentZip.equals(listZip)) {
					listZipChanged = true;
					listZip = zipCode;

				}

				// check to see if zip is the same as the map zip
				if (!currentZip.equals(mapZip)) {
					mapZipChanged = true;
					mapZip = zipCode;
				}

				// Check mapZipChanged and listZipChanged, if the zip doesn't change,
				// the GA event won't fire twice.
				if (mapZipChanged && listZipChanged) {
					Analytics.trackEvent(getString(R.string.buttonEvent),
							"Free Tax Help - Location Entered", zipCode);
				}
				// launch the task
				new ProviderSearchTask(this).execute(zipCode, "100");
			}
		}
	}

	// callback function for async task
	public final void showNoResults() {
		// A null adapter removes results left over from an earlier zip.
		listView.setAdapter(null);
		Toast.makeText(this, getResources().getString(R.string.freetax_noresults), Toast.LENGTH_LONG).show();
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Returns the postal code of the first geocoded address, or null. Null comes back when there
	 * is no address, when that address has no postal code, or when any exception is thrown.
	 */
	private String zipFromCoordinates(double latitude, double longitude) {

		String zipCode = null;

		try {
			Geocoder gcd = new Geocoder(this);
			List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
			if (addresses != null && addresses.size() > 0) {
				zipCode = addresses.get(0).getPostalCode();

			}

		} catch (Exception e) {

		}

		return zipCode;

	}

	@Override
	public void onLocationChanged(Location location) {
		// This arrives after the button handler has returned. It only fills the zip box and starts
		// no search.
		double lat = location.getLatitude();
		double lng = location.getLongitude();

		String zipCode = zipFromCoordinates(lat, lng);
		if (zipCode != null) {
			zipEdit.setText(zipCode);

		} else {
			Toast.makeText(this, getResources().getString(R.string.freetax_zipfetchrerror), Toast.LENGTH_LONG).show();
		}

		// Unregistering after the first update ends both the network and the GPS registrations.
		locationManager.removeUpdates(this);

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onDestroy() {
		// turn off vita alert for next time
		prefsEditor.remove("vitaShown");
		prefsEditor.commit();
		// a location update that never arrived must not reach the destroyed screen
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}

}
