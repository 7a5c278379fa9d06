/*
 * Stores the TextView with id listLabel from the given view in the list fragment's listLabel
 * field. unbind does nothing, so the field stays set.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class TaxLocationListViewFrag_ViewBinding implements Unbinder
{
    public TaxLocationListViewFrag_ViewBinding(TaxLocationListViewFrag frag, View view) {
        frag.listLabel = (TextView) Utils.findRequiredViewAsType(view, R.id.listLabel, "field 'listLabel'", TextView.class);
    }

    @Override
    public void unbind() {}
}
