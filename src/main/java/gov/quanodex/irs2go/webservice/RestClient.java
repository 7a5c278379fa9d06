package gov.quanodex.irs2go.webservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base for the service clients. Their requests go through a CacheControlInterceptor, which reads
 * context: each client sets it before createRetrofit.
 */
public abstract class RestClient {
	public Context context;
	/**
	 * One cache for every client, in the app's cache directory: OkHttp allows one per directory.
	 */
	private static Cache cache;
	/**
	 * Each call returns a new client. The logging interceptor is added ahead of the User-Agent
	 * one.
	 */
	public static OkHttpClient createClient(final String userAgent) {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.interceptors().add(interceptor);
		builder.interceptors().add(
			new Interceptor() {
				@Override
				public Response intercept(Interceptor.Chain chain) throws IOException {
					Request origRequest = chain.request();

					Request.Builder requestBuilder = origRequest.newBuilder();
					requestBuilder.header("User-Agent",userAgent);
					requestBuilder.method(origRequest.method(), origRequest.body());
					Request request = requestBuilder.build();

					return chain.proceed(request);
				}
			});
		return builder.build();
	}

	/**
	 * Mirrors createClient apart from the 30 second connect timeout, so keep both User-Agent interceptors
	 * identical when changing either.
	 */
	public static OkHttpClient createClientWithTimeout(final String userAgent) {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.interceptors().add(interceptor);
		builder.connectTimeout(30, TimeUnit.SECONDS);
		builder.interceptors().add(
								new Interceptor() {
									@Override
									public Response intercept(Interceptor.Chain chain) throws IOException {
										Request origRequest = chain.request();

										Request.Builder requestBuilder = origRequest.newBuilder();
										requestBuilder.header("User-Agent",userAgent);
										requestBuilder.method(origRequest.method(), origRequest.body());
										Request request = requestBuilder.build();

										return chain.proceed(request);
									}
								});
		return builder.build();
	}

	/**
	 * Builds the Retrofit of this client: JSON through Gson, answers cached and served from the
	 * cache while there is no network (CacheControlInterceptor), and callbacks on the main
	 * thread, where the EventBus subscribers touch their views.
	 */
	public Retrofit createRetrofit(String baseUrl, String userAgent) {
		if (cache == null) {
			cache = new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024);
		}
		OkHttpClient client = createClientWithTimeout(userAgent).newBuilder()
				.addInterceptor(new CacheControlInterceptor(this, userAgent))
				.cache(cache)
				.build();
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(client)
				.addConverterFactory(GsonConverterFactory.create())
				.callbackExecutor(new Executor() {
					@Override
					public void execute(Runnable callback) {
						new Handler(Looper.getMainLooper()).post(callback);
					}
				})
				.build();
	}
}
