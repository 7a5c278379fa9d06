/*
 * Sets up the single geocoding client once. Its Retrofit interface is built from the googleBaseURL
 * setting, with the caller's user agent and the context borrowed from the IRS client. Address
 * lookups go through getLongLat, which adds a fixed client id to the caller's signature.
 */
package gov.quanodex.irs2go.webservice.google;

import com.google.gson.JsonObject;

import gov.quanodex.R;
import gov.quanodex.irs2go.webservice.RestClient;
import gov.quanodex.irs2go.webservice.irs.IRSClient;

import retrofit2.Call;

/**
 * The geocoding service client, created once against the googleBaseURL setting; its answers are
 * cached like the other clients' (RestClient.createRetrofit).
 */
public class GoogleClient extends RestClient {
	public static GoogleClient instance;
	public static GoogleApi googleApi;

	/**
	 * ClientManager creates the IRSClient first; its context reads the setting and serves
	 * createRetrofit.
	 */
	public static synchronized GoogleClient getInstance(String userAgent) {
		// Only the first call builds the client. Later calls return it unchanged, even when they
		// pass a different user agent.
		if (instance == null) {
			instance = new GoogleClient();
			// This dereferences IRSClient.instance, so calling getInstance before the IRS client
			// exists throws NullPointerException.
			instance.context = IRSClient.instance.context;
			// googleApi is static and is set only inside this block, so getLongLat depends on
			// getInstance having run at least once.
			googleApi = instance.createRetrofit(instance.context.getString(R.string.googleBaseURL), userAgent).create(GoogleApi.class);
		}
		return instance;
	}

	/**
	 * The same client id is part of the signed text in ClientManager.fetchLatLong.
	 */
	public Call<JsonObject> getLongLat(String address, String signature) {
		// The signature is passed through as given. The caller must have signed the same address
		// and client id for the request to match.
		return googleApi.getLongLat(address, false, "YOUR_MAPS_CLIENT_ID", signature);
	}
}
