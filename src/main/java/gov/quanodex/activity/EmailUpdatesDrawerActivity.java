/*
 * Collects an email address and passes it to a SubscribeTask to sign up for email updates.
 * onCreate caches the field, progress bar and button, and sets the focus order. The Subscribe
 * button's click runs subscribeListener, which disables the button, hides the keyboard and starts
 * the task with the typed text.
 */
package gov.quanodex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.Analytics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import gov.quanodex.R;

/**
 * Displays email input field and enables user to sign up for email updates.
 */

public class EmailUpdatesDrawerActivity extends BaseActivity
{
	private EditText emailField;
	ProgressBar progressBar;
	Button subscribeButton;
	private TextView emailLabel;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_updates_drawer);

		setupDrawer();

		emailField = (EditText) findViewById(R.id.emailEdit);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		subscribeButton = (Button) findViewById(R.id.subscribeButton);

        emailLabel = (TextView) findViewById(R.id.TextView02);
        // Moving focus down goes from the label to the email field, then to the Subscribe button.
        emailLabel.setNextFocusDownId(R.id.emailEdit);
        emailField.setNextFocusDownId(R.id.subscribeButton);
        
		Analytics.trackScreenView("Stay Connected/Email Updates");
		Analytics.dispatch();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		this.setTitle(getResources().getString(R.string.activityTitleEmailUpdates));
	}

	/**
	 * Invoked from the Subscribe button "onClick" event.
	 */
	public void subscribeListener(View v)
	{
		// Disabled first so a second tap cannot start another task; nothing in this class
		// re-enables it.
		subscribeButton.setEnabled(false);
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		
		final SubscribeTask t = new SubscribeTask(this);
		String email = emailField.getText().toString();
		// The text is not checked here, so an empty field is passed on as an empty string.
		t.execute(new String[] { email });
	}

}
