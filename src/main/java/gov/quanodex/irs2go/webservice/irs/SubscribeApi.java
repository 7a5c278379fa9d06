/*
 * Declares a GET that sends topic, key and email as the one-letter query parameters t, k and e;
 * the answer stays a raw ResponseBody.
 */
package gov.quanodex.irs2go.webservice.irs;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubscribeApi {

    @GET("api/add_script_subscription")
    Call<ResponseBody> subscribeToTaxEmail(
        @Query("t") String topic,
        @Query("k") String key,
        @Query("e") String email);

}
