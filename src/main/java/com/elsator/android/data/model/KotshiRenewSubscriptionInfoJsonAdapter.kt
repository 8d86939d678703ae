package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Converts RenewSubscriptionInfo objects to and from JSON objects whose "strip", "popup" and
 * "plan" values are nested objects. Each value goes to its own adapter, fetched from Moshi when
 * this adapter is constructed. fromJson records which keys appeared in a mask and calls the
 * primary constructor only when all three did. Otherwise it uses a cached reflective constructor
 * that applies declared defaults for the missing ones. toJson writes the three keys in the same
 * order through the same adapters.
 */
class KotshiRenewSubscriptionInfoJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RenewSubscriptionInfo>("KotshiJsonAdapter(RenewSubscriptionInfo)") {

  @Volatile
  private var defaultConstructor: Constructor<RenewSubscriptionInfo>? = null

  /**
   * strip and popup share the type CommonDataItem, but each gets its own lookup with its own field
   * name passed to Moshi.
   */
  private val stripAdapter: JsonAdapter<CommonDataItem> = moshi
      .adapter(
          CommonDataItem::class.java,
          emptySet(), "strip")

  private val popupAdapter: JsonAdapter<CommonDataItem> = moshi
      .adapter(
          CommonDataItem::class.java,
          emptySet(), "popup")

  private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi
      .adapter(
          PremiumItemPlan::class.java,
          emptySet(), "plan")

  private val options: JsonReader.Options = JsonReader.Options.of("strip", "popup", "plan")

  override fun fromJson(reader: JsonReader): RenewSubscriptionInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property present in the JSON; set bits fall back to constructor defaults
    var mask = -1
    var strip: CommonDataItem? = null
    var popup: CommonDataItem? = null
    var plan: PremiumItemPlan? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        // The nested adapter consumes the whole value, null included, and the bit is cleared
        // either way, so an explicit null yields a null property rather than a default.
        strip = stripAdapter.fromJson(reader)
        mask = mask and 0x1.inv()
      }
      1 -> {
        popup = popupAdapter.fromJson(reader)
        mask = mask and 0x2.inv()
      }
      2 -> {
        plan = planAdapter.fromJson(reader)
        mask = mask and 0x4.inv()
      }
      else -> { /* Do nothing. */ }
      }
    }
    reader.endObject()
    // -8 is -1 with the three low bits cleared. Example: JSON holding only "plan" leaves mask at
    // -1 and not 0x4 = -5, so strip and popup fall back to their defaults.
    if (mask == -8) {
      return RenewSubscriptionInfo(
        strip = strip,
        popup = popup,
        plan = plan
      )
    }
    // Three property types in declaration order, followed by the int mask and
    // DefaultConstructorMarker.
    val defaultConstructor = this.defaultConstructor
        ?: RenewSubscriptionInfo::class.java.getDeclaredConstructor(
            CommonDataItem::class.java, CommonDataItem::class.java, PremiumItemPlan::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
    return defaultConstructor.newInstance(strip, popup, plan, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: RenewSubscriptionInfo?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // The name is written first; the nested adapter then writes the value, including a null one.
    writer.name("strip")
    stripAdapter.toJson(writer, value_.strip)
    writer.name("popup")
    popupAdapter.toJson(writer, value_.popup)
    writer.name("plan")
    planAdapter.toJson(writer, value_.plan)
    writer.endObject()
  }
}
