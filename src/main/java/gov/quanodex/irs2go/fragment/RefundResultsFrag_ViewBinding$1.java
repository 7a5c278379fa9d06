package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on refDescription to onClickPhoneNumbers, passing along the tapped view.
 */
class RefundResultsFrag_ViewBinding$1 extends DebouncingOnClickListener {

    public final RefundResultsFrag frag;


    public RefundResultsFrag_ViewBinding$1(RefundResultsFrag target) {

        frag = target;
    }


    @Override
    public final void doClick(View body) {

        frag.onClickPhoneNumbers(body);
    }
}
