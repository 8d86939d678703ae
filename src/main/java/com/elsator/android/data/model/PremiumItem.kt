/*
 * Holds one premium offering read from JSON and passed between Android components. Each property
 * carries both a Moshi @Json name and a Gson @SerializedName name, so either library maps the same
 * snake_case keys, including session_duration into duration and n_items into nLessons. @Parcelize
 * generates the Parcelable code so instances can travel in Intents or Bundles. duration,
 * isPurchased and creator are var, so they can be changed after parsing.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * With the generated Moshi adapter, id and slug are non-null with no default, so a payload that
 * lacks them or sends null fails to parse. Every other key may be absent and then takes its
 * default. An explicit null is kept as null, so {"n_days": null} gives nDays null, while a missing
 * n_days gives 0.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PremiumItem(
    @Json(name = "id")                      @SerializedName("id")               val id: Int,
    @Json(name = "slug")                    @SerializedName("slug")             val slug: String,
    @Json(name = "title")                   @SerializedName("title")            val title: String? = null,
    @Json(name = "description")             @SerializedName("description")      val description: String? = null,
    @Json(name = "amount")                  @SerializedName("amount")           val amount: Double? = null,
    @Json(name = "session_duration")        @SerializedName("session_duration") var duration: Long? = 0L,
    @Json(name = "n_items")                 @SerializedName("n_items")          val nLessons: Int? = 0,
    @Json(name = "n_days")                  @SerializedName("n_days")           val nDays: Int? = 0,
    @Json(name = "is_active")               @SerializedName("is_active")        val isActive: Boolean? = false,
    @Json(name = "premium_type")            @SerializedName("premium_type")     val premiumType: String? = null,
    @Json(name = "delivery_type")           @SerializedName("delivery_type")    val deliveryType: String? = null,
    @Json(name = "start_datetime")          @SerializedName("start_datetime")   val startDateTime: String? = null,
    @Json(name = "is_purchased")            @SerializedName("is_purchased")     var isPurchased: Boolean? = null,
    @Json(name = "creator")                 @SerializedName("creator")          var creator: User? = null,
    @Json(name = "steps_to_access")         @SerializedName("steps_to_access")  val stepsToAccess: StepsToAccess? = null,
    @Json(name = "topics")                  @SerializedName("topics")           val topics: List<String>? = null,
    @Json(name = "items_title")             @SerializedName("items_title")      val itemsTitle: String? = null,
    @Json(name = "items")                   @SerializedName("items")            val items: List<LessonItem>? = null,
    @Json(name = "end_date")                @SerializedName("end_date")         val endDate: String? = null,
    @Json(name = "end_time")                @SerializedName("end_time")         val endTime: String? = null,
    @Json(name = "start_date")              @SerializedName("start_date")       val startDate: String? = null,
    @Json(name = "start_time")              @SerializedName("start_time")       val startTime: String? = null
) : Parcelable
