/*
 * Holds the listener that the course callbacks report to; implementers must supply onError and
 * onSuccess.
 */
package app.course.detail

import app.container.BaseViewModel
import com.elsator.android.data.model.CourseApiResponse

class CourseRequest(val listener: CourseRequest.Callback2) : BaseViewModel() {

        interface Callback2 {

            fun onError(code: Int, message: String)

            /**
             * onEmpty and onLoading default to no-ops, so implementers override them only when
             * needed.
             */
            fun onEmpty() = Unit

            fun onLoading() = Unit

            fun onSuccess(response: CourseApiResponse)
        }

    }
