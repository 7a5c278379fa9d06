/*
 * Wires SecurityLoginFrag to its layout when ButterKnife.bind is called. Three fields are found by
 * id and cast, and the add and message buttons get click listeners that call the fragment's
 * handlers. A missing view or a wrong type raises an error naming the field or method in quotes.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class SecurityLoginFrag_ViewBinding implements Unbinder {
  public SecurityLoginFrag_ViewBinding(SecurityLoginFrag target, View source) {
    target.tvMultifactorMessage = Utils.castView(Utils.findRequiredView(source, R.id.multifactorMessageTv,
        "field 'tvMultifactorMessage'"), R.id.multifactorMessageTv, "field 'tvMultifactorMessage'", TextView.class);
    target.etUsername = Utils.castView(Utils.findRequiredView(source, R.id.multifactorUsernameEt, "field 'etUsername'"), R.id.multifactorUsernameEt, "field 'etUsername'", EditText.class);
    target.etKey = Utils.castView(Utils.findRequiredView(source, R.id.multifactorKeyEt, "field 'etKey'"), R.id.multifactorKeyEt, "field 'etKey'", EditText.class);
    Utils.findRequiredView(source, R.id.addMultifactorUserBtn, "method 'onClickAddUser'")
        .setOnClickListener(new AddMultifactorUserBtnClickListener(target));
    Utils.findRequiredView(source, R.id.multifactorMessageButton, "method 'onClickMultifactorMessage'")
        .setOnClickListener(new MultifactorMessageButtonClickListener(target));
  }

  /**
   * Forwards a click to onClickAddUser. The debouncing base class ignores clicks that arrive
   * before its posted re-enable step has run, so a quick double tap does not send the user twice.
   */
  static class AddMultifactorUserBtnClickListener extends DebouncingOnClickListener {
    public final SecurityLoginFrag target;

    public AddMultifactorUserBtnClickListener(SecurityLoginFrag target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClickAddUser();
    }
  }

  /**
   * Same pattern for onClickMultifactorMessage, so a double tap does not open the page twice.
   */
  static class MultifactorMessageButtonClickListener extends DebouncingOnClickListener {
    public final SecurityLoginFrag target;

    public MultifactorMessageButtonClickListener(SecurityLoginFrag target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClickMultifactorMessage();
    }
  }
}
