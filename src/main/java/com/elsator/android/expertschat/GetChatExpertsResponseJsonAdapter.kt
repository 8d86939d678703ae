/*
 * Reads and writes GetChatExpertsResponse, in which experts is required and purchase_item_expiry
 * may be left out. fromJson records which optional keys appeared in the bit mask mask0. When every
 * optional key was read, it calls the primary constructor. Otherwise it calls the Kotlin
 * constructor that takes the mask, which applies the declared default for each parameter whose bit
 * is still set. That constructor is looked up by reflection once and cached in constructorRef for
 * later calls.
 */
package com.elsator.android.expertschat

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetChatExpertsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetChatExpertsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "experts",
      "purchase_item_expiry",
  )

  /**
   * Built for List<ExpertDataModel>, so each element goes through whatever adapter the Moshi
   * instance holds for ExpertDataModel.
   */
  private val expertsAdapter: JsonAdapter<List<ExpertDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExpertDataModel::class.java),
      emptySet(), "experts")

  /**
   * Unlike the experts branch, the result of this adapter is not null-checked, so a null read is
   * kept as null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "purchaseItemExpiry")

  /**
   * Marked volatile so a constructor cached by one thread is seen by the others. If two threads
   * race, each looks it up and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<GetChatExpertsResponse>? = null

  public override fun fromJson(reader: JsonReader): GetChatExpertsResponse {
    var experts: List<ExpertDataModel>? = null
    var purchaseItemExpiry: String? = null
    // A cleared bit marks an optional field that was read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> experts = expertsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("experts",
            "experts", reader)
        1 -> {
          purchaseItemExpiry = stringAdapter.fromJson(reader)
          // 0xfffffffd is -1 with bit 1 cleared, and bit 1 stands for purchaseItemExpiry, the
          // second constructor parameter. The bit is cleared even when the value read is null, so
          // an explicit null is passed as such.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With purchase_item_expiry present, mask0 equals 0xfffffffd and the primary constructor runs.
    // Without it, mask0 stays -1 and the defaults path below supplies null.
    if (mask0 == 0xfffffffd.toInt()) {
      return GetChatExpertsResponse(
          experts = experts ?: throw Util.missingProperty("experts", "experts", reader),
          purchaseItemExpiry = purchaseItemExpiry
      )
    } else {
      // Some optional fields were absent: use the defaults constructor
      val localConstructor: Constructor<GetChatExpertsResponse> = this.constructorRef
          ?: GetChatExpertsResponse::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // experts is checked here as well, so a missing experts key fails on both paths. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          experts ?: throw Util.missingProperty("experts", "experts", reader),
          purchaseItemExpiry,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetChatExpertsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("experts")
    expertsAdapter.toJson(writer, value_.experts)
    writer.name("purchase_item_expiry")
    stringAdapter.toJson(writer, value_.purchaseItemExpiry)
    writer.endObject()
  }

  /**
   * 44 is the length of the label: 21 + 22 + 1 characters.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetChatExpertsResponse").append(')') }
}
