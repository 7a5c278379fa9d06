package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards eitcAssistantLayout clicks to onClickEitc, through DebouncingOnClickListener.
 */
class FreeTaxHelpOptionsFrag_ViewBinding$4 extends DebouncingOnClickListener {
  public FreeTaxHelpOptionsFrag_ViewBinding$4(FreeTaxHelpOptionsFrag frag) {
    this.frag = frag;
  }
  public final FreeTaxHelpOptionsFrag frag;

  @Override
  public final void doClick(View view) {
    frag.onClickEitc();
  }
}
