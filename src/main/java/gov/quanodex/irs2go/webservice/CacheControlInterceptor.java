package gov.quanodex.irs2go.webservice;

import android.net.ConnectivityManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

// Serves cached responses when there is no active network connection.
class CacheControlInterceptor implements Interceptor {
    public final RestClient client;
    public final String userAgent;

    public CacheControlInterceptor(RestClient client,String userAgent) {
        this.client = client;
        this.userAgent = userAgent;
    }

    @Override
    public Response a(RealInterceptorChain chain) {
        Request originalRequest = chain.e;
        // client.context must be non-null here; "connectivity" is the ConnectivityManager service
        // name.
        ConnectivityManager connectivityManager = (ConnectivityManager)client.context.getSystemService("connectivity");
        Request request;
        Request.Builder b;
        // getActiveNetworkInfo returns null when there is no network, so it is checked before
        // isConnected.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
            b = originalRequest.a();
            // 86400 seconds is 24 hours.
            b.a("Cache-Control", "public, max-age=86400");
            b.a("User-Agent", userAgent);
            b.b(originalRequest.b, originalRequest.d);
            request = new Request(b);
            return chain.b(request);
        } else {
            b = originalRequest.a();
            // 1209600 seconds allows 14 days of staleness. With only-if-cached, a cache miss fails
            // with 504 instead of going to the network.
            b.a("Cache-Control", "public, only-if-cached, max-stale=1209600");
            b.a("User-Agent", userAgent);
            b.b(originalRequest.b, originalRequest.d);
            request = new Request(b);
            return chain.b(request);
        }
    }
}
