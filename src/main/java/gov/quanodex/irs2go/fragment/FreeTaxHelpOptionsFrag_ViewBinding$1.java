package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards freeFileLayout clicks to onClickFreeFile, through DebouncingOnClickListener.
 */
class FreeTaxHelpOptionsFrag_ViewBinding$1 extends DebouncingOnClickListener {
  public FreeTaxHelpOptionsFrag_ViewBinding$1(FreeTaxHelpOptionsFrag frag) {
    this.frag = frag;
  }

  public final FreeTaxHelpOptionsFrag frag;

  @Override
  public final void doClick(View view) {
    frag.onClickFreeFile();
  }
}
