/*
 * Robolectric tests of the refund status form, which IRS2GoActivity shows when it opens, with Stub
 * started once for the whole class. fill types an SSN split across three fields, picks the tax
 * year and filing status, enters an amount and presses the status button. The tests then check the
 * result fragment's views, or the text from Stub.alert. When validation stops a request,
 * clientManager.currentCall must stay null. Each test gets a fresh activity from openRefundTab,
 * and closeActivity tears it down.
 */
package gov.quanodex.irs2go.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import gov.quanodex.R;
import gov.quanodex.irs2go.Stub;
import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.activity.TextActivity;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RefundStatusTest {
    private ActivityController<IRS2GoActivity> controller;
    private IRS2GoActivity activity;

    @BeforeClass
    public static void startStub() throws Exception {
        Stub.start();
    }

    /**
     * No tab is selected here: the form is expected on the screen the activity opens with.
     */
    @Before
    public void openRefundTab() {
        controller = Robolectric.buildActivity(IRS2GoActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeActivity() {
        // ButterKnife re-enables clicks from the main looper: run it before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    /**
     * The ssn is split as 3, 2 and the rest, so it needs at least five characters or substring
     * throws; "12345" leaves the last field empty. The year spinner position is the current year
     * minus taxYear. In year Y, taxYear Y-1 gives position 1 and Y itself gives 0, which the form
     * treats as no year chosen. filingStatus is a spinner position as well.
     */
    private void fill(String ssn, int taxYear, int filingStatus, String amount) {
        ((EditText) activity.findViewById(R.id.taxId3Edit)).setText(ssn.substring(0, 3));
        ((EditText) activity.findViewById(R.id.taxId2Edit)).setText(ssn.substring(3, 5));
        ((EditText) activity.findViewById(R.id.taxId4Edit)).setText(ssn.substring(5));
        ((Spinner) activity.findViewById(R.id.taxYearSpinner)).setSelection(Calendar.getInstance().get(Calendar.YEAR) - taxYear);
        ((Spinner) activity.findViewById(R.id.filingStatusSpinner)).setSelection(filingStatus);
        ((EditText) activity.findViewById(R.id.refundAmountEdit)).setText(amount);
        activity.findViewById(R.id.getStatusButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks inside the result fragment's own view, so refundResultsFrag must exist and have a
     * view.
     */
    private String text(int id) {
        return ((TextView) activity.refundResultsFrag.getView().findViewById(id)).getText().toString();
    }

    /**
     * For this return on file, the description shows the amount with a thousands separator and
     * filing status 1 reads as Single. The SSN view keeps only the last four digits, and llMath
     * gets no math error rows.
     */
    @Test
    public void returnsOnFileShowTheirOwnResults() throws Exception {
        fill("123456789", 2025, 1, "1250.00");
        Stub.await(() -> activity.refundResultsFrag != null && activity.refundResultsFrag.isVisible());
        assertTrue(text(R.id.refDescription).contains("Your refund of $1,250.00 was approved"));
        assertTrue(text(R.id.txt_status).contains("Single"));
        assertTrue(text(R.id.txt_ssn).endsWith("6789"));
        assertTrue(!text(R.id.txt_ssn).contains("12345"));
        assertTrue(text(R.id.refTaxTopicRelatedLinks).contains("Refund FAQs"));
        assertEquals(0, activity.refundResultsFrag.llMath.getChildCount());

        // The contact numbers dial.
        Stub.installDialer();
        // Clicking the TTY label in the results is expected to start a dial intent for the contact
        // number.
        activity.refundResultsFrag.getView().findViewById(R.id.ttyNumberLabelFor).performClick();
        assertEquals(Uri.parse("tel:800-555-0188"), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * This return has math errors, so the header becomes visible and each error or link is its own
     * TextView in llMath. All rows are joined into one string so a failed check prints the whole
     * list.
     */
    @Test
    public void mathErrorOnFileIsShownWithItsLinks() throws Exception {
        fill("555443333", 2024, 4, "98.00");
        Stub.await(() -> activity.refundResultsFrag != null && activity.refundResultsFrag.isVisible());
        assertEquals(View.VISIBLE, activity.refundResultsFrag.refMathErrorsHeader.getVisibility());
        LinearLayout math = activity.refundResultsFrag.llMath;
        assertTrue(((TextView) math.getChildAt(0)).getText().toString().contains("We changed the Earned Income Credit"));
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < math.getChildCount(); i++) {
            all.append(((TextView) math.getChildAt(i)).getText()).append('\n');
        }
        assertTrue(all.toString(), all.toString().contains("Your notice, page 1") && all.toString().contains("Earned Income Credit rules"));
    }

    @Test
    public void answerAfterTheStateIsSavedIsStillShown() throws Exception {
        // Android before 9 saves the state on pause, while the screen still takes answers.
        controller.pause().saveInstanceState(new Bundle());
        // The answer arrives after saveInstanceState, when a fragment commit would normally throw.
        // The test only needs the result fragment to end up added and the screen to resume without
        // an exception.
        fill("123456789", 2025, 1, "1250.00");
        Stub.await(() -> activity.refundResultsFrag != null && activity.refundResultsFrag.isAdded());
        controller.resume();
    }

    @Test
    public void emptySsnShowsItsAlertAndSendsNothing() throws Exception {
        // A full SSN part moves the focus on to the next one.
        ((EditText) activity.findViewById(R.id.taxId3Edit)).setText("123");
        assertTrue(activity.findViewById(R.id.taxId2Edit).hasFocus());
        ((EditText) activity.findViewById(R.id.taxId2Edit)).setText("45");
        assertTrue(activity.findViewById(R.id.taxId4Edit).hasFocus());

        // Five digits leave the last SSN part empty, so the form alerts and never starts a call.
        fill("12345", 2025, 1, "1250.00");
        assertEquals(activity.getString(R.string.enter_valid_ssn), Stub.alert());
        assertNull(activity.clientManager.currentCall);
    }

    /**
     * Each fill makes only one field invalid, so the alerts show the checks run in order: year,
     * then filing status, then amount, each stopping before any request. "12.5" is refused where
     * "1250.00" passes.
     */
    @Test
    public void formChecksYearStatusAndAmountInTurn() throws Exception {
        fill("123456789", Calendar.getInstance().get(Calendar.YEAR), 1, "1250.00");
        assertEquals(activity.getString(R.string.select_tax_year), Stub.alert());
        fill("123456789", 2025, 0, "1250.00");
        assertEquals(activity.getString(R.string.select_filing_status), Stub.alert());
        fill("123456789", 2025, 1, "12.5");
        assertEquals(activity.getString(R.string.enter_valid_refund_amount), Stub.alert());
        assertNull(activity.clientManager.currentCall);

        // The amount field checks the text that an edit anywhere in it would give.
        EditText amount = activity.findViewById(R.id.refundAmountEdit);
        amount.setText("250.00");
        // A 1 in front of "250.00" gives an accepted amount and is kept. A 0 in front of "1250.00"
        // is dropped, leaving the text as it was.
        amount.getText().insert(0, "1");
        assertEquals("1250.00", amount.getText().toString());
        amount.getText().insert(0, "0");
        assertEquals("1250.00", amount.getText().toString());
    }

    /**
     * The alert is expected to carry the server's own error description for an SSN with no return,
     * not a fixed string resource.
     */
    @Test
    public void unknownReturnShowsTheServersErrorDescription() throws Exception {
        fill("111223333", 2025, 1, "1250.00");
        String message = Stub.alert();
        assertTrue(message, message.contains("does not match a return on file"));
    }

    /**
     * The notice passes the two privacy string resources to TextActivity as body1 and body2.
     */
    @Test
    public void privacyNoticeOpensTextActivity() {
        activity.findViewById(R.id.privacyNoticeButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.privacyText1), next.getStringExtra("body1"));
        assertEquals(activity.getString(R.string.privacyText2), next.getStringExtra("body2"));
    }

    /**
     * A 3 in front of "12.50" gives "312.50" and is kept. A point in front of "1234" is dropped.
     */
    @Test
    public void refundAmountEditsAreCheckedWhereTheyHappen() {
        EditText amount = activity.findViewById(R.id.refundAmountEdit);
        amount.setText("12.50");
        amount.getText().insert(0, "3");
        assertEquals("312.50", amount.getText().toString());
        amount.setText("1234");
        amount.getText().insert(0, ".");
        assertEquals("1234", amount.getText().toString());
    }
}
