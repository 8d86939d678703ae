/*
 * Holds a response with a nullable success flag and a url string, both read from JSON.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocationImageResponse(
	@Expose
	@SerializedName("success")
	var success: Boolean? = null,

	@Expose
	@SerializedName("url")
	var url: String? = null

) : Serializable
