package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.quateren.aotp.lib.Account;

import gov.quanodex.R;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.SetAlert;

/**
 * Makes the remove text a link and asks for confirmation before deleting the account.
 */
class SecurityCodeFrag$2 extends ClickableSpan {
  public final SecurityCodeFrag fragment;

  public SecurityCodeFrag$2(SecurityCodeFrag frag) {
    fragment = frag;
  }

  @Override
  public void onClick(View textView) {
    GATracker.trackEvent(fragment.getString(R.string.buttonEvent), "Security", "Remove Account");
    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());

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
                SecurityCodeFrag fragment = SecurityCodeFrag$2.this.fragment;
                GATracker.trackEvent(
                    fragment.getString(R.string.buttonEvent), "Security", "Continue - Remove Account");
                // Resetting otpGenerated makes the next code screen generate a fresh code. If
                // removal throws, an alert is shown, but the steps below still run.
                try {
                  Account[] accounts = SecurityCodeFrag$2.this.fragment.otp.getAccounts();
                  SecurityCodeFrag$2.this.fragment.otp.removeAccount(
                      accounts[0].getId());
                  SecurityCodeFrag$2.this.fragment.otpGenerated = false;
                } catch (Exception e) {
                  e.getMessage();
                  SecurityCodeFrag fragment1 = SecurityCodeFrag$2.this.fragment;
                  SetAlert.showAlert(
                      fragment1.alertBuilder, fragment1.getString(R.string.mfaDefaultError));
                }

                // Clear username from sharedPrefs
                SharedPreferences prefs =
                    SecurityCodeFrag$2.this.fragment.getActivity().getPreferences(Context.MODE_PRIVATE);
                // The flag and username are cleared whatever the outcome above. These are the same
                // activity preferences SecurityCodeFrag reads the username from.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(
                    SecurityCodeFrag$2.this.fragment.getString(R.string.mfaHasCreatedAccount),
                    false);
                editor.putString(
                    SecurityCodeFrag$2.this.fragment.getString(R.string.mfaCreatedUsername), "");
                // commit writes synchronously, so the cleared values are stored before the
                // listener handles REMOVE_ACCOUNT.
                editor.commit();

                FragmentListener fl = SecurityCodeFrag$2.this.fragment.listener;
                fl.onAction("Security", "REMOVE_ACCOUNT", null);
              }
            });
    builder
        .setNegativeButton(
            R.string.mfaNegative,
            new DialogInterface.OnClickListener() {
              @Override
              public final void onClick(DialogInterface dialog, int which) {
                SecurityCodeFrag fragment = SecurityCodeFrag$2.this.fragment;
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
