package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards subscribe button clicks to onSubscribeButtonClicked, through DebouncingOnClickListener.
 */
class EmailUpdatesFrag_ViewBinding$1 extends DebouncingOnClickListener {
  public EmailUpdatesFrag_ViewBinding$1(EmailUpdatesFrag frag) {
    this.frag = frag;
  }
  public final EmailUpdatesFrag frag;

  @Override
  public final void doClick(View view) {
    frag.onSubscribeButtonClicked();
  }
}
