package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class FreeTaxHelpOptionsFrag_ViewBinding implements Unbinder {
  public FreeTaxHelpOptionsFrag_ViewBinding(final FreeTaxHelpOptionsFrag frag, View source) {
    View view;
    frag.mFreeFileTitleTv = Utils.findRequiredViewAsType(source, R.id.freeFileTv2, "field 'mFreeFileTitleTv'", TextView.class);
    // The four row layouts get listeners only. No fields are kept for them.
    view = Utils.findRequiredView(source, R.id.freeFileLayout, "method 'onClickFreeFile'");
    view.setOnClickListener(new FreeTaxHelpOptionsFrag_ViewBinding$1(frag));
    view = Utils.findRequiredView(source, R.id.aarpTaxAideLayout, "method 'onClickAarp'");
    view.setOnClickListener(new FreeTaxHelpOptionsFrag_ViewBinding$2(frag));
    view = Utils.findRequiredView(source, R.id.freeTaxPrepLayout, "method 'onClickFreeTaxPrepLocations'");
    view.setOnClickListener(new FreeTaxHelpOptionsFrag_ViewBinding$3(frag));
    view = Utils.findRequiredView(source, R.id.eitcAssistantLayout, "method 'onClickEitc'");
    view.setOnClickListener(new FreeTaxHelpOptionsFrag_ViewBinding$4(frag));
  }

  @Override
  public final void unbind() {
  }
}
