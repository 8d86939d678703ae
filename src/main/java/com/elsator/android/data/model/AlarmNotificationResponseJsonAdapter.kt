/*
 * Reads and writes AlarmNotificationResponse as JSON under its three snake_case keys. fromJson
 * records in a bitmask which keys appeared and rejects explicit nulls for the boolean and int
 * fields. Whenever a key is missing, it builds the object through the reflective defaults
 * constructor, cached in constructorRef, so the class defaults apply. toJson writes all three keys
 * in a fixed order and refuses a null value.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AlarmNotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlarmNotificationResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
	      "series_list", "enable_alarm_notification", "alarm_notification_version")

	private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
	      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "items")

	private val booleanAdapter: JsonAdapter<Boolean> =
	      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enableAlarmNotification")

	private val intAdapter: JsonAdapter<Int> =
	      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "alarmNotificationVersion")

	/**
	 * Volatile, so a constructor found on one thread is visible to the others. Two threads racing
	 * here may both look it up, which only repeats the same lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<AlarmNotificationResponse>? = null

	override fun toString(): String = "GeneratedJsonAdapter(AlarmNotificationResponse)"

	override fun fromJson(reader: JsonReader): AlarmNotificationResponse {
		var items: List<Series>? = null
		var enableAlarmNotification: Boolean = false
		var alarmNotificationVersion: Int = 0
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					items = nullableListOfSeriesAdapter.fromJson(reader)
					mask0 = mask0 and (0x1).inv()
				}
				1 -> {
					// A JSON null here throws instead of falling back to the default true. Only an
					// absent key gets the default.
					enableAlarmNotification = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableAlarmNotification", "enable_alarm_notification", reader)
					mask0 = mask0 and (0x2).inv()
				}
				2 -> {
					alarmNotificationVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alarmNotificationVersion",
					      "alarm_notification_version", reader)
					mask0 = mask0 and (0x4).inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffff8 means bits 0 to 2 were all cleared, so every key was present and the direct
		// constructor is enough.
		return if (mask0 == 0xfffffff8.toInt()) {
			AlarmNotificationResponse(
			      items = items,
			      enableAlarmNotification = enableAlarmNotification,
			      alarmNotificationVersion = alarmNotificationVersion
			  )
		} else {
			val localConstructor: Constructor<AlarmNotificationResponse> = this.constructorRef ?:
			      AlarmNotificationResponse::class.java.getDeclaredConstructor(
			      List::class.java,
			      Boolean::class.javaPrimitiveType,
			      Int::class.javaPrimitiveType,
			      Int::class.javaPrimitiveType,
			      Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// If the JSON holds only series_list, mask0 is 0xfffffffe, so the constructor ignores
			// the passed false and 0 and uses true and 1.
			localConstructor.newInstance(
			      items,
			      enableAlarmNotification,
			      alarmNotificationVersion,
			      mask0,
			      null
			  )
		}
	}

	override fun toJson(writer: JsonWriter, value_: AlarmNotificationResponse?) {
		// Nulls are rejected here. Callers that need null output must wrap the adapter with
		// nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("series_list")
		nullableListOfSeriesAdapter.toJson(writer, value_.items)
		writer.name("enable_alarm_notification")
		booleanAdapter.toJson(writer, value_.enableAlarmNotification)
		writer.name("alarm_notification_version")
		intAdapter.toJson(writer, value_.alarmNotificationVersion)
		writer.endObject()
	}
}
