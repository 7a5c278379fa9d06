/*
 * Lets the user enter an email address and subscribe to updates through the host activity.
 * onCreateView binds the email field and creates one AlertDialog.Builder on the host activity,
 * which every error alert reuses. On the subscribe button, text that is non-empty and matches
 * Android's Patterns.EMAIL_ADDRESS hides the keyboard and goes to the host's handleAction with the
 * SUBSCRIBE tag. Any other text shows an OK alert asking for a valid address. onResume sets the
 * header title through the same host.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.utils.SetAlert;

public class EmailUpdatesFrag extends Fragment {

    public FragmentListener fragmentListener;
    public AlertDialog.Builder alertBuilder;
    @BindView(gov.quanodex.R.id.emailEdit) EditText etEmail;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            fragmentListener = (FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(gov.quanodex.R.layout.fragment_email_updates, container, false);
        ButterKnife.bind(this, rootView);
        alertBuilder = new AlertDialog.Builder(getActivity());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((IRS2GoActivity) fragmentListener).handleAction(getString(gov.quanodex.R.string.headerTitleEmailUpdates), "GENERAL_ACTION", "TITLE");
        getActivity().findViewById(gov.quanodex.R.id.toolbar).sendAccessibilityEvent(8); //this instance is AccessibilityEvent.TYPE_VIEW_FOCUSED
    }

    @OnClick(gov.quanodex.R.id.subscribeButton)
    public void onSubscribeButtonClicked() {
        // Validate email
        String email = etEmail.getText().toString();
        // Text with no @ and domain part, such as a bare name, fails the pattern and falls to the
        // alert branch.
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Hide keyboard
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 puts no condition on the hide, so the keyboard closes whether it was opened
            // explicitly or implicitly.
            inputMethodManager.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);

            ((IRS2GoActivity) fragmentListener).handleAction(email, EmailUpdatesFrag.class.getSimpleName(),"SUBSCRIBE");
        } else {
            SetAlert.showOkAlert(alertBuilder, getString(gov.quanodex.R.string.enter_valid_email));
        }
    }
}
