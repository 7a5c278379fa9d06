package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards online tools button clicks to onOnlineToolsButtonClicked, through
 * DebouncingOnClickListener.
 */
class ContactUsFrag_ViewBinding$2 extends DebouncingOnClickListener {
  public ContactUsFrag_ViewBinding$2(ContactUsFrag frag) {
    this.frag = frag;
  }

  public final ContactUsFrag frag;

  @Override
  public final void doClick(View view) {
    frag.onOnlineToolsButtonClicked();
  }
}
