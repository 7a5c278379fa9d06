package gov.quanodex.irs2go.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Moves focus from the first SSN field to the middle one after three characters.
 */
class RefundFormFrag$1 implements TextWatcher {
  public final RefundFormFrag fragment;

  public RefundFormFrag$1(RefundFormFrag fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    // Any edit makes the filing status spinner reachable by accessibility services again.
    fragment.spinFilingStatus.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    RefundFormFrag fragment = this.fragment;
    if (fragment.etFirst3Ssn.getText().length() == 3) {
      fragment.etMid2Ssn1.requestFocus();
      // Tells screen readers about the focus change, which requestFocus alone may not announce.
      fragment.etMid2Ssn1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
  }
}
