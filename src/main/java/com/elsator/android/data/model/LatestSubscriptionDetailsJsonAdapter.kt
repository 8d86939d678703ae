/*
 * Reads and writes LatestSubscriptionDetails as a JSON object with four nullable string keys
 * through Moshi. One shared nullable string adapter handles every field. fromJson records in a bit
 * mask which keys appeared. It calls the constructor directly when all four keys are present and
 * otherwise goes through a cached reflective default-argument constructor.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class LatestSubscriptionDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<LatestSubscriptionDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "display_autopay_status", "autopay_status", "display_subscription_status")

  /**
   * The third argument is only a name that Moshi uses in messages; this one instance also reads
   * the other three strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<LatestSubscriptionDetails>? = null

  override fun fromJson(reader: JsonReader): LatestSubscriptionDetails {
    var type: String? = null
    var displayAutopayStatus: String? = null
    var autopayStatus: String? = null
    var displaySubscriptionStatus: String? = null
    // Bit i stays set while key i is unseen. For example, an object with only type and
    // autopay_status ends at 0xfffffffa, so the other two keys take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          displayAutopayStatus = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          autopayStatus = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          displaySubscriptionStatus = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unrecognised keys are skipped along with their whole value, so extra fields don't stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every default here is null, so both branches give the same values; this check only avoids
    // reflection when all keys are present.
    return if (mask == 0xfffffff0.toInt()) {
      LatestSubscriptionDetails(
          type = type,
          displayAutopayStatus = displayAutopayStatus,
          autopayStatus = autopayStatus,
          displaySubscriptionStatus = displaySubscriptionStatus,
      )
    } else {
      val localConstructor: Constructor<LatestSubscriptionDetails> = this.constructorRef ?:
          LatestSubscriptionDetails::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, which only keeps this constructor's
      // signature distinct.
      localConstructor.newInstance(
          type,
          displayAutopayStatus,
          autopayStatus,
          displaySubscriptionStatus,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LatestSubscriptionDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("display_autopay_status")
    nullableStringAdapter.toJson(writer, value_.displayAutopayStatus)
    writer.name("autopay_status")
    nullableStringAdapter.toJson(writer, value_.autopayStatus)
    writer.name("display_subscription_status")
    nullableStringAdapter.toJson(writer, value_.displaySubscriptionStatus)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LatestSubscriptionDetails").append(')') }
}
