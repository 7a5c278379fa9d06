package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the message row to onClickMultifactorMessage.
 */
class SecurityLoginFrag_ViewBinding$2 extends DebouncingOnClickListener {
  public final SecurityLoginFrag target;

  public SecurityLoginFrag_ViewBinding$2(SecurityLoginFrag target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClickMultifactorMessage();
  }
}
