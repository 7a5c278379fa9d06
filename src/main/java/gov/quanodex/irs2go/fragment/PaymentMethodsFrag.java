/*
 * Builds the payments screen from one layout with three tappable rows, each given its text, fonts
 * and one spoken label. Each click hands a fixed action string to the host's handleAction, with
 * this class's simple name as the source. Every resume also sets the screen title through the host
 * and moves accessibility focus to the toolbar. The host is used through two casts: to
 * FragmentListener at attach and to IRS2GoActivity at each call. A host that is one but not the
 * other attaches fine and then fails with ClassCastException on the first resume or tap.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.IRS2GoActivity;

/**
 * Payments screen: Direct Pay, pay by card and more payment options. The host must implement
 * FragmentListener and be an IRS2GoActivity.
 */
public class PaymentMethodsFrag extends Fragment {

    public FragmentListener fragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // An attach to a host without FragmentListener throws here, so a wrong host fails
            // before any view is built.
            fragmentListener = (FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_methods, container, false);

        // Roboto-Medium serves as the bold face for the titles, and Roboto-Regular for the hints
        // and the more-options text.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        // Both faces are loaded from assets again on every view creation, which needs the activity
        // to be attached at this point, as it is during onCreateView.
        Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");

        /* Set the RichText for Direct Bank */
        TextView directBankTitleView = rootView.findViewById(R.id.directBankTv1);
        // The visible title and hint come from the same two strings that the spoken label below
        // concatenates. A change to one string changes both what is shown and what is read.
        TextView directBankHintView = rootView.findViewById(R.id.directBankTv2);
        directBankTitleView.setText(getString(R.string.directBankTitle1));
        directBankHintView.setText(getString(R.string.directBankTitle2));
        directBankTitleView.setTypeface(fontBold);
        directBankHintView.setTypeface(font);

        View directBankBtn = rootView.findViewById(R.id.directBankButton);
        // The title, hint and extra hint are joined with no separator, so a screen reader speaks
        // them as one phrase. Any spacing must come from the strings themselves.
        directBankBtn.setContentDescription(getString(R.string.directBankTitle1) + getString(R.string.directBankTitle2) + getString(R.string.directBankHint));
        directBankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host receives this exact string as its action and this class's simple name
                // as its source. Renaming either changes what the host sees.
                sendAction("DIRECT_BANK");
            }
        });

        /* Set the RichText for Credit Card Payment */
        TextView payCardTitleView = rootView.findViewById(R.id.payCardTv1);
        TextView payCardHintView = rootView.findViewById(R.id.payCardTv2);
        payCardTitleView.setText(getString(R.string.payCardTitle1));
        payCardHintView.setText(getString(R.string.payCardTitle2));
        payCardTitleView.setTypeface(fontBold);
        payCardHintView.setTypeface(font);

        // This row is built the same way as the direct bank row: two styled lines and one spoken
        // label from three concatenated strings.
        View payCardBtn = rootView.findViewById(R.id.payCardButton);
        payCardBtn.setContentDescription(getString(R.string.payCardTitle1) + getString(R.string.payCardTitle2) + getString(R.string.payCardHint));
        payCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host receives this literal as it stands, so any handling on the host side
                // must use the same spelling.
                sendAction("PAY_BY_CHARD");
            }
        });

        /* Set the RichText for More Payment Option */
        TextView moreOptionView = rootView.findViewById(R.id.moreOptionTv);
        // Only the link text gets the colour, and a space separates it from the title.
        moreOptionView.setText(Html.fromHtml(getString(R.string.morePaymentTitle) + " <font color='#009FDA'>" + getString(R.string.morePaymentLink) + "</font>"));
        // Html.fromHtml returns styled text, so setting the typeface changes the face but keeps
        // the link's colour span.
        moreOptionView.setTypeface(font);

        View moreBtn = rootView.findViewById(R.id.moreOptionButton);
        // Like the other buttons, the whole row gets one spoken label built from the title, the
        // link and the hint.
        moreBtn.setContentDescription(getString(R.string.morePaymentTitle) + getString(R.string.morePaymentLink) + getString(R.string.morePaymentHint));
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three rows share sendAction, so they differ only in the action string.
                sendAction("MORE_OPTIONS");
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((IRS2GoActivity) fragmentListener).handleAction(getString(R.string.activityTitlePayments), "GENERAL_ACTION", "TITLE");
        getActivity().findViewById(R.id.toolbar).sendAccessibilityEvent(8); //this instance is AccessibilityEvent.TYPE_VIEW_FOCUSED
    }

    private void sendAction(String action) {
        ((IRS2GoActivity) fragmentListener).handleAction(null, PaymentMethodsFrag.class.getSimpleName(), action);
    }
}
