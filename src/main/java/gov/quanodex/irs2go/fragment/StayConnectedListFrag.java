/*
 * Shows the Stay Connected list of buttons and reports each tap to the hosting activity. onAttach
 * stores the context as the listener, onCreateView inflates the layout and binds the four button
 * fields, and onResume sets the toolbar title. Every action goes through
 * IRS2GoActivity.handleAction with a source tag and an action code, so the host must be that
 * activity class as well as implement FragmentListener.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.IRS2GoActivity;

public class StayConnectedListFrag
    extends Fragment {

    /**
     * Set in onAttach from the host context; every handler casts it to IRS2GoActivity, so a host
     * that implements only the interface fails at that cast.
     */
    public FragmentListener fragmentListener;

    @BindView(R.id.twitterButton)
    Button followBtn;
    @BindView(R.id.updatesButton)
    Button updatesBtn;
    @BindView(R.id.youTubeButton)
    Button youTubeBtn;
    @BindView(R.id.contactUsButton)
    Button contactUsBtn;


    // lifecycle
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Casting on attach turns a host that lacks FragmentListener into an immediate,
        // descriptive error instead of a failure at the first tap.
        try {
            fragmentListener = (FragmentListener) context;
        } catch (ClassCastException ignored) {
            throw new ClassCastException(context.toString() + " must implement FragmentListener");
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_stay_connected_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {

        super.onResume();
        ((IRS2GoActivity) fragmentListener).handleAction(getString(R.string.headerTitleStayConnected), "GENERAL_ACTION", "TITLE");
        // Sends a focus event from the toolbar after the title changes, so accessibility services
        // pick up the new header; getActivity is non-null while the fragment is resumed.
        getActivity().findViewById(R.id.toolbar).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }


    // button taps
    @OnClick
    public void onClickTwitterBtn() {

        ((IRS2GoActivity) fragmentListener).handleAction(null, "StayConnectedListFrag", "TWITTER");
    }


    @OnClick
    public void onClickYouTubeBtn() {

        ((IRS2GoActivity) fragmentListener).handleAction(null, "StayConnectedListFrag", "YOUTUBE");
    }


    @OnClick
    public void onClickContactUsBtn() {

        ((IRS2GoActivity) fragmentListener).handleAction(null, "StayConnectedListFrag", "CONTACT_US");
    }


    /**
     * Wired to the updates button by the binding class, so this handler's name and the updatesBtn
     * field name differ.
     */
    @OnClick
    public void onClickSubscribeToTaxTipsBtn() {

        ((IRS2GoActivity) fragmentListener).handleAction(null, "StayConnectedListFrag", "SUBSCRIBE_TAX");
    }
}
