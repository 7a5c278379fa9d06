/*
 * Connects nine views in the phone numbers layout to click methods of PhoneNumbersFrag. The
 * constructor looks up each view by resource id and gives it a small listener object that holds
 * the fragment and calls one no-argument method on it. Six listeners serve call buttons and three
 * serve links, and all of them have the same shape, differing only in the fragment method they
 * call.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

/**
 * Listeners made here keep a reference to the fragment for as long as their views hold them, so
 * the fragment stays reachable through its views.
 */
public class PhoneNumbersFrag_ViewBinding implements Unbinder {
  /**
   * source must be the inflated root that contains all nine ids. findRequiredView throws
   * IllegalStateException when an id is missing, and the quoted method text only feeds that error
   * message. Each lookup overwrites the single local view before its listener is set, so the pairs
   * can be reordered freely.
   */
  public PhoneNumbersFrag_ViewBinding(final PhoneNumbersFrag target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.CallButton01, "method 'onClickCallButton01'");
    view.setOnClickListener(new CallButton01ClickListener(target));
    view = Utils.findRequiredView(source, R.id.CallButton02, "method 'onClickCallButton02'");
    view.setOnClickListener(new CallButton02ClickListener(target));
    view = Utils.findRequiredView(source, R.id.CallButton03, "method 'onClickCallButton03'");
    view.setOnClickListener(new CallButton03ClickListener(target));
    view = Utils.findRequiredView(source, R.id.CallButton04, "method 'onClickCallButton04'");
    view.setOnClickListener(new CallButton04ClickListener(target));
    view = Utils.findRequiredView(source, R.id.CallButton05, "method 'onClickCallButton05'");
    view.setOnClickListener(new CallButton05ClickListener(target));
    view = Utils.findRequiredView(source, R.id.CallButton06, "method 'onClickCallButton06'");
    view.setOnClickListener(new CallButton06ClickListener(target));
    view = Utils.findRequiredView(source, R.id.individualsLink, "method 'onClickIndividualsLink'");
    view.setOnClickListener(new IndividualsLinkClickListener(target));
    view = Utils.findRequiredView(source, R.id.contactIdentityLink, "method 'onClickContactIdentityLink'");
    view.setOnClickListener(new ContactIdentityLinkClickListener(target));
    view = Utils.findRequiredView(source, R.id.contactAdvocateLink, "method 'onClickContactAdvocateLink'");
    view.setOnClickListener(new ContactAdvocateLinkClickListener(target));
  }

  @Override
  public void unbind() {}

  /**
   * Each listener class extends ButterKnife's DebouncingOnClickListener, which handles onClick
   * itself and forwards to doClick, so click behaviour belongs in doClick. A second tap that
   * arrives before the previous click has been processed is dropped there.
   */
  static class CallButton01ClickListener extends DebouncingOnClickListener {
    public final PhoneNumbersFrag fragment;

    public CallButton01ClickListener(PhoneNumbersFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      // The clicked view is ignored because each listener is tied to exactly one view and one
      // fragment method when the constructor creates it.
      fragment.onClickCallButton01();
    }
  }

  static class CallButton02ClickListener extends DebouncingOnClickListener {
    public final PhoneNumbersFrag fragment;

    public CallButton02ClickListener(PhoneNumbersFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onClickCallButton02();
    }
  }

  static class CallButton03ClickListener extends DebouncingOnClickListener {
    public final PhoneNumbersFrag fragment;

    public CallButton03ClickListener(PhoneNumbersFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onClickCallButton03();
    }
  }

  static class CallButton04ClickListener extends DebouncingOnClickListener {
    public final PhoneNumbersFrag fragment;

    public CallButton04ClickListener(PhoneNumbersFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onClickCallButton04();
    }
  }

  static class CallButton05ClickListener extends DebouncingOnClickListener {
    public final PhoneNumbersFrag fragment;

    public CallButton05ClickListener(PhoneNumbersFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onClickCallButton05();
    }
  }

  static class CallButton06ClickListener extends DebouncingOnClickListener {
    public final PhoneNumbersFrag fragment;

    public CallButton06ClickListener(PhoneNumbersFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onClickCallButton06();
    }
  }

  /**
   * The link listeners repeat the call-button pattern. Binding another view needs a new
   * findRequiredView call in the constructor plus one more class like this that names the fragment
   * method.
   */
  static class IndividualsLinkClickListener extends DebouncingOnClickListener {
    public final PhoneNumbersFrag fragment;

    public IndividualsLinkClickListener(PhoneNumbersFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onClickIndividualsLink();
    }
  }

  static class ContactIdentityLinkClickListener extends DebouncingOnClickListener {
    public final PhoneNumbersFrag fragment;

    public ContactIdentityLinkClickListener(PhoneNumbersFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onClickContactIdentityLink();
    }
  }

  static class ContactAdvocateLinkClickListener extends DebouncingOnClickListener {
    public final PhoneNumbersFrag fragment;

    public ContactAdvocateLinkClickListener(PhoneNumbersFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onClickContactAdvocateLink();
    }
  }
}
