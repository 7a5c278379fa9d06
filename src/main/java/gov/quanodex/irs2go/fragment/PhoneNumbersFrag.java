/*
 * Offers IRS phone lines and help pages, each through a no-argument handler. Every handler pairs a
 * string resource holding the number or address with a label resource. The label goes only to
 * analytics, while the number or address goes to the host's handleAction under the
 * "GENERAL_ACTION" source, tagged "CALL" or "WEB". As on the payments screen, each resume resets
 * the title and focuses the toolbar. The host must be both a FragmentListener and an
 * IRS2GoActivity.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.utils.GATracker;

/**
 * Displays a list of different IRS phone numbers to call: individuals, small business, identity
 * theft, exempt organizations. The host must implement FragmentListener and be an IRS2GoActivity.
 */
public class PhoneNumbersFrag extends Fragment {

    public FragmentListener fragmentListener;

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
        View rootView = inflater.inflate(R.layout.fragment_phone_numbers, container, false);
        // Binds the inflated layout to this fragment before it is returned, so anything bound is
        // ready by the time the view is shown.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((IRS2GoActivity) fragmentListener).handleAction(getString(R.string.activityTitlePhoneNumbers), "GENERAL_ACTION", "TITLE");
        getActivity().findViewById(R.id.toolbar).sendAccessibilityEvent(8); //this instance is AccessibilityEvent.TYPE_VIEW_FOCUSED
    }

    /**
     * Number strings are sent with no "tel:" prefix added, so each resource must already be a
     * complete URI.
     */
    private void call(int numberId, int labelId) {
        // The event is recorded before the host is asked to dial, so it is logged whatever
        // handleAction then does with the number.
        GATracker.trackCall("Contact", getString(labelId));
        ((IRS2GoActivity) fragmentListener).handleAction(getString(numberId), "GENERAL_ACTION", "CALL");
    }

    private void open(int urlId, int labelId) {
        // Links follow the same order as calls: the analytics event first, then the address handed
        // to the host with the "WEB" tag.
        GATracker.trackOutboundLink("Contact", getString(labelId));
        ((IRS2GoActivity) fragmentListener).handleAction(getString(urlId), "GENERAL_ACTION", "WEB");
    }

    /**
     * The six call handlers differ only in the pair of resources they pass. Adding a line means
     * adding another pair, not new logic.
     */
    public void onClickCallButton01() {
        call(R.string.individualContactNumber, R.string.stayConnectedIndividualLabel);
    }

    public void onClickCallButton02() {
        call(R.string.businessContactNumber, R.string.stayConnectedBusinessLabel);
    }

    public void onClickCallButton03() {
        call(R.string.idTheftContactNumber, R.string.stayConnectedIDTheftLabel);
    }

    public void onClickCallButton04() {
        call(R.string.advocateContactNumber, R.string.stayConnectedAdvocateLabel);
    }

    public void onClickCallButton05() {
        call(R.string.exemptContactNumber, R.string.stayConnectedExemptLabel);
    }

    public void onClickCallButton06() {
        call(R.string.internationalContactNumber, R.string.stayConnectedInternationalLabel);
    }

    /**
     * The link handlers reuse open. Here the label resource differs in name from the address
     * resource, and only the label reaches analytics.
     */
    public void onClickIndividualsLink() {
        open(R.string.individualsURL, R.string.stayConnectedPhoneLabel);
    }

    public void onClickContactIdentityLink() {
        open(R.string.identityTheftURL, R.string.stayConnectedIdentityLabel);
    }

    public void onClickContactAdvocateLink() {
        open(R.string.contactAdvocateURL, R.string.stayConnectedTaxpayerLabel);
    }
}
