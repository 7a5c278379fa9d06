/*
 * Shows the details of one free tax preparation location and lets the user get directions to it or
 * call it. onCreate reads a parcelable TaxLocationObj from the arguments, onCreateView fills the
 * bound views from it, and both click handlers build intents from the same object. The host is
 * cast to FreeTaxPrepProviderActivity to start intents and show alerts, so it must be that
 * activity as well as implement the empty TaxLocationDetailListener interface. Without arguments,
 * location stays null and the views keep their layout defaults.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.FreeTaxPrepProviderActivity;
import gov.quanodex.irs2go.model.HoursObj;
import gov.quanodex.irs2go.model.TaxLocationObj;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.SetAlert;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TaxLocationDetailFrag
    extends Fragment {

    /**
     * Set in onCreate from the arguments bundle and read by onCreateView and both click handlers.
     */
    public TaxLocationObj location;


    @BindView(R.id.btnCallFreeTaxPrep)
    Button btnCall;
    @BindView(R.id.taxLocNameTv)
    TextView tvName;
    @BindView(R.id.taxLocAddressTv)
    TextView tvAddress;
    @BindView(R.id.taxLocDistanceTv)
    TextView tvDistance;
    @BindView(R.id.taxLocDatesTv)
    TextView tvDates;
    @BindView(R.id.taxLocAppointmentTv)
    TextView tvApptTimes;
    @BindView(R.id.taxLocServiceDetailsTv)
    TextView tvServiceDetails;
    @BindView(R.id.taxLocLanguagesTv)
    TextView tvLanguages;
    @BindView(R.id.taxLocDaysTv)
    TextView tvDays;
    @BindView(R.id.taxLocHoursTv)
    TextView tvHours;
    @BindView(R.id.taxLoc_hoursLayout)
    LinearLayout taxHoursLayout;


    public TaxLocationDetailListener detailListener;


    // lifecycle
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Casting on attach surfaces a host without the listener right away, with a descriptive
        // message.
        try {
            detailListener = (TaxLocationDetailListener) context;
        } catch (ClassCastException ignored) {
            throw new ClassCastException(context.toString() + " must implement TaxLocationDetailListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is the value of a string resource, so whatever builds these arguments has to
            // use the same resource string as its key.
            location = bundle.getParcelable(getString(R.string.tax_location_obj));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_tax_location_detail, container, false);
        ButterKnife.bind(this, view);

        if (location != null) {
            tvName.setText(location.getName());
            // Two lines: the street address, then "city, state zip" on the second line.
            tvAddress.setText(String.format("%s\n%s, %s %s", location.getAddress(), location.getCity(), location.getState(), location.getZip()));
            // Keeps at most the first four characters of the distance. For example, "3.14159" is
            // shown as "3.14" and "2.5" as "2.5", followed by the miles string.
            tvDistance.setText(String.format("%s %s", StringUtils.left(location.getDistance(), 4), getString(R.string.miles)));
            tvDates.setText(String.format("%s - %s", location.getStartDate(), location.getEndDate()));
            tvApptTimes.setText(location.getAppointment());

            // Service details appear above the delivery method only when they contain
            // non-whitespace text; a null or blank value shows the delivery method alone.
            if (location.getServiceDetails() != null && location.getServiceDetails().trim().length() > 0)
                tvServiceDetails.setText(String.format("%s\n%s", location.getServiceDetails(), location.getDeliveryMethod()));
            else
                tvServiceDetails.setText(location.getDeliveryMethod());


            StringBuilder languages = new StringBuilder();
            // Joins languages with ", " and no trailing separator: ["English", "Spanish"] gives
            // "English, Spanish", and an empty list gives an empty string.
            for (int i = 0; i < location.getLanguages().size(); i++) {
                if (i == location.getLanguages().size() - 1)
                    languages.append(location.getLanguages().get(i));
                else
                    languages.append(location.getLanguages().get(i)).append(", ");
            }
            tvLanguages.setText(languages.toString());

            List<HoursObj> hours = location.getHours();
            StringBuilder days = new StringBuilder(), hoursText = new StringBuilder();

            // A null hours list hides the whole hours section, while an empty list still shows it
            // with both columns blank.
            if (hours != null) {
                // Days and hours are built as parallel columns with one line per time range,
                // repeating the day for each range. A day with two ranges adds that day twice to
                // days and two "start - end" lines to hoursText, which keeps the rows aligned.
                for (int x = 0; x < hours.size(); x++) {
                    for (int i = 0; i < hours.get(x).getTimes().size(); i++) {
                        days.append(hours.get(x).getDay()).append("\n");
                        hoursText.append(hours.get(x).getTimes().get(i).getStart()).
                                append(" - ").
                                append(hours.get(x).getTimes().get(i).getEnd()).
                                append("\n");
                    }
                }

                tvDays.setText(days.toString());
                tvHours.setText(hoursText.toString());
                taxHoursLayout.setVisibility(View.VISIBLE);

            } else
                taxHoursLayout.setVisibility(View.GONE);


            // The call button is made visible only for a non-empty phone; otherwise it keeps
            // whatever visibility the layout gives it.
            if (StringUtils.isNotEmpty(location.getPhone())) {
                btnCall.setVisibility(View.VISIBLE);
                btnCall.setText(getString(R.string.forAnAppointment) + " " + location.getPhone());
            }
        }

        return view;
    }


    @Override
    public void onResume() {

        super.onResume();
    }


    // button taps
    @OnClick
    public void onClickGetDirections() {

        FreeTaxPrepProviderActivity activity = (FreeTaxPrepProviderActivity) detailListener;
        String address = location.getAddress() + ", " + location.getCity() + ", " + location.getState() + " " + location.getZip();
        // The full address is URL-encoded as the destination, and the intent is limited to the
        // Google Maps app package. When no activity resolves, the user sees an alert instead and
        // no tracking call is made.
        Uri uri = Uri.parse("https://maps.google.com/maps?daddr=" + Uri.encode(address));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            GATracker.trackButtonPress("Free Tax Help", "Get Directions");
            return;
        }
        SetAlert.showOkAlert(activity.alertBuilder, activity.getString(R.string.google_maps_unavailable));
    }


    @OnClick
    public void onClickCallTaxLocation() {

        String phone = location.getPhone();
        FreeTaxPrepProviderActivity activity = (FreeTaxPrepProviderActivity) detailListener;
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
        // tap is tracked only when a dialer exists.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            GATracker.trackCall("Free Tax Help", "Provider Phone Number");
            return;
        }
        SetAlert.showOkAlert(activity.alertBuilder, activity.getString(R.string.dialer_unavailable));
    }


    /**
     * Has no methods; it is used only in onAttach to check the host type.
     */
    public interface TaxLocationDetailListener {
    }
}
