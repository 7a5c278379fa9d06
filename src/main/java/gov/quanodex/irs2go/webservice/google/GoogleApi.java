/*
 * Declares the geocoding GET; because its path starts with a slash, Retrofit resolves it against
 * the base URL's host and drops any base path.
 */
package gov.quanodex.irs2go.webservice.google;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleApi {
    @GET("/maps/api/geocode/json")
    Call<JsonObject> getLongLat(
        @Query("address") String address,
        @Query("sensor") boolean sensor,
        @Query("client") String client,
        @Query("signature") String signature);


}
