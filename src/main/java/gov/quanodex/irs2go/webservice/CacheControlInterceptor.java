/*
 * Rewrites the Cache-Control and User-Agent headers of each outgoing request according to
 * connectivity. With an active, connected network, responses may be cached for 86400 s (24 × 3600,
 * one day). Without one, OkHttp is asked to answer only from the cache. The connectivity check
 * reads client.context on every call, so the owning RestClient must have its context set before
 * any request runs.
 */
package gov.quanodex.irs2go.webservice;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Serves cached responses when there is no active network connection.
class CacheControlInterceptor implements Interceptor {
    public final RestClient client;
    public final String userAgent;

    public CacheControlInterceptor(RestClient client,String userAgent) {
        this.client = client;
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // client.context must be non-null here.
        ConnectivityManager connectivityManager = (ConnectivityManager)client.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Request request;
        Request.Builder builder;
        // getActiveNetworkInfo returns null when no network is active, so it is tested before
        // isConnected is called on it.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
            builder = originalRequest.newBuilder();
            builder.header("Cache-Control", "public, max-age=86400");
            builder.header("User-Agent", userAgent);
            builder.method(originalRequest.method(), originalRequest.body());
            request = builder.build();
            return chain.proceed(request);
        } else {
            builder = originalRequest.newBuilder();
            // With only-if-cached, OkHttp answers with a 504 instead of using the network when
            // nothing usable is cached; max-stale 1209600 s (14 × 86400) accepts entries up to two
            // weeks old.
            builder.header("Cache-Control", "public, only-if-cached, max-stale=1209600");
            builder.header("User-Agent", userAgent);
            builder.method(originalRequest.method(), originalRequest.body());
            request = builder.build();
            return chain.proceed(request);
        }
    }
}
