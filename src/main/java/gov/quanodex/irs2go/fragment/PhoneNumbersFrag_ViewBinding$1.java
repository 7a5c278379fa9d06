package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on CallButton01 to onClickCallButton01. A repeat tap arriving before the previous
 * click is handled is dropped.
 */
class PhoneNumbersFrag_ViewBinding$1 extends DebouncingOnClickListener {
  public final PhoneNumbersFrag fragment;

  public PhoneNumbersFrag_ViewBinding$1(PhoneNumbersFrag fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClickCallButton01();
  }
}
