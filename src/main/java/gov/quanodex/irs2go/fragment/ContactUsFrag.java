/*
 * Shows the contact options screen and forwards each choice to the host activity. onAttach stores
 * the host as the listener. onCreateView inflates the layout, binds the annotated views through
 * ButterKnife and fills their text and screen-reader descriptions, and onResume sets the header
 * title. Each button press calls the host's handleAction with this class's simple name and a fixed
 * action tag, leaving the work to the host. Every call casts the listener to IRS2GoActivity, so
 * the host must be that activity.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gov.quanodex.irs2go.activity.IRS2GoActivity;

public class ContactUsFrag extends Fragment {

    /**
     * Set in onAttach and null before it runs.
     */
    public FragmentListener fragmentListener;
    @BindView(gov.quanodex.R.id.ttyButton) Button btnTty;
    @BindView(gov.quanodex.R.id.onlineToolsTv1) TextView tvOnlineTools1;
    @BindView(gov.quanodex.R.id.onlineToolsTv2) TextView tvOnlineTools2;
    @BindView(gov.quanodex.R.id.localOfficesTv1) TextView tvLocalOffices1;
    @BindView(gov.quanodex.R.id.localOfficesTv2) TextView tvLocalOffices2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement FragmentListener fails here, with a message naming
            // the host, as soon as the fragment attaches.
            fragmentListener = (FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(gov.quanodex.R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, rootView);

        // The second title part is wrapped in a font tag, so Html.fromHtml renders it in the given
        // colour while the first part keeps the default.
        String ttyNumber = getString(gov.quanodex.R.string.ttyTitle1) + " <font color='#227DAE'>" + getString(gov.quanodex.R.string.ttyTitle2) + "</font>";
        btnTty.setText(Html.fromHtml(ttyNumber), TextView.BufferType.SPANNABLE);
        // The hint is appended to the HTML string, so the description read aloud is both title
        // parts followed by the hint, with the font tag removed by Html.fromHtml.
        ttyNumber += (getString(gov.quanodex.R.string.callHint));
        btnTty.setContentDescription(Html.fromHtml(ttyNumber));

        tvOnlineTools1.setText(getString(gov.quanodex.R.string.onlineToolsTitle1));
        tvOnlineTools2.setText(getString(gov.quanodex.R.string.onlineToolsTitle2));
        // Screen readers hear the visible title followed by the hint, while the label itself shows
        // only the title.
        tvOnlineTools2.setContentDescription(getString(gov.quanodex.R.string.onlineToolsTitle2) + getString(gov.quanodex.R.string.morePaymentHint));

        tvLocalOffices1.setText(getString(gov.quanodex.R.string.localOfficesTitle1));
        tvLocalOffices2.setText(getString(gov.quanodex.R.string.localOfficesTitle2));
        tvLocalOffices2.setContentDescription(getString(gov.quanodex.R.string.localOfficesTitle2) + getString(gov.quanodex.R.string.morePaymentHint));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((IRS2GoActivity) fragmentListener).handleAction(getString(gov.quanodex.R.string.headerTitleContactUs), "GENERAL_ACTION", "TITLE");
        // Sent after the title update so that accessibility services move to the toolbar that now
        // shows the new title.
        getActivity().findViewById(gov.quanodex.R.id.toolbar).sendAccessibilityEvent(8); //this instance is AccessibilityEvent.TYPE_VIEW_FOCUSED
    }

    /**
     * Reached through the listener that ContactUsFrag_ViewBinding attaches; the null first
     * argument means no payload goes with the TTY_TAX tag.
     */
    @OnClick(gov.quanodex.R.id.ttyButton)
    public void onTtyButtonClicked() {
        ((IRS2GoActivity) fragmentListener).handleAction(null, ContactUsFrag.class.getSimpleName(), "TTY_TAX");
    }

    @OnClick(gov.quanodex.R.id.onlineToolsButton)
    public void onOnlineToolsButtonClicked() {
        ((IRS2GoActivity) fragmentListener).handleAction(null, ContactUsFrag.class.getSimpleName(), "ONLINE_TOOLS");
    }

    @OnClick(gov.quanodex.R.id.phoneNumbersButton)
    public void onPhoneNumbersButtonClicked() {
        ((IRS2GoActivity) fragmentListener).handleAction(null, ContactUsFrag.class.getSimpleName(), "PHONE_NUMBERS");
    }

    @OnClick(gov.quanodex.R.id.localOfficesButton)
    public void onLocalOfficesButtonClicked() {
        ((IRS2GoActivity) fragmentListener).handleAction(null, ContactUsFrag.class.getSimpleName(), "LOCAL_OFFICES");
    }
}
