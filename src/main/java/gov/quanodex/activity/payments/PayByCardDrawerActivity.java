/*
 * Screen that shows the pay-by-card drawer and starts a PayByCardTask bound to this activity. It
 * also offers a network check and a pair of helpers that append to, and read back, a
 * paymentsResponse.txt file in the app's private files directory. The task receives the activity
 * itself, so the task can reach these helpers and the views.
 */
package gov.quanodex.activity.payments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;

import gov.quanodex.R;
import gov.quanodex.activity.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PayByCardDrawerActivity extends BaseActivity  {
	
	TextView headingView, detailView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
						
		setContentView(R.layout.pay_by_card_drawer);
		
		// Sets the custom toolbar
		setUpToolbar();
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 

		new PayByCardTask(this).execute();
		       
	}
	
	/**
	 * Returns true only when the mobile network is CONNECTED or, failing that, Wi-Fi is. Any
	 * exception, such as a null ConnectivityManager, leaves the result false.
	 */
	public final boolean isNetworkConnected() {
		
		NetworkInfo networkInfo = null;
		boolean connected = false; 
		

		try {
			
			ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	   		networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	   			
			if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) 
				connected = true;
	        else 
	        {
	        	networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        	if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) 
	        		connected = true; 
	        }
			
			  
		} catch (Exception e) {	
			
		}
		
		return connected;
	}

	// Appends the given data to paymentsResponse.txt in the app's files directory.
	static void writePaymentsResponse(PayByCardDrawerActivity activity, String data) {
		// The true argument opens the file in append mode, so repeated calls grow the file.
		// data.getBytes() encodes with the platform default charset.
		try (FileOutputStream outputStream = new FileOutputStream(
					new File(activity.getFilesDir().getAbsolutePath() + "/paymentsResponse.txt"), true)) {
			outputStream.write(data.getBytes());
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}
	
	final String readPaymentsResponse() {

		String fileData = "";
		try (InputStream inputStream = openFileInput("paymentsResponse.txt"))
		{
			if ( inputStream != null ) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				// readLine strips line terminators, so lines are joined with no separator. For
				// example, a file holding "a\nb" reads back as "ab".
				while ( (receiveString = bufferedReader.readLine()) != null )
				{    	 	
					stringBuilder.append(receiveString);
				}

				fileData = stringBuilder.toString();
			}
		} catch (FileNotFoundException e) {
			Log.e("login activity", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("login activity", "Can not read file: " + e.toString());
		}

		// Returns an empty string when the file is missing or cannot be read.
		return fileData;
		
	}
			
	public void onResume(){
		super.onResume();
		
		// The title is set on every resume, not just at creation.
		setTitle(getResources().getString(R.string.activityTitlePayByCard));
	}
}
