/*
 * Shows the current one-time security code for the first stored OTP account, refreshes it once a
 * minute, and offers a link to remove that account. A countdown broadcast is received only between
 * onResume and onPause. It sets the seconds label and starts a 60-second progress animation at the
 * matching offset. Every repeat of that animation calls generateOtp for a new code. Each shown
 * code is also copied into the code view's content description, with spaces between characters,
 * for screen readers. Removal goes through RemoveAccountSpan, which asks for confirmation, clears
 * the stored account details and tells the host activity through FragmentListener.
 */
package gov.quanodex.irs2go.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateren.aotp.lib.Account;
import com.quateren.aotp.lib.OTP;

import gov.quanodex.R;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.SetAlert;

import java.util.Hashtable;

public class SecurityCodeFrag extends Fragment implements Animator.AnimatorListener {

    /**
     * Moves the progress bar from 0 to 600 over 60 seconds and repeats forever. It is created in
     * onCreateView, cancelled in onPause and started by countdownReceiver.
     */
    public ObjectAnimator progressAnimator;

    @BindView(R.id.multifactorInfo)
    public TextView otpTv;
    @BindView(R.id.multifactorUsername)
    public TextView usernameTv;
    @BindView(R.id.removeMultifactor)
    public TextView removeTv;
    public AlertDialog.Builder alertBuilder;
    @BindView(R.id.multifactorCounter)
    public TextView counterTv;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Host activity, cast in onAttach; receives the title, web and removal actions.
     */
    public FragmentListener listener;
    /**
     * True once a code has been generated for this fragment instance, so a recreated view reuses
     * otpValue instead of generating again. It is reset to false after an account is removed.
     */
    public boolean otpGenerated = false;
    public OTP otp;
    /**
     * Last generated code, kept so the view can be filled again without calling the OTP library.
     */
    public String otpValue;
    /**
     * Screen-reader form of the code: replacing the empty string puts a space before each
     * character and one at the end, so "123456" becomes " 1 2 3 4 5 6 ".
     */
    public String formattedOtp;

    /**
     * Only repeat events need work; start, end and cancel are ignored.
     */
    @Override
    public void onAnimationStart(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {

    }

    /**
     * Called each time the 60-second animation wraps, which is when a fresh code is generated and
     * announced.
     */
    @Override
    public void onAnimationRepeat(android.animation.Animator animation) {
        generateOtp();
        try {
            // Reads the text view rather than otpValue, so if generateOtp failed, the previous
            // code is announced again.
            formattedOtp = otpTv.getText().toString();
            formattedOtp = formattedOtp.replace("", " ");
            otpTv.setContentDescription(getString(R.string.headerTitleSecurityCode) + formattedOtp);
            otpTv.announceForAccessibility(getString(R.string.headerTitleSecurityCode) + formattedOtp);
        } catch (NoSuchMethodError e) {
            //do nothing
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement FragmentListener; otherwise attaching fails with a
            // ClassCastException that names the context.
            listener = (FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GATracker.trackScreen("Security / Code Generator");
        GATracker.clearScreen();
        View view = inflater.inflate(R.layout.fragment_multifactor_code, container, false);
        // Fills the @BindView fields through SecurityCodeFrag_ViewBinding; every view used below
        // depends on this.
        ButterKnife.bind(this, view);
        alertBuilder = new AlertDialog.Builder(getActivity());

        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        // Shows the username saved when the account was created, or the mfaUsername string when
        // none is stored. After a removal the key holds an empty string, and that is returned as
        // is.
        usernameTv.setText(prefs.getString(getString(R.string.mfaCreatedUsername), getString(R.string.mfaUsername)));

        String removeText = getString(R.string.mfaRemove);

        SpannableString ss = new SpannableString(removeText);

        ClickableSpan clickableSpan = new RemoveAccountSpan(this);

        // The span covers the whole mfaRemove text, so only that part is clickable; the mfafromIRS
        // text appended next is plain.
        ss.setSpan(clickableSpan, 0, removeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        removeTv.setText(TextUtils.concat(ss, getString(R.string.mfafromIRS)));
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span gets no clicks.
        // The transparent highlight hides the tap highlight.
        removeTv.setMovementMethod(LinkMovementMethod.getInstance());
        removeTv.setHighlightColor(Color.TRANSPARENT);

        otp = new OTP(getActivity().getApplicationContext());

        // 600 progress steps over 60000 ms is 10 steps per second, and the linear interpolator
        // keeps the bar in step with elapsed time. The animator is not started here; the first
        // countdown broadcast starts it.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 600);
        progressAnimator.setDuration(60000);
        progressAnimator.setRepeatCount(android.animation.ObjectAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(this);


        // The first view creation generates a code; a later one for the same fragment instance
        // reuses otpValue.
        if (!otpGenerated) {
            otpGenerated = true;
            generateOtp();
        } else {
            otpTv.setText(otpValue);
            formattedOtp = otpTv.getText().toString();
            formattedOtp  = formattedOtp.replace("", " ");
            otpTv.setContentDescription(getString(R.string.headerTitleSecurityCode) + formattedOtp);
        }

        // Runs after both branches, so the content description is set even when generateOtp left
        // the text unchanged.
        formattedOtp = otpTv.getText().toString();
        formattedOtp  = formattedOtp.replace("", " ");
        otpTv.setContentDescription(getString(R.string.headerTitleSecurityCode) + formattedOtp);

        return view;
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume. Cancelling makes isStarted false again, so the
        // first broadcast after resuming restarts the animator at the right offset.
        getActivity().unregisterReceiver(countdownReceiver);
        progressAnimator.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.onAction("GENERAL_ACTION", "TITLE", getString(R.string.headerTitleSecurityCode));

        getActivity().registerReceiver(countdownReceiver, new IntentFilter("gov.quanodex.security_countdown_br"));

        View toolbar = getActivity().findViewById(R.id.toolbar);
        // Sends a focus event from the toolbar so screen readers start there.
        toolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Expects the remaining milliseconds of the current code window in the long extra countdown; a
     * missing extra reads as 0.
     */
    public BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                long millis = intent.getLongExtra("countdown", 0);
                // The cast binds before the division, so millis becomes an int and is then cut to
                // whole seconds: 42500 shows 42.
                counterTv.setText(Integer.toString((int) millis / 1000));
                counterTv.setContentDescription(counterTv.getText() + getString(R.string.mfaSeconds));
                // Only the first broadcast after a start or resume syncs the animator. With 42500
                // ms left, play time is set to 17500, which puts progress at 175 of 600. Later
                // broadcasts leave it running.
                if (!progressAnimator.isStarted()) {
                    progressAnimator.start();
                    progressAnimator.setCurrentPlayTime(60000L - millis);
                }
            }
        }
    };

    /**
     * Generates a code for the first account the OTP library returns, with an empty parameter
     * table, and shows it. Any exception, including an empty account array, is caught and leaves
     * otpValue and the text unchanged.
     */
    public void generateOtp() {
        try {
            Account accounts[] = otp.getAccounts();
            otpValue = otp.generate(accounts[0].getId(), new Hashtable<>());
            otpTv.setText(otpValue);
            // Space out the characters so screen readers read the code one character at a time
            formattedOtp = otpTv.getText().toString();
            formattedOtp  = formattedOtp.replace("", " ");
            otpTv.setContentDescription(getString(R.string.headerTitleSecurityCode) + formattedOtp);
        }  catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Clickable span for the removal link. It holds its fragment so the dialog and its buttons can
     * reach otp, the preferences and the listener.
     */
    static class RemoveAccountSpan extends ClickableSpan {
        public final SecurityCodeFrag fragment;

        public RemoveAccountSpan(SecurityCodeFrag frag) {
            fragment = frag;
        }

        @Override
        public void onClick(View textView) {
            GATracker.trackEvent(fragment.getString(R.string.buttonEvent), "Security", "Remove Account");
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());

            // The same padding is used left, top and right, with none below, so the title sits
            // close to the message.
            int horizPadding = fragment.getResources().getDimensionPixelSize(R.dimen.global_padding_left);
            TextView textTV = new TextView(fragment.getContext());
            textTV.setText(fragment.getString(R.string.mfaConfirmAccountRemoveTitle));
            textTV.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.black));
            textTV.setTypeface(null, Typeface.BOLD);
            textTV.setPadding(horizPadding, horizPadding, horizPadding, 0);

            builder.setMessage(fragment.getString(R.string.mfaConfirmAccountRemove));
            builder.setCustomTitle(textTV);
            builder
                    .setPositiveButton(
                            R.string.mfaPositive,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    SecurityCodeFrag fragment = RemoveAccountSpan.this.fragment;
                                    GATracker.trackEvent(
                                            fragment.getString(R.string.buttonEvent), "Security", "Continue - Remove Account");
                                    // Removes only the first account. On failure an error alert is
                                    // shown, but the code after this block still runs.
                                    try {
                                        Account[] accounts = RemoveAccountSpan.this.fragment.otp.getAccounts();
                                        RemoveAccountSpan.this.fragment.otp.removeAccount(
                                                accounts[0].getId());
                                        RemoveAccountSpan.this.fragment.otpGenerated = false;
                                    } catch (Exception e) {
                                        e.getMessage();
                                        SecurityCodeFrag fragment1 = RemoveAccountSpan.this.fragment;
                                        SetAlert.showAlert(
                                                fragment1.alertBuilder, fragment1.getString(R.string.mfaDefaultError));
                                    }

                                    // Clear username from sharedPrefs
                                    SharedPreferences prefs =
                                            RemoveAccountSpan.this.fragment.getActivity().getPreferences(Context.MODE_PRIVATE);
                                    // The stored flag and username are cleared whether or not
                                    // removal succeeded. commit writes synchronously, so the
                                    // values are saved before the listener is called.
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean(
                                            RemoveAccountSpan.this.fragment.getString(R.string.mfaHasCreatedAccount),
                                            false);
                                    editor.putString(
                                            RemoveAccountSpan.this.fragment.getString(R.string.mfaCreatedUsername), "");
                                    editor.commit();

                                    FragmentListener fl = RemoveAccountSpan.this.fragment.listener;
                                    // Tells the host the account is gone; the host decides what
                                    // happens next.
                                    fl.onAction("Security", "REMOVE_ACCOUNT", null);
                                }
                            });
            builder
                    .setNegativeButton(
                            R.string.mfaNegative,
                            new DialogInterface.OnClickListener() {
                                // Cancel only records the event; the dialog button closes the
                                // dialog itself.
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    SecurityCodeFrag fragment = RemoveAccountSpan.this.fragment;
                                    GATracker.trackEvent(
                                            fragment.getString(R.string.buttonEvent),
                                            "Security",
                                            "Cancel - Remove Account");
                                }
                            });
            builder.create().show();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Context context = fragment.getContext();
            ds.setColor(ContextCompat.getColor(context, R.color.linkBlue));
            ds.setUnderlineText(false);
        }
    }
}
