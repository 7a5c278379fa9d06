/*
 * Wraps an ArrayAdapter so a spinner gets an extra row at position 0 before any real item, so it
 * can start with no real choice selected. Every position above 0 maps to the wrapped position
 * minus one, so row 3 shows wrapped item 2. Row 0 is drawn from layoutId when the spinner is
 * closed and as an empty View in the drop-down. It is disabled so it cannot be picked from the
 * list. Observers, stable-id queries and emptiness pass straight to the wrapped adapter.
 */
package gov.quanodex.irs2go.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Spinner Adapter with no selected default option
 */
public class NoDefaultSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    public final ArrayAdapter adapter;
    public final Context context;
    public final int layoutId;
    /**
     * Built once from the constructor's context and used only for the row-0 layout.
     */
    public final LayoutInflater inflater;

    public NoDefaultSpinnerAdapter(ArrayAdapter adapter, int layoutId, Context ctx) {
        this.adapter = adapter;
        this.context = ctx;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(ctx);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Passing null rather than convertView keeps a recycled blank View from row 0 from
        // reaching the wrapped adapter, since every row reports the same view type.
        if (position == 0) {
            return new View(context);
        } else
            return adapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter gives 0, not 1, so the placeholder row never appears on its
        // own; 3 wrapped items give 4 rows.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return null;
        } else
            return adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Row 0 gets id -1, which no wrapped position maps to here.
        return (position >= 1) ? adapter.getItemId(position - 1) : position - 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (position == 0) {
            return inflater.inflate(layoutId, parent, false);
        } else
            return adapter.getView(position - 1, null, parent);

    }

    @Override
    public int getItemViewType(int position) {
        return 0;

    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
