/*
 * Carries an optional audio duration. Default Gson leaves out a null duration.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioAttributes(@SerializedName("duration") @Expose private val duration: Int? = null) : Serializable
