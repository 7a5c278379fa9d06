package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards phone numbers button clicks to onPhoneNumbersButtonClicked, through
 * DebouncingOnClickListener.
 */
class ContactUsFrag_ViewBinding$3 extends DebouncingOnClickListener {
  public ContactUsFrag_ViewBinding$3(ContactUsFrag frag) {
    this.frag = frag;
  }

  public final ContactUsFrag frag;

  @Override
  public final void doClick(View view) {
    frag.onPhoneNumbersButtonClicked();
  }
}
