/*
 * Converts a course API result into exactly one call on the parent CourseRequest's listener, using
 * the same rules as CourseFetchCallback.
 */
package app.course.detail

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.CourseApiResponse
import retrofit2.Response

class CourseLoadCallback(private val parent: CourseRequest) :
            ApiCallback<Response<CourseApiResponse>>() {
            override fun onApiError(code: Int, message: String) {
                parent.listener.onError(code, message)
            }

            override fun onApiResponse(result: Response<CourseApiResponse>) {
                val body = result.body()
                // Only a non-null body counts as success; otherwise the listener receives
                // ErrorCode.NO_CONTENT's code and message.
                if (body != null) {
                    parent.listener.onSuccess(response = body)
                } else {
                    val error = ErrorCode.NO_CONTENT
                    parent.listener.onError(
                        code = error.code,
                        message = error.message
                    )
                }
            }
        }
