/*
 * Connects SecurityCodeFrag's five view fields to the inflated layout when ButterKnife.bind is
 * called. Each view is found by id and cast to its field type, and the quoted field name labels
 * the error raised if the view is missing or has another type.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class SecurityCodeFrag_ViewBinding implements Unbinder {
  public SecurityCodeFrag_ViewBinding(SecurityCodeFrag target, View source) {
    target.otpTv = Utils.castView(Utils.findRequiredView(source, R.id.multifactorInfo,
        "field 'otpTv'"), R.id.multifactorInfo, "field 'otpTv'", TextView.class);
    target.usernameTv = Utils.castView(Utils.findRequiredView(source, R.id.multifactorUsername,
        "field 'usernameTv'"), R.id.multifactorUsername, "field 'usernameTv'", TextView.class);
    target.removeTv = Utils.castView(Utils.findRequiredView(source, R.id.removeMultifactor,
        "field 'removeTv'"), R.id.removeMultifactor, "field 'removeTv'", TextView.class);
    target.counterTv = Utils.castView(Utils.findRequiredView(source, R.id.multifactorCounter,
        "field 'counterTv'"), R.id.multifactorCounter, "field 'counterTv'", TextView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar,
        "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Does nothing, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {}
}
