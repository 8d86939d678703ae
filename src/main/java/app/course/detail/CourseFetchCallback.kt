/*
 * Adapts a Retrofit course response into CourseRequest's listener. Each response or API error ends
 * in exactly one listener call, either onSuccess or onError.
 */
package app.course.detail

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.CourseApiResponse
import retrofit2.Response

class CourseFetchCallback(private val parent: CourseRequest) :
            ApiCallback<Response<CourseApiResponse>>() {
            override fun onApiResponse(response: Response<CourseApiResponse>) {
                // A response with a null body is reported as ErrorCode.NO_CONTENT, so listeners
                // never receive a null CourseApiResponse.
                response.body()?.let {
                    parent.listener.onSuccess(response = it)
                } ?: run {
                    val error = ErrorCode.NO_CONTENT
                    parent.listener.onError(
                        code = error.code,
                        message = error.message
                    )
                }
            }

            override fun onApiError(code: Int, message: String) {
                parent.listener.onError(code, message)
            }

        }
