package app.jumbo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;
import com.google.gson.internal.Excluder;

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

/**
 * Builds the upload Retrofit from jumbo_prefs once, when ApiClient is created. Preference changes
 * made later do not affect this instance.
 */
public final class RetrofitFactory {
    public final Retrofit retrofit;

    /**
     * Gzips request bodies, except requests with no body or with Content-Encoding already set.
     */
    public final class GzipInterceptor implements Interceptor {
        @Override // uq.f0_2
        public final Response a(zq.g interceptorChain) {
            Request request = interceptorChain.e;
            RequestBody requestBody = request.d;
            if (requestBody == null || request.a("Content-Encoding") != null) {
                return interceptorChain.b(request);
            }
            Request.Builder requestBuilder = request.b();
            requestBuilder.b("Content-Encoding", "gzip");
            String method = request.b_3;
            GzipRequestBody gzipRequestBody = new GzipRequestBody(requestBody);
            // Compresses into a buffer first so the replacement body reports a real length instead
            // of -1.
            kr.g buffer = new kr.g();
            gzipRequestBody.writeTo(buffer);
            requestBuilder.d(method, new CompressedRequestBody(gzipRequestBody, buffer));
            // Continues the chain with the rebuilt request. The original request is not modified.
            return interceptorChain.b(new Request(requestBuilder));
        }
    }

    public RetrofitFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Excluder clone = gsonBuilder.a.clone();
        clone.a = true;
        gsonBuilder.a = clone;
        // Responses are parsed leniently.
        Strictness strictness = Strictness.LENIENT;
        Objects.requireNonNull(strictness);
        gsonBuilder.m = strictness;
        Gson gson = gsonBuilder.a();
        Retrofit.Builder builder = new Retrofit.Builder();
        ConfigProvider configProvider = ConfigProvider.getInstance();
        JumboAppCommunicator.clientInfo.getClass();
        configProvider.getClass();
        // Converter factories are tried in the order added, so JsonResponseConverterFactory gets
        // the first chance.
        Retrofit.Builder addConverterFactory = builder.baseUrl(JumboAppCommunicator.getApplication().getSharedPreferences("jumbo_prefs", 0).getString("jumbo_url", "https://events.example/")).addConverterFactory(new JsonResponseConverterFactory()).addConverterFactory(GsonConverterFactory.create(gson));
        ConfigProvider.getInstance().getClass();
        OkHttpClient httpClient;
        // Gzip stays on unless should_use_gzip is stored as false.
        if (JumboAppCommunicator.getApplication().getSharedPreferences("jumbo_prefs", 0).getBoolean("should_use_gzip", true)) {
            OkHttpClient.Builder clientBuilder = createClientBuilder();
            clientBuilder.a(new GzipInterceptor());
            httpClient = new OkHttpClient(clientBuilder);
        } else {
            OkHttpClient.Builder clientBuilder2 = createClientBuilder();
            clientBuilder2.getClass();
            httpClient = new OkHttpClient(clientBuilder2);
        }
        this.retrofit = addConverterFactory.client(httpClient).build();
    }

    /**
     * Sets all three timeouts to 60 seconds. If setup throws, the error is reported and null is
     * returned.
     */
    public static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        try {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            clientBuilder.b(60L, timeUnit);
            clientBuilder.d(60L, timeUnit);
            clientBuilder.e(60L, timeUnit);
            return clientBuilder;
        } catch (Throwable th) {
            JumboAppCommunicator.reportException(th);
            return null;
        }
    }
}
