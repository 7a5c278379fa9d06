/*
 * Lets the user enter a username and key to set up a security-code account, and links out to a
 * page about secure access. When the add button is pressed, both fields are checked in order and
 * the first empty one triggers an alert. Otherwise the keyboard is hidden and the username goes to
 * the host activity as an ADD_MFA_USER action. The host is reached only through FragmentListener,
 * set in onAttach.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gov.quanodex.R;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.SetAlert;

import org.apache.commons.lang3.StringUtils;

public class SecurityLoginFrag extends Fragment {

    @BindView(R.id.multifactorMessageTv)
    public TextView tvMultifactorMessage;
    @BindView(R.id.multifactorUsernameEt)
    public EditText etUsername;
    @BindView(R.id.multifactorKeyEt)
    public EditText etKey;

    public FragmentListener listener;

    public AlertDialog.Builder alertBuilder;

    /**
     * Both are filled from the text fields on each add-button click; only username is passed on,
     * and key stays in this field.
     */
    public String username;
    public String key;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails with a ClassCastException unless the host activity implements
            // FragmentListener.
            listener = (FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GATracker.trackScreen("Security/Setup");
        GATracker.clearScreen();
        View view = inflater.inflate(R.layout.fragment_multifactor_login, container, false);

        ButterKnife.bind(this, view);
        alertBuilder = new AlertDialog.Builder(getActivity());

        RelativeLayout rl = view.findViewById(R.id.multifactorMessageButton);
        // Screen readers get the four strings joined without spaces and with morePaymentHint
        // added, while the visible text below has spaces and no hint.
        String a11yStr = getString(R.string.mfaSecurityTitle) + getString(R.string.mfaSecurityTitleLink) + getString(R.string.mfaSecurityTitle2) + getString(R.string.morePaymentHint);
        rl.setContentDescription(a11yStr);

        String securityText = getString(R.string.mfaSecurityTitleLink);

        SpannableString string = new SpannableString(securityText);

        ForegroundColorSpan foregroundColorSpan;
        foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.linkBlue));

        // Colors only the link text; the text around it keeps the default color.
        string.setSpan(foregroundColorSpan,0, securityText.length(),0);
        tvMultifactorMessage.setText(TextUtils.concat(getString(R.string.mfaSecurityTitle), " ", string, " ", getString(R.string.mfaSecurityTitle2)));


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.onAction("GENERAL_ACTION", "TITLE", getString(R.string.headerTitleSecurity));

        View toolbar = getActivity().findViewById(R.id.toolbar);
        // Sends a focus event from the toolbar on each resume so screen readers start there.
        toolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @OnClick(R.id.addMultifactorUserBtn)
    public void onClickAddUser() {
        username = etUsername.getText().toString();
        key = etKey.getText().toString();

        // StringUtils.isEmpty is true only for null or "", so a username made only of spaces
        // passes. The username is checked first, so at most one alert shows per click.
        if (StringUtils.isEmpty(username)) {
            GATracker.trackEvent(getString(R.string.errorEvent), "Security - Enter Info", "username not entered");
            SetAlert.showAlert(alertBuilder, getString(R.string.mfaEnterUsername));
        } else if (StringUtils.isEmpty(key)) {
            GATracker.trackEvent(getString(R.string.errorEvent), "Security - Enter Info", "key not entered");
            SetAlert.showAlert(alertBuilder, getString(R.string.mfaEnterKey));
        } else {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard before the host acts on the new user.
            imm.hideSoftInputFromWindow(etKey.getWindowToken(), 0);

            listener.onAction("SecurityLoginFrag", "ADD_MFA_USER", username);
        }
    }

    @OnClick(R.id.multifactorMessageButton)
    public void onClickMultifactorMessage() {
        GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Security", "Secure Access Page");
        // Passes the URL string to the host as a WEB action.
        listener.onAction("GENERAL_ACTION", "WEB", getString(R.string.mfaSecurityTitleURl));
    }
}
