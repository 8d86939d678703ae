/*
 * Carries one page of category content: its items, the category, topic and group, tabs, plan and
 * popup data, a list-plans flag, a has-more flag and a coach-mark counter, mapped from snake_case
 * JSON keys. The secondary constructor leaves out favoriteCoachMarkCounter and passes 0 for it.
 * Parcelling writes the fields in declaration order. Each nullable field is an int flag (0 null, 1
 * present) followed by its value, and each list is a size followed by its elements.
 * createFromParcel reads in that same order, so adding or moving a field means changing both
 * sides.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CategoryItemsResponse(
  @SerializedName("items")
  @Json(name = "items")
  val items: List<HomeDataItem>? = null,
  @SerializedName("category")
  @Json(name = "category")
  var category: Category? = null,
  @SerializedName("topic")
  @Json(name = "topic")
  var topic: Topic? = null,
  @SerializedName("group")
  @Json(name = "group")
  var group: Topic? = null,
  @SerializedName("tabs")
  @Json(name = "tabs")
  val tabs: List<ElsatorTab>? = null,
  @SerializedName("plan")
  @Json(name = "plan")
  var plan: PremiumItemPlan? = null,
  @SerializedName("restart_mandate_popup")
  @Json(name = "restart_mandate_popup")
  var restartMandatePopup: SubsRestartPopup? = null,
  @SerializedName("list_plans_on_cta")
  @Json(name = "list_plans_on_cta")
  var listPlansOnCta: Boolean? = null,
  @SerializedName("has_more")
  @Json(name = "has_more")
  val hasMore: Boolean = false,
  @SerializedName("favorite_coach_mark_counter")
  @Json(name = "favorite_coach_mark_counter")
  val favoriteCoachMarkCounter: Int = 0
) : Parcelable {
    /** The parameter list KotshiCategoryItemsResponseJsonAdapter calls. */
    constructor(
        items: List<HomeDataItem>? = null,
        category: Category? = null,
        topic: Topic? = null,
        group: Topic? = null,
        tabs: List<ElsatorTab>? = null,
        plan: PremiumItemPlan? = null,
        restartMandatePopup: SubsRestartPopup? = null,
        listPlansOnCta: Boolean? = null,
        hasMore: Boolean = false
    ) : this(items, category, topic, group, tabs, plan, restartMandatePopup, listPlansOnCta, hasMore, 0)

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Example: an items list of 2 entries writes 1 and 2, then both items. A null category then
   * writes just 0.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (items == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(items.size)
      items.forEach {
        it.writeToParcel(dest, flags)
      }
    }
    if (category == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // category, topic, group, plan and restartMandatePopup are var properties, which Kotlin
      // cannot smart-cast after the null check. That is why these writes use safe calls and
      // listPlansOnCta uses !!.
      category?.writeToParcel(dest, flags)
    }
    if (topic == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      topic?.writeToParcel(dest, flags)
    }
    if (group == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      group?.writeToParcel(dest, flags)
    }
    if (tabs == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(tabs.size)
      tabs.forEach {
        it.writeToParcel(dest, flags)
      }
    }
    if (plan == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      plan?.writeToParcel(dest, flags)
    }
    if (restartMandatePopup == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      restartMandatePopup?.writeToParcel(dest, flags)
    }
    // A nullable Boolean takes up to two ints: null writes 0, false writes 1 then 0, and true
    // writes 1 then 1.
    if (listPlansOnCta == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (listPlansOnCta!!) 1 else 0)
    }
    // hasMore and favoriteCoachMarkCounter are non-null, so they are written with no presence
    // flag. The reader takes them as the last two ints.
    dest.writeInt(if (hasMore) 1 else 0)
    dest.writeInt(favoriteCoachMarkCounter)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CategoryItemsResponse> =
      object : Parcelable.Creator<CategoryItemsResponse> {
        override fun createFromParcel(`in`: Parcel): CategoryItemsResponse {
          return CategoryItemsResponse(
            if (`in`.readInt() == 0) null else mutableListOf<HomeDataItem>().apply {
              // The loop bound is read once, when the range is built, so it takes the size int and
              // then that many HomeDataItem entries.
              for (index in 0 until `in`.readInt()) {
                add(HomeDataItem.CREATOR.createFromParcel(`in`))
              }
            },
            if (`in`.readInt() == 0) null else Category.CREATOR.createFromParcel(`in`),
            if (`in`.readInt() == 0) null else parcelableCreator<Topic>().createFromParcel(`in`),
            if (`in`.readInt() == 0) null else parcelableCreator<Topic>().createFromParcel(`in`),
            if (`in`.readInt() == 0) null else mutableListOf<ElsatorTab>().apply {
              for (index in 0 until `in`.readInt()) {
                add(ElsatorTab.CREATOR.createFromParcel(`in`))
              }
            },
            if (`in`.readInt() == 0) null else PremiumItemPlan.CREATOR.createFromParcel(`in`),
            if (`in`.readInt() == 0) null else SubsRestartPopup.CREATOR.createFromParcel(`in`),
            if (`in`.readInt() == 0) null else `in`.readInt() != 0,
            `in`.readInt() != 0,
            `in`.readInt()
          )
        }

        override fun newArray(size: Int): Array<CategoryItemsResponse?> {
          return arrayOfNulls(size)
        }
      }
  }
}
