/*
 * Fills each list row from one site, reusing the recycled row view when the list hands one over
 * and inflating a fresh one otherwise. The name goes on the first line, and the address and
 * distance are joined into the second.
 */
package gov.quanodex.irs2go.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gov.quanodex.R;
import gov.quanodex.irs2go.model.TaxLocationObj;

import java.util.List;

/**
 * One row a free tax prep site: its name, and its address with the distance.
 */
public class TaxLocationAdapter extends ArrayAdapter<TaxLocationObj> {
    public TaxLocationAdapter(Context context, List<TaxLocationObj> objects) {
        super(context, R.layout.tax_location_item, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView keeps scrolling from inflating a new row each time. Passing false
        // for attachToRoot leaves adding the row to the ListView.
        View rowView = convertView;
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.tax_location_item, parent, false);
        }
        // Example: a site at 1 Main St, Springfield, IL, 62701 with distance 2.5 becomes "1 Main
        // St, Springfield, IL 62701 - 2.5" followed by the R.string.miles text.
        TaxLocationObj location = getItem(position);
        ((TextView) rowView.findViewById(R.id.taxLocItemName)).setText(location.getName());
        ((TextView) rowView.findViewById(R.id.taxLocItemAddress)).setText(String.format("%s, %s, %s %s - %s %s",
                location.getAddress(), location.getCity(), location.getState(), location.getZip(),
                location.getDistance(), getContext().getString(R.string.miles)));
        return rowView;
    }
}
