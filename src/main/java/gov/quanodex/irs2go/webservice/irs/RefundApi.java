/*
 * Declares a POST that sends a RefundReqObj, converted to JSON by Gson, as the body; the leading
 * slash resolves the path against the base URL's host.
 */
package gov.quanodex.irs2go.webservice.irs;

import gov.quanodex.irs2go.model.RefundReqObj;
import gov.quanodex.irs2go.model.RefundStatusObj;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RefundApi {

    @Headers("Cache-Control: no-store")
    @POST("/iccews/api/v2/refund/")
    Call<RefundStatusObj> getRefundStatus(
        @Body RefundReqObj request);
}
