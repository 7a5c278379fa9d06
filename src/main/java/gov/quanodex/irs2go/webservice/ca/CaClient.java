package gov.quanodex.irs2go.webservice.ca;

import gov.quanodex.R;
import gov.quanodex.irs2go.webservice.RestClient;
import gov.quanodex.irs2go.webservice.irs.IRSClient;

import retrofit2.Retrofit;

/**
 * The OTP adaptor's client, created once; its requests go through the cache like the other
 * clients' (RestClient.createRetrofit).
 */
public class CaClient extends RestClient {
	public static CaClient instance;
	public static CaJsonApi jsonApi;
	public static CaXmlApi xmlApi;

	/**
	 * Creates the client and its services once, against the caBaseURL setting read through the
	 * IRSClient's context (ClientManager creates that client first).
	 */
	public static synchronized CaClient getInstance(String userAgent) {
		if (instance == null) {
			instance = new CaClient();
			instance.context = IRSClient.instance.context;
			Retrofit retrofit = instance.createRetrofit(instance.context.getString(R.string.caBaseURL), userAgent);
			jsonApi = retrofit.create(CaJsonApi.class);
			xmlApi = retrofit.create(CaXmlApi.class);
		}
		return instance;
	}
}
