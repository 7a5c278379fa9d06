/*
 * Declares a GET to the same caaotpadaptor/ path with an extra encactivationcode query; the answer
 * stays a raw ResponseBody, not parsed by Gson.
 */
package gov.quanodex.irs2go.webservice.ca;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CaXmlApi {
    @GET("caaotpadaptor/")
    Call<ResponseBody> createAccount(
        @Query("aotp_action") String aotp_action,
        @Query("uid") String uid,
        @Query("encactivationcode") String encactivationcode,
        @Query("json_format_on") boolean json_format_on);
}
