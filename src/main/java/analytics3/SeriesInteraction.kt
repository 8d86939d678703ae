/*
 * Describes one series interaction for Gson serialization; page type and interaction type default
 * to home_page and viewed.
 */
package analytics3

import com.google.gson.annotations.SerializedName

data class SeriesInteraction(
  @SerializedName("series_id")
  val id: Int,

  @SerializedName("page_type")
  val pageType: String = "home_page",

  @SerializedName("row_type")
  val rowType: String,

  @SerializedName("interaction_type")
  val interactionType: String = "viewed",

  @SerializedName("timestamp")
  val timestamp: Long,
)
