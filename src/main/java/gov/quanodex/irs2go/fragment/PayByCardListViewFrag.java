/*
 * Builds the pay-by-card screen from a PayByCardObj passed in the fragment arguments. onCreate
 * reads it and its processor list. onActivityCreated adds a details header and, when bullet items
 * exist, a bulleted footer. It then attaches a PayByCardListAdapter, passing itself so row clicks
 * can reach its listener and processors. onAttach must have set listener before onResume or any
 * click, since both cast it to IRS2GoActivity.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import butterknife.ButterKnife;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.adapter.PayByCardListAdapter;
import gov.quanodex.irs2go.model.PayByCardObj;
import gov.quanodex.irs2go.model.PaymentProcessorObj;
import gov.quanodex.irs2go.utils.GATracker;

import java.util.ArrayList;

public class PayByCardListViewFrag extends ListFragment implements PayByCardListAdapter.ListAdapterClickListener{

    /**
     * Assigned in onAttach from the host context and cast to IRS2GoActivity by onResume and by the
     * adapter's click handler.
     */
    public FragmentListener listener;

    public PayByCardObj payByCardObj;
    /**
     * Starts empty so the adapter has a list even without arguments; with arguments it is replaced
     * by whatever getProcessors returns.
     */
    public ArrayList<PaymentProcessorObj> processors = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement FragmentListener fails here, with its toString in the
            // message.
            listener = (FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentListener");
        }
    }

    @Override
    public void onCreate( final Bundle savedInstanceState ) {
        // Records the screen view on every creation, including recreation after a configuration
        // change.
        GATracker.setScreenName( "Payments/Pay by Card" );
        GATracker.sendScreenView();
        super.onCreate( savedInstanceState );

        // The object is stored under the key held in the pay_by_card_obj string resource; without
        // arguments payByCardObj stays null.
        Bundle args = getArguments();
        if (args != null) {
            payByCardObj = args.getParcelable(getString(R.string.pay_by_card_obj));
            processors = payByCardObj.getProcessors();
        }
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {

        final View view = inflater.inflate( R.layout.fragment_pay_by_card_list, container, false );
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated( final Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // Header and footer are added before setListAdapter below; older Android versions reject
        // header views added after an adapter is set.
        LayoutInflater minflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = minflater.inflate(R.layout.header_pay_by_card, null, false);
        TextView bodyTv = header.findViewById(R.id.header_pbc_body_tv);
        bodyTv.setText(payByCardObj.getDetails());
        getListView().addHeaderView(header);
        // Each item is appended as a bullet line, so items "a" and "b" give "• a\n• b\n". The
        // footer is built only when at least one item exists.
        String bullets = "";
        String[] bulletItems = payByCardObj.getInfoBullets();
        if (bulletItems != null && bulletItems.length > 0) {
            for (String bullet : bulletItems) {
                bullets = String.format("%s\u2022 %s\n", bullets, bullet);
            }
            View footer = minflater.inflate(R.layout.footer_pay_by_card, null, false);
            TextView infoTitle = footer.findViewById(R.id.footer_pbc_infoTitle_tv);
            TextView bulletTV = footer.findViewById(R.id.footer_pbc_body_tv);
            infoTitle.setText(payByCardObj.getInfoTitle());
            bulletTV.setText(bullets);
            getListView().addFooterView(footer);

        }
        // Passing this lets the adapter's button handler cast back to this fragment for listener
        // and processors.
        PayByCardListAdapter adapter = new PayByCardListAdapter( getActivity(), processors, this );
        setListAdapter( adapter );
    }

    /**
     * Sets the toolbar title on every resume, then sends a focus event from the toolbar so
     * accessibility services announce the screen from the top.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((IRS2GoActivity) listener).handleAction(getString(R.string.pay_by_card), "GENERAL_ACTION", "TITLE");
        View toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

}
