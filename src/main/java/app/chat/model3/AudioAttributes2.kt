/*
 * Gson-mapped audio metadata that holds only a duration and compares instances by that one field.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AudioAttributes2 : Serializable {
    @Expose
    @SerializedName("duration")
    var duration: Int? = null
        /**
         * The setter is private, so outside this class only deserialization can set the duration.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioAttributes2) return false

        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // A null duration hashes to 0, the same as a duration of 0, although the two instances are
        // not equal.
        return duration ?: 0
    }

    override fun toString(): String {
        return "AudioAttributes(duration=$duration)"
    }
}
