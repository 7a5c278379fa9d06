/*
 * Fills the activity's view fields and click handlers from the given root view, all in the
 * constructor. Each field gets the view with its id, cast to the field's type, and the list/map
 * and current-location buttons get listeners that call the activity's handler methods.
 */
package gov.quanodex.irs2go.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class FreeTaxPrepProviderActivity_ViewBinding implements Unbinder {
  public FreeTaxPrepProviderActivity_ViewBinding(FreeTaxPrepProviderActivity target, View source) {
    // Looks up and casts in one call, unlike the other fields, which find the view and then cast
    // it.
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.zipPostalEdit, "field 'etZipCode'", EditText.class);
    target.pbProgressBar =
        Utils.castView(
            Utils.findRequiredView(source, R.id.loadingCircle, "field 'pbProgressBar'"),
            R.id.loadingCircle,
            "field 'pbProgressBar'",
            ProgressBar.class);
    // One lookup serves both the button field and its listener; the description string names both
    // in the error ButterKnife raises if the id is absent.
    View view = Utils.findRequiredView(source, R.id.loadListOrMapButton, "field 'btnListMapButton' and method 'onClickChangeView'");
    target.btnListMapButton = Utils.castView(view, R.id.loadListOrMapButton, "field 'btnListMapButton'", Button.class);
    // Clicks arrive through doClick() and are forwarded to the activity. The debouncing base class
    // filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickChangeView();
      }
    });
    target.tvTaxFreeInput =
        Utils.castView(
            Utils.findRequiredView(source, R.id.taxFreePrepInputHeader, "field 'tvTaxFreeInput'"),
            R.id.taxFreePrepInputHeader,
            "field 'tvTaxFreeInput'",
            TextView.class);
    target.llSearchBar =
        Utils.castView(
            Utils.findRequiredView(source, R.id.searchBarLayout, "field 'llSearchBar'"),
            R.id.searchBarLayout,
            "field 'llSearchBar'",
            LinearLayout.class);
    target.mToolbar =
        Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The local is reused: this button is never stored in a field, only given a listener.
    view = Utils.findRequiredView(source, R.id.useCurrentLocationButton, "method 'onClickUserCurrentLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickUserCurrentLocation();
      }
    });
  }

  /**
   * Does nothing, so the view fields and listeners set above stay in place after unbinding.
   */
  @Override
  public void unbind() {}
}
