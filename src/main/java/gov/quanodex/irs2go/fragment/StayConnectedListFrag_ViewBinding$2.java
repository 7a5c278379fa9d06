package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on youTubeButton to onClickYouTubeBtn; the tapped view is not passed on.
 */
class StayConnectedListFrag_ViewBinding$2 extends DebouncingOnClickListener {

    public final StayConnectedListFrag frag;


    public StayConnectedListFrag_ViewBinding$2(StayConnectedListFrag target) {

        frag = target;
    }


    @Override
    public final void doClick(View body) {

        frag.onClickYouTubeBtn();
    }
}
