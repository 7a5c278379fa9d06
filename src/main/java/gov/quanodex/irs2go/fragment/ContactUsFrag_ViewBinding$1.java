package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards TTY button clicks to onTtyButtonClicked, through DebouncingOnClickListener.
 */
class ContactUsFrag_ViewBinding$1 extends DebouncingOnClickListener {
  public ContactUsFrag_ViewBinding$1(ContactUsFrag frag) {
    this.frag = frag;
  }
  public final ContactUsFrag frag;

  @Override
  public final void doClick(View view) {
    frag.onTtyButtonClicked();
  }
}
