package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.FreeTaxPrepProviderActivity;
import gov.quanodex.irs2go.adapter.TaxLocationAdapter;
import gov.quanodex.irs2go.model.TaxLocationObj;

import java.util.ArrayList;

/**
 * List of tax locations whose row taps are handed to the host activity.
 */
public class TaxLocationListViewFrag extends ListFragment implements AdapterView.OnItemClickListener
{
    @BindView(R.id.listLabel) TextView listLabel;
    /**
     * Raw list of TaxLocationObj. E stores it in a Bundle, so every element must be Parcelable.
     */
    public ArrayList taxLocations = new ArrayList();
    public TaxLocationAdapter adapter;
    public TaxLocationListViewListener listener;

    public TaxLocationListViewFrag() {}

    @Override public final void D()
    {
        C = true;
    }

    @Override public final void E(Bundle bundle)
    {
        // This key must match the one u reads back.
        bundle.putParcelableArrayList("TaxLocationListViewData", taxLocations);
    }

    /**
     * Replaces the shown list. It uses adapter, so it must run after u has created it. An empty
     * list leaves listLabel's visibility as it was.
     */
    public final void V(ArrayList taxLocations)
    {
        this.taxLocations = taxLocations;
        adapter.clear();
        adapter.addAll(this.taxLocations);
        adapter.notifyDataSetChanged();

        if (!this.taxLocations.isEmpty()) {
            listLabel.setVisibility(TextView.GONE);
        }
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position indexes taxLocations directly, so the adapter's rows must stay in this list's
        // order. TaxLocationListViewListener declares nothing, so the host must be
        // FreeTaxPrepProviderActivity; any other host fails the cast below.
        TaxLocationObj obj = (TaxLocationObj) taxLocations.get(position);
        ((FreeTaxPrepProviderActivity)listener).u(obj);
    }

    @Override
    public final void q(Bundle savedInstanceState)
    {
        C = true;
        S();
        V.setOnItemClickListener(this);
    }

    @Override
    public final void t(Context context)
    {
        super.t(context);

        try {
            this.listener = (TaxLocationListViewListener)context;
        } catch (ClassCastException e) {
            // Rethrown with the context in the message so the host that fails the cast is named in
            // the crash.
            throw new ClassCastException(context.toString() + " must implement TaxLocationListViewListener");
        }
    }

    @Override
    public final void u(Bundle savedInstanceState)
    {
        super.u(savedInstanceState);

        // With no saved state, the list keeps its field initializer value. If the bundle lacks
        // this key, taxLocations becomes null.
        if (savedInstanceState != null) {
            taxLocations = savedInstanceState.getParcelableArrayList("TaxLocationListViewData");
        }

        this.adapter = new TaxLocationAdapter(f(), taxLocations);
        T(this.adapter);
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the caller attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_tax_location_list, container, false);
        ButterKnife.a(view, this);
        f().setTitle(o(R.string.site_locator));
        return view;
    }

    public interface TaxLocationListViewListener {}
}
