/*
 * Renders one refund-status result, filled from a status object, a filing-status string and a
 * char-array id passed as fragment arguments and read in onCreate. onCreateView binds the views,
 * then fills the tracker graphic, the masked id, the two descriptions with tappable phone numbers,
 * the related links, the math errors and the contact sections, hiding any section whose data is
 * empty. Links pass through makeUrlSpansClickable, so a tap is logged and handed to the host
 * activity's handleAction rather than opened directly. buildMathErrorViews turns each math-error
 * object into a list of views that onCreateView appends in order. The host must implement
 * FragmentListener and must also be the activity class cast to in link taps and onResume.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gov.quanodex.R;
import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.model.ContactInfoObj;
import gov.quanodex.irs2go.model.MathErrorsObj;
import gov.quanodex.irs2go.model.RefundStatusObj;
import gov.quanodex.irs2go.model.RelatedLinksObj;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.SetAlert;
import gov.quanodex.irs2go.utils.StringUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RefundResultsFrag extends Fragment
{

	/**
	 * These fields are null until ButterKnife.bind runs in onCreateView, so they can't be touched
	 * earlier in the lifecycle.
	 */
	@BindView(R.id.refund_results_title)                   TextView   tvTitle;
	@BindView(R.id.tv_refund_filing_status_value)          TextView   filingStatusLabel;
	@BindView(R.id.tv_refund_filing_tax_id_value)          TextView   taxIdLabel;
	@BindView(R.id.refund_result_main_tool_bar_graphic)    ImageView  refundStateGraphic;
	@BindView(R.id.refund_results_description)             TextView   refDescription;
	@BindView(R.id.refund_results_longDescription)         TextView   refLongDescription;
	@BindView(R.id.refund_result_taxtopics_headline)       TextView   refTaxTopicRelatedLinksHeader;
	@BindView(R.id.refund_results_tax_topic_related_links) TextView   refTaxTopicRelatedLinks;
	@BindView(R.id.refMathErrorsHeader)                    TextView   refMathErrorsHeader;
	@BindView(R.id.refund_results_beforyoucall_label)      TextView   refCIBeforeYouCall;
	@BindView(R.id.refund_results_WhenyoucallLabel)        TextView   refCIWhenYouCall;
	@BindView(R.id.refund_results_refnumberLabel)          TextView   refCIRefNumber;
	@BindView(R.id.refund_results_hoursLabel)              TextView   refCIHours;
	@BindView(R.id.refund_results_numberLabelFor)          TextView   mainNumberLabelFor;
	@BindView(R.id.refund_results_outside_numberLabelFor)  TextView   outsideNumberLabelFor;
	@BindView(R.id.refund_results_tty_numberLabelFor)      TextView   ttyNumberLabelFor;
	@BindView(R.id.llStateHolder)                          LinearLayout llStateHolder;
	@BindView(R.id.llTaxTopics)                            LinearLayout llTaxTopics;
	@BindView(R.id.llMath)                                 LinearLayout llMath;

	/**
	 * Set from the arguments bundle in onCreate; when no arguments arrive it stays null and
	 * onCreateView returns the bare layout.
	 */
	public RefundStatusObj     refundStatus;
	public String              filingStatus;
	/**
	 * onCreateView reads the characters at indexes 5 to 8, so the array must hold at least nine
	 * characters.
	 */
	public char[]              ssn;
	public FragmentListener    listener;
	/**
	 * Created fresh in each onCreateView and reused by SetAlert for both the load-error alert and
	 * the no-dialer alert.
	 */
	public AlertDialog.Builder alertBuilder;
	/**
	 * Both flags are overwritten on every buildMathErrorViews call, so they describe only the
	 * error object processed most recently.
	 */
	public boolean             hasRelatedLinks  = true;
	public boolean             hasRelatedImages = true;



	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		try
		{
			// Keeping the host as the listener here is what later lets link taps and onResume call
			// back into the activity.
			listener = (FragmentListener) context;
		}

		catch (ClassCastException cce)
		{
			// Rethrown with the context's description so the crash names the host that lacks the
			// interface.
			throw new ClassCastException(context.toString() + " must implement FragmentListener");
		}

	}

	@Override
	public void onCreate(Bundle state)
	{
		super.onCreate(state);

		// The keys are resource strings, so whoever builds this fragment must put the values under
		// the same resource strings.
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			refundStatus = (RefundStatusObj) bundle.getParcelable(getString(R.string.refund_status_obj));
			filingStatus = bundle.getString(getString((R.string.refund_filing_status)));
			ssn = bundle.getCharArray(getString(R.string.refund_ssn));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_refund_result, container, false);
		// Must run before any bound field is used below.
		ButterKnife.bind(this, view);

		// set up dialog screen for phone number link
		alertBuilder = new AlertDialog.Builder(getActivity());

		// FILER Info
		if (refundStatus != null)
		{

			// Tracker code "1", "2" and "3" each pick a state graphic and its spoken description,
			// "0" hides the whole tracker holder, and any other code (or null, since the constant
			// is on the left of equals) leaves the layout's default.
			if ("1".equals(refundStatus.getTrackerStatusCode()))
			{
				GATracker.trackScreenUpdate("Refund Status Results", "Refund Status tracker bar set");
				refundStateGraphic.setContentDescription(getResources().getText(R.string.cdRefundStateReceived));
				refundStateGraphic.setImageResource(R.drawable.refund_state_received);
			}
			else if ("2".equals(refundStatus.getTrackerStatusCode()))
			{
				GATracker.trackScreenUpdate("Refund Status Results", "Refund Status tracker bar set");
				refundStateGraphic.setContentDescription(getResources().getText(R.string.cdRefundStateApproved));
				refundStateGraphic.setImageResource(R.drawable.refund_state_approved);
			}
			else if ("3".equals(refundStatus.getTrackerStatusCode()))
			{
				GATracker.trackScreenUpdate("Refund Status Results", "Refund Status tracker bar set");
				refundStateGraphic.setContentDescription(getResources().getText(R.string.cdRefundStateSent));
				refundStateGraphic.setImageResource(R.drawable.refund_state_sent);
			}
			else if ("0".equals(refundStatus.getTrackerStatusCode()))
			{
				GATracker.trackScreenUpdate("Refund Status Results", "Refund Status tracker bar set");
				llStateHolder.setVisibility(View.GONE);
			}

			filingStatusLabel.setText(filingStatus);
			// show only the last four digits of the tax id
			String substring = new String(ssn,5,4);
			taxIdLabel.setText("###-##-"+substring);
			
			// description
			if (refundStatus.getDescription().isEmpty() == false)
			{

				String pleaseCheck1 = getString(R.string.parsePleaseCheckReplaceString1);
				String pleaseCheck2 = getString(R.string.parsePleaseCheckReplaceString2);
				String description = refundStatus.getDescription().toString();
				description = description.replace(pleaseCheck1, pleaseCheck2);
				// After the resource swap, the regex strips leading whitespace only, so "  Your
				// return" becomes "Your return".
				description = description.replaceAll("^\\s+", "");
				refDescription.setText(description);

				// create pattern for finding phone numbers to linkify
				Pattern pattern = Pattern.compile("(?:\\+?(\\d{1}))?[-\\.\\s]\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}");

				// add call link
				SpannableString s = StringUtil.colorLinks(refDescription, ContextCompat.getColor(requireContext(), R.color.linkBlue));
				if (Linkify.addLinks(s, pattern, "tel:"))
				{
					// Only when the probe found a number is the visible text linkified, then
					// recoloured and set again.
					Linkify.addLinks(refDescription, pattern, "tel:");

					// add the color to the link
					s = StringUtil.colorLinks(refDescription, ContextCompat.getColor(requireContext(), R.color.linkBlue));
					refDescription.setText(s);

					// add call hint
					refDescription.setContentDescription(new StringBuilder(description).append(getString(R.string.callHint2)).toString());
				}
			} // end has description
			else
			{
				refDescription.setVisibility(View.GONE);
			}

			// TextUtils.isEmpty covers both null and empty, so either case hides the long
			// description.
			if (!TextUtils.isEmpty(refundStatus.getLongDescription()))
			{
				String longDesc = refundStatus.getLongDescription().toString();
				longDesc = longDesc.replace(getString(R.string.parsePleaseCheckReplaceString1), getString(R.string.parsePleaseCheckReplaceString2));
				// The result of StringUtil.highlightMatch for the parsePleaseNote resource is what
				// gets displayed.
				SpannableStringBuilder ssbLongDesc = StringUtil.highlightMatch(longDesc, getString(R.string.parsePleaseNote));
				refLongDescription.setText(ssbLongDesc);

				// create pattern for finding phone numbers to linkify
				Pattern pattern = Pattern.compile("(?:\\+?(\\d{1}))?[-\\.\\s]\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}");

				// copy the long description, putting a plain url span back in place of each existing one
				SpannableString ss = new SpannableString(refLongDescription.getText());
				URLSpan[] spans = ss.getSpans(0, ss.length(), URLSpan.class);
				for (int i = 0; i < spans.length; i++) 
				{
					int start = ss.getSpanStart(spans[i]);
					int end = ss.getSpanEnd(spans[i]);
					ss.removeSpan(spans[i]);
					ss.setSpan(new URLSpan(spans[i].getURL()), start, end, 0);
				}

				// add call link
				if (Linkify.addLinks(ss, pattern, "tel:"))
				{

					Linkify.addLinks(refLongDescription, pattern, "tel:");
					// add the color to the link
					ss = StringUtil.colorLinks(refLongDescription, ContextCompat.getColor(requireContext(), R.color.linkBlue));
					refLongDescription.setText(ss);

					refLongDescription.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.linkBlue));

					// add call hint
					refLongDescription.setContentDescription(ssbLongDesc + getString(R.string.callHint2));
					// A tap anywhere on the long description dials the first dash-separated number
					// in it; this listener is only set when a number was found.
					refLongDescription.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							onClickPhoneNumbers(refLongDescription);
						}
					});

				} // end add call link

			} // end has long description
			else
			{
				refLongDescription.setVisibility(View.GONE);
			}

			// RELATED LINKS
			ArrayList<RelatedLinksObj> relatedLinks = null;
			try
			{
				// A null list makes size() throw, which lands in the catch below and ends view
				// building with an alert.
				relatedLinks = refundStatus.getRelatedLinks();

				if (relatedLinks.size() == 0)
				{
					refTaxTopicRelatedLinksHeader.setVisibility(View.GONE);
					refTaxTopicRelatedLinks.setVisibility(View.GONE);
				}
				else
				{
					// Each link becomes an anchor tag with the URL unquoted, for example title T
					// and url U give "<a href=U>T</a>".
					ArrayList<String> al = new ArrayList<String>();
					for (int i = 0; i < relatedLinks.size(); i++)
					{
						String s = null;
						String str = relatedLinks.get(i).getTitle();
						s = "<a href=" + relatedLinks.get(i).getUrl() + ">" + str + "</a>";
						al.add(s);
					}

					// display first
					for (int i = 0; i < al.size(); i++)
					{
						// Only index 0 goes into the bound TextView; every later link gets its own
						// inflated TextView added to llTaxTopics.
						if (refTaxTopicRelatedLinks != null && i < 1)
						{
							Spannable spText = (Spannable) Html.fromHtml(al.get(i));
							refTaxTopicRelatedLinks.append(spText);

							// make the urls clickable
							SpannableString spans = makeUrlSpansClickable(refTaxTopicRelatedLinks);
							refTaxTopicRelatedLinks.setText(spans);

							// add link hint
							refTaxTopicRelatedLinks.setContentDescription(spText + " " + getString(R.string.morePaymentHint));
							refTaxTopicRelatedLinks.setMovementMethod(LinkMovementMethod.getInstance());
						}
						else
						{
							// Inflated with a null parent, so the layout's root parameters are not
							// applied before addView.
							TextView htmlTextView      = (TextView) inflater.inflate(R.layout.refund_results_drawer_textview,null);
							Spannable spText           = (Spannable) Html.fromHtml(al.get(i));
							// Padding is in pixels, 30 above and below each extra link.
							htmlTextView.setPadding      (0, 30,0,30);
							htmlTextView.setText         (spText);
							SpannableString spanString = makeUrlSpansClickable(htmlTextView);
							htmlTextView.setText(spanString);
							htmlTextView.setContentDescription(spText + " " + getString(R.string.morePaymentHint));
							htmlTextView.setMovementMethod(LinkMovementMethod.getInstance());
							llTaxTopics.addView(htmlTextView);
						} // end else
					}
					refTaxTopicRelatedLinks.setMovementMethod(LinkMovementMethod.getInstance());
				}

				//MATH ERROR
				ArrayList<MathErrorsObj> mathErrors = refundStatus.getMathErrors();
				String temp = mathErrors.toString();
				if(mathErrors.size()== 0 )
				{
					refMathErrorsHeader.setVisibility(View.GONE);
				}
				else
				{
					ArrayList<TextView> meErrorText = new ArrayList<TextView>();
					for(int i = 0; i < mathErrors.size(); i++)
					{
						MathErrorsObj meObj = mathErrors.get(i);
						// Each call returns a new list and also resets the shared hasRelatedLinks
						// and hasRelatedImages flags.
						meErrorText = buildMathErrorViews(meObj, inflater);
						for(int j = 0; j < meErrorText.size(); j++)
						{
							TextView mathText = meErrorText.get(j);
							// True only for the final view in this error's list, for example j = 2
							// in a list of three.
							if((j+1) == meErrorText.size())
							{
								mathText.append(Html.fromHtml("<br>"));
							}
							llMath.addView(mathText);
						}
					}
				}
			}
			catch (Exception e)
			{
				// Any failure in links or math errors shows an OK alert, logs the error and
				// returns the view with the contact sections left as laid out.
				SetAlert.showOkAlert(alertBuilder, getString(R.string.httpError));
				GATracker.trackError("Refund Status Results", getString(R.string.httpError));
				return view;
			}

			// Contact Information Fields
			ContactInfoObj contactInfo;
			try
			{
				String beforeyoucall;
				String whenyoucall;
				String refnumber;
				String hours;

				// Each getter's toString means a null contact object or null field throws and
				// reaches the catch below.
				contactInfo = refundStatus.getContactInfo();

				//BeforeYouCall 
				beforeyoucall = contactInfo.getBeforeYouCall().toString();
				if (!TextUtils.isEmpty(beforeyoucall))
				{
					// Highlighted against the parseContactBeforeYouCall resource; an empty value
					// hides the label.
					SpannableStringBuilder ssbBeforeYouCall = StringUtil.highlightMatch(beforeyoucall.toString(), getString(R.string.parseContactBeforeYouCall));
					refCIBeforeYouCall.setText(ssbBeforeYouCall);
				}
				else
				{
					refCIBeforeYouCall.setVisibility(View.GONE);
				}

				// When You Call
				whenyoucall = contactInfo.getWhenYouCall().toString();
				if (!TextUtils.isEmpty(whenyoucall))
				{
					refCIWhenYouCall.setText(whenyoucall);
				}
				else
				{
					refCIWhenYouCall.setVisibility(View.GONE);
				}
				// RefNumber
				refnumber = contactInfo.getRefNumber().toString();
				if (!TextUtils.isEmpty(refnumber))
				{
					// track that a refnumber was returned
					String refnumber2 = refnumber.toString().replaceAll("\\D+", "");
					GATracker.trackScreenUpdate("Refund Status Results", "Refund Reference Number Given");
					// The label shows the reference text exactly as returned.
					refCIRefNumber.setText(refnumber);
				}
				else
				{
					refCIRefNumber.setVisibility(View.GONE);
				}

				// Hours
				hours = contactInfo.getHours().toString();
				if (!TextUtils.isEmpty(hours))
				{
					SpannableStringBuilder ssbHours = StringUtil.highlightMatch(hours.toString(), getString(R.string.parseContactInfoHours));
					refCIHours.setText(ssbHours);
				}
				else
				{
					refCIHours.setVisibility(View.GONE);
				}
			}
			catch (Exception e)
			{
				// Same handling as the block above: alert, log, and return the partly filled view.
				SetAlert.showOkAlert(alertBuilder, getString(R.string.httpError));
				GATracker.trackError("Refund Status Results", getString(R.string.httpError));
				return view;
			}

			// Details
			try
			{

				// Any exception in this block is ignored, leaving whatever labels were already set
				// and the rest as laid out.
				String details = contactInfo.getDetails().toString();
				if (!TextUtils.isEmpty(details))
				{
					String detailString = details.toString();
					String numberSpacer = getString(R.string.contactWhen);                            // this is a string resource to parse on if it contains the numbers for tty
					// The presence of the contactWhen resource text chooses between a
					// period-separated format and a whitespace-separated one.
					if (detailString.contains(numberSpacer))
					{
						// For "Main 800-555-0100. Outside 267-555-0100. TTY 800-555-0199" the
						// pieces are main, outside and TTY; fewer than three pieces throws an
						// index exception after the main label is set.
						String splitDetailString[] = detailString.split("\\.");               // first item main number, second outside us..third is tty
						String details1 = getString(R.string.parseContactInfoDetails);
						SpannableStringBuilder ssbContact = StringUtil.highlightMatch(splitDetailString[0], details1);
						mainNumberLabelFor.setText(ssbContact);

						// linkify it
						Pattern pattern = Pattern.compile("(?:\\+?(\\d{1}))?[-\\.\\s]\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}");
						Linkify.addLinks(mainNumberLabelFor, pattern, "tel:");
						SpannableString s = StringUtil.colorLinks(mainNumberLabelFor, ContextCompat.getColor(requireContext(), R.color.linkBlue));

						// padding
						mainNumberLabelFor.setPadding(0, 25, 0, 25);
						mainNumberLabelFor.setText(s);

						// Leading spaces left by the split are trimmed before the empty check and
						// before display.
						if (!splitDetailString[1].trim().isEmpty())
						{
							// add the value from the details to the label
							outsideNumberLabelFor.setText(splitDetailString[1].trim());

							// linkify it
							pattern = Pattern.compile("(?:\\+?(\\d{1}))?[-\\.\\s]\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}");
							Linkify.addLinks(outsideNumberLabelFor, pattern, "tel:");
							s = StringUtil.colorLinks(outsideNumberLabelFor, ContextCompat.getColor(requireContext(), R.color.linkBlue));

							// padding
							outsideNumberLabelFor.setPadding(0, 25, 20, 25);
							outsideNumberLabelFor.setText(s);
						}
						if (!splitDetailString[2].trim().isEmpty())
						{
							// add the value from the details to the label
							ttyNumberLabelFor.setText(splitDetailString[2].trim());

							// linkify it
							pattern = Pattern.compile("(?:\\+?(\\d{1}))?[-\\.\\s]\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}");
							Linkify.addLinks(ttyNumberLabelFor, pattern, "tel:");
							s = StringUtil.colorLinks(ttyNumberLabelFor, ContextCompat.getColor(requireContext(), R.color.linkBlue));

							// padding
							ttyNumberLabelFor.setPadding(0, 25, 20, 25);

							ttyNumberLabelFor.setText(s);
						}

						// Set the call hint's for each phone number
						mainNumberLabelFor.setContentDescription(ssbContact + " " + getString(R.string.callHint));
						if (!splitDetailString[1].trim().isEmpty())
							outsideNumberLabelFor.setContentDescription(splitDetailString[1].trim() + " " + getString(R.string.callHint));
						if (!splitDetailString[2].trim().isEmpty())
							ttyNumberLabelFor.setContentDescription(splitDetailString[2].trim() + " " + getString(R.string.callHint));

					} // end has tty numbers
					else
					{
						// split on runs of two or more whitespace characters
						String splitDetailString[] = detailString.split("\\s{2,}");   // first item label 1

						String details1 = getString(R.string.parseContactInfoDetails);
						SpannableStringBuilder ssbContact = StringUtil.highlightMatch(splitDetailString[0], details1);
						// Pieces 1 and 2 are appended to the highlighted label with single spaces,
						// forming the whole main line.
						String concatNumbers = " " + splitDetailString[1] + " " + splitDetailString[2];

						CharSequence textToSet = TextUtils.concat(ssbContact, concatNumbers);
						mainNumberLabelFor.setText(textToSet);

						// linkify it
						Pattern pattern = Pattern.compile("\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}");
						Linkify.addLinks(mainNumberLabelFor, pattern, "tel:");
						SpannableString s = StringUtil.colorLinks(mainNumberLabelFor, ContextCompat.getColor(requireContext(), R.color.linkBlue));
						mainNumberLabelFor.setText(s);

						if (!splitDetailString[3].trim().isEmpty())
						{
							outsideNumberLabelFor.setText(splitDetailString[3].trim());

							// linkify it
							pattern = Pattern.compile("\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}");
							Linkify.addLinks(outsideNumberLabelFor, pattern, "tel:");
							s = StringUtil.colorLinks(outsideNumberLabelFor, ContextCompat.getColor(requireContext(), R.color.linkBlue));
							outsideNumberLabelFor.setText(s);
						}
						if (!splitDetailString[4].trim().isEmpty())
						{
							// add the value from the details to the label
							ttyNumberLabelFor.setText(splitDetailString[4].trim());

							// Linkify it
							pattern = Pattern.compile("\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}");
							Linkify.addLinks(ttyNumberLabelFor, pattern, "tel:");

							s = StringUtil.colorLinks(ttyNumberLabelFor, ContextCompat.getColor(requireContext(), R.color.linkBlue));
							ttyNumberLabelFor.setText(s);
						}
						// The main label's spoken text joins the label, both appended pieces and
						// the call hint.
						mainNumberLabelFor.setContentDescription(ssbContact + concatNumbers + " " + getString(R.string.callHint));
						if (!splitDetailString[3].trim().isEmpty())
							outsideNumberLabelFor.setContentDescription(splitDetailString[3].trim() + " " + getString(R.string.callHint));
						if (!splitDetailString[4].trim().isEmpty())
							ttyNumberLabelFor.setContentDescription(splitDetailString[4].trim() + " " + getString(R.string.callHint));

					} // end else no tty numbers

				}
				else // else details are empty
				{
					// Empty details hide all three number labels.
					mainNumberLabelFor   .setVisibility(View.GONE);
					outsideNumberLabelFor.setVisibility(View.GONE);
					ttyNumberLabelFor    .setVisibility(View.GONE);
				}

			} catch (Exception e) { }
		}//end if refundstatus is not null

		return view;

	} // end onCreateView

	/**
	 * Opens the dialer with the first phone number found in the clicked view's text.
	 *
	 * @param v the clicked view
	 */
	@OnClick
	public void onClickPhoneNumbers(View v)
	{
		// The clicked view must be a TextView, since its text is read to find the number.
		TextView refLongDescription = (TextView) v;
		String number = refLongDescription.getText().toString();
		// Only dash-separated numbers are found here, so a number written with dots or spaces
		// produces no dial action.
		Pattern pattern = Pattern.compile("\\d{3}-\\d{3}-\\d{4}"); // match a number in the form 123-456-7890
		Matcher matcher = pattern.matcher(number);
		if (matcher.find())
		{
			number = matcher.group(0);
			GATracker.trackCall("Refund Status Results", number);
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
			// A null result means no installed app handles the intent, so an alert is shown
			// instead.
			if (intent.resolveActivity(getActivity().getPackageManager()) != null)
			{
				startActivity(intent);
				// call intent
			} // end if dialer exists
			else
			{
				SetAlert.showOkAlert(alertBuilder, getString(R.string.dialer_unavailable));
			}

		} // end if pattern match a phone number

	} // end onclickphone

	/**
	 * @param meObj
	 * @param inflater
	 * @return ArrayList<TextView>
	 */
	public ArrayList<TextView> buildMathErrorViews(MathErrorsObj meObj, final LayoutInflater inflater)
	{
		// Builds the details view, then, when images exist, an images header and one link view per
		// image, then, when links exist, a links header and one view per link; an error with two
		// links and no images gives [details, header, link1, link2].
		ArrayList<TextView> textViews = new ArrayList<TextView>();
		ArrayList<TextView> relatedLinks = new ArrayList<TextView>();
		ArrayList<TextView> relatedImages = new ArrayList<TextView>();
		ArrayList<String> relatedLinksStrings = new ArrayList<String>();
		ArrayList<String> relatedImagesStrings = new ArrayList<String>();

		String meDetails = meObj.getDetails();
		// Null or empty images both clear the flag; related links below get no null check, so a
		// null list throws into onCreateView's catch.
		if(meObj.getRelatedImages() == null || meObj.getRelatedImages().size() == 0)								//check if the images key returned any valid entries
			hasRelatedImages = false;
		else
		{
			ArrayList<RelatedLinksObj> linkObj2 = meObj.getRelatedImages();
			if(linkObj2.size() == 0)
				hasRelatedImages = false;
			else
			{
				hasRelatedImages = true;
				for(int z = 0; z < linkObj2.size(); z++)
				{
					String s = null;
					String str = linkObj2.get(z).getTitle();
					// Image entries use the same unquoted anchor form as related links and get the
					// same click routing below.
					s = "<a href=" + linkObj2.get(z).getUrl() + ">" + str + "</a>";
					relatedImagesStrings.add(s);
				}
			}
		}
		ArrayList<RelatedLinksObj> linkObj = meObj.getRelatedLinks();
		if(linkObj.size() == 0)
		{
			hasRelatedLinks = false;
		}
		else
		{
			hasRelatedLinks = true;
			for(int y = 0; y < linkObj.size(); y++)
			{
				String s = null;
				String str = linkObj.get(y).getTitle();
				s = "<a href=" + linkObj.get(y).getUrl() + ">" + str + "</a>";
				relatedLinksStrings.add(s);
			}
		}

		TextView txtDetails = (TextView) inflater.inflate(R.layout.refund_results_drawer_textview, null);
		// The details string is treated as HTML before being appended.
		txtDetails.append(Html.fromHtml(meDetails));


		for (int k = 0; k < relatedLinksStrings.size(); k++)
		{
			TextView htmlTextView = (TextView) inflater.inflate(R.layout.refund_results_drawer_textview, null);
			if (htmlTextView != null)
			{
				htmlTextView.append((Spannable) Html.fromHtml(relatedLinksStrings.get(k)));
				SpannableString spanStrings = makeUrlSpansClickable(htmlTextView);
				htmlTextView.setText(spanStrings);
				relatedLinks.add(htmlTextView);
			}
		}
		for(int z = 0; z < relatedImagesStrings.size(); z++)
		{
			TextView htmlImageTextView = (TextView) inflater.inflate(R.layout.refund_results_drawer_textview, null);
			if(htmlImageTextView != null)
			{
				htmlImageTextView.append((Spannable) Html.fromHtml(relatedImagesStrings.get(z)));
				SpannableString spanStrings = makeUrlSpansClickable(htmlImageTextView);
				htmlImageTextView.setText(spanStrings);
				relatedImages.add(htmlImageTextView);
			}
		}
		textViews.add(txtDetails);
		if(hasRelatedImages)
		{
			TextView header = (TextView) inflater.inflate(R.layout.refund_results_drawer_header, null);
			header.setText(R.string.refundMathErrorsImagesHeader);
			textViews.add(header);
			for(int i = 0; i < relatedImages.size(); i++)
			{
				// Each link view gets LinkMovementMethod as it is added, which is what makes its
				// click spans respond to taps.
				relatedImages.get(i).setMovementMethod(LinkMovementMethod.getInstance());
				textViews.add(relatedImages.get(i));
			}
		}
		if (hasRelatedLinks)
		{
			TextView header = (TextView) inflater.inflate(R.layout.refund_results_drawer_header, null);
			header.setText(R.string.refundMathErrorsLinksHeader);
			textViews.add(header);
			for(int i = 0; i < relatedLinks.size(); i++)
			{
				TextView temp = relatedLinks.get(i);
				temp.setMovementMethod(LinkMovementMethod.getInstance());
				textViews.add(temp);
			}
		}
		return textViews;
	}
	/**
	 * @param textView
	 * @return SpannableString spans
	 */
	public SpannableString makeUrlSpansClickable(TextView textView)
	{

		// Works on a copy: for each URL span, a click span over the same range and flags logs the
		// URL and passes it to the host activity, then the URL span is swapped for a new one with
		// flags 0; the caller must set the returned text.
		SpannableString ss = new SpannableString(textView.getText());                                           //take the string
		URLSpan[] spans = ss.getSpans(0, ss.length(), URLSpan.class);                                                 //get all the url spans
		// This changes the passed view's link colour directly, unlike the span edits, which only
		// reach the view when the caller sets the result.
		textView.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.linkBlue));                     //set the color for the spans
		for (final URLSpan span : spans)
		{

			int start = ss.getSpanStart                       (span);
			int end = ss.getSpanEnd                         (span);
			int newStart = ss.getSpanStart                  (span);
			int newEnd = ss.getSpanEnd                      (span);
			int flags = ss.getSpanFlags                     (span);

			ss.setSpan(new ClickableSpan()
			{
				@Override
				public void onClick(View view)
				{
					// Using Google Analytics
					GATracker.trackOutboundLink("Refund Status Results", span.getURL());
					((IRS2GoActivity) listener).handleAction(span.getURL(),"GENERAL_ACTION", "WEB");
				}
			}, newStart, newEnd, flags);                              // end of ss.setspan

			ss.removeSpan(span);
			ss.setSpan(new URLSpan(span.getURL()), start, end, 0);                                              //insert all of the spans back in
		}//end for spans               
		return ss;

	}//end make spans



	@Override
	public void onResume()
	{
		super.onResume();
		((IRS2GoActivity) listener).handleAction(getString(R.string.headerTitleRefund), "GENERAL_ACTION", "TITLE");
		final View v = getActivity().findViewById(R.id.toolbar);
		v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);	
	}

}//end class
