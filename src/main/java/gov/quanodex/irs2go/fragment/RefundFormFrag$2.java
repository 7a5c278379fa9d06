package gov.quanodex.irs2go.fragment;

import android.view.MotionEvent;
import android.view.View;

class RefundFormFrag$2 implements View.OnHoverListener {
  public final RefundFormFrag fragment;

  public RefundFormFrag$2(RefundFormFrag fragment) {
    this.fragment = fragment;
  }

  /**
   * Hovering over the first SSN field makes the filing status spinner reachable by accessibility.
   * Returning false lets normal hover handling continue.
   */
  @Override
  public final boolean onHover(View view, MotionEvent event) {

    fragment.spinFilingStatus.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    return false;
  }
}
