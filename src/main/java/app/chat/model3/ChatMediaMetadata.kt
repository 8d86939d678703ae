/*
 * Carries media file details as nullable fields bound by Gson to snake_case JSON keys: size, image
 * path, creation and modification times, latitude and longitude, height, width and display name.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Property names repeat their JSON keys exactly, and each one defaults to null when its key is
 * absent.
 */
data class ChatMediaMetadata (

  @Expose
  @SerializedName("size")
  var size : Long? = null,
  @Expose
  @SerializedName("image_path")
  var image_path : String? = null,
  @Expose
  @SerializedName("created_at")
  var created_at : Long? = null,
  @Expose
  @SerializedName("modified_at")
  var modified_at : Long? = null,
  @Expose
  @SerializedName("latitude")
  var latitude : Double? = null,
  @Expose
  @SerializedName("longitude")
  var longitude : Double? = null,
  @Expose
  @SerializedName("height")
  var height : Int? = null,
  @Expose
  @SerializedName("width")
  var width : Int? = null,
  @Expose
  @SerializedName("display_name")
  var display_name : String? = null

):Serializable{}
