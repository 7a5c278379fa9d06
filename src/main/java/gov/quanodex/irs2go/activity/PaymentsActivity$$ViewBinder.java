/*
 * Generated ButterKnife binder that assigns PaymentsActivity.progressBar from the loadingCircle
 * view on bind and nulls it on unbind.
 */
package gov.quanodex.irs2go.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import gov.quanodex.R;

public class PaymentsActivity$$ViewBinder<T extends PaymentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if the inflated layout has no loadingCircle view.
    view = (View) finder.findRequiredView(source, R.id.loadingCircle, "field 'pbLoadingCircle'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.loadingCircle, "field 'pbLoadingCircle'");
  }

  @Override public void unbind(final T target) {
    target.progressBar = null;
  }
}
