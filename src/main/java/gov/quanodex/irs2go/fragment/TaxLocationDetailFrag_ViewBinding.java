/*
 * Connects a TaxLocationDetailFrag to its inflated layout. The constructor finds each required
 * view by resource id, casts it to its widget type and stores it in the matching fragment field.
 * It then attaches click listeners that pass taps on the call and directions buttons to the
 * fragment's handler methods. The layout must already be inflated, because the required-view
 * lookups fail when an id is absent. The quoted description strings only name the field or method
 * in that failure message.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class TaxLocationDetailFrag_ViewBinding implements Unbinder
{
    public TaxLocationDetailFrag_ViewBinding(TaxLocationDetailFrag frag, View view)
    {
        // findRequiredViewAsType finds and casts the view in one call. The fields below get the
        // same result in two steps, findRequiredView and then castView.
        frag.tvName = (TextView) Utils.findRequiredViewAsType(view, R.id.taxLocNameTv, "field 'tvName'", TextView.class);
        frag.tvAddress = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.taxLocAddressTv, "field 'tvAddress'"), R.id.taxLocAddressTv, "field 'tvAddress'", TextView.class);
        frag.tvDistance = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.taxLocDistanceTv, "field 'tvDistance'"), R.id.taxLocDistanceTv, "field 'tvDistance'", TextView.class);
        frag.tvApptTimes = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.taxLocAppointmentTv, "field 'tvApptTimes'"), R.id.taxLocAppointmentTv, "field 'tvApptTimes'", TextView.class);
        frag.tvLanguages = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.taxLocLanguagesTv, "field 'tvLanguages'"), R.id.taxLocLanguagesTv, "field 'tvLanguages'", TextView.class);
        frag.tvDates = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.taxLocDatesTv, "field 'tvDates'"), R.id.taxLocDatesTv, "field 'tvDates'", TextView.class);
        frag.tvHours = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.taxLocHoursTv, "field 'tvHours'"), R.id.taxLocHoursTv, "field 'tvHours'", TextView.class);
        frag.tvDays = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.taxLocDaysTv, "field 'tvDays'"), R.id.taxLocDaysTv, "field 'tvDays'", TextView.class);
        frag.tvServiceDetails = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.taxLocServiceDetailsTv, "field 'tvServiceDetails'"), R.id.taxLocServiceDetailsTv, "field 'tvServiceDetails'", TextView.class);
        // The call button is kept in a local so that one view both fills btnCall and receives the
        // click listener. Its description names both uses.
        View childViewCall = Utils.findRequiredView(view, R.id.btnCallFreeTaxPrep, "field 'btnCall' and method 'onClickCallTaxLocation'");
        frag.btnCall = (Button) Utils.castView(childViewCall, R.id.btnCallFreeTaxPrep, "field 'btnCall'", Button.class);
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap runs onClickCallTaxLocation once.
        childViewCall.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View view) {
                frag.onClickCallTaxLocation();
            }
        });
        frag.taxHoursLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.taxLoc_hoursLayout, "field 'taxHoursLayout'"), R.id.taxLoc_hoursLayout, "field 'taxHoursLayout'", LinearLayout.class);

        // The directions button has no fragment field. Only its click is bound here.
        View btnDirections = Utils.findRequiredView(view, R.id.btnDirectionsFreeTaxPrep, "method 'onClickGetDirections'");
        btnDirections.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View view) { frag.onClickGetDirections(); }
        });
    }

    /**
     * Nothing is released here. The fragment fields stay set and the click listeners stay
     * attached.
     */
    @Override
    public void unbind() {}
}
