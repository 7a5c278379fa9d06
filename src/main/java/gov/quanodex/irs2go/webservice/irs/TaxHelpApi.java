/*
 * Declares the free tax prep search GET; every parameter is a String, so IRSClient passes radius,
 * page and count as text.
 */
package gov.quanodex.irs2go.webservice.irs;

import gov.quanodex.irs2go.model.VitaObj;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TaxHelpApi {
	@GET("freetaxprep/vitaApiJson.jsp")
	Call<VitaObj> getFreeTaxPrepLocations(
			@Query("lat") String lat,
			@Query("lng") String lng,
			@Query("radius") String radius,
			@Query("page") String page,
			@Query("count") String count);
}
