/*
 * Sends the app's web requests and turns their outcomes into events on the default EventBus. The
 * constructor builds one user agent from the app's version name and the system http.agent
 * property, hands it to the IRS, Google and Ca clients, and sets up the OTP core with a database
 * store. Every fetch method first cancels whatever call sits in currentCall, then stores and
 * enqueues its own, so a new request of any kind replaces the previous one. Callers learn results
 * only by subscribing to the matching event types; some HTTP errors are also reported through
 * GATracker.
 */
package gov.quanodex.irs2go.webservice;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.quateren.aotp.lib.OTP;
import com.quateren.aotp.lib.OTPCore;
import com.quateren.aotp.lib.store.DbStore;
import com.quateren.aotp.lib.store.SystemDeviceLock;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.quanodex.R;
import gov.quanodex.irs2go.model.RefundReqObj;
import gov.quanodex.irs2go.model.RefundStatusObj;
import gov.quanodex.irs2go.model.VitaObj;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.URLUtils;
import gov.quanodex.irs2go.webservice.ca.CaClient;
import gov.quanodex.irs2go.webservice.event.LatLongEvent;
import gov.quanodex.irs2go.webservice.event.RefundStatusEvent;
import gov.quanodex.irs2go.webservice.event.SubscribeEmailEvent;
import gov.quanodex.irs2go.webservice.event.TaxPrepLocationsEvent;
import gov.quanodex.irs2go.webservice.google.GoogleClient;
import gov.quanodex.irs2go.webservice.irs.IRSClient;

import java.net.URL;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DLogger;

public class ClientManager {

    public final Context context;
    public final IRSClient irsClient;

    public final EventBus eventBus;
    /**
     * The one in-flight request shared by all four fetch methods; it is replaced on each fetch and
     * never cleared, so a later fetch may cancel a call that has already finished.
     */
    public Call currentCall;

    public ClientManager(Context con) {

        PackageManager packageManager = con.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(con.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Yields "IRS2Go/" plus the version name, a space, then the http.agent system property,
        // and this same string goes to every client below.
        String userAgent = "IRS2Go" + "/" + packageInfo.versionName
                + " " + System.getProperty("http.agent");

        context = con;
        eventBus = EventBus.getDefault();

        irsClient = IRSClient.getInstance(context, userAgent);
        googleClient = GoogleClient.getInstance(userAgent);
        CaClient.getInstance(userAgent);

        initializeCyberAgentClient(con);
    }

    /**
     * Wires the OTP library: the OTPCore gets a DbStore built on the given context through its
     * storeHolder, and the debug lines are logged through the DLogger installed first.
     */
    private void initializeCyberAgentClient(Context con) {
        // The logger is installed first: constructing an OTP logs through it.
        DLogger.instance = new DLogger();
        OTPCore otpCore = new OTP();
        DbStore dbStore = new DbStore(con);
        OTPCore.logDebug("Setting store...");
        otpCore.storeHolder.store = dbStore;

        // the device lock and device id are created but not kept
        new SystemDeviceLock();
        Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID);

        OTPCore.logDebug("Setting device lock...");
    }

    /**
     * Assigned in the constructor like the other final fields; it is only declared here, after the
     * methods that set it up.
     */
    public final GoogleClient googleClient;

    /**
     * Posts one TaxPrepLocationsEvent per completed call: with the body on success, with a
     * formatted status message on an HTTP error, and with no arguments when the request fails
     * outright.
     */
    public void fetchTaxPrepLocations(String latitude, String longitude) {

        if (null != currentCall) {
            currentCall.cancel();
        }

        currentCall = irsClient.getFreeTaxPrepLocations(latitude, longitude);
        currentCall.enqueue(new Callback<VitaObj>() {

            @Override
            public final void onResponse(Call<VitaObj> call, Response<VitaObj> response) {
                if (response.isSuccessful()) {
                    eventBus.post(new TaxPrepLocationsEvent(response.isSuccessful(), response.body()));
                } else {
                    GATracker.trackError("Free Tax Help",
                            "Failure to get Tax Prep Locations - Status Code: "
                                    + response.code() + ", Error: " + response.message());
                    // For example, code 500 with message Internal Server Error gives "Failure to
                    // get Tax Prep Locations - Status Code 500, Error: Internal Server Error"; the
                    // same details also go to GATracker above.
                    String message = String.format(Locale.getDefault(),
                            "Failure to get Tax Prep Locations - Status Code %d, Error: %s", response.code(), response.message());
                    eventBus.post(new TaxPrepLocationsEvent(response.isSuccessful(), message));
                }
            }

            @Override
            public final void onFailure(Call<VitaObj> call, Throwable t) {
                // The throwable is dropped, so subscribers cannot tell one kind of transport
                // failure from another.
                eventBus.post(new TaxPrepLocationsEvent());
            }
        });
    }

    /**
     * If building or signing the URL throws, signature stays empty and the request is still sent with
     * it.
     */
    public void fetchLatLong(String address) {
        if (null != currentCall) {
            currentCall.cancel();
        }

        String client = "YOUR_MAPS_CLIENT_ID";
        String sensor = "false";
        // This path is used only to compute the signature; the request itself goes through
        // googleClient with the raw address and that signature.
        String path = "https://maps.googleapis.com/maps/api/geocode/json?address=" + address + "&sensor=" + sensor +"&client=" + client;
        String signature = "";

        try {
            URL url = new URL(path);
            signature = URLUtils.signUrl(url);
        } catch (Exception e) {
            e.getMessage();
        }

        currentCall = googleClient.getLongLat(address, signature);
        currentCall.enqueue(new Callback<JsonObject>() {

            @Override
            public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    final JsonObject object = response.body();
                    // Subscribers receive this whole object; the coordinates below are read but
                    // not kept, so a missing geometry or location field throws here before any
                    // event is posted.
                    final JsonArray results = (JsonArray) object.get("results");

                    // With an empty results array the lookup is skipped and the object is still
                    // posted as a success.
                    if (results.size() > 0) {
                        final JsonObject firstResult = results.get(0).getAsJsonObject();
                        final JsonObject geometry = (JsonObject) firstResult.get("geometry");
                        final JsonObject location = (JsonObject) geometry.get("location");
                        location.get("lng").getAsString();
                        location.get("lat").getAsString();
                    }

                    eventBus.post(new LatLongEvent(response.isSuccessful(), object));

                } else {
                    String message = String.format(Locale.getDefault(),
                            "Failure to get Latitude and Longitude - Status Code %d, Error: %s", response.code(), response.message());
                    eventBus.post(new LatLongEvent(response.isSuccessful(), message));
                }
            }

            @Override
            public final void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure posts an event built with no arguments.
                eventBus.post(new LatLongEvent());
                t.toString();
            }
        });
    }

    /**
     * Posts one RefundStatusEvent per completed call; obj's SSN and filing status are passed back
     * with a valid body so subscribers can pair the result with the request.
     */
    public void fetchRefundStatus(final RefundReqObj obj) {

        if (null != currentCall) {
            currentCall.cancel();
        }

        currentCall = irsClient.getRefundStatus(obj);
        currentCall.enqueue(new Callback<RefundStatusObj>() {

            @Override
            public final void onResponse(Call<RefundStatusObj> call, Response<RefundStatusObj> response) {

                if (response.isSuccessful()) {
                    // A 2xx answer still counts as a failure when the body reports an invalid
                    // return, and then the generic retry text is posted.
                    if (response.body().isValidReturn()) {
                        eventBus.post(new RefundStatusEvent(response.isSuccessful(),
                                obj.getSsn(), obj.getFilingStatus(), response.body()));
                    } else {
                        eventBus.post(new RefundStatusEvent("There was a problem getting your information.  Try again later.", false));
                    }
                } else if (403 == response.code()) {
                    String message = context.getString(R.string.update_app);
                    eventBus.post(new RefundStatusEvent(message, response.isSuccessful()));
                } else {
                    String message = "There was a problem getting your information. Try again later.";
                    String errorMessage;
                    try {
                        // An error body that is not JSON, not an object, or lacks errorDescription
                        // lands in the catch, which posts the generic message and returns before
                        // the GATracker report below.
                        JsonObject errorJson = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                        errorMessage = errorJson.get("errorDescription").getAsString();
                    } catch (Exception e) {
                        eventBus.post(new RefundStatusEvent(message, response.isSuccessful()));
                        return;
                    }
                    // A present but empty errorDescription falls back to the status code and HTTP
                    // reason phrase.
                    if (StringUtils.isNotEmpty(errorMessage)) {
                        eventBus.post(new RefundStatusEvent(errorMessage, response.isSuccessful()));
                    } else {
                        message = String.format(Locale.getDefault(),
                                "Failure to get Refund Status - Status Code %d, Error: %s", response.code(), response.message());
                        eventBus.post(new RefundStatusEvent(message, response.isSuccessful()));
                    }
                    GATracker.trackError("Refund Status Results",
                            "Failure to get Refund Status - Status Code: " + response.code() +
                                    ", Error: " + response.message());
                }
            }

            @Override
            public final void onFailure(Call<RefundStatusObj> call, Throwable t) {
                eventBus.post(new RefundStatusEvent());
            }
        });
    }

    /**
     * The list name and key are fixed; success is judged by whether the reply carries a
     * citizen_id, not by the HTTP status alone.
     */
    public void subscribeToEmail(String email) {

        if (null != currentCall) {
            currentCall.cancel();
        }
        currentCall = irsClient.subscribeToTaxEmail("USIRS_18", "YOUR_GOVDELIVERY_KEY", email);
        currentCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    try {
                        String body = response.body().string().trim();

                        if (body.length() > 0) {
                            // Strips every parenthesis so a reply wrapped as ({...}) parses as
                            // plain JSON; parentheses inside the message text are removed too.
                            body = body.replace("(", "").replace(")", "");
                        }

                        // A body that is not a JSON object, or one without a message field, throws
                        // and ends in the catch, which posts an event with no arguments.
                        final JsonObject object = (JsonObject) new Gson().fromJson(body, JsonElement.class);
                        final JsonElement message = object.get("message");
                        final JsonElement citizenID = object.get("citizen_id");
                        eventBus.post(new SubscribeEmailEvent(citizenID != null, message.getAsString()));
                    } catch (Exception ex) {
                        eventBus.post(new SubscribeEmailEvent());
                    }
                } else {
                    String message = String.format(Locale.getDefault(),
                            "Failure to Subscribe via Email - Status Code %d, Error: %s", response.code(), response.message());
                    // Posts false with a message such as "Failure to Subscribe via Email - Status
                    // Code 404, Error: Not Found" and reports the same details to GATracker.
                    eventBus.post(new SubscribeEmailEvent(response.isSuccessful(), message));
                    GATracker.trackError("Subscribe To Email",
                            "Failure to Subscribe via Email - Status Code: " + response.code() +
                                    ", Error: " + response.message());
                }
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                eventBus.post(new SubscribeEmailEvent());
            }
        });
    }
}
