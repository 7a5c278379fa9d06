/*
 * Shows each payment processor as a list row with its title, debit and credit fees, accepted
 * payment methods, three fee notes and a payment button. Rows are recycled through a ViewHolder
 * kept in each view's tag. A button click is not sent through the empty ListAdapterClickListener
 * interface. Instead it casts the listener to PayByCardListViewFrag, and that fragment's listener
 * to IRS2GoActivity. It then passes the processor at the row's position to handleAction with
 * "SELECT_PROCESSOR", so both casts must hold when a button is tapped.
 */
package gov.quanodex.irs2go.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.fragment.PayByCardListViewFrag;
import gov.quanodex.irs2go.model.PaymentProcessorObj;

import java.util.ArrayList;

public class PayByCardListAdapter extends ArrayAdapter<PaymentProcessorObj> {

    /**
     * Declared as the marker interface, but the click handler in getView casts it to
     * PayByCardListViewFrag and reads its listener and processors fields.
     */
    public final ListAdapterClickListener clickListener;

    public interface ListAdapterClickListener { }

    public PayByCardListAdapter(FragmentActivity activity, ArrayList<PaymentProcessorObj> objects, ListAdapterClickListener clickListener) {
        // The layout id given to ArrayAdapter is unused by the overridden getView, which inflates
        // the same layout itself.
        super(activity, R.layout.pay_debit_credit_item, objects);
        this.clickListener = clickListener;
    }

    /**
     * Caches the ten child views of one row, so findViewById runs only when a row is first
     * inflated and not on each rebind.
     */
    public static class ViewHolder {
        TextView title;
        TextView debitFee;
        TextView debitFeeSub;
        TextView creditFee;
        TextView creditFeeSub;
        TextView paymentMethods;
        TextView feeNote1;
        TextView feeNote2;
        TextView feeNote3;
        Button makePayment;

        private ViewHolder() { }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaymentProcessorObj paymentProcessorObj = getItem(position);
        ViewHolder viewHolder;

        // A null convertView means no recycled row is available. Inflating with attachToRoot false
        // takes the parent's layout params but leaves adding the row to the ListView.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.pay_debit_credit_item, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.titleTv);
            viewHolder.debitFee = (TextView) convertView.findViewById(R.id.debitFeeTv);
            viewHolder.debitFeeSub = (TextView) convertView.findViewById(R.id.debitFeeSubTv);
            viewHolder.creditFee = (TextView) convertView.findViewById(R.id.creditFeeTv);
            viewHolder.creditFeeSub = (TextView) convertView.findViewById(R.id.creditFeeSubTv);
            viewHolder.paymentMethods = (TextView) convertView.findViewById(R.id.paymentMethodsTv);
            viewHolder.feeNote1 = (TextView) convertView.findViewById(R.id.feeNote1Tv);
            viewHolder.feeNote2 = (TextView) convertView.findViewById(R.id.feeNote2Tv);
            viewHolder.feeNote3 = (TextView) convertView.findViewById(R.id.feeNote3Tv);
            viewHolder.makePayment = (Button) convertView.findViewById(R.id.paymentButton);

            // The else branch reads this tag back, so any convertView handed in must have been
            // created here.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Bound on every call so a recycled row selects its current position
        viewHolder.makePayment.setOnClickListener(new View.OnClickListener() {
            // The position here is the adapter index, not the ListView row. A header added by the
            // fragment therefore does not shift it, and it indexes the fragment's processors list
            // from 0.
            @Override
            public void onClick(View v) {
                ((IRS2GoActivity) ((PayByCardListViewFrag) clickListener).listener).handleAction(((PayByCardListViewFrag) clickListener).processors.get(position),
                        "PayByCardListViewFrag", "SELECT_PROCESSOR");
            }
        });

        // A null item skips binding, so a recycled row keeps the texts of the item it last showed.
        if (paymentProcessorObj != null) {
            viewHolder.title.setText(paymentProcessorObj.getHeader());
            viewHolder.debitFee.setText(paymentProcessorObj.getDebitFee());
            viewHolder.debitFeeSub.setText(paymentProcessorObj.getDebitFeeSubtext());
            viewHolder.creditFee.setText(paymentProcessorObj.getCreditFee());
            viewHolder.creditFeeSub.setText(paymentProcessorObj.getCreditFeeSubtext());
            viewHolder.paymentMethods.setText(paymentProcessorObj.getPaymentsAccepted());
            viewHolder.feeNote1.setText(paymentProcessorObj.getFeeNote1());
            viewHolder.feeNote2.setText(paymentProcessorObj.getFeeNote2());
            viewHolder.feeNote3.setText(paymentProcessorObj.getFeeNote3());
            // Gives the button a distinct spoken label per processor, for example header "X" gives
            // "Make a Payment with X " with a trailing space.
            viewHolder.makePayment
                    .setContentDescription(String.format("Make a Payment with %s ", paymentProcessorObj.getHeader()));

        }


        return convertView;
    }

}
