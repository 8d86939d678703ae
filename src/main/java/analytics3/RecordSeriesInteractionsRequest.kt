package analytics3

import u8.SerializedName

/**
 * The list is serialized under the "events" key.
 */
data class RecordSeriesInteractionsRequest(
  @SerializedName("events")
  val events: List<SeriesInteraction>,
)
