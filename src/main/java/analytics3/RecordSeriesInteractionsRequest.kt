/*
 * Wraps a list of series interactions under the JSON key events.
 */
package analytics3

import com.google.gson.annotations.SerializedName

data class RecordSeriesInteractionsRequest(
  @SerializedName("events")
  val events: List<SeriesInteraction>,
)
