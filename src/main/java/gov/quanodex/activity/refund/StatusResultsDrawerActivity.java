/*
 * Builds a refund-status results screen from a JSON string passed in the launching intent's
 * extras. onCreate parses the JSON once and fills each section in order: the status graphic, the
 * description texts, the related links, the math errors and the contact details. Optional sections
 * are hidden when their data is empty. Phone numbers in the text become "tel:" links through
 * Linkify. Link spans are then rewritten by three static-style helpers, and two tap handlers dial
 * a number taken from a tapped TextView.
 */
package gov.quanodex.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.Analytics;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import gov.quanodex.R;
import gov.quanodex.activity.BaseActivity;
import gov.quanodex.service.URLSpanNoUnderline;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view is looked up and filled once in onCreate; the other methods act only on views passed
 * to them or on tapped views.
 */
public class StatusResultsDrawerActivity extends BaseActivity {

	private TextView ssnView;
	private TextView statusView;
	private TextView descriptionView;
	private TextView longDescriptionView;
	private TextView mathErrorsHeaderView;
	private TextView beforeYouCallView;
	private TextView whenYouCallView;
	private TextView refNumberView;
	private TextView hoursView;
	private TextView taxTopicLinksHeaderView;
	private TextView taxTopicLinksView;
	private TextView mainNumberLabelView;
	private TextView outsideNumberLabelView;
	private TextView ttyNumberLabelView;
	private ImageView stateGraphicView;
	private LinearLayout stateHolderLayout;
	private LinearLayout mathErrorsLayout;
	private LinearLayout relatedLinksLayout;
	/**
	 * Holds the status code read from the JSON; it stays "" if parsing stops before that key is
	 * read.
	 */
	private String trackerStatusCode = "";
	/**
	 * Country-code pattern: an optional "+" and one digit, then a required separator before the
	 * 3-3-4 digit groups, so "call 1-555-123-4567" links "1-555-123-4567".
	 */
	private String phoneRegexWithCountry = "(?:\\+?(\\d{1}))?[-\\.\\s]\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}";
	/**
	 * Plain 3-3-4 pattern with no leading separator, so "555.123.4567" matches on its own; it is
	 * used only in the whitespace-split details branch.
	 */
	private String phoneRegex = "\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}";

	//display preferences for math error links and images
	private boolean showMathErrorLinks = true;
	private boolean showMathErrorImages = true;

	/******** Override onCreate ********/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before setUpDrawer and the findViewById calls below, since both
		// need the inflated view tree.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refund_results_drawer);
		setUpDrawer();
		
		Analytics.trackScreenView("Refund Status/Results Activity");
		Analytics.dispatch();
		
		getApplicationContext();

		// Each cast assumes the layout declares that id with that widget type; a mismatch throws
		// ClassCastException here, before any parsing.
		ssnView = (TextView) findViewById(R.id.txt_ssn);
        statusView = (TextView) findViewById(R.id.txt_status);
		descriptionView = (TextView) findViewById(R.id.refDescription);
	    longDescriptionView = (TextView) findViewById(R.id.refLongDescription);
	    mathErrorsHeaderView = (TextView) findViewById(R.id.refMathErrorsHeader);
	    beforeYouCallView = (TextView) findViewById(R.id.refCIBeforeYouCall);
	    whenYouCallView = (TextView) findViewById(R.id.refCIWhenYouCall);
	    refNumberView = (TextView) findViewById(R.id.refCIRefNumber);
	    hoursView = (TextView) findViewById(R.id.refCIHours);
	    taxTopicLinksHeaderView = (TextView) findViewById(R.id.refTaxTopicRelatedLinksHeader);
	    taxTopicLinksView = (TextView) findViewById(R.id.refTaxTopicRelatedLinks);
	    mainNumberLabelView = (TextView) findViewById(R.id.mainNumberLabelFor);
	    outsideNumberLabelView = (TextView) findViewById(R.id.outsideNumberLabelFor);
	    ttyNumberLabelView = (TextView) findViewById(R.id.ttyNumberLabelFor);
	    stateGraphicView = (ImageView) findViewById(R.id.refund_state_graphic);
	    stateHolderLayout = (LinearLayout) findViewById(R.id.llStateHolder);
	    mathErrorsLayout = (LinearLayout) findViewById(R.id.LinearLayoutMath);
	    relatedLinksLayout = (LinearLayout) findViewById(R.id.LinearLayout89);
	    
        /*get the inflater*/
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With no extras, the views keep their layout defaults and nothing is parsed.
		Bundle intentExtras = getIntent().getExtras();
		     
		if (intentExtras != null) {

			JSONObject json = null;
			try {
				// A missing "jsonResponse" extra gives a null CharSequence, and toString then
				// throws; that case and malformed JSON both end in the toast and finish, so the
				// screen never shows half-built.
				json = new JSONObject(intentExtras.getCharSequence("jsonResponse").toString());
			}
			catch (Exception e) {
				Log.e("TAG11", "exception in json response");
				Log.e("TAGME", Log.getStackTraceString(e));
				Toast.makeText(StatusResultsDrawerActivity.this, R.string.httpError, Toast.LENGTH_LONG).show();
				finish();
				return;
			}

	        // Only the last four digits come from the extras; the rest is a fixed mask.
	        ssnView.setText("###-##-"+intentExtras.getCharSequence("taxId4"));
	        statusView.setText(intentExtras.getCharSequence("filingStatus"));
		              
		            // Every required key below is read with getString, getJSONArray or
		            // getJSONObject, which throw JSONException when the key is missing. The catch
		            // at the end then shows a toast but leaves the activity open, with the
		            // sections filled so far.
		            try {
		            	
		            	//check language
			        	String lang = Locale.getDefault().getLanguage();
			        	// English images are used for any language except "es", so "fr" gets the
			        	// English drawables; a null language also counts as English.
			        	boolean english = false;
			        	
			        	if (lang != null) {
			        		
			        		if(!lang.equals("es"))
			        			english = true;
			        	}
			        	else
			        		english=true;
			        	
			        	//gotta get refund state images right
			            trackerStatusCode = (String) json.getString("trackerStatusCode");
		            	//SHOW IMAGES BASED ON THIS STATUS CODE
			            
			            if(trackerStatusCode.equals("1"))
			            {
			            	// Codes "1", "2" and "3" each log an event, set an accessibility
			            	// description and pick an English or Spanish drawable. Any other code
			            	// besides "0" leaves the graphic as the layout defines it.
			            	Analytics.trackEvent(getString(R.string.screenEvent), getString(R.string.titleRefundStatusTrack), getString(R.string.cdRefundStateReceivedTrack));
			            	stateGraphicView.setContentDescription(getResources().getText(R.string.cdRefundStateReceived));
			            	
			            	if(english)
			            		stateGraphicView.setImageResource(R.drawable.refund_state_received);
			            	else
			            		stateGraphicView.setImageResource(R.drawable.refund_state_received_es);
			            }
			            else if(trackerStatusCode.equals("2"))
			            {
			            	Analytics.trackEvent(getString(R.string.screenEvent), getString(R.string.titleRefundStatusTrack), getString(R.string.cdRefundStateApprovedTrack));
			            	stateGraphicView.setContentDescription(getResources().getText(R.string.cdRefundStateApproved));
			           		
			            	if(english)
			               		stateGraphicView.setImageResource(R.drawable.refund_state_approved);
			            	else
			            		stateGraphicView.setImageResource(R.drawable.refund_state_approved_es);
			            }
			            else if(trackerStatusCode.equals("3"))
			            {
			            	Analytics.trackEvent(getString(R.string.screenEvent), getString(R.string.titleRefundStatusTrack), getString(R.string.cdRefundStateSentTrack));
			            	stateGraphicView.setContentDescription(getResources().getText(R.string.cdRefundStateSent));
			           		
			            	if(english)
			               		stateGraphicView.setImageResource(R.drawable.refund_state_sent);
			            	else
			            		stateGraphicView.setImageResource(R.drawable.refund_state_sent_es);
			            }
			            else if(trackerStatusCode.equals("0")){
			            	//need to hide the state tracker section
			            	Analytics.trackEvent(getString(R.string.screenEvent), getString(R.string.titleRefundStatusTrack), "Not Available");
			            	// Code "0" hides the whole tracker holder, not just the image.
			            	stateHolderLayout.setVisibility(View.GONE);
			            }

		                
			            // A missing "description" key throws; an empty string only hides the view.
			            CharSequence descCS = (String) json.getString("description");
			            if (!TextUtils.isEmpty(descCS)) {

				            String descString = descCS.toString();
				            // Swaps one resource string for another inside the server text before
				            // display, for example to change wording in the message.
				            descString = descString.replace(getResources().getText(R.string.parsePleaseCheckReplaceString1), getResources().getText(R.string.parsePleaseCheckReplaceString2));

				            // Remove leading white space.
				            descString = descString.replaceAll("^\\s+","");
				            
		                	descriptionView.setText(descString);
		                	
		                	// Linkify scans the text already set on the view, so setText must come
		                	// first; matches get a "tel:" prefix.
		                	Pattern pattern = Pattern.compile(phoneRegexWithCountry);
		    				Linkify.addLinks(descriptionView, pattern, "tel:"); 
				            
		    				// Runs after Linkify because it rewrites the URL spans that Linkify
		    				// just added.
		    				colorUrlSpans(descriptionView);
		    				
		    				// Screen readers get the cleaned text plus a spoken call hint.
		    				descriptionView.setContentDescription(descString+(String) getResources().getText(R.string.callHint2));
			            }
			            else {
			            	descriptionView.setVisibility(View.GONE);
			            }
		               
			            // Same replacement as the description, but leading whitespace is kept and
			            // no phone links are added.
			            CharSequence longDescCS = (String) json.getString("longDescription");
			            if (!TextUtils.isEmpty(longDescCS)) {

				            String longDescString = longDescCS.toString();
				            longDescString = longDescString.replace(getResources().getText(R.string.parsePleaseCheckReplaceString1), getResources().getText(R.string.parsePleaseCheckReplaceString2));

				            // Passes the text and the parsePleaseNote resource to
				            // Analytics.boldSubstring and shows the builder it returns.
				            SpannableStringBuilder longDescStringBuilder = Analytics.boldSubstring(longDescString, (String) getResources().getText(R.string.parsePleaseNote));
				            longDescriptionView.setText(longDescStringBuilder);
			            }
			            else {
			            	longDescriptionView.setVisibility(View.GONE);
			            }

			            JSONArray arrTaxTopicRelatedLinks = null;
		                // "relatedLinks" is required at the top level; a missing key aborts the
		                // rest of the parsing through the outer catch.
		                arrTaxTopicRelatedLinks = (JSONArray) json.getJSONArray("relatedLinks");
		                
		                // Only the related-links header and first view are hidden here;
		                // relatedLinksLayout itself stays visible.
		                if (arrTaxTopicRelatedLinks.length() == 0) {
		                	Log.d("TAG", "no tax topics, hiding tax topic block");
		                	taxTopicLinksHeaderView.setVisibility(View.GONE);
		                	taxTopicLinksView.setVisibility(View.GONE);
		                }
		                else {
		                	Spannable spn;
		                	List<String> listOfNavURLs = new ArrayList<String>();
			                JSONObject objTaxTopic = null;
			    			String titleTaxTopic = "";
			    			String url = "";
			    			for (int w=0; w<arrTaxTopicRelatedLinks.length(); w++) {
			                	objTaxTopic = (JSONObject)arrTaxTopicRelatedLinks.getJSONObject(w);
			                	titleTaxTopic = (String) objTaxTopic.getString("title");
			                	url = (String) objTaxTopic.getString("url");
			                	// Each link becomes a small HTML anchor, so Html.fromHtml later
			                	// yields one URLSpan per entry.
			                	listOfNavURLs.add("<a href=" + url + ">" + titleTaxTopic + "</a>");
			                }
			    			for (int n=0; n<listOfNavURLs.size(); n++) {
			    				
			    				// Only the first anchor (n == 0) goes into the existing view; each
			    				// later one gets a newly inflated TextView added to
			    				// relatedLinksLayout. With three links, for example, the first
			    				// fills taxTopicLinksView and two new views follow it in order.
			    				if(taxTopicLinksView != null && n<=0)
			    				{
		    						spn = (Spannable) Html.fromHtml(listOfNavURLs.get(n));

		    						taxTopicLinksView.append(spn);
			    					
			    					wrapUrlSpansWithClick(taxTopicLinksView);
			    					
			    					taxTopicLinksView.setContentDescription(spn+" "+(String) getResources().getText(R.string.morePaymentHint));
			    			    	taxTopicLinksView.setMovementMethod(LinkMovementMethod.getInstance());
			    				}
		    					else {
		    						
		    						TextView dynamicTaxTopicLinksView;
		    						
		    						// Append other related links after the first one
		    						View container = (View)getLayoutInflater().inflate(R.layout.refund_results_drawer_textview, null);
		    						// The cast requires refund_results_drawer_textview to have a
		    						// TextView as its root.
		    						dynamicTaxTopicLinksView = (TextView)container;
		    						
		    						spn = (Spannable) Html.fromHtml(listOfNavURLs.get(n));
		    						
		    						dynamicTaxTopicLinksView.setText(spn);
		    						
		    						wrapUrlSpansWithClick(dynamicTaxTopicLinksView);
		    						
		    						dynamicTaxTopicLinksView.setContentDescription(spn+" "+(String) getResources().getText(R.string.morePaymentHint));
		    						dynamicTaxTopicLinksView.setMovementMethod(LinkMovementMethod.getInstance());
		    						
		                			// Views are added in list order, so the on-screen order
		                			// matches the JSON array order.
		                			relatedLinksLayout.addView(dynamicTaxTopicLinksView);
		    					}
			    				
							}
			    			
			    			// LinkMovementMethod makes the spans in the first view respond to
			    			// taps.
			    			taxTopicLinksView.setMovementMethod(LinkMovementMethod.getInstance());
			    			
		                }
		                
		                
		                JSONArray arrMathErrors = null;
		                // "mathErrors" is required; when empty, only the header is hidden, and
		                // mathErrorsLayout simply gets no children.
		                arrMathErrors = (JSONArray) json.getJSONArray("mathErrors");
		                
		                if (arrMathErrors.length() == 0) {
		                	Log.d("TAG", "no math errors found, hiding math errors blocks including headers");
		                	mathErrorsHeaderView.setVisibility(View.GONE);
		                }
		                else {

		                	JSONObject objMathErrors = null;
			                int numberOfMathErrors = arrMathErrors.length();
			    			
		                	//loop through all mathErrors
			    			for (int n=0; n<numberOfMathErrors; n++) {
			    				
			    				//grab next mathError node.. 
			    				objMathErrors = (JSONObject)arrMathErrors.getJSONObject(n);
			    				
	                			boolean showLinksFirst = showMathErrorLinks;
	                			boolean showImagesFirst = showMathErrorImages;
	                			
	                			// Each error yields its own ordered list of views, which is added
	                			// to mathErrorsLayout as one block.
	                			List<TextView> mathErrorTV = buildMathErrorViews(objMathErrors, inflater);
	                			
	                			for(int i=0; i<mathErrorTV.size(); i++)
	                			{
	                				//check if we are at the end of the list and append a line break..
	                				if((i+1) == mathErrorTV.size())
	                				{
	                					// A line break on the last view of each error separates it
	                					// from the next error's block.
	                					mathErrorTV.get(i).append(Html.fromHtml("<br>"));
	                				}
	                				
	                				mathErrorsLayout.addView(mathErrorTV.get(i));
	                			}
			    			}
	                		
		                }
		                
		                JSONObject objJson = null;
		                // "contactInfo" and its "beforeYouCall", "whenYouCall", "refNumber" and
		                // "hours" keys are all required; any missing key falls to the outer catch.
		                objJson = (JSONObject) json.getJSONObject("contactInfo");
		                
		                //grab before you call 
		                CharSequence beforeYouCallCS = (String) objJson.getString("beforeYouCall");
		                if (!TextUtils.isEmpty(beforeYouCallCS)) {
			                // Bolds the parseContactBeforeYouCall resource text inside the server
			                // string through Analytics.boldSubstring.
			                SpannableStringBuilder beforeYouCallStringBuilder = Analytics.boldSubstring(beforeYouCallCS.toString(), (String) getResources().getText(R.string.parseContactBeforeYouCall));
			                beforeYouCallView.setText(beforeYouCallStringBuilder);
		                }
		                else {
		                	Log.d("TAG", "hiding before you call block");
		                	beforeYouCallView.setVisibility(View.GONE);
		                }
		                
		                //grab when you call
		                String whenYouCallCS = (String) objJson.getString("whenYouCall");
		                if (!TextUtils.isEmpty(whenYouCallCS)) {
			                whenYouCallView.setText(whenYouCallCS);
		                }
		                else {
		                	Log.d("TAG", "hiding when you call block, including header");
		                	whenYouCallView.setVisibility(View.GONE);
		                }
		                
		                //grab refund number
		                CharSequence refNumberCS = (String) objJson.getString("refNumber");
		                if (!TextUtils.isEmpty(refNumberCS)) {

							// The event gets only the digits, so "Ref 12-345" is tracked as
							// "12345", while the view below shows the original text.
							String cleaned = refNumberCS.toString().replaceAll("\\D+","");
							
							if(cleaned != null)
								Analytics.trackEvent(getString(R.string.screenEvent),"Refund Reference Number Given",cleaned);
							
		                	// The unmodified reference text is displayed, not the digit-only copy.
		                	refNumberView.setText(refNumberCS);
		                }
		                else {
		                	refNumberView.setVisibility(View.GONE);
		                }
		                
		                //grab hours
		                CharSequence hoursCS = (String) objJson.getString("hours");
		                if (!TextUtils.isEmpty(hoursCS)) {
			                SpannableStringBuilder hoursStringBuilder = Analytics.boldSubstring(hoursCS.toString(), (String) getResources().getText(R.string.parseContactInfoHours));
			                hoursView.setText(hoursStringBuilder);
		                }
		                else {
		                	hoursView.setVisibility(View.GONE);
		                }
		                
		                // This inner try keeps a failure in phone parsing from reaching the outer
		                // catch. A missing "details" key or too few split parts is logged there,
		                // and the views set so far stay as they are, with no toast.
		                try {
			                //split the details into the main, outside and TTY number lines and link the phone numbers
			                CharSequence detailsCS = (String) objJson.getString("details");
			                
			                if (!TextUtils.isEmpty(detailsCS)) {
			                	
			                	String detailsDescString = detailsCS.toString();
			                	String[] initialParsedArray = {"",""};
			                	// The split depends on whether the text contains the contactWhen
			                	// resource string; the two branches expect different part counts.
			                	if(detailsDescString.contains((String) getResources().getText(R.string.contactWhen)))
			                	{
			                		// Splits on every period, so "Main line. Outside line. TTY
			                		// line" gives three parts: main, outside and TTY. Fewer than
			                		// three parts makes index 2 throw, which the inner catch logs.
			                		initialParsedArray = detailsDescString.split("\\.");
	
			                		SpannableStringBuilder mainNumberLabel1 = Analytics.boldSubstring(initialParsedArray[0], (String) getResources().getText(R.string.parseContactInfoDetails));
					            	
			                		mainNumberLabelView.setText(mainNumberLabel1);
					            	
			                		Pattern pattern = Pattern.compile(phoneRegexWithCountry);
									Linkify.addLinks(mainNumberLabelView, pattern, "tel:");
									
									colorUrlSpans(mainNumberLabelView);
									
									// Outside and TTY views are filled only when their part has
									// text after trimming; otherwise they keep their layout
									// content.
									if(!initialParsedArray[1].trim().isEmpty())
								{
										outsideNumberLabelView.setText(initialParsedArray[1].trim());

										Pattern pattern1 = Pattern.compile(phoneRegexWithCountry);
										Linkify.addLinks(outsideNumberLabelView, pattern1, "tel:");
										
										colorUrlSpans(outsideNumberLabelView);
								}
								// Index 2 is read unchecked, so this branch needs at least three
								// period-separated parts.
								if(!initialParsedArray[2].trim().isEmpty())
								{
									ttyNumberLabelView.setText(initialParsedArray[2].trim());
									
									Pattern pattern1 = Pattern.compile(phoneRegexWithCountry);
									Linkify.addLinks(ttyNumberLabelView, pattern1, "tel:");
									
									colorUrlSpans(ttyNumberLabelView);
								}
								
								// The main description uses the bolded first part without its
								// phone-link spans, plus the call hint.
								mainNumberLabelView.setContentDescription(mainNumberLabel1+" "+(String) getResources().getText(R.string.callHint));
								if(!initialParsedArray[1].trim().isEmpty())
									outsideNumberLabelView.setContentDescription(initialParsedArray[1].trim()+" "+(String) getResources().getText(R.string.callHint));
								if(!initialParsedArray[2].trim().isEmpty())
									ttyNumberLabelView.setContentDescription(initialParsedArray[2].trim()+" "+(String) getResources().getText(R.string.callHint));
			                	}
			                	else
			                	{
			                			//this means we don't have the usual "when you call" string so we will split on whitespace
			                			initialParsedArray = detailsDescString.split("\\s{2,}");
			                			
			                			// Runs of two or more whitespace characters separate the
			                			// parts, and at least five parts are needed. Part 0 is
			                			// bolded, parts 1 and 2 are joined onto the main line with
			                			// spaces, and parts 3 and 4 become the outside and TTY
			                			// lines.
			                			SpannableStringBuilder mainNumberLabel1 = Analytics.boldSubstring(initialParsedArray[0], (String) getResources().getText(R.string.parseContactInfoDetails));
			                			// The leading spaces keep the joined parts from running
			                			// into the bolded label.
			                			String mainNumberLabel2 = " "+initialParsedArray[1]+" "+initialParsedArray[2];
						            	
			                			mainNumberLabelView.setText(TextUtils.concat(mainNumberLabel1, mainNumberLabel2));
						            	
					            		// Uses the pattern without a leading separator, because
					            		// the split parts may start directly with digits.
					            		Pattern pattern = Pattern.compile(phoneRegex);
										Linkify.addLinks(mainNumberLabelView, pattern, "tel:");
										
										colorUrlSpans(mainNumberLabelView);
										
										if(!initialParsedArray[3].trim().isEmpty())
									{
											outsideNumberLabelView.setText(initialParsedArray[3].trim());
	
											Pattern pattern1 = Pattern.compile(phoneRegex);
											Linkify.addLinks(outsideNumberLabelView, pattern1, "tel:");
											
											colorUrlSpans(outsideNumberLabelView);
									}
									if(!initialParsedArray[4].trim().isEmpty())
									{
										ttyNumberLabelView.setText(initialParsedArray[4].trim());
										
										Pattern pattern1 = Pattern.compile(phoneRegex);
										Linkify.addLinks(ttyNumberLabelView, pattern1, "tel:");
										
										colorUrlSpans(ttyNumberLabelView);
									}
									
									mainNumberLabelView.setContentDescription(mainNumberLabel1+mainNumberLabel2+" "+(String) getResources().getText(R.string.callHint));
									if(!initialParsedArray[3].trim().isEmpty())
										outsideNumberLabelView.setContentDescription(initialParsedArray[3].trim()+" "+(String) getResources().getText(R.string.callHint));
									if(!initialParsedArray[4].trim().isEmpty())
										ttyNumberLabelView.setContentDescription(initialParsedArray[4].trim()+" "+(String) getResources().getText(R.string.callHint));
			                	}
					            
	
			                }
			                else{
			                	// Empty details hide all three phone lines.
			                	mainNumberLabelView.setVisibility(View.GONE);
			                	outsideNumberLabelView.setVisibility(View.GONE);
			                	ttyNumberLabelView.setVisibility(View.GONE);
			                }
		                }
		                catch (Exception e) {
		                	// The exception is only logged; the toast and the rest of onCreate are
		                	// unaffected.
		                	Log.e("TAGERROR", "Exception loadingphoneNumbers");
		                	Log.e("TAGWHY", Log.getStackTraceString(e));
		                }
		            }
		            catch (Exception e) {
		            	// Reached on any failure after the first parse, including missing required
		            	// keys; unlike the first catch it does not finish the activity.
		            	Log.e("TAG11", "Exception parsing json");
		            	Log.e("TAGJSON", Log.getStackTraceString(e));
		            	Toast.makeText(StatusResultsDrawerActivity.this, R.string.httpError, Toast.LENGTH_LONG).show();
		            }
		        }
	}
	/******** End onCreate ********/
	
	/******** Override onResume ********/
	@Override
	public void onResume() {
	    super.onResume();
	    // Set on every resume, so the title is restored each time the screen returns to the
	    // foreground.
	    setTitle(getResources().getString(R.string.activityTitleRefundResults));
	}
	/******** End onResume ********/
	
	/************ Call Double Tap ************/
	public void callDoubleTap(View v) {
		
		// Expects the tapped view to be a TextView and keeps only its digits, so "(555) 123-4567"
		// dials "tel:5551234567".
		TextView lala = (TextView) v;
		String stringFoo1 = (String) lala.getText().toString();

		//keep digits only
		String stringFoo = stringFoo1.replaceAll("[^0-9]", "");
		
		//limit the length of overly long numbers
		if (stringFoo.length() > 12) {
			stringFoo = stringFoo.substring(0, 11);
		}
		
		if (stringFoo != null)
			Analytics.trackEvent(getString(R.string.callEvent), "Refund Status", stringFoo);
		
		// ACTION_VIEW with a tel: URI hands the number to the dialer.
		Uri myUriCall = Uri.parse("tel:" + stringFoo);
		Intent mainScreen = new Intent(Intent.ACTION_VIEW, myUriCall);
		startActivity(mainScreen);
		
	}
	/************ End Call Double Tap ************/
	
	/************ Call Double Tap 2 ************/
	public void callDoubleTap2(View v) {
		
		TextView lala = (TextView) v;
		String stringFoo1 = (String) lala.getText().toString();
		
	    // Looks only for a dash-separated 3-3-4 number, so "TTY: 555-123-4567" dials
	    // "tel:555-123-4567", while a dot- or space-separated number does nothing.
	    Pattern p = Pattern.compile("\\d{3}-\\d{3}-\\d{4}");
        Matcher m = p.matcher(stringFoo1); // get a matcher object

        // Only the first match is used; with no match, no event is logged and nothing is started.
        if(m.find()) {
        
        	if (m.group(0) != null)
        		Analytics.trackEvent(getString(R.string.callEvent), "Refund Status", m.group(0));
        	
        	Uri myUriCall = Uri.parse("tel:" + m.group(0));
        	Intent mainScreen = new Intent(Intent.ACTION_VIEW, myUriCall);
        	startActivity(mainScreen);
        }

	}
	/************ End Call Double Tap 2 ************/
	
	/************ Build the views for one math error ************/
	private List<TextView> buildMathErrorViews(JSONObject objMathErrors, LayoutInflater inflater) throws JSONException {
		
		// Returns views in display order: the details view first, then an images header with one
		// view per image, then a links header with one view per link. For example, two images and
		// one link give six views. "details" is required and throws if missing.
		List<TextView> mathErrorTV = new ArrayList<TextView>();
		List<String> listOfLinks = new ArrayList<String>();
		List<TextView> linksTVs = new ArrayList<TextView>();
		List<String> listOfImages = new ArrayList<String>();
		List<TextView> imagesTVs = new ArrayList<TextView>();
		
		//grab the details and then grab the list of image urls and grab the list of link urls and insert them into views
		String details = (String) objMathErrors.getString("details");
		
		//boolean to check if the images header needs to be tracked
		boolean imagesUsed = false;
		boolean linksUsed = false;
		
		//grab related images - optional
		if(!objMathErrors.isNull("relatedImages")){
			JSONArray arrMathErrorRelatedImages = null;
			// isNull is true both for a missing key and for JSON null, so getJSONArray runs only
			// when a value is present.
			arrMathErrorRelatedImages = (JSONArray) objMathErrors.getJSONArray("relatedImages");

			JSONObject objRelatedImages = null;
			//ensure array is not empty
			if(arrMathErrorRelatedImages.length() != 0){
				for (int i=0; i<arrMathErrorRelatedImages.length(); i++) {

					objRelatedImages = (JSONObject)arrMathErrorRelatedImages.getJSONObject(i);
					String imageTitle = (String) objRelatedImages.getString("title");
					String imageUrl = (String) objRelatedImages.getString("url");

					listOfImages.add("<a href=" + imageUrl + ">" + imageTitle + "</a>");
				}
				
				imagesUsed = true;
			}
		}
			
		//grab related links
		JSONArray arrMathErrorRelatedLinks = null;
		// optional too: a missing or null value gives null, and the isNull test below skips it
		arrMathErrorRelatedLinks = objMathErrors.optJSONArray("relatedLinks");

		JSONObject objRelatedLinks = null;
		
		// The isNull test runs first, so length() is never called when the key is missing or null.
		if((!objMathErrors.isNull("relatedLinks")) && (arrMathErrorRelatedLinks.length() != 0))
		{
			for (int j=0; j<arrMathErrorRelatedLinks.length(); j++) {

				objRelatedLinks = (JSONObject)arrMathErrorRelatedLinks.getJSONObject(j);
				String linkTitle = (String) objRelatedLinks.getString("title");
				String linkUrl = (String) objRelatedLinks.getString("url");

				listOfLinks.add("<a href=" + linkUrl + ">" + linkTitle + "</a>");
			}

			linksUsed = true;
		}
		
		// The details string is treated as HTML, so markup from the server is rendered.
		TextView dynamicMathErrorView = (TextView)inflater.inflate(R.layout.refund_results_drawer_textview, null);
		
		//create reusable textviews to insert into our links, images and math error title
		dynamicMathErrorView.append(Html.fromHtml(details));
		
		for (int y=0; y<listOfLinks.size(); y++) {
			
			TextView dynamicLinksView = (TextView)inflater.inflate(R.layout.refund_results_drawer_textview, null);
			
			if(dynamicLinksView != null)
			{
				dynamicLinksView.append((Spannable) Html.fromHtml(listOfLinks.get(y)));
				replaceUrlSpans(dynamicLinksView);
				linksTVs.add(dynamicLinksView);
			}
		}
		
		for (int x=0; x<listOfImages.size(); x++) {
			
			TextView dynamicImagesView = (TextView)inflater.inflate(R.layout.refund_results_drawer_textview, null);
			
			if(dynamicImagesView != null)
			{
				dynamicImagesView.append((Spannable) Html.fromHtml(listOfImages.get(x)));
				replaceUrlSpans(dynamicImagesView);
				imagesTVs.add(dynamicImagesView);
			}
		}
		
		//math error title first, then the images and links
		mathErrorTV.add(dynamicMathErrorView);
		
		// A header is added only when its array had at least one entry, so an empty array leaves
		// no empty header.
		if(imagesUsed) 
		{
			TextView dynamicImagesHeaderView = (TextView)inflater.inflate(R.layout.refund_results_drawer_header, null);
			dynamicImagesHeaderView.setText(R.string.refundMathErrorsImagesHeader);
			mathErrorTV.add(dynamicImagesHeaderView);
			
			for(int z=0; z<imagesTVs.size(); z++)
			{
				imagesTVs.get(z).setMovementMethod(LinkMovementMethod.getInstance());
				mathErrorTV.add(imagesTVs.get(z));
			}
		}
		
		if(linksUsed)
		{
			TextView dynamicLinksHeaderView = (TextView)inflater.inflate(R.layout.refund_results_drawer_header, null);
			dynamicLinksHeaderView.setText(R.string.refundMathErrorsLinksHeader);
			mathErrorTV.add(dynamicLinksHeaderView);
			
			for(int s=0; s<linksTVs.size(); s++)
			{
				//turn all the links for a specific mathError into clickable links
				TextView linkView = linksTVs.get(s);
				linkView.setMovementMethod(LinkMovementMethod.getInstance());
				mathErrorTV.add(linkView);
			}
			// Both return points give the same list.
			return mathErrorTV;
		}
		
		return mathErrorTV;
	}
	/************ End Build the views for one math error ************/
	
	private static void colorUrlSpans(TextView textview) {

        // Moves through each URL span and puts a foreground color span on the same range. The old
        // URL span is removed, so the text that is set back holds color spans in place of URL
        // spans.
        int linkColor = Color.rgb(5, 197, 207);

        // Grab old spannable.
        Spannable processedText = new SpannableString(textview.getText());

        // Iterate through all URL spans and replace each with a color span.
        URLSpan[] oldSpans = processedText.getSpans(0, processedText.length(), URLSpan.class);
        // Positions are read before removeSpan, because a removed span no longer reports a start
        // or end.
        for (URLSpan old : oldSpans) {
            // Get old position.
            final int start = processedText.getSpanStart(old);
            final int end = processedText.getSpanEnd(old);

            // Remove old span.
            processedText.removeSpan(old);

            URLSpanNoUnderline newSpan = new URLSpanNoUnderline(old.getURL());

            // Place color span.
            processedText.setSpan(new ForegroundColorSpan(linkColor), start, end, 0);
        }


        // Apply new text.
        textview.setText(processedText);


    }
	
	/**
	 * Replaces every URL span with a URLSpanNoUnderline carrying the same URL and range. The copy
	 * made first gives a mutable span set that is then set back on the view.
	 */
	private static void replaceUrlSpans(TextView mStrigTextView) {
        // Grab old spannable.
        Spannable processedText = new SpannableString(mStrigTextView.getText());

		// Iterate through all URL spans and wrap with new span which removes the underline.
        URLSpan[] oldSpans = processedText.getSpans(0, processedText.length(), URLSpan.class);
        for (URLSpan old : oldSpans) {
        	// Get old position.
            final int start = processedText.getSpanStart(old);
            final int end = processedText.getSpanEnd(old);

            // Remove old span.
            processedText.removeSpan(old);

            // Place new span.
            URLSpanNoUnderline newSpan = new URLSpanNoUnderline(old.getURL());
            processedText.setSpan(newSpan, start, end, 0);
        }

        // Apply new text.
        mStrigTextView.setText(processedText);
    }
	
	/**
	 * For each URL span, the method adds a ClickableUrlSpan built from this activity and the old
	 * span, keeping the old flags. It then removes the old span and adds a URLSpanNoUnderline with
	 * the same URL over the same range.
	 */
	private void wrapUrlSpansWithClick(TextView dynamicLinksView) {
		// Grab old spannable.
        Spannable processedText = new SpannableString(dynamicLinksView.getText());

        // Iterate through all URL spans and wrap with new span which removes the underline.
        URLSpan[] oldSpans = processedText.getSpans(0, processedText.length(), URLSpan.class);
        for (URLSpan old : oldSpans) {
            // Get old position.
            final int start = processedText.getSpanStart(old);
            final int end = processedText.getSpanEnd(old);

            final int start2 = processedText.getSpanStart(old);
            final int end2 = processedText.getSpanEnd(old);
            final int spanFlags = processedText.getSpanFlags(old);

            // Place new span.
            ClickableUrlSpan nSpan = new ClickableUrlSpan(StatusResultsDrawerActivity.this, (URLSpan) old);

            // The new span is placed before the old one is removed, while its range and flags are
            // still readable.
            processedText.setSpan(nSpan, start2, end2, spanFlags);

            processedText.removeSpan(old);

            // Place no underline span.
            URLSpanNoUnderline newSpan = new URLSpanNoUnderline(old.getURL());

            // Both new spans cover the same characters, so the text keeps its link range and gains
            // the no-underline span.
            processedText.setSpan(newSpan, start, end, 0);
        }
        // Apply new text.
        dynamicLinksView.setText(processedText);
        
	}
}
