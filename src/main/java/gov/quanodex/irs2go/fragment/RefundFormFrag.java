/*
 * Collects a nine-digit SSN split over three fields, along with a tax year, a filing status and a
 * refund amount. It validates them in order and, when all pass, signs them with HMAC-SHA256 and
 * hands a RefundReqObj to the host activity. The key comes from ten character arrays joined in a
 * fixed order and base64-decoded. onCreateView fills the two spinners, installs the amount filter
 * and wires listeners that move focus from one SSN field to the next. The host must implement
 * FragmentListener and also be an IRS2GoActivity, because every action casts fragmentListener to
 * that class.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.activity.TextActivity;
import gov.quanodex.irs2go.adapter.NoDefaultSpinnerAdapter;
import gov.quanodex.irs2go.model.RefundReqObj;
import gov.quanodex.irs2go.utils.DecimalInputFilter;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.SetAlert;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class RefundFormFrag extends Fragment {
  /**
   * Set in onAttach from the host context. The click and lifecycle methods cast it to
   * IRS2GoActivity, so any other host type fails with ClassCastException at the first action.
   */
  public FragmentListener fragmentListener;
  /**
   * Built in onCreateView and shared by every validation and error alert, so alerts can only be
   * shown after the view has been created.
   */
  public AlertDialog.Builder alertDialogBuilder;

  // Parts of the base64-encoded HMAC key
  public static final char[] hmacKeyPartA = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', 'T', '1'};
  public static final char[] hmacKeyPartB = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', 'T', '2'};
  public static final char[] hmacKeyPartC = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', 'T', '3'};
  /**
   * The five static parts here come first in the key text, and five local parts in
   * onGetStatusClicked follow them. The key is the concatenation A through J in exactly that
   * order.
   */
  public static final char[] hmacKeyPartD = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', 'T', '4'};
  public static final char[] hmacKeyPartE = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', 'T', '5'};

  @BindView(R.id.tvRefundHeader)
  TextView tvRefundHeader;

  @BindView(R.id.tvTitle)
  TextView tvTitle;

  @BindView(R.id.etFirst3Ssn)
  EditText etFirst3Ssn;

  @BindView(R.id.etMid2Ssn1)
  EditText etMid2Ssn1;

  @BindView(R.id.etLast4Ssn)
  EditText etLast4Ssn;

  @BindView(R.id.etRefundAmount)
  EditText etRefundAmount;

  @BindView(R.id.spinFilingStatus)
  Spinner spinFilingStatus;

  @BindView(R.id.spinTaxYear)
  Spinner spinTaxYear;

  @OnClick(R.id.privacyNotice)
  public void onClickPrivacyNotice() {
    Intent textIntent;
    textIntent = new Intent(((IRS2GoActivity) fragmentListener), TextActivity.class);
    textIntent.putExtra("body1", ((IRS2GoActivity) fragmentListener).getString(R.string.privacyText1));
    textIntent.putExtra("body2", ((IRS2GoActivity) fragmentListener).getString(R.string.privacyText2));
    ((IRS2GoActivity) fragmentListener).startActivity(textIntent);
  }

  @OnClick(R.id.accessibilityLink)
  public void onClickAccessibilityLink() {
    GATracker.trackOutboundLink("Refund Status", getString(R.string.accessibilityTitle));
    ((IRS2GoActivity) fragmentListener).handleAction(getString(R.string.accessibilityURL), "GENERAL_ACTION", "WEB");
  }

  @OnClick(R.id.getStatus)
  public void onGetStatusClicked() {
    // Marks the start of the Load_Time interval that is logged after the request has been handed
    // off.
    long startTime = System.currentTimeMillis();
    char[] first3SSNCharArray = new char[3];
    char[] mid2SSNCharArray = new char[2];
    char[] last4SSNCharArray = new char[4];
    boolean isSsnOkay = true;
    // getChars throws when a field holds fewer characters than requested. For example, "12" in the
    // first field with a count of 3 throws, which sets isSsnOkay to false. A longer text is cut to
    // its leading characters. No digit check is made here.
    try {
      etFirst3Ssn.getText().getChars(0, 3, first3SSNCharArray, 0);
      etMid2Ssn1.getText().getChars(0, 2, mid2SSNCharArray, 0);
      etLast4Ssn.getText().getChars(0, 4, last4SSNCharArray, 0);
      isSsnOkay = true;
    } catch (Exception ignored) {
      isSsnOkay = false;
    }

    // The two concatenations give a nine-char array in first, middle, last order. Every
    // intermediate array is then overwritten with '*' so that only fullSSNCharArray keeps the
    // digits.
    char[] FiveDigitSSNCharArray = ArrayUtils.addAll(first3SSNCharArray, mid2SSNCharArray);
    char[] fullSSNCharArray = ArrayUtils.addAll(FiveDigitSSNCharArray, last4SSNCharArray);

    Arrays.fill(first3SSNCharArray, '*');
    Arrays.fill(mid2SSNCharArray, '*');
    Arrays.fill(last4SSNCharArray, '*');
    Arrays.fill(FiveDigitSSNCharArray, '*');

    String strRefundAmount = etRefundAmount.getText().toString();
    // Spinner positions are checked below with <= 0, which rejects both position 0 and
    // INVALID_POSITION (-1) when nothing is selected.
    int selectedTaxYear = spinTaxYear.getSelectedItemPosition();
    int selectedFilingStatus = spinFilingStatus.getSelectedItemPosition();

    // These are key parts F to J. They are appended after the static A to E parts, so renaming or
    // reordering any part changes the key and therefore every signature.
    char[] hmacKeyPartF = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', 'T', '6'};
    char[] hmacKeyPartG = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', 'T', '7'};
    char[] hmacKeyPartH = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', 'T', '8'};
    char[] hmacKeyPartI = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', 'T', '9'};
    char[] hmacKeyPartJ = {'H', 'M', 'A', 'C', 'K', 'E', 'Y', 'P', 'A', 'R', '1', '0'};

    // Display alert if entered SSN is not valid
    if (!isSsnOkay) {
      SetAlert.showOkAlert(alertDialogBuilder, getString(R.string.enter_valid_ssn));
    }
    // Display alert if Tax Year is not selected
    else if (selectedTaxYear <= 0) {
      SetAlert.showOkAlert(alertDialogBuilder, getString(R.string.select_tax_year));
    }
    // Display alert if Filing Status is not selected
    else if (selectedFilingStatus <= 0) {
      SetAlert.showOkAlert(alertDialogBuilder, getString(R.string.select_filing_status));
    }
    // Display alert if Refund Amount is empty or not valid
    else if (StringUtils.isEmpty(strRefundAmount) || !strRefundAmount.matches("^[0-9]+([.][0-9]{2})?$")) {
      SetAlert.showOkAlert(alertDialogBuilder, getString(R.string.enter_valid_refund_amount));
    } else {
      // Hide keyboard when the user touches Get Refund Status button
      InputMethodManager imm = (InputMethodManager) RefundFormFrag.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      // The keyboard is hidden only when some view in the activity has focus, using the fragment
      // root's window token.
      if (RefundFormFrag.this.getActivity().getCurrentFocus() != null) {
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
      }

      // Any device language other than Spanish is sent as "en".
      final String languageCode = StringUtils.equals("es", Locale.getDefault().getLanguage()) ? "es" : "en";

      SecureRandom r = new SecureRandom();
      // The nonce is a random long written in decimal, so it can be negative (leading '-'). It
      // goes into both the signed message and the request, so that the receiver can rebuild the
      // same input.
      final String Nonce = String.valueOf(r.nextLong());

      // Spinner position p maps to the current year minus p. Position 1 gives the year before the
      // current one, which matches the first entry added in onCreateView.
      int taxYear = Calendar.getInstance().get(Calendar.YEAR) - selectedTaxYear;
      final String selectedTaxYearStr = String.valueOf(taxYear);

      // The filing status is sent as its spinner position, not as the label text.
      final String status = String.valueOf(selectedFilingStatus);
      final String amount = strRefundAmount;
      final String clientId = getString(R.string.clientId);

      // The fields are joined with no separators in the order status, amount, client id, nonce.
      // For example, status "2", amount "150.00", then the id and nonce digits all run together.
      // getBytes uses the platform default charset.
      StringBuilder messageSB = new StringBuilder();
      messageSB.append(status).append(amount).append(clientId).append(Nonce);
      byte[] MessageByteArray = messageSB.toString().getBytes();

      // The buffer is sized exactly to the SSN chars plus the message, so the puts below fill it
      // with no slack. Casting each char to byte keeps the low 8 bits, which is enough for ASCII
      // digits.
      ByteBuffer HMACByteBuffer = ByteBuffer.wrap(new byte[fullSSNCharArray.length + MessageByteArray.length]);
      try {
        for (int i = 0; i < fullSSNCharArray.length; i++) {
          HMACByteBuffer.put((byte) fullSSNCharArray[i]);
        }
        HMACByteBuffer.put(MessageByteArray);

        // array() returns the buffer's backing array, so the HMAC input is the nine SSN bytes
        // followed by the message bytes.
        byte[] EncodeKeyByteMess = HMACByteBuffer.array();

        StringBuilder encodedSB = new StringBuilder();
        encodedSB.append(hmacKeyPartA).append(hmacKeyPartB).append(hmacKeyPartC).append(hmacKeyPartD).append(hmacKeyPartE).append(hmacKeyPartF).append(hmacKeyPartG).append(hmacKeyPartH).append(hmacKeyPartI).append(hmacKeyPartJ);
        // Base64.decode throws IllegalArgumentException on malformed text. That call sits outside
        // the inner catch, so such an error leaves the method after the finally block has run.
        byte[] decodedHmacKeyArray = Base64.decode(encodedSB.toString(), Base64.DEFAULT);
        String HmacKeyStr = new String(decodedHmacKeyArray);

        // Signature stays empty when getting, initialising or running the Mac throws. In that case
        // the catch logs the error and shows an alert.
        String Signature = new String();
        try {
          Mac mac = Mac.getInstance("HmacSHA256");
          SecretKeySpec secret_key = new SecretKeySpec(HmacKeyStr.getBytes(), "HmacSHA256");
          mac.init(secret_key);
          // Base64.DEFAULT output keeps line wrapping and ends with a newline, so the signature
          // text includes that trailing character.
          Signature = Base64.encodeToString(mac.doFinal(EncodeKeyByteMess), Base64.DEFAULT);
        } catch (Exception ignored) {
          GATracker.trackError("Refund Status", getString(R.string.httpError));
          SetAlert.showOkAlert(alertDialogBuilder, getString(R.string.httpError));
        }

        ((IRS2GoActivity) fragmentListener).handleAction(new RefundReqObj(fullSSNCharArray, status, selectedTaxYearStr, amount, Nonce, Signature, languageCode), "RefundFormFrag", "GET_REFUND");

        // The interval runs from the button press until handleAction returns, so it includes
        // validation, signing and the handoff.
        long endTime = System.currentTimeMillis();
        long loadtime = endTime - startTime;
        Bundle param = new Bundle();
        param.putString("ScreenName", "Refund Status Request");
        param.putLong("Interval", loadtime);
        GATracker.analytics.logEvent("Load_Time", param);

      } finally {
        // This is the same array that was handed to RefundReqObj above, so after this line it
        // holds nine '*' characters unless that constructor copied it. The buffer and the message
        // builder are wiped as well, even when the code above throws.
        Arrays.fill(fullSSNCharArray, '*');
        Arrays.fill(HMACByteBuffer.array(), (byte) '*');
        messageSB.delete(0, messageSB.length());
      }

    }

  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The cast checks the contract at attach time, and a failing cast is rethrown with a message
      // that names the context.
      fragmentListener = (FragmentListener) context;
    } catch (ClassCastException exception) {
      throw new ClassCastException("" + context.toString() +
          " must implement FragmentListener");
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_refund_form, container, false);
    ButterKnife.bind(this, view);
    // Needs a live context from requireContext, which is why it is built here rather than in a
    // field initialiser.
    this.alertDialogBuilder = new AlertDialog.Builder(requireContext());

    //Disable possibility to copy/paste in focus SSN field
    etFirst3Ssn.setTransformationMethod(new PasswordTransformationMethod());
    etMid2Ssn1.setTransformationMethod(new PasswordTransformationMethod());

    // Spinner Filing Status element
    Spinner spinner = RefundFormFrag.this.spinFilingStatus;

    // Populate spinner with Filing Status
    // Create an ArrayAdapter from the filing status array
    ArrayAdapter<CharSequence> aa = ArrayAdapter.createFromResource(requireContext(), R.array.filing_status_array, R.layout.filing_status_spinner_item);
    // Set layout to use when the list of choices appear
    aa.setDropDownViewResource(R.layout.filing_status_spinner_dropdown_item);
    // Set Adapter to spinner
    spinner.setAdapter(new NoDefaultSpinnerAdapter(aa, R.layout.spinner_row_nodefault, requireContext()));

    // Spinner Tax Year element
    Spinner taxYear = RefundFormFrag.this.spinTaxYear;

    // Populate spinner with Tax Year List
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    // Spinner Drop down elements
    List<String> taxYears = new ArrayList<>();

    // Three years are listed, newest first, starting with the year before the current one. Only
    // that newest entry carries the latest-tax-year label.
    taxYears.add(String.valueOf(currentYear - 1) + " " + getString(R.string.latestTaxYear));
    taxYears.add(String.valueOf(currentYear - 2));
    taxYears.add(String.valueOf(currentYear - 3));

    // Creating adapter for spinner
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireContext(), R.layout.filing_status_spinner_item, taxYears);

    // Drop down layout style
    dataAdapter.setDropDownViewResource
        (R.layout.filing_status_spinner_dropdown_item);

    // attaching data adapter to spinner
    taxYear.setAdapter(new NoDefaultSpinnerAdapter(dataAdapter, R.layout.spinner_row_nodefault_tax_year, requireContext()));

    // Register listeners
    etFirst3Ssn.addTextChangedListener(new FirstSsnWatcher(this));

    etFirst3Ssn.setOnHoverListener(new FirstSsnHoverListener(this));

    etMid2Ssn1.addTextChangedListener(new MiddleSsnWatcher(this));

    spinFilingStatus.setOnTouchListener(new FilingStatusTouchListener(this));

    spinTaxYear.setOnTouchListener(new TaxYearTouchListener(this));

    DecimalInputFilter vIF = new DecimalInputFilter();
    // The pattern requires a nonzero first digit and at most two digits after a point. "1200.5"
    // matches, but "0.50" and "12.345" do not. How the pattern limits typing is decided inside
    // DecimalInputFilter.
    vIF.pattern = Pattern.compile("^([1-9]{1})+([0-9]{0,10})?+([.][0-9]{0,2})?$");

    etRefundAmount.setFilters(new InputFilter[]{vIF});
    return view;
  }

  @Override
  public final void onResume() {
    // Resets the activity title every time the fragment resumes, including on return from another
    // screen.
    super.onResume();
    ((IRS2GoActivity) fragmentListener).handleAction(getString(R.string.headerTitleRefund), "GENERAL_ACTION", "TITLE");
  }

  @Override
  public final void onViewCreated(View rootView, Bundle savedInstanceState) {
    TextView noticeTextView = (TextView) rootView.findViewById(R.id.nonEnglishNoticeText);
    View noticeBottomLine = rootView.findViewById(R.id.nonEnglishNoticeDivider);
    // Reads the first locale of the resource configuration rather than Locale.getDefault, and
    // shows the notice and its divider only for Spanish. Both views are set every time, so neither
    // keeps an earlier state.
    Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
    if (locale != null && locale.getLanguage().equals("es")) {
      noticeTextView.setVisibility(View.VISIBLE);
      noticeBottomLine.setVisibility(View.VISIBLE);
    } else {
      noticeTextView.setVisibility(View.GONE);
      noticeBottomLine.setVisibility(View.GONE);
    }
  }

  /**
   * Any edit to the first SSN field makes the filing status spinner important for accessibility.
   * Once three characters are present, focus moves to the middle field and a focus event is
   * announced for screen readers.
   */
  static class FirstSsnWatcher implements TextWatcher {
    public final RefundFormFrag fragment;

    public FirstSsnWatcher(RefundFormFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      fragment.spinFilingStatus.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
      RefundFormFrag fragment = this.fragment;
      if (fragment.etFirst3Ssn.getText().length() == 3) {
        fragment.etMid2Ssn1.requestFocus();
        fragment.etMid2Ssn1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
    }
  }

  /**
   * Hovering the first SSN field has the same accessibility effect as typing in it. Returning
   * false leaves the hover event unconsumed.
   */
  static class FirstSsnHoverListener implements View.OnHoverListener {
    public final RefundFormFrag fragment;

    public FirstSsnHoverListener(RefundFormFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final boolean onHover(View view, MotionEvent event) {

      fragment.spinFilingStatus.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      return false;
    }
  }

  /**
   * Once the middle field reaches two characters, focus moves to the last four-digit field and is
   * announced in the same way.
   */
  static class MiddleSsnWatcher implements TextWatcher {
    public final RefundFormFrag fragment;

    public MiddleSsnWatcher(RefundFormFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
      RefundFormFrag fragment = this.fragment;
      if (fragment.etMid2Ssn1.getText().length() == 2) {
        fragment.etLast4Ssn.requestFocus();
        fragment.etLast4Ssn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
    }
  }

  /**
   * Touching either spinner moves focus to the amount field, away from the SSN fields. Returning
   * false lets the spinner still handle the touch and open.
   */
  static class FilingStatusTouchListener implements View.OnTouchListener {
    public final RefundFormFrag fragment;

    public FilingStatusTouchListener(RefundFormFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

      fragment.etRefundAmount.requestFocus();
      return false;
    }
  }

  static class TaxYearTouchListener implements View.OnTouchListener {
    public final RefundFormFrag fragment;

    public TaxYearTouchListener(RefundFormFrag fragment) {
      this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

      fragment.etRefundAmount.requestFocus();
      return false;
    }
  }
}
