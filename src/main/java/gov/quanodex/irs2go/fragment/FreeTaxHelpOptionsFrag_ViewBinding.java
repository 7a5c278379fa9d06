/*
 * Wires FreeTaxHelpOptionsFrag to its inflated layout when ButterKnife.bind runs. The constructor
 * stores the free-file title view in mFreeFileTitleTv and attaches a listener to each of the four
 * option layouts. It fails with the quoted description if any id is missing. Each nested listener
 * keeps the fragment and calls its matching click method from doClick once
 * DebouncingOnClickListener has filtered rapid repeats. The layouts are not kept as fields, and
 * unbind is empty, so the field and listeners remain after it.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class FreeTaxHelpOptionsFrag_ViewBinding implements Unbinder {
  public FreeTaxHelpOptionsFrag_ViewBinding(final FreeTaxHelpOptionsFrag frag, View source) {
    View view;
    frag.mFreeFileTitleTv = Utils.findRequiredViewAsType(source, R.id.freeFileTv2, "field 'mFreeFileTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.freeFileLayout, "method 'onClickFreeFile'");
    view.setOnClickListener(new FreeFileLayoutClickListener(frag));
    view = Utils.findRequiredView(source, R.id.aarpTaxAideLayout, "method 'onClickAarp'");
    view.setOnClickListener(new AarpTaxAideLayoutClickListener(frag));
    // Listeners are attached in a different order from the handlers' declarations, which has no
    // effect because each is tied to its own id.
    view = Utils.findRequiredView(source, R.id.freeTaxPrepLayout, "method 'onClickFreeTaxPrepLocations'");
    view.setOnClickListener(new FreeTaxPrepLayoutClickListener(frag));
    view = Utils.findRequiredView(source, R.id.eitcAssistantLayout, "method 'onClickEitc'");
    view.setOnClickListener(new EitcAssistantLayoutClickListener(frag));
  }

  @Override
  public final void unbind() {
  }

  /**
   * Holds the fragment strongly, so the fragment stays reachable for as long as the layout view
   * keeps this listener.
   */
  static class FreeFileLayoutClickListener extends DebouncingOnClickListener {
    public FreeFileLayoutClickListener(FreeTaxHelpOptionsFrag frag) {
      this.frag = frag;
    }

    public final FreeTaxHelpOptionsFrag frag;

    @Override
    public final void doClick(View view) {
      frag.onClickFreeFile();
    }
  }

  static class AarpTaxAideLayoutClickListener extends DebouncingOnClickListener {
    public AarpTaxAideLayoutClickListener(FreeTaxHelpOptionsFrag frag) {
      this.frag = frag;
    }
    public final FreeTaxHelpOptionsFrag frag;

    @Override
    public final void doClick(View view) {
      frag.onClickAarp();
    }
  }

  static class FreeTaxPrepLayoutClickListener extends DebouncingOnClickListener {
    public FreeTaxPrepLayoutClickListener(FreeTaxHelpOptionsFrag frag) {
      this.frag = frag;
    }
    public final FreeTaxHelpOptionsFrag frag;

    @Override
    public final void doClick(View view) {
      frag.onClickFreeTaxPrepLocations();
    }
  }

  static class EitcAssistantLayoutClickListener extends DebouncingOnClickListener {
    public EitcAssistantLayoutClickListener(FreeTaxHelpOptionsFrag frag) {
      this.frag = frag;
    }
    public final FreeTaxHelpOptionsFrag frag;

    @Override
    public final void doClick(View view) {
      frag.onClickEitc();
    }
  }
}
