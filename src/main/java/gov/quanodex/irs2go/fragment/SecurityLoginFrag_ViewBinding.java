package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.quanodex.R;

/**
 * Binds the three views and wires both click handlers. Each findRequiredView throws if the layout
 * lacks that id.
 */
public class SecurityLoginFrag_ViewBinding implements Unbinder {
  public SecurityLoginFrag_ViewBinding(SecurityLoginFrag target, View source) {
    target.tvMultifactorMessage = Utils.castView(Utils.findRequiredView(source, R.id.multifactorMessageTv,
        "field 'tvMultifactorMessage'"), R.id.multifactorMessageTv, "field 'tvMultifactorMessage'", TextView.class);
    target.etUsername = Utils.castView(Utils.findRequiredView(source, R.id.multifactorUsernameEt, "field 'etUsername'"), R.id.multifactorUsernameEt, "field 'etUsername'", EditText.class);
    target.etKey = Utils.castView(Utils.findRequiredView(source, R.id.multifactorKeyEt, "field 'etKey'"), R.id.multifactorKeyEt, "field 'etKey'", EditText.class);
    // Debounced listeners drop a repeated tap that arrives before the first one is handled.
    Utils.findRequiredView(source, R.id.addMultifactorUserBtn, "method 'onClickAddUser'")
        .setOnClickListener(new SecurityLoginFrag_ViewBinding$1(target));
    Utils.findRequiredView(source, R.id.multifactorMessageButton, "method 'onClickMultifactorMessage'")
        .setOnClickListener(new SecurityLoginFrag_ViewBinding$2(target));
  }
}
