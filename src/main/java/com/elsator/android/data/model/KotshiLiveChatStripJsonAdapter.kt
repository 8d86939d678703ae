package com.elsator.android.data.model

import com.elsator.android.expertschat.Expert

import e4.a_2

import f2.D_2
import f2.J_2
import f2.l_2
import f2.o_2
import f2.p_2
import f2.q_2
import f2.w_2

import java.lang.reflect.Constructor

import kotlin.collections.S_2
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Nothing is required; absent keys take the constructor defaults selected by the mask.
 */
public class KotshiLiveChatStripJsonAdapter(moshi: D_2) :
    a_2<LiveChatStrip>("KotshiJsonAdapter(LiveChatStrip)") {
  @Volatile
  private var defaultConstructor: Constructor<LiveChatStrip>? = null

  private val expertsAdapter: l_2<List<String>?> = moshi.c(J_2.f(String::class.java),
      S_2.a, "experts")

  private val expertAdapter: l_2<Expert> = moshi.c(Expert::class.java,
      S_2.a, "expert")

  private val planAdapter: l_2<PremiumItemPlan> = moshi.c(PremiumItemPlan::class.java,
      S_2.a, "plan")

  /**
   * Name order fixes indexes 0 to 10 in the when branches; "expert" is 8 and "premium_item" is 9.
   */
  private val options: o_2 = o_2.a("title",
      "cta", "image", "starts", "duration", "experts", "freshchat_bot_tag", "expert_chat_end_time",
      "expert", "premium_item", "is_expert_chat_enabled")

  public override fun toJson(writer: w_2, value_: LiveChatStrip?) {
    if (value_ == null) {
      writer.o()
      return
    }
    writer.c()
    writer.l("title")
    writer.O(value_.title)
    writer.l("cta")
    writer.O(value_.cta)
    writer.l("image")
    writer.O(value_.image)
    writer.l("starts")
    writer.N(value_.starts)
    writer.l("duration")
    writer.N(value_.duration)
    writer.l("experts")
    expertsAdapter.toJson(writer, value_.experts)
    writer.l("freshchat_bot_tag")
    writer.O(value_.freshchatBotTag)
    writer.l("expert_chat_end_time")
    writer.I(value_.chatEndTime)
    writer.l("expert")
    expertAdapter.toJson(writer, value_.expert)
    writer.l("premium_item")
    planAdapter.toJson(writer, value_.plan)
    writer.l("is_expert_chat_enabled")
    writer.P(value_.isExpertChatEnabled)
    writer.h()
  }

  public override fun fromJson(reader: q_2): LiveChatStrip? {
    if (reader.I() === p_2.NULL) {
      reader.A()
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
    // These start values only fill constructor slots; while a bit stays set, the constructor's own
    // default replaces them.
    var expertChatEndTime: Long = 0
    var expert: Expert? = null
    var premiumItem: PremiumItemPlan? = null
    var isExpertChatEnabled: Boolean = false
    reader.c()
    while (reader.h()) {
      when (reader.O(options)) {
        0 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            title = reader.H()
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            cta = reader.H()
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            image = reader.H()
          }
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            starts = reader.v()
          }
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            duration = reader.v()
          }
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          experts = expertsAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        // Bit 0x40 is never cleared here; the -1216 check below already counts it as set.
        6 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            freshchatBotTag = reader.H()
          }
        }
        7 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            expertChatEndTime = reader.x()
            // A JSON null leaves bit 0x80 set, so the constructor default applies rather than 0.
            mask0 = mask0 and 0x80.inv()
          }
        }
        // expert and premium_item clear no mask bit, so bits 0x100 and 0x200 always stay set.
        8 -> expert = expertAdapter.fromJson(reader)
        9 -> premiumItem = planAdapter.fromJson(reader)
        10 -> {
          if (reader.I() === p_2.NULL) {
            reader.R()
          } else {
            isExpertChatEnabled = reader.l()
            // A JSON null leaves bit 0x400 set, so the constructor default applies rather than
            // false.
            mask0 = mask0 and 0x400.inv()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.Q()
          reader.R()
        }
      }
    }
    reader.g()
    // -1216 is ~0x4BF: every clearable bit was cleared, while 0x40, 0x100 and 0x200 stay set as
    // they always do.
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
    // starts and duration use boxed Int because they may be null; the Long, Boolean and mask slots
    // are primitive.
    val localConstructor = this.defaultConstructor
        ?: LiveChatStrip::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, List::class.java, String::class.java,
            Long::class.javaPrimitiveType, Expert::class.java, PremiumItemPlan::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
            .also { this.defaultConstructor = it }
    // Arguments follow the constructor's parameter order, then the mask and a null marker.
    return localConstructor.newInstance(title, cta, image, starts, duration, experts,
        freshchatBotTag, expertChatEndTime, expert, premiumItem, isExpertChatEnabled, mask0, null)
  }
}
