package gov.quanodex.irs2go.fragment;

import android.view.MotionEvent;
import android.view.View;

class RefundFormFrag$4 implements View.OnTouchListener {
  public final RefundFormFrag fragment;

  public RefundFormFrag$4(RefundFormFrag fragment) {
    this.fragment = fragment;
  }

  /**
   * Touching the filing status spinner moves focus to the amount field. Returning false lets the
   * spinner still open.
   */
  @Override
  public final boolean onTouch(View view, MotionEvent event) {

    fragment.etRefundAmount.requestFocus();
    return false;
  }
}
