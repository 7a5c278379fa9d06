package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards local offices button clicks to onLocalOfficesButtonClicked, through
 * DebouncingOnClickListener.
 */
class ContactUsFrag_ViewBinding$4 extends DebouncingOnClickListener {
  public ContactUsFrag_ViewBinding$4(ContactUsFrag frag) {
    this.frag = frag;
  }

  public final ContactUsFrag frag;

  @Override
  public final void doClick(View view) {
    frag.onLocalOfficesButtonClicked();
  }
}
