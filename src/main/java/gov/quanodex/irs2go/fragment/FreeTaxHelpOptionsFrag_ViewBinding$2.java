package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards aarpTaxAideLayout clicks to onClickAarp, through DebouncingOnClickListener.
 */
class FreeTaxHelpOptionsFrag_ViewBinding$2 extends DebouncingOnClickListener {
  public FreeTaxHelpOptionsFrag_ViewBinding$2(FreeTaxHelpOptionsFrag frag) {
    this.frag = frag;
  }
  public final FreeTaxHelpOptionsFrag frag;

  @Override
  public final void doClick(View view) {
    frag.onClickAarp();
  }
}
