/*
 * Binds EmailUpdatesFrag's email field and routes subscribe-button clicks to its handler when
 * ButterKnife.bind runs. findRequiredViewAsType looks up and casts the field in one step, and it
 * fails if the view is missing or is not an EditText. unbind does nothing, so both stay in place.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class EmailUpdatesFrag_ViewBinding implements Unbinder {
  public EmailUpdatesFrag_ViewBinding(final EmailUpdatesFrag frag, View source) {
    View view;
    frag.etEmail = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.subscribeButton, "method 'onSubscribeButtonClicked'");
    view.setOnClickListener(new SubscribeButtonClickListener(frag));
  }

  @Override
  public final void unbind() {
  }

  static class SubscribeButtonClickListener extends DebouncingOnClickListener {
    public SubscribeButtonClickListener(EmailUpdatesFrag frag) {
      this.frag = frag;
    }
    public final EmailUpdatesFrag frag;

    @Override
    public final void doClick(View view) {
      frag.onSubscribeButtonClicked();
    }
  }
}
