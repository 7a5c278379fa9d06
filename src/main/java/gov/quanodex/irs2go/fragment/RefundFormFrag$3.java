package gov.quanodex.irs2go.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.accessibility.AccessibilityEvent;

/**
 * Moves focus from the middle SSN field to the last four after two characters.
 */
class RefundFormFrag$3 implements TextWatcher {
  public final RefundFormFrag fragment;

  public RefundFormFrag$3(RefundFormFrag fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    RefundFormFrag fragment = this.fragment;
    if (fragment.etMid2Ssn1.getText().length() == 2) {
      fragment.etLast4Ssn.requestFocus();
      // Tells screen readers about the focus change, which requestFocus alone may not announce.
      fragment.etLast4Ssn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
  }
}
