/*
 * Builds the Retrofit instance used for event uploads. Gson reads only @Expose fields and parses
 * leniently, the base URL comes from shared preferences, and a JSON response converter is
 * registered ahead of Gson, so Retrofit consults it first. When the should_use_gzip preference is
 * true or absent, an interceptor compresses each outgoing body. The OkHttp client uses 60-second
 * connect, read and write timeouts.
 */
package app.jumbo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import config.ConfigProvider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RetrofitFactory {
    public final Retrofit retrofit;

    /**
     * Leaves requests unchanged when they have no body or already set Content-Encoding, which
     * prevents double compression. Otherwise it gzips the body into a buffer before proceeding, so
     * the replacement body has a fixed length that matches the added gzip header.
     */
    public final class GzipInterceptor implements Interceptor {
        @Override // uq.f0_2
        public final Response intercept(Interceptor.Chain interceptorChain) throws java.io.IOException {
            Request request = interceptorChain.request();
            RequestBody requestBody = request.body();
            if (requestBody == null || request.header("Content-Encoding") != null) {
                return interceptorChain.proceed(request);
            }
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.header("Content-Encoding", "gzip");
            String method = request.method();
            GzipRequestBody gzipRequestBody = new GzipRequestBody(requestBody);
            okio.Buffer buffer = new okio.Buffer();
            // Writing now, instead of streaming, lets CompressedRequestBody report an exact
            // length.
            gzipRequestBody.writeTo(buffer);
            requestBuilder.method(method, new CompressedRequestBody(gzipRequestBody, buffer));
            return interceptorChain.proceed(requestBuilder.build());
        }
    }

    public RetrofitFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Strictness strictness = Strictness.LENIENT;
        Objects.requireNonNull(strictness);
        gsonBuilder.setStrictness(strictness);
        Gson gson = gsonBuilder.create();
        Retrofit.Builder builder = new Retrofit.Builder();
        // The chat config may not be set yet (null); it is only fetched here, as JsonPayloadBuilder does.
        ConfigProvider.getInstance();
        JumboAppCommunicator.clientInfo.getClass();
        // The base URL is the jumbo_url value in jumbo_prefs, with a built-in default when it is
        // unset; Retrofit rejects a base URL that does not end in a slash.
        Retrofit.Builder addConverterFactory = builder.baseUrl(JumboAppCommunicator.getApplication().getSharedPreferences("jumbo_prefs", 0).getString("jumbo_url", "https://events.example/")).addConverterFactory(new JsonResponseConverterFactory()).addConverterFactory(GsonConverterFactory.create(gson));
        ConfigProvider.getInstance();
        OkHttpClient httpClient;
        // Gzip stays on unless should_use_gzip was stored as false.
        if (JumboAppCommunicator.getApplication().getSharedPreferences("jumbo_prefs", 0).getBoolean("should_use_gzip", true)) {
            OkHttpClient.Builder clientBuilder = createClientBuilder();
            clientBuilder.addInterceptor(new GzipInterceptor());
            httpClient = clientBuilder.build();
        } else {
            OkHttpClient.Builder clientBuilder2 = createClientBuilder();
            clientBuilder2.getClass();
            httpClient = clientBuilder2.build();
        }
        this.retrofit = addConverterFactory.client(httpClient).build();
    }

    /**
     * If setting the timeouts throws, the error is reported and null is returned instead of a
     * builder.
     */
    public static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        try {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(60L, timeUnit);
            clientBuilder.readTimeout(60L, timeUnit);
            clientBuilder.writeTimeout(60L, timeUnit);
            return clientBuilder;
        } catch (Throwable th) {
            JumboAppCommunicator.reportException(th);
            return null;
        }
    }
}
