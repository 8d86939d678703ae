/*
 * Wraps the outcome of a Retrofit call as a status plus either a body or an error, along with
 * request metadata (URL, HTTP code, latency and two tracing headers). The companion turns
 * responses into results and retries failing calls with a delay that doubles up to 1000 ms. 401
 * replies go through one shared init job, so callers that hit them at the same time all wait on a
 * single re-initialization. `execute` is the default entry point and delegates to the retry that
 * handles auth.
 */
package app.chat.model3

import app.analytics3.Analytics
import app.analytics3.AnalyticsLogParams
import analytics5.ChatSdkState
import analytics5.JsonUtils
import app.api.ApiUrls
import app.chat.ui2.ChatConfig
import app.network4.ThrottledCall
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

import retrofit2.Response

class ApiResult<T>(@JvmField val status: ResultStatus, val data: T?, @JvmField val error: ChatCoreBaseErrorResponse?, val meta: ApiCallMetaData?) {
    companion object Factory {

        @JvmField
        var job: Deferred<Int>? = null

        /**
         * Latency is the time from `startTime` until this method runs, so the caller must take
         * `startTime` just before sending the request.
         */
        fun <T> fromResponse(response: Response<T>, startTime: Long): ApiResult<T> {
            if (response.isSuccessful) {
                return ApiResult(
                    ResultStatus.SUCCESS,
                    response.body(),
                    null,
                    ApiCallMetaData(
                        response.raw().request.url.toString(),
                        response.code(),
                        System.currentTimeMillis() - startTime,
                        response.headers()["os-trace-id"],
                        response.headers()["x-akamai-request-id"]
                    )
                )
            }

            val meta = ApiCallMetaData(
                response.raw().request.url.toString(),
                response.code(),
                System.currentTimeMillis() - startTime,
                response.headers()["os-trace-id"],
                response.headers()["x-akamai-request-id"]
            )

            var errorBody: BaseErrorResponse? = null
            // Only errors carrying `os-trace-id` have their body parsed as JSON. In the other
            // branches `errorBody` stays null and the raw body text goes into an analytics event
            // instead.
            if (meta.traceId != null) {
                val errorResponse = response.errorBody()?.source()?.readString(Charset.forName("UTF-8"))
                errorBody = JsonUtils.fromJson(BaseErrorResponse::class.java, errorResponse) as? BaseErrorResponse
            } else if (meta.akamaiRequestId != null) {
                // An Akamai request id without a trace id is logged as `AKAMAI_FAILURE`, with the
                // id added to the metadata.
                val event = Analytics.createEvent()
                event.eventName = "AKAMAI_FAILURE"
                event.errorMessage = response.errorBody()?.source()?.readString(Charset.forName("UTF-8")) ?: ""
                event.httpCode = meta.code ?: 0
                event.metadata = AnalyticsLogParams(
                    meta.latency.toString(),
                    meta.akamaiRequestId
                ).toMap()
                Analytics.postTable(
                    "one_support_events",
                    event,
                    meta.path.toString()
                )
            } else {
                // A response with neither header is logged as `PRE_AKAMAI_FAILURE`, with only the
                // latency as metadata.
                val event = Analytics.createEvent()
                event.eventName = "PRE_AKAMAI_FAILURE"
                event.errorMessage = response.errorBody()?.source()?.readString(Charset.forName("UTF-8")) ?: ""
                event.httpCode = meta.code ?: 0
                event.metadata = AnalyticsLogParams(
                    meta.latency.toString()
                ).toMap()
                Analytics.postTable(
                    "one_support_events",
                    event,
                    meta.path.toString()
                )
            }

            return ApiResult(
                ResultStatus.ERROR,
                null,
                ChatCoreBaseErrorResponse(
                    response.message(),
                    response.code(),
                    errorBody
                ),
                meta
            )
        }

        /**
         * Builds an error for failures that have no HTTP response: code -1 and no metadata.
         */
        fun <T> fromMessage(message: String): ApiResult<T> {
            return ApiResult(
                ResultStatus.ERROR,
                null,
                ChatCoreBaseErrorResponse(
                    "Internal Error",
                    -1,
                    BaseErrorResponse(
                        ChatServerErrorResponse(
                            message = message
                        )
                    )
                ),
                null
            )
        }

        suspend fun <T> awaitJob() : Int {
            // Locks on the companion so that only one init job starts. A new job is created only
            // when none exists or the previous one has finished. Later callers share the running
            // job.
            synchronized(this) {
                if (job?.isActive != true) {
                    job = CoroutineScope(Dispatchers.IO).async {
                        executeWithRetry(
                            { InitApi.getInit<Unit>() }
                        ).error?.code ?: 0
                    }
                }
            }
            // The await happens outside the lock, so callers can wait on the job without holding
            // it.
            return job?.await() ?: -1
        }

        suspend fun <T> handleUnauthorized(result: ApiResult<T>): ApiResult<T> {
            val jobResult = awaitJob<T>()
            // A 401 from init itself means the session cannot be restored. Any other outcome
            // throws, and `executeWithRetryAndAuth` catches that and tries the call again.
            if (jobResult == 401) {
                return ApiResult(ResultStatus.LOGOUT_USER_ERROR, null, result.error, result.meta)
            } else {
                throw Exception(result.error?.backendErrorResponse?.toString())
            }
        }

        suspend fun <T> executeWithRetry(
            block: suspend () -> Response<T>,
            retries: Int = 3
        ): ApiResult<T> {
            var currentDelay = 100L
            // Makes `retries - 1` guarded attempts, then one last attempt whose exceptions
            // propagate. With `retries = 3`: two attempts separated by waits of 100 and 200 ms,
            // then the final call. Later waits would be 400, 800, then 1000.
            repeat(retries - 1) {
                try {
                    val startTime = System.currentTimeMillis()
                    val response = block()
                    val result = fromResponse(response, startTime)
                    // Client errors 400..406 are returned at once. Any other error, such as 500,
                    // is thrown so that the catch below retries it.
                    if (result.status == ResultStatus.ERROR && response.code() !in 400..406) {
                        throw Exception(result.error?.backendErrorResponse?.toString())
                    }
                    return result
                } catch (e: Exception) {
                    delay(currentDelay)
                    currentDelay = minOf(currentDelay * 2, 1000L)
                }
            }
            val startTime = System.currentTimeMillis()
            return fromResponse(block(), startTime)
        }

        suspend fun <T> executeWithRetryAndAuth(
            block: suspend () -> Response<T>,
            retries: Int = 3,
            retryPolicy: ThrottledCall? = if (ChatSdkState.chatSdk != null) ChatConfig.retryPolicy else null
        ): ApiResult<T> {
            var currentDelay = 100L
            repeat(retries - 1) {
                try {
                    val startTime = System.currentTimeMillis()
                    @Suppress("UNCHECKED_CAST")
                    val response = (retryPolicy?.execute(block) ?: block()) as Response<T>
                    val result = fromResponse(response, startTime)
                    if (result.status == ResultStatus.ERROR) {
                        val code = result.error?.code ?: -1
                        if (code == 401) {
                            // the comparison's result is not used; 401 is always handled below
                            ApiUrls.prefix == "builder"
                            // If `handleUnauthorized` throws, the catch below treats it like any
                            // other failure and the call is retried after the delay.
                            return handleUnauthorized(result)
                        } else if (code !in 400..406) {
                            throw Exception(result.error?.backendErrorResponse?.toString())
                        }
                    }
                    return result
                } catch (e: Exception) {
                    delay(currentDelay)
                    currentDelay = minOf(currentDelay * 2, 1000L)
                }
            }
            val startTime = System.currentTimeMillis()
            // The final attempt calls `block` directly. It skips the retry policy and 401
            // handling, so a 401 here comes back as a plain `ERROR`.
            return fromResponse(block(), startTime)
        }

        suspend fun <T> execute(block: suspend () -> Response<T>): ApiResult<T> {
            return executeWithRetryAndAuth(block)
        }

        /**
         * Builds a placeholder result with no data, error or metadata, for use while a call is in
         * progress.
         */
        fun <T> loading(): ApiResult<T> {
            return ApiResult(ResultStatus.LOADING, null, null, null)
        }
    }
}
