package gov.quanodex.irs2go.webservice.irs;

import android.content.Context;

import gov.quanodex.R;
import gov.quanodex.irs2go.model.RefundReqObj;
import gov.quanodex.irs2go.model.RefundStatusObj;
import gov.quanodex.irs2go.model.VitaObj;
import gov.quanodex.irs2go.webservice.RestClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The IRS services' client, created once with the app's context, which its cache and
 * CacheControlInterceptor read (RestClient.createRetrofit).
 */
public class IRSClient extends RestClient {
	public static IRSClient instance;
	public static RefundApi refundApi;
	public static PaymentsApi paymentsApi;
	public static TaxHelpApi taxHelpApi;
	public static SubscribeApi subscribeApi;

	/**
	 * Free tax prep sites within this many miles, a page of this many sites.
	 */
	public static final String SEARCH_RADIUS = "50";
	public static final String PAGE_SIZE = "20";

	/**
	 * Creates the client and its services once, against the irsBaseURL setting; the context is
	 * set first, as createRetrofit needs it.
	 */
	public static synchronized IRSClient getInstance(Context context, String userAgent) {
		if (instance == null) {
			instance = new IRSClient();
			instance.context = context.getApplicationContext();
			Retrofit retrofit = instance.createRetrofit(context.getString(R.string.irsBaseURL), userAgent);
			refundApi = retrofit.create(RefundApi.class);
			paymentsApi = retrofit.create(PaymentsApi.class);
			taxHelpApi = retrofit.create(TaxHelpApi.class);
			subscribeApi = retrofit.create(SubscribeApi.class);
		}
		return instance;
	}

	public Call<VitaObj> getFreeTaxPrepLocations(String lat, String lng) {
		return taxHelpApi.getFreeTaxPrepLocations(lat, lng, SEARCH_RADIUS, "1", PAGE_SIZE);
	}

	public Call<RefundStatusObj> getRefundStatus(RefundReqObj request) {
		return refundApi.getRefundStatus(request);
	}

	public Call<ResponseBody> subscribeToTaxEmail(String topic, String key, String email) {
		return subscribeApi.subscribeToTaxEmail(topic, key, email);
	}
}
