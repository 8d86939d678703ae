/*
 * Converts VideoStatus to and from JSON strings for Moshi, matching each constant by its exact
 * name. Reading checks for a JSON null first; then selectString returns the position of the
 * matched name in the options table, and a when maps that position to a constant. Writing emits
 * the constant's name, so output read back through fromJson gives the same value. The order of the
 * options table and the branch indices must stay aligned.
 */
package com.elsator.android.enums

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * ADAPTER FOR VideoStatus
 */
class KotshiVideoStatusJsonAdapter : JsonAdapter<VideoStatus>() {
  /**
   * Position in this list is the index that fromJson switches on: 0 is UPLOAD_INQUEUE and 9 is
   * DONE. Reordering the list without changing the branches would map names to the wrong
   * constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("UPLOAD_INQUEUE", "UPLOAD_STARTED", "UPLOAD_PROGRESS", "UPLOAD_SUCCESSFUL", "UPLOAD_WAITING_FOR_NETWORK", "UPLOAD_FAILED", "UPLOAD_FINISHED_UPDATE_FAILED", "UPLOAD_CANCELED", "LIVE", "DONE")

  override fun toString() = "KotshiJsonAdapter(VideoStatus)"

  override fun fromJson(reader: JsonReader): VideoStatus? {
    var result : VideoStatus? = null
    // The null token is consumed and returned as null, so null input yields null instead of an
    // error.
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    // selectString gives -1 for any unlisted or differently cased string, such as "done", and that
    // value goes to the else branch. There, nextString consumes the value so the error message can
    // quote it.
    when (reader.selectString(options)) {
        0 -> result = VideoStatus.UPLOAD_INQUEUE

        1 -> result = VideoStatus.UPLOAD_STARTED

        2 -> result = VideoStatus.UPLOAD_PROGRESS

        3 -> result = VideoStatus.UPLOAD_SUCCESSFUL

        4 -> result = VideoStatus.UPLOAD_WAITING_FOR_NETWORK

        5 -> result = VideoStatus.UPLOAD_FAILED

        6 -> result = VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED

        7 -> result = VideoStatus.UPLOAD_CANCELED

        8 -> result = VideoStatus.LIVE

        9 -> result = VideoStatus.DONE

      else -> throw JsonDataException("Expected one of [UPLOAD_INQUEUE, UPLOAD_STARTED, UPLOAD_PROGRESS, UPLOAD_SUCCESSFUL, UPLOAD_WAITING_FOR_NETWORK, UPLOAD_FAILED, UPLOAD_FINISHED_UPDATE_FAILED, UPLOAD_CANCELED, LIVE, DONE] but was ${reader.nextString()} at path ${reader.path}")
    }
    return result
  }

  /**
   * Null is written as a JSON null, mirroring the null handling in fromJson.
   */
  override fun toJson(writer: JsonWriter, value: VideoStatus?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    when (value) {
      VideoStatus.UPLOAD_INQUEUE -> {
        writer.value("UPLOAD_INQUEUE")
      }

      VideoStatus.UPLOAD_STARTED -> {
        writer.value("UPLOAD_STARTED")
      }

      VideoStatus.UPLOAD_PROGRESS -> {
        writer.value("UPLOAD_PROGRESS")
      }

      VideoStatus.UPLOAD_SUCCESSFUL -> {
        writer.value("UPLOAD_SUCCESSFUL")
      }

      VideoStatus.UPLOAD_WAITING_FOR_NETWORK -> {
        writer.value("UPLOAD_WAITING_FOR_NETWORK")
      }

      VideoStatus.UPLOAD_FAILED -> {
        writer.value("UPLOAD_FAILED")
      }

      VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> {
        writer.value("UPLOAD_FINISHED_UPDATE_FAILED")
      }

      VideoStatus.UPLOAD_CANCELED -> {
        writer.value("UPLOAD_CANCELED")
      }

      VideoStatus.LIVE -> {
        writer.value("LIVE")
      }

      VideoStatus.DONE -> {
        writer.value("DONE")
      }
    }
  }
}
