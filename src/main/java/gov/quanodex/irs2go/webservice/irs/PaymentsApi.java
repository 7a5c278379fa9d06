/*
 * The GET has no fixed path; the @Url argument supplies the whole address, either absolute or
 * relative to the base URL.
 */
package gov.quanodex.irs2go.webservice.irs;

import gov.quanodex.irs2go.model.PayByCardObj;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PaymentsApi {
    @GET
    Call<PayByCardObj> getPayByCardOptions(
        @Url String url);
}
