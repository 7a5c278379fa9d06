/*
 * Wires a RefundFormFrag to its inflated layout. The constructor looks up each required view by
 * id, casts it to its widget type and stores it in a fragment field, then sets click listeners on
 * three controls. Each listener keeps the fragment and forwards a click to one handler method, so
 * those fields and handlers must be reachable from this package. The layout must already be
 * inflated, since a lookup fails when its id is absent.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class RefundFormFrag_ViewBinding implements Unbinder {
  public RefundFormFrag_ViewBinding(final RefundFormFrag frag, View view) {
    // findRequiredViewAsType does the lookup and cast in one call. The lines below do it in two
    // steps, passing the id and description again so that a failed cast can name the field.
    frag.etMid2Ssn1 = Utils.findRequiredViewAsType(view, R.id.taxId2Edit, "field 'etMid2Ssn1'", EditText.class);
    frag.etFirst3Ssn = Utils.castView(
        Utils.findRequiredView(view, R.id.taxId3Edit, "field 'etFirst3Ssn'"), R.id.taxId3Edit, "field 'etFirst3Ssn'", EditText.class);
    frag.etLast4Ssn = Utils.castView(
        Utils.findRequiredView(view, R.id.taxId4Edit, "field 'etLast4Ssn'"), R.id.taxId4Edit, "field 'etLast4Ssn'", EditText.class);
    frag.etRefundAmount = Utils.castView(Utils.findRequiredView(view, R.id.refundAmountEdit, "field 'etRefundAmount'"),
            R.id.refundAmountEdit, "field 'etRefundAmount'", EditText.class);
    frag.tvRefundHeader = Utils.castView(Utils.findRequiredView(view, R.id.refundHeaderText, "field 'tvRefundHeader'"),
            R.id.refundHeaderText, "field 'tvRefundHeader'", TextView.class);
    frag.spinFilingStatus = Utils.castView(Utils.findRequiredView(view, R.id.filingStatusSpinner, "field 'spinFilingStatus'"),
            R.id.filingStatusSpinner, "field 'spinFilingStatus'", Spinner.class);
    frag.spinTaxYear = Utils.castView(
        Utils.findRequiredView(view, R.id.taxYearSpinner, "field 'spinTaxYear'"), R.id.taxYearSpinner, "field 'spinTaxYear'", Spinner.class);
    frag.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.titleRefund, "field 'tvTitle'"), R.id.titleRefund, "field 'tvTitle'", TextView.class);
    // Only the listener is attached; the three clicked views are not stored in the fragment.
    Utils.findRequiredView(view, R.id.getStatusButton, "method 'onGetStatusClicked'")
        .setOnClickListener(new GetStatusButtonClickListener(frag));
    Utils.findRequiredView(view, R.id.accessibilityLink, "method 'onClickAccessibilityLink'")
        .setOnClickListener(new AccessibilityLinkClickListener(frag));
    Utils.findRequiredView(view, R.id.privacyNoticeButton, "method 'onClickPrivacyNotice'")
        .setOnClickListener(new PrivacyNoticeButtonClickListener(frag));
  }

  @Override
  public void unbind() {}

  /**
   * DebouncingOnClickListener calls doClick for a click, then ignores further clicks on any
   * debounced view until the main thread has run again. This stops a double tap from triggering
   * the handler twice.
   */
  static class GetStatusButtonClickListener extends DebouncingOnClickListener {
    public final RefundFormFrag frag;

    public GetStatusButtonClickListener(RefundFormFrag frag) {
      this.frag = frag;
    }

    @Override
    public final void doClick(View view) {
      // The clicked view is ignored, because each handler takes no argument.
      this.frag.onGetStatusClicked();
    }
  }

  static class AccessibilityLinkClickListener extends DebouncingOnClickListener {
    public final RefundFormFrag frag;

    public AccessibilityLinkClickListener(RefundFormFrag frag) {
      this.frag = frag;
    }

    @Override
    public final void doClick(View view) {
      this.frag.onClickAccessibilityLink();
    }
  }

  static class PrivacyNoticeButtonClickListener extends DebouncingOnClickListener {
    public final RefundFormFrag frag;

    public PrivacyNoticeButtonClickListener(RefundFormFrag frag) {
      this.frag = frag;
    }

    @Override
    public final void doClick(View view) {
      this.frag.onClickPrivacyNotice();
    }
  }
}
