/*
 * Assigns the view with id loadingCircle to the activity's progressBar field when bind runs, with
 * the finder treating that view as required, and clears the field to null in unbind.
 */
package gov.quanodex.irs2go.activity;

import android.view.View;

import butterknife.ButterKnife;

import gov.quanodex.R;

public class StayConnectedActivity$$ViewBinder<T extends gov.quanodex.irs2go.activity.StayConnectedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    target.progressBar = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingCircle, "field 'pbLoadingCircle'");
    target.progressBar = finder.castView(view, R.id.loadingCircle, "field 'pbLoadingCircle'");
  }
}
