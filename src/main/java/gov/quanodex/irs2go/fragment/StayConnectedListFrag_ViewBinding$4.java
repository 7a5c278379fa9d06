package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on updatesButton to onClickSubscribeToTaxTipsBtn; the tapped view is not passed on.
 */
class StayConnectedListFrag_ViewBinding$4 extends DebouncingOnClickListener {

    public final StayConnectedListFrag frag;


    public StayConnectedListFrag_ViewBinding$4(StayConnectedListFrag target) {

        frag = target;
    }


    @Override
    public final void doClick(View body) {

        frag.onClickSubscribeToTaxTipsBtn();
    }
}
