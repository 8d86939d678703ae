/*
 * Builds the Retrofit ApiService and turns each suspended API call into a RequestResult. Gson,
 * Moshi and the Gson converter factory sit in lazies filled by ProviderFactory, and the converter
 * lazy reads the Gson lazy, so both share one Gson instance. createService gives Retrofit an
 * OkHttp client whose first interceptor is AuthInterceptor(0), so headers and token renewal happen
 * before the connectivity interceptor sees a request. safeApiCall runs a call and, on an HTTP
 * error, pulls a message out of the error body: first from raw JSON, then through Moshi into
 * RestError.
 */
package auth

import app.preferences.AppPrefs
import app.serverconfig.ConnectivityMonitor
import app.serverconfig.NetworkConnectivityInterceptor
import app.serverconfig.ServerConfig
import com.google.gson.Gson
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.RequestResult
import com.elsator.android.data.model.RestError
import com.elsator.android.network.NoNetworkException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.reactivex.exceptions.UndeliverableException
import java.util.concurrent.TimeUnit
import kotlin.collections.listOf
import kotlin.text.Charsets
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiClient {
    /**
     * Each lazy runs its ProviderFactory index once, on the first read of value, and keeps the
     * result. Kotlin's default lazy mode synchronizes that first run, so concurrent callers get
     * the same instance.
     */
    val converterFactoryLazy: Lazy<Any> = lazy(ProviderFactory(0))
    val gsonLazy: Lazy<Any> = lazy(ProviderFactory(1))
    val moshiLazy: Lazy<Any> = lazy(ProviderFactory(2))

    fun getGson(): Gson {
        return gsonLazy.value as Gson
    }

    fun getMoshi(): Moshi {
        return moshiLazy.value as Moshi
    }

    fun createService(liveNetworkMonitor: ConnectivityMonitor): ApiService {
        // The base URL is read from the current server config on each call, and the built service
        // keeps it; the elsator.api.baseUrl setting (as data.api.APIService reads it) points it at
        // another server, such as the local stand-in.
        val baseUrl: String = System.getProperty("elsator.api.baseUrl")
            ?: (AppPrefs.serverConfig.value as ServerConfig).getBaseUrl()
        // The converter is the Gson factory from ProviderFactory index 0, so response bodies are
        // read with the same Gson that getGson returns.
        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(converterFactoryLazy.value as Converter.Factory)
        val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .apply {
                // Added first, so OkHttp runs it before the connectivity interceptor; it may block
                // this call's thread while a token is renewed.
                addInterceptor(AuthInterceptor(0))
                val TIME_OUT_LIMIT = 100
                readTimeout(TIME_OUT_LIMIT.toLong(), TimeUnit.SECONDS)
                connectTimeout(TIME_OUT_LIMIT.toLong(), TimeUnit.SECONDS)
                protocols(listOf(Protocol.HTTP_1_1))
                addInterceptor(NetworkConnectivityInterceptor(liveNetworkMonitor))
                ElsatorApplication.getInstance().flipperInitializer.attach(this)
            }
        return retrofitBuilder
            .client(okHttpClient.build())
            .baseUrl(baseUrl)
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Maps the call outcome to a RequestResult (the app's result type, which the handlers in
     * ApiResultCallbacks.kt chain on). Success becomes Success. HttpException becomes ApiError
     * with a message and status code. NoNetworkException becomes NoNetworkError, and any other
     * exception becomes Error.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): RequestResult<T> {
        return try {
            RequestResult.Success(apiCall())
        } catch (e: HttpException) {
            // When errorBody() is null, the !! below throws inside the inner try, and that
            // exception's message becomes the candidate text.
            val errorBody: ResponseBody? = e.response()?.errorBody()
            var bodyText: String? = null
            val string: String? = try {
                var error: String? = null
                // string() consumes the body, which can be read only once, so the text is kept in
                // bodyText for the Moshi parse further down.
                bodyText = errorBody!!.string()
                val errorJson: JSONObject = JSONObject(bodyText)
                // A nested error object wins: {"error":{"message":"Bad token"}} with status 401
                // gives ApiError("Bad token", 401). A plain-string error value fails this check.
                if (errorJson.has("error") && errorJson.get("error") is JSONObject) {
                    val jsonObjectError: JSONObject = errorJson.getJSONObject("error")
                    if (jsonObjectError.has("message")) {
                        error = jsonObjectError.getString("message")
                    }
                }
                // Falls back to the top-level fields when no nested message was found
                if (error == null) {
                    if (errorJson.has("error_message")) {
                        error = errorJson.getString("error_message")
                    } else if (errorJson.has("error_code")) {
                        error = errorJson.getString("error_code")
                    } else {
                        // With none of the three keys present, getString throws JSONException, and
                        // that exception's message becomes the result text.
                        error = errorJson.getString("message")
                    }
                }
                error
            } catch (jsonException: Exception) {
                // Any parse failure, such as a body that is not JSON, yields the exception's own
                // message; when that is non-empty it is returned as the ApiError text.
                jsonException.message
            }
            // Only a null or empty candidate reaches the Moshi fallback, for example
            // {"message":""} or an exception with no message.
            if (!string.isNullOrEmpty()) {
                RequestResult.ApiError(string, e.code())
            } else {
                var restError: RestError = RestError()
                restError.errorMessage = "Something Went Wrong!"
                if (errorBody != null) {
                    try {
                        val jsonAdapter: JsonAdapter<RestError> = getMoshi().adapter(RestError::class.java)
                        // bodyText is null when string() threw. The resulting NullPointerException
                        // matches none of the named handlers and gives "Exception Occurred".
                        val fromJson: RestError? = jsonAdapter.fromJson(bodyText!!)
                        restError = fromJson!!
                    } catch (e: JsonDataException) {
                        e.printStackTrace()
                        restError.errorMessage = "JsonSyntaxException Occurred"
                    } catch (e: UndeliverableException) {
                        e.printStackTrace()
                        restError.errorMessage = "UndeliverableException Occurred"
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        restError.errorMessage = "IllegalStateException Occurred"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        restError.errorMessage = "Exception Occurred"
                    }
                }
                RequestResult.ApiError(restError.errorMessage, e.code())
            }
        } catch (e: NoNetworkException) {
            RequestResult.NoNetworkError(e)
        } catch (e: java.util.concurrent.CancellationException) {
            throw e
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }
}
