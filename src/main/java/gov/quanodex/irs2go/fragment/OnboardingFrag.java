/*
 * Shows the onboarding tour screen and forwards both tap targets to the hosting activity, which
 * must implement OnboardingListener. onAttach captures the host before onCreateView inflates the
 * layout and binds the clicks, so the click handlers can use listener without a null check.
 */
package gov.quanodex.irs2go.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import gov.quanodex.R;
import gov.quanodex.irs2go.utils.GATracker;

public class OnboardingFrag extends Fragment {
    private OnboardingListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The analytics screen view is sent each time the view is created, not once per fragment
        // instance.
        GATracker.setScreenName("OnboardingFrag");
        GATracker.sendScreenView();
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message naming the host, instead of failing later on the first tap.
            this.listener = (OnboardingListener) context;
        } catch (ClassCastException e) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.toString());
            sb.append(" must implement OnboardingListener");
            throw new ClassCastException(sb.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onClickCloseTourButton(View v) {
        this.listener.closeTour(v);
    }

    public void onClickTourImage(View v) {
        // Tapping the image also ends the tour, with the same effect as the close button.
        this.listener.closeTour(v);
    }

    public interface OnboardingListener {
        void closeTour(View view);
    }
}
