package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on outsideNumberLabelFor to onClickPhoneNumbers, passing along the tapped view.
 */
class RefundResultsFrag_ViewBinding$3 extends DebouncingOnClickListener {

    public final RefundResultsFrag frag;


    public RefundResultsFrag_ViewBinding$3(RefundResultsFrag target) {

        frag = target;
    }


    @Override
    public final void doClick(View body) {

        frag.onClickPhoneNumbers(body);
    }
}
