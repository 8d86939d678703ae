/*
 * Maps OnboardingRequestBody to and from a JSON object with a single "items" key holding a list of
 * Category values. Parsing and writing of each element are left to a delegate adapter for
 * List<Category>. A bit mask notes whether "items" was present. If it was, the primary constructor
 * is called directly. Otherwise a reflectively found defaults constructor fills in the declared
 * default.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class KotshiOnboardingRequestBodyJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OnboardingRequestBody>("KotshiJsonAdapter(OnboardingRequestBody)") {

  /**
   * Category elements are parsed by whatever adapter the Moshi instance provides for that type.
   */
  private val itemsAdapter = moshi.adapter<List<@JvmSuppressWildcards Category>>(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "items")

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Cached after the first parse that lacks "items"; reads and writes are volatile, so other
   * threads see the stored constructor.
   */
  @Volatile
  private var defaultConstructor: Constructor<OnboardingRequestBody>? = null

  override fun fromJson(reader: JsonReader): OnboardingRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()

    var items: List<Category>? = null
    // A cleared bit marks a property read from the JSON; set bits take their default values.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = itemsAdapter.fromJson(reader)
          // Cleared whatever the delegate returns, including null, so a present key always
          // overrides the default.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only one property exists, so a fully read object leaves mask0 equal to ~1 (-2).
    return if (mask0 == 1.inv()) {
      OnboardingRequestBody(
          items = items
      )
    } else {
      // Parameter order is the property list, then the int mask, then DefaultConstructorMarker;
      // changing the class's properties changes this signature and makes the lookup throw.
      val localConstructor: Constructor<OnboardingRequestBody> = this.defaultConstructor ?: OnboardingRequestBody::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE, DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      localConstructor.newInstance(
          items,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingRequestBody?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
