/*
 * Gson-mapped timer attached to a tag snippet. The start and end times accept either the _duration
 * keys or the plain start_time and end_time keys. lastCurrentTime, currentTimerStateId and timerId
 * carry no @Expose, so a Gson that requires @Expose skips them.
 */
package app.model3

import app.alert.data.TagSnippetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TimerData(
    @SerializedName(value = "start_time_duration", alternate = ["start_time"])
    @Expose
    var startTime: Long? = null,
    @SerializedName(value = "end_time_duration", alternate = ["end_time"])
    @Expose
    val endTime: Long? = null,
    @SerializedName("end_state")
    @Expose
    private val timerEndText: TimerEndState? = null,
    private val lastCurrentTime: Long? = null,
    @SerializedName("initial_start_time")
    @Expose
    private var initialStartTime: Long? = null,
    private val currentTimerStateId: String? = null,
    @SerializedName("should_show_timer")
    @Expose
    var shouldShowTimer: Boolean? = null,
    var timerId: String? = null,
) : TagSnippetData()
