package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards freeTaxPrepLayout clicks to onClickFreeTaxPrepLocations, through
 * DebouncingOnClickListener.
 */
class FreeTaxHelpOptionsFrag_ViewBinding$3 extends DebouncingOnClickListener {
  public FreeTaxHelpOptionsFrag_ViewBinding$3(FreeTaxHelpOptionsFrag frag) {
    this.frag = frag;
  }
  public final FreeTaxHelpOptionsFrag frag;

  @Override
  public final void doClick(View view) {
    frag.onClickFreeTaxPrepLocations();
  }
}
