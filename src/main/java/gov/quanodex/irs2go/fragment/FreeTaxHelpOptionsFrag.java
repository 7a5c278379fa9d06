/*
 * Lists free tax help options and hands each chosen link to the host activity or to another app.
 * onCreateView inflates the layout, binds through ButterKnife and fills the calendar field. It
 * also gives four text views screen-reader descriptions built from a body string plus a hint
 * string, and onResume sets the header title through the host. Every option click logs an
 * outbound-link event with GATracker. Three of them then pass a URL string to the host's
 * handleAction with the WEB tag, while the tax preparation option opens its URL in an app the user
 * picks from a system chooser.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.utils.GATracker;

import java.util.Calendar;

public class FreeTaxHelpOptionsFrag extends Fragment {

    public FragmentListener fragmentListener;
    /**
     * Created with the fragment; each time the view is built, onCreateView overwrites its fields
     * from year down to second, and the milliseconds keep their value from creation.
     */
    public final Calendar calendar = Calendar.getInstance();

    @BindView(gov.quanodex.R.id.freeFileTv2) TextView mFreeFileTitleTv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            fragmentListener = (FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(gov.quanodex.R.layout.fragment_tax_help_options, container, false);
        ButterKnife.bind(this, rootView);
        // Calendar months are zero-based (JANUARY = 0)
        calendar.set(2017,11,13,23,59,59);

        // These lookups use findViewById directly; freeFileTv2 here is the same view that
        // ButterKnife already stored in mFreeFileTitleTv.
        TextView freeFileTv2 = (TextView) rootView.findViewById(gov.quanodex.R.id.freeFileTv2);
        TextView taxPrepLocTv2 = (TextView) rootView.findViewById(gov.quanodex.R.id.taxPrepLocTv2);
        TextView aarpTaxAideTv2 = (TextView) rootView.findViewById(gov.quanodex.R.id.aarpTaxAideTv2);
        TextView EITCAssistant2 = (TextView) rootView.findViewById(gov.quanodex.R.id.EITCAssistant2);

        // Each description joins the visible body string and its hint with no separator added
        // between them.
        freeFileTv2.setContentDescription(getString(gov.quanodex.R.string.freeFileTitle2) + getString(gov.quanodex.R.string.freeFileHint));
        taxPrepLocTv2.setContentDescription(getString(gov.quanodex.R.string.taxPrepLocTitle2) + getString(gov.quanodex.R.string.taxPrepHint));
        aarpTaxAideTv2.setContentDescription(getString(gov.quanodex.R.string.aarpTaxAideTitle2) + getString(gov.quanodex.R.string.aarpHint));
        EITCAssistant2.setContentDescription(getString(gov.quanodex.R.string.eitcAssistantBody) + getString(gov.quanodex.R.string.eitcAssistantHint));



        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((IRS2GoActivity) fragmentListener).handleAction(getString(gov.quanodex.R.string.free_tax_help), "GENERAL_ACTION", "TITLE");
        getActivity().findViewById(gov.quanodex.R.id.toolbar).sendAccessibilityEvent(8); //this instance is AccessibilityEvent.TYPE_VIEW_FOCUSED
    }

    @OnClick(gov.quanodex.R.id.freeFileLayout)
    public void onClickFreeFile() {
        // All four options share the category and differ only in the label, so logged events can
        // be told apart by option.
        GATracker.trackOutboundLink("Free Tax Help", "Free File");
        ((IRS2GoActivity) fragmentListener).handleAction(getString(gov.quanodex.R.string.freeFilePayURL), FreeTaxHelpOptionsFrag.class.getSimpleName(), "WEB");
    }

    @OnClick(gov.quanodex.R.id.aarpTaxAideLayout)
    public void onClickAarp() {
        GATracker.trackOutboundLink("Free Tax Help", "AARP Locator");
        ((IRS2GoActivity) fragmentListener).handleAction(getString(gov.quanodex.R.string.aarpTaxAideURL), FreeTaxHelpOptionsFrag.class.getSimpleName(), "WEB");
    }

    @OnClick(gov.quanodex.R.id.eitcAssistantLayout)
    public void onClickEitc() {
        GATracker.trackOutboundLink("Free Tax Help", "EITC Assistant");
        ((IRS2GoActivity) fragmentListener).handleAction(getString(gov.quanodex.R.string.eitcAssistantURL), FreeTaxHelpOptionsFrag.class.getSimpleName(), "WEB");
    }

    @OnClick(gov.quanodex.R.id.freeTaxPrepLayout)
    public void onClickFreeTaxPrepLocations() {
        GATracker.trackOutboundLink("Free Tax Help", "VITA URL");
        Intent taxPrepLocationsIntent = new Intent(Intent.ACTION_VIEW);
        taxPrepLocationsIntent.setData(Uri.parse(getString(gov.quanodex.R.string.taxPrepLocURL)));
        // Wrapping the intent in a chooser titled Open Link With: makes the system ask the user on
        // each click which app should open the link.
        startActivity(Intent.createChooser(taxPrepLocationsIntent, "Open Link With:"));
    }
}
