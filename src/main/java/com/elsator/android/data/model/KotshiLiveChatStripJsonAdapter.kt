/*
 * Converts LiveChatStrip to and from JSON through Moshi. toJson writes all eleven properties in
 * order, using Moshi adapters for the experts list, the expert and the plan (written under
 * "premium_item"). fromJson reads the names by index and clears one mask bit for each property it
 * records, but not every branch records one. It then calls the constructor directly when the mask
 * shows the expected set, or falls back to the reflective default-argument constructor, which it
 * caches.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Types
import com.elsator.android.expertschat.Expert

import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

public class KotshiLiveChatStripJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<LiveChatStrip>("KotshiJsonAdapter(LiveChatStrip)") {
  @Volatile
  private var defaultConstructor: Constructor<LiveChatStrip>? = null

  private val expertsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "experts")

  private val expertAdapter: JsonAdapter<Expert> = moshi.adapter(Expert::class.java,
      emptySet(), "expert")

  private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(PremiumItemPlan::class.java,
      emptySet(), "plan")

  /**
   * Indices run from 0 for "title" to 10 for "is_expert_chat_enabled", matching the when branches.
   * The JSON key "expert_chat_end_time" fills chatEndTime and "premium_item" fills plan.
   */
  private val options: Options = Options.of("title",
      "cta", "image", "starts", "duration", "experts", "freshchat_bot_tag", "expert_chat_end_time",
      "expert", "premium_item", "is_expert_chat_enabled")

  public override fun toJson(writer: JsonWriter, value_: LiveChatStrip?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value_.title)
    writer.name("cta")
    writer.value(value_.cta)
    writer.name("image")
    writer.value(value_.image)
    writer.name("starts")
    writer.value(value_.starts)
    writer.name("duration")
    writer.value(value_.duration)
    writer.name("experts")
    expertsAdapter.toJson(writer, value_.experts)
    writer.name("freshchat_bot_tag")
    writer.value(value_.freshchatBotTag)
    writer.name("expert_chat_end_time")
    writer.value(value_.chatEndTime)
    writer.name("expert")
    expertAdapter.toJson(writer, value_.expert)
    writer.name("premium_item")
    planAdapter.toJson(writer, value_.plan)
    writer.name("is_expert_chat_enabled")
    writer.value(value_.isExpertChatEnabled)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): LiveChatStrip? {
    if (reader.peek() === Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    // Each set bit marks a property that was not read, so its default applies.
    var mask0 = -1
    var title: String? = null
    var cta: String? = null
    var image: String? = null
    var starts: Int? = null
    var duration: Int? = null
    var experts: List<String>? = null
    var freshchatBotTag: String? = null
    // These primitives cannot hold null, so they start at 0 and false and are passed to either
    // constructor as they stand.
    var expertChatEndTime: Long = 0
    var expert: Expert? = null
    var premiumItem: PremiumItemPlan? = null
    var isExpertChatEnabled: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For nullable properties, an explicit null is skipped yet still clears the bit, so the
          // property stays null and its default is not used.
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            cta = reader.nextString()
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            image = reader.nextString()
          }
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            starts = reader.nextInt()
          }
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            duration = reader.nextInt()
          }
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          experts = expertsAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // The freshchat tag, the expert and the plan never touch the mask, so whether they were
          // present has no effect on the check after the loop.
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            freshchatBotTag = reader.nextString()
          }
        }
        7 -> {
          // For the primitive properties, a null value leaves the bit set. For example,
          // "expert_chat_end_time": null keeps bit 0x80 set, the mask misses -1216, and the
          // reflective path runs.
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            expertChatEndTime = reader.nextLong()
            mask0 = mask0 and 0x80.inv()
          }
        }
        8 -> expert = expertAdapter.fromJson(reader)
        9 -> premiumItem = planAdapter.fromJson(reader)
        10 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            isExpertChatEnabled = reader.nextBoolean()
            mask0 = mask0 and 0x400.inv()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1216 is -1 with bits 0 to 5 (0x3F), bit 7 (0x80) and bit 10 (0x400) cleared, which adds up
    // to 1215. It is reached only when title through experts were all named and both the end time
    // and the enabled flag were non-null.
    if (mask0 == -1216) {
      return LiveChatStrip(
          title = title,
          cta = cta,
          image = image,
          starts = starts,
          duration = duration,
          experts = experts,
          freshchatBotTag = freshchatBotTag,
          chatEndTime = expertChatEndTime,
          expert = expert,
          plan = premiumItem,
          isExpertChatEnabled = isExpertChatEnabled
      )
    }
    // starts and duration are looked up as boxed Integer because they are nullable, while the Long
    // and Boolean are primitives. The trailing int carries the mask.
    val localConstructor = this.defaultConstructor
        ?: LiveChatStrip::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, List::class.java, String::class.java,
            Long::class.javaPrimitiveType, Expert::class.java, PremiumItemPlan::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
            .also { this.defaultConstructor = it }
    // The mask still has bits 6, 8 and 9 set, as well as any bits for properties that were absent.
    return localConstructor.newInstance(title, cta, image, starts, duration, experts,
        freshchatBotTag, expertChatEndTime, expert, premiumItem, isExpertChatEnabled, mask0, null)
  }
}
