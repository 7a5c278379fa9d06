package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.quanodex.R;

/**
 * Connects the nine clickable views of the phone numbers layout to the fragment's handlers, with
 * one listener class per view.
 */
public class PhoneNumbersFrag_ViewBinding implements Unbinder {
  public PhoneNumbersFrag_ViewBinding(final PhoneNumbersFrag target, View source) {

    View view;
    // findRequiredView throws if source has no view with this id, so every id below must exist in
    // the inflated layout. The quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.CallButton01, "method 'onClickCallButton01'");
    view.setOnClickListener(new PhoneNumbersFrag_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.CallButton02, "method 'onClickCallButton02'");
    view.setOnClickListener(new PhoneNumbersFrag_ViewBinding$2(target));
    view = Utils.findRequiredView(source, R.id.CallButton03, "method 'onClickCallButton03'");
    view.setOnClickListener(new PhoneNumbersFrag_ViewBinding$3(target));
    view = Utils.findRequiredView(source, R.id.CallButton04, "method 'onClickCallButton04'");
    view.setOnClickListener(new PhoneNumbersFrag_ViewBinding$4(target));
    view = Utils.findRequiredView(source, R.id.CallButton05, "method 'onClickCallButton05'");
    view.setOnClickListener(new PhoneNumbersFrag_ViewBinding$5(target));
    view = Utils.findRequiredView(source, R.id.CallButton06, "method 'onClickCallButton06'");
    view.setOnClickListener(new PhoneNumbersFrag_ViewBinding$6(target));
    view = Utils.findRequiredView(source, R.id.individualsLink, "method 'onClickIndividualsLink'");
    view.setOnClickListener(new PhoneNumbersFrag_ViewBinding$7(target));
    view = Utils.findRequiredView(source, R.id.contactIdentityLink, "method 'onClickContactIdentityLink'");
    view.setOnClickListener(new PhoneNumbersFrag_ViewBinding$8(target));
    view = Utils.findRequiredView(source, R.id.contactAdvocateLink, "method 'onClickContactAdvocateLink'");
    view.setOnClickListener(new PhoneNumbersFrag_ViewBinding$9(target));
  }

  @Override
  public void unbind() {}
}
