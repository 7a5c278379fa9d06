package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so repeat taps in the same main-loop pass call onGetStatusClicked only once.
 */
class RefundFormFrag_ViewBinding$1 extends DebouncingOnClickListener {
  public final RefundFormFrag frag;

  public RefundFormFrag_ViewBinding$1(RefundFormFrag paramRefundFormFrag) {
    this.frag = paramRefundFormFrag;
  }

  @Override
  public final void doClick(View paramView) {
    this.frag.onGetStatusClicked();
  }
}
