package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on CallButton03 to onClickCallButton03. A repeat tap arriving before the previous
 * click is handled is dropped.
 */
class PhoneNumbersFrag_ViewBinding$3 extends DebouncingOnClickListener {
  public final PhoneNumbersFrag fragment;

  public PhoneNumbersFrag_ViewBinding$3(PhoneNumbersFrag fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickCallButton03();
  }
}
