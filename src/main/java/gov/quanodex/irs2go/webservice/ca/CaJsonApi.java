/*
 * Declares a Retrofit GET to caaotpadaptor/ with three named query parameters; Gson parses the
 * JSON answer into a JsonObject.
 */
package gov.quanodex.irs2go.webservice.ca;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CaJsonApi {
    @GET("caaotpadaptor/")
    Call<JsonObject> getUUID(
        @Query("aotp_action") String aotp_action,
        @Query("uid") String uid,
        @Query("json_format_on") boolean json_format_on);

}
