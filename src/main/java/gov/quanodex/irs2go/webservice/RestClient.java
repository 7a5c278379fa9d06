package gov.quanodex.irs2go.webservice;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Base for the service clients. CacheControlInterceptor reads context, so it must be set before
 * any request goes through that interceptor.
 */
public abstract class RestClient {
	public Context context;
	/**
	 * Each call returns a new client. The logging interceptor is added ahead of the User-Agent
	 * one.
	 */
	public static OkHttpClient createClient(final String userAgent) {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.c.add(interceptor);
		builder.c.add(
			new Interceptor() {
				@Override
				public Response a(RealInterceptorChain chain) {
					Request origRequest = chain.e;

					Request.Builder b = origRequest.a();
					b.a("User-Agent",userAgent);
					b.b(origRequest.b, origRequest.d);
					Request request = new Request(b);

					return chain.b(request);
				}
			});
		final OkHttpClient client = new OkHttpClient(builder);

		return client;
	}

	/**
	 * Mirrors createClient apart from builder.a(30), so keep both User-Agent interceptors
	 * identical when changing either.
	 */
	public static OkHttpClient createClientWithTimeout(final String userAgent) {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.c.add(interceptor);
		TimeUnit unit = TimeUnit.SECONDS;
		builder.a(30);
		builder.c.add(
								new Interceptor() {
									@Override
									public Response a(RealInterceptorChain chain) {
										Request origRequest = chain.e;

										Request.Builder b = origRequest.a();
										b.a("User-Agent",userAgent);
										b.b(origRequest.b, origRequest.d);
										Request request = new Request(b);

										return chain.b(request);
									}
								});
		final OkHttpClient client = new OkHttpClient(builder);

		return client;
	}

}
