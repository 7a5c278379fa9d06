package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the add-user button to onClickAddUser.
 */
class SecurityLoginFrag_ViewBinding$1 extends DebouncingOnClickListener {
  public final SecurityLoginFrag target;

  public SecurityLoginFrag_ViewBinding$1(SecurityLoginFrag target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClickAddUser();
  }
}
