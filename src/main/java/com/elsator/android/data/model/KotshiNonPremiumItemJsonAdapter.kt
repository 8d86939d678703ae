/*
 * Turns JSON objects into NonPremiumItem values and back, using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed options list. It reads strings, numbers and
 * booleans directly and hands nested objects and lists to per-field delegate adapters built once
 * from the Moshi instance. A bit mask records which of the 24 properties were read. When all of
 * them were, the normal constructor runs; otherwise a reflectively found Kotlin default-arguments
 * constructor gets the mask, so unread properties keep their declared defaults. toJson writes
 * every property under the same key names that fromJson reads.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "UNCHECKED_CAST", "LocalVariableName", "ClassName", "RedundantExplicitType", "LiftReturnOrAssignment", "PublicApiImplicitType","NAME_SHADOWING","VARIABLE_WITH_REDUNDANT_INITIALIZER")
class KotshiNonPremiumItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NonPremiumItem>("KotshiJsonAdapter(NonPremiumItem)"){
  @Volatile
  private var defaultConstructor: Constructor<NonPremiumItem>? = null

  /**
   * Moshi needs a parameterized Type, not a plain Class, to find an adapter for
   * List<PremiumItemPlan>; the third argument only names the field in Moshi's error messages.
   */
  private val plansAdapter: JsonAdapter<List<PremiumItemPlan>?> = moshi.adapter<List<PremiumItemPlan>?>(Types.newParameterizedType(List::class.java, PremiumItemPlan::class.java), emptySet(), "plans")

  /**
   * Three separate adapters of the same PremiumItemCommon type are kept, one per JSON field,
   * differing only in the field name passed for diagnostics.
   */
  private val seriesItemAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "seriesItem")

  private val creatorItemAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "creatorItem")

  private val userItemAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "userItem")

  private val planBenefitsAdapter: JsonAdapter<List<PremiumBenefits>?> = moshi.adapter<List<PremiumBenefits>?>(Types.newParameterizedType(List::class.java, PremiumBenefits::class.java), emptySet(), "planBenefits")

  private val categoriesPopupAdapter: JsonAdapter<PlanPopupInfo> = moshi.adapter(PlanPopupInfo::class.java, emptySet(), "categoriesPopup")

  private val postPreBannerAdapter: JsonAdapter<BannerData> = moshi.adapter(BannerData::class.java, emptySet(), "postPreBanner")

  private val postPreLearningAdapter: JsonAdapter<PostPreExpiryLearning> = moshi.adapter(PostPreExpiryLearning::class.java, emptySet(), "postPreLearning")

  private val benefitsAdapter: JsonAdapter<PostPreExpiryBenefits> = moshi.adapter(PostPreExpiryBenefits::class.java, emptySet(), "benefits")

  private val couponTimerAdapter: JsonAdapter<CouponTimer> = moshi.adapter(CouponTimer::class.java, emptySet(), "couponTimer")

  private val faqAdapter: JsonAdapter<PremiumItemCommon> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "faq")

  /**
   * The position of each name here is the index selectName returns, so branch 0 is "plans" and
   * branch 23 is "right_category_image"; inserting or reordering a name means renumbering the when
   * branches and their mask bits to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("plans", "banner", "cta", "paywall_image", "paywall_image_v1", "paywall_image_v2", "banner_video", "banner_video_duration_s", "benefits_title", "series_item", "creator_item", "user_item", "is_banner_clickable", "is_whatsapp_chat_offer", "plan_benefits", "categories_popup", "postPreBanner", "postPreLearning", "benefits", "coupon_timer", "coupons", "faq", "left_category_image", "right_category_image")

  /**
   * Returns null for a JSON null, otherwise consumes exactly one whole object; a wrong token type
   * or malformed JSON surfaces as an exception from the reader or a delegate adapter.
   */
  override fun fromJson(reader: JsonReader): NonPremiumItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // A bit stays set while its property was not read; those properties take their default values.
    var mask: Int = -1
    var plans: List<PremiumItemPlan>? = null
    var banner: String? = null
    var cta: String? = null
    var paywallImage: String? = null
    var paywallImageV1: String? = null
    var paywallImageV2: String? = null
    var bannerVideo: String? = null
    // The primitive Long here and the coupons Boolean start at 0 and false only as placeholders;
    // their bits stay set unless a real value arrives, so the constructor's own defaults apply
    // instead.
    var videoDuration: Long = 0
    var benefitsTitle: String? = null
    var seriesItem: PremiumItemCommon? = null
    var creatorItem: PremiumItemCommon? = null
    var userItem: PremiumItemCommon? = null
    var isBannerClickable: Boolean? = null
    var isWhatsappChatOffer: Boolean? = null
    var planBenefits: List<PremiumBenefits>? = null
    var categoriesPopup: PlanPopupInfo? = null
    var postPreBanner: BannerData? = null
    var postPreLearning: PostPreExpiryLearning? = null
    var benefits: PostPreExpiryBenefits? = null
    var couponTimer: CouponTimer? = null
    var coupons: Boolean = false
    var faq: PremiumItemCommon? = null
    var leftCategoryImage: String? = null
    var rightCategoryImage: String? = null
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the later value wins, since each branch simply
      // overwrites its variable and clearing a bit again changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          // The delegate adapter decides how a JSON null is read; whatever it returns, the bit is
          // cleared, so the property takes that value rather than its declared default.
          plans = plansAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            banner = reader.nextString()
          }
          // For the nullable String fields an explicit JSON null still clears the bit, so the
          // property is set to null rather than its default; only an absent key leaves the default
          // in place.
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cta = reader.nextString()
          }
          mask = mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paywallImage = reader.nextString()
          }
          mask = mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paywallImageV1 = reader.nextString()
          }
          mask = mask and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paywallImageV2 = reader.nextString()
          }
          mask = mask and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bannerVideo = reader.nextString()
          }
          mask = mask and 0x40.inv()
        }
        7 -> {
          // A null keeps the default value.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextLong throws if the value cannot be represented as a Long, for example a fraction
            // or a number beyond Long range.
            videoDuration = reader.nextLong()
            mask = mask and 0x80.inv()
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            benefitsTitle = reader.nextString()
          }
          mask = mask and 0x100.inv()
        }
        9 -> {
          seriesItem = seriesItemAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          creatorItem = creatorItemAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          userItem = userItemAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only a true or false token; a string or number here makes the
            // reader throw.
            isBannerClickable = reader.nextBoolean()
          }
          mask = mask and 0x1000.inv()
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isWhatsappChatOffer = reader.nextBoolean()
          }
          mask = mask and 0x2000.inv()
        }
        14 -> {
          planBenefits = planBenefitsAdapter.fromJson(reader)
          mask = mask and 0x4000.inv()
        }
        15 -> {
          categoriesPopup = categoriesPopupAdapter.fromJson(reader)
          mask = mask and 0x8000.inv()
        }
        16 -> {
          postPreBanner = postPreBannerAdapter.fromJson(reader)
          mask = mask and 0x10000.inv()
        }
        17 -> {
          postPreLearning = postPreLearningAdapter.fromJson(reader)
          mask = mask and 0x20000.inv()
        }
        18 -> {
          benefits = benefitsAdapter.fromJson(reader)
          mask = mask and 0x40000.inv()
        }
        19 -> {
          couponTimer = couponTimerAdapter.fromJson(reader)
          mask = mask and 0x80000.inv()
        }
        20 -> {
          // A null keeps the default value.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            coupons = reader.nextBoolean()
            mask = mask and 0x100000.inv()
          }
        }
        21 -> {
          faq = faqAdapter.fromJson(reader)
          mask = mask and 0x200000.inv()
        }
        22 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            leftCategoryImage = reader.nextString()
          }
          mask = mask and 0x400000.inv()
        }
        23 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rightCategoryImage = reader.nextString()
          }
          mask = mask and 0x800000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays of any depth,
          // so unknown keys never disturb the reader's position.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The 24 properties use the low 24 bits, so reading every key clears them all and leaves only
    // the top 8 set, which is 0xff000000. For example, input holding only "plans" and "coupons":
    // false clears just 0x1 and 0x100000 from -1, fails this test and falls through to the
    // reflective constructor.
    if (mask == 0xff000000.toInt()) {
      return NonPremiumItem(
          plans = plans,
          banner = banner,
          cta = cta,
          paywallImage = paywallImage,
          paywallImageV1 = paywallImageV1,
          paywallImageV2 = paywallImageV2,
          bannerVideo = bannerVideo,
          videoDuration = videoDuration,
          benefitsTitle = benefitsTitle,
          seriesItem = seriesItem,
          creatorItem = creatorItem,
          userItem = userItem,
          isBannerClickable = isBannerClickable,
          isWhatsappChatOffer = isWhatsappChatOffer,
          planBenefits = planBenefits,
          categoriesPopup = categoriesPopup,
          postPreBanner = postPreBanner,
          postPreLearning = postPreLearning,
          benefits = benefits,
          couponTimer = couponTimer,
          coupons = coupons,
          faq = faq,
          leftCategoryImage = leftCategoryImage,
          rightCategoryImage = rightCategoryImage
      )
    }
    // Some properties are missing: use the synthetic constructor that fills in their default values.
    val localConstructor = this.defaultConstructor ?: NonPremiumItem::class.java.getDeclaredConstructor(
        List::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, PremiumItemCommon::class.java,
        PremiumItemCommon::class.java, PremiumItemCommon::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
        PlanPopupInfo::class.java, BannerData::class.java, PostPreExpiryLearning::class.java,
        PostPreExpiryBenefits::class.java, CouponTimer::class.java, Boolean::class.javaPrimitiveType, PremiumItemCommon::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
    ).also { this.defaultConstructor = it }
    // The parameter types above must follow the constructor's declaration order, with the duration
    // and coupons as primitives, the two nullable Booleans boxed, then an Int mask and the marker;
    // any mismatch gives NoSuchMethodException. Each bit still set in the mask tells the
    // constructor to use that parameter's default, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        plans,
        banner,
        cta,
        paywallImage,
        paywallImageV1,
        paywallImageV2,
        bannerVideo,
        videoDuration,
        benefitsTitle,
        seriesItem,
        creatorItem,
        userItem,
        isBannerClickable,
        isWhatsappChatOffer,
        planBenefits,
        categoriesPopup,
        postPreBanner,
        postPreLearning,
        benefits,
        couponTimer,
        coupons,
        faq,
        leftCategoryImage,
        rightCategoryImage,
        mask,
        null
    )
  }

  /**
   * Writes every property, including null ones, in the same order as the options list; whether
   * null entries appear in the output depends on the writer's serializeNulls setting. Nested
   * values go through the same delegate adapters used for reading.
   */
  override fun toJson(writer: JsonWriter, value_: NonPremiumItem?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("plans")
    plansAdapter.toJson(writer, value_.plans)
    writer.name("banner")
    writer.value(value_.banner)
    writer.name("cta")
    writer.value(value_.cta)
    writer.name("paywall_image")
    writer.value(value_.paywallImage)
    writer.name("paywall_image_v1")
    writer.value(value_.paywallImageV1)
    writer.name("paywall_image_v2")
    writer.value(value_.paywallImageV2)
    writer.name("banner_video")
    writer.value(value_.bannerVideo)
    writer.name("banner_video_duration_s")
    // The duration is written as a plain JSON number under the same "_s" key fromJson reads it
    // from.
    writer.value(value_.videoDuration)
    writer.name("benefits_title")
    writer.value(value_.benefitsTitle)
    writer.name("series_item")
    seriesItemAdapter.toJson(writer, value_.seriesItem)
    writer.name("creator_item")
    creatorItemAdapter.toJson(writer, value_.creatorItem)
    writer.name("user_item")
    userItemAdapter.toJson(writer, value_.userItem)
    writer.name("is_banner_clickable")
    writer.value(value_.isBannerClickable)
    writer.name("is_whatsapp_chat_offer")
    writer.value(value_.isWhatsappChatOffer)
    writer.name("plan_benefits")
    planBenefitsAdapter.toJson(writer, value_.planBenefits)
    writer.name("categories_popup")
    categoriesPopupAdapter.toJson(writer, value_.categoriesPopup)
    // These two keys are camelCase while the rest are snake_case; each written name must match its
    // options entry exactly for the value to be read back.
    writer.name("postPreBanner")
    postPreBannerAdapter.toJson(writer, value_.postPreBanner)
    writer.name("postPreLearning")
    postPreLearningAdapter.toJson(writer, value_.postPreLearning)
    writer.name("benefits")
    benefitsAdapter.toJson(writer, value_.benefits)
    writer.name("coupon_timer")
    couponTimerAdapter.toJson(writer, value_.couponTimer)
    writer.name("coupons")
    writer.value(value_.coupons)
    writer.name("faq")
    faqAdapter.toJson(writer, value_.faq)
    writer.name("left_category_image")
    writer.value(value_.leftCategoryImage)
    writer.name("right_category_image")
    writer.value(value_.rightCategoryImage)
    writer.endObject()
  }
}
