/*
 * Connects ContactUsFrag's annotated fields and click methods to the views of its inflated layout.
 * ButterKnife.bind finds this class by the target's name plus _ViewBinding and calls the
 * constructor with the fragment and its root view. The constructor looks up each view by id and
 * fails with the quoted field or method description if one is absent. It casts the four text views
 * and the TTY button into the fragment's fields and attaches one listener per clickable view. Each
 * listener holds the fragment and calls its matching handler from doClick.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class ContactUsFrag_ViewBinding implements Unbinder {
  public ContactUsFrag_ViewBinding(final ContactUsFrag frag, View source) {
    View view;
    // The TTY button is both a bound field and a click target, so this one lookup serves both; the
    // other three buttons are fetched only to attach listeners.
    view = Utils.findRequiredView(source, R.id.ttyButton, "field 'btnTty' and method 'onTtyButtonClicked'");
    frag.btnTty = Utils.castView(view, R.id.ttyButton, "field 'btnTty'", Button.class);
    view.setOnClickListener(new TtyButtonClickListener(frag));
    view = Utils.findRequiredView(source, R.id.onlineToolsTv1, "field 'tvOnlineTools1'");
    frag.tvOnlineTools1 = Utils.castView(view, R.id.onlineToolsTv1, "field 'tvOnlineTools1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onlineToolsTv2, "field 'tvOnlineTools2'");
    frag.tvOnlineTools2 = Utils.castView(view, R.id.onlineToolsTv2, "field 'tvOnlineTools2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.localOfficesTv1, "field 'tvLocalOffices1'");
    frag.tvLocalOffices1 = Utils.castView(view, R.id.localOfficesTv1, "field 'tvLocalOffices1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.localOfficesTv2, "field 'tvLocalOffices2'");
    frag.tvLocalOffices2 = Utils.castView(view, R.id.localOfficesTv2, "field 'tvLocalOffices2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onlineToolsButton, "method 'onOnlineToolsButtonClicked'");
    view.setOnClickListener(new OnlineToolsButtonClickListener(frag));
    view = Utils.findRequiredView(source, R.id.phoneNumbersButton, "method 'onPhoneNumbersButtonClicked'");
    view.setOnClickListener(new PhoneNumbersButtonClickListener(frag));
    view = Utils.findRequiredView(source, R.id.localOfficesButton, "method 'onLocalOfficesButtonClicked'");
    view.setOnClickListener(new LocalOfficesButtonClickListener(frag));
  }

  /**
   * Does nothing, so the fragment's fields keep their views and every listener stays attached
   * after unbinding.
   */
  @Override
  public final void unbind() {
  }

  /**
   * DebouncingOnClickListener's onClick calls doClick and then ignores further clicks on any
   * debounced listener until the next frame, so quick repeated taps run the handler once.
   */
  static class TtyButtonClickListener extends DebouncingOnClickListener {
    public TtyButtonClickListener(ContactUsFrag frag) {
      this.frag = frag;
    }
    public final ContactUsFrag frag;

    @Override
    public final void doClick(View view) {
      frag.onTtyButtonClicked();
    }
  }

  static class OnlineToolsButtonClickListener extends DebouncingOnClickListener {
    public OnlineToolsButtonClickListener(ContactUsFrag frag) {
      this.frag = frag;
    }

    public final ContactUsFrag frag;

    @Override
    public final void doClick(View view) {
      frag.onOnlineToolsButtonClicked();
    }
  }

  static class PhoneNumbersButtonClickListener extends DebouncingOnClickListener {
    public PhoneNumbersButtonClickListener(ContactUsFrag frag) {
      this.frag = frag;
    }

    public final ContactUsFrag frag;

    @Override
    public final void doClick(View view) {
      frag.onPhoneNumbersButtonClicked();
    }
  }

  static class LocalOfficesButtonClickListener extends DebouncingOnClickListener {
    public LocalOfficesButtonClickListener(ContactUsFrag frag) {
      this.frag = frag;
    }

    public final ContactUsFrag frag;

    @Override
    public final void doClick(View view) {
      frag.onLocalOfficesButtonClicked();
    }
  }
}
