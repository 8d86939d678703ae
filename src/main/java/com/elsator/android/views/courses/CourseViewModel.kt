package com.elsator.android.views.courses

import com.elsator.android.data.model.Course
import com.elsator.android.data.model.CourseApiResponse
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel

/**
 * ViewModel for course screens.
 * Registers [CoursesModule.Listener] for network callbacks and forwards them to the activity.
 * */
class CourseViewModel(activity: BaseActivity): BaseViewModel(), CoursesModule.Listener {

    /**
     * The module reports to this view model, which relays each result to the activity.
     */
    private val module = CoursesModule(this)
    /**
     * The activity must implement CoursesModule.Listener, or this cast throws when the view model
     * is built.
     */
    private val listener: CoursesModule.Listener = activity as CoursesModule.Listener

    fun getCourseDetail (seriesData : Course? = null) {
        return module.getCourseDetail(seriesData)
    }

    /**
     * get course failure
     * */
    override fun onGetCourseApiResponseFailure(errorCode: Int, errorMessage: String) {
        listener.onGetCourseApiResponseFailure(errorCode, errorMessage)
    }

    /**
     * get course success
     * */
    override fun onGetCourseApiResponseSuccess(response: CourseApiResponse) {
        listener.onGetCourseApiResponseSuccess(response)
    }
}
