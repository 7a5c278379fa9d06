/*
 * Shows tax locations in a list and hands a tapped location to the host activity. onAttach
 * requires the host to implement TaxLocationListViewListener. onCreate restores the saved list and
 * builds a TaxLocationAdapter over it. onCreateView inflates the layout, binds listLabel and sets
 * the activity title, and onActivityCreated makes this fragment the list's item-click listener.
 * updateLocations replaces the data later, and a tap looks up the item by its position and passes
 * it to the host's showDetailFragment.
 */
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

public class TaxLocationListViewFrag extends ListFragment implements AdapterView.OnItemClickListener
{
    /**
     * Hidden by updateLocations once a non-empty list arrives.
     */
    @BindView(R.id.listLabel) TextView listLabel;
    /**
     * Raw list of TaxLocationObj. onSaveInstanceState stores it in a Bundle, so every element must be Parcelable.
     */
    public ArrayList taxLocations = new ArrayList();
    public TaxLocationAdapter adapter;
    /**
     * Set in onAttach. onItemClick casts it to FreeTaxPrepProviderActivity, so a host that only
     * implements the interface gets a ClassCastException on the first tap.
     */
    public TaxLocationListViewListener listener;

    public TaxLocationListViewFrag() {}

    @Override public final void onResume()
    {
        super.onResume();
    }

    @Override public final void onSaveInstanceState(Bundle bundle)
    {
        // This key must match the one onCreate reads back.
        bundle.putParcelableArrayList("TaxLocationListViewData", taxLocations);
    }

    /**
     * Replaces the shown list. It uses adapter, so it must run after onCreate has created it. An empty
     * list leaves listLabel's visibility as it was.
     */
    public final void updateLocations(ArrayList taxLocations)
    {
        this.taxLocations = taxLocations;
        // The adapter is emptied and refilled in the order of the new list, so that adapter
        // positions match indices in taxLocations, which onItemClick relies on.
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
        // The click position indexes taxLocations directly. For example, a tap on the third row,
        // position 2, passes the element at index 2.
        TaxLocationObj obj = (TaxLocationObj) taxLocations.get(position);
        ((FreeTaxPrepProviderActivity)listener).showDetailFragment(obj);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Registered here, after the view exists, because getListView needs the created list view.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);

        try {
            this.listener = (TaxLocationListViewListener)context;
        } catch (ClassCastException e) {
            // The ClassCastException is rethrown with a message that names the host context, which
            // makes the missing interface clear.
            throw new ClassCastException(context.toString() + " must implement TaxLocationListViewListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // After recreation the saved list replaces the initial empty list. On a first creation
        // taxLocations stays the empty list from its initializer.
        if (savedInstanceState != null) {
            taxLocations = savedInstanceState.getParcelableArrayList("TaxLocationListViewData");
        }

        // The adapter gets the same list object that taxLocations holds at this point.
        this.adapter = new TaxLocationAdapter(getActivity(), taxLocations);
        setListAdapter(this.adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tax_location_list, container, false);
        ButterKnife.bind(this, view);
        // The title is set again on every view creation, for example after a back navigation to
        // this fragment.
        getActivity().setTitle(getString(R.string.site_locator));
        return view;
    }

    /**
     * Declares no methods. onAttach only checks that the host implements it.
     */
    public interface TaxLocationListViewListener {}
}
