/*
 * Reads and writes ShowApiResponse JSON with Moshi, mapping fourteen snake_case keys to
 * constructor parameters through one delegate adapter per property type. fromJson walks the object
 * once. It stores each recognised value in a local and clears that field's bit in a mask, and it
 * skips unknown keys. When every key was seen it calls the constructor directly; otherwise it
 * calls the Kotlin default-argument constructor by reflection so absent fields keep their declared
 * defaults. toJson writes all fourteen names in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.data.model.filters.ShowFilterModel
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ShowApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShowApiResponse>() {
  /**
   * selectName returns indices in this order, so key 0 is "show" and key 13 is "release_banner";
   * the when branches and the mask bits below depend on it.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("show", "play_cta", "series_list", "premium_plan",
        "follow_cta", "continue_series", "has_more", "shows", "title",
        "subscription_breakdown", "enable_filters_in_show_page", "filters", "list_plans_on_cta",
        "release_banner")

  private val nullableShowAdapter: JsonAdapter<Show?> = moshi.adapter(Show::class.java, emptySet(), "show")

  /**
   * Also reused for the title key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "playCta")

  private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Series::class.java), emptySet(), "seriesList")

  private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  private val nullableShowFollowDataAdapter: JsonAdapter<ShowFollowData?> =
      moshi.adapter(ShowFollowData::class.java, emptySet(), "followCta")

  private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(), "continueSeries")

  /**
   * Used only for has_more, which must not be null; the boxed Boolean adapter below serves the two
   * optional flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

  private val nullableListOfShowAdapter: JsonAdapter<List<Show>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Show::class.java), emptySet(), "shows")

  private val nullableSubscriptionBreakdownAdapter: JsonAdapter<SubscriptionBreakdown?> =
      moshi.adapter(SubscriptionBreakdown::class.java, emptySet(), "subscriptionBreakdown")

  /**
   * Uses the boxed Boolean type so a JSON null is accepted; it is shared by
   * enable_filters_in_show_page and list_plans_on_cta.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableFiltersInShowPage")

  private val nullableListOfShowFilterModelAdapter: JsonAdapter<List<ShowFilterModel>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ShowFilterModel::class.java), emptySet(), "filters")

  private val nullableReleaseBannerAdapter: JsonAdapter<ReleaseBanner?> =
      moshi.adapter(ReleaseBanner::class.java, emptySet(), "releaseBanner")

  @Volatile
  private var constructorRef: Constructor<ShowApiResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ShowApiResponse)"

  override fun fromJson(reader: JsonReader): ShowApiResponse {
    var show: Show? = null
    var playCta: String? = null
    var seriesList: List<Series>? = null
    var plan: PremiumItemPlan? = null
    var followCta: ShowFollowData? = null
    var continueSeries: Series? = null
    // If has_more is absent, bit 6 stays set and the default-argument constructor replaces this
    // false with the declared default.
    var hasMore: Boolean? = false
    var shows: List<Show>? = null
    var title: String? = null
    var subscriptionBreakdown: SubscriptionBreakdown? = null
    var enableFiltersInShowPage: Boolean? = null
    var filters: List<ShowFilterModel>? = null
    var listPlansOnCta: Boolean? = null
    var releaseBanner: ReleaseBanner? = null
    // Each field read clears its bit; set bits mark parameters left to their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          show = nullableShowAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FFFE
        }
        1 -> {
          playCta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FFFD
        }
        2 -> {
          seriesList = nullableListOfSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FFFB
        }
        3 -> {
          plan = nullablePremiumItemPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FFF7
        }
        4 -> {
          followCta = nullableShowFollowDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FFEF
        }
        5 -> {
          continueSeries = nullableSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FFDF
        }
        6 -> {
          hasMore = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FFBF
          // A JSON null for has_more fails the read here, naming both the property and the JSON
          // key, rather than reaching the non-null parameter.
          if (hasMore == null) {
              throw Util.unexpectedNull("hasMore", "has_more", reader)
          }
        }
        7 -> {
          shows = nullableListOfShowAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FF7F
        }
        8 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FEFF
        }
        9 -> {
          subscriptionBreakdown = nullableSubscriptionBreakdownAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FDFF
        }
        10 -> {
          enableFiltersInShowPage = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000FBFF
        }
        11 -> {
            filters = nullableListOfShowFilterModelAdapter.fromJson(reader)
            mask0 = mask0 and 0x0000F7FF
        }
        12 -> {
            listPlansOnCta = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x0000EFFF
        }
        13 -> {
          releaseBanner = nullableReleaseBannerAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000DFFF
        }
        else -> {}
      }
    }
    reader.endObject()
    // The first AND also clears the upper 16 bits of -1, so when all fourteen keys are read only
    // bits 14 and 15 remain, giving 0xC000. A duplicate key just overwrites its local and clears
    // the same bit again.
    if (mask0 == 0x0000C000) {
      // The cast holds because a null has_more has already thrown; on this path filters is passed
      // through toMutableList.
      @Suppress("UNCHECKED_CAST")
      return ShowApiResponse(
        show = show,
        playCta = playCta,
        seriesList = seriesList,
        plan = plan,
        followCta = followCta,
        continueSeries = continueSeries,
        hasMore = hasMore as kotlin.Boolean,
        shows = shows,
        title = title,
        subscriptionBreakdown = subscriptionBreakdown,
        enableFiltersInShowPage = enableFiltersInShowPage,
        filters = filters?.toMutableList(),
        listPlansOnCta = listPlansOnCta,
        releaseBanner = releaseBanner
      )
    }
    // Example: JSON with only show and has_more leaves mask0 = 0xFFFE and 0xFFBF = 0xFFBE, so this
    // path runs and the other twelve parameters take their defaults. The parameter types must
    // match the synthetic constructor exactly: primitive boolean for hasMore, boxed Boolean for
    // the two optional flags, then the int mask and the marker class.
    val localConstructor: Constructor<ShowApiResponse> = this.constructorRef ?:
        ShowApiResponse::class.java.getDeclaredConstructor(Show::class.java,
        String::class.java, List::class.java, PremiumItemPlan::class.java, ShowFollowData::class.java,
        Series::class.java, Boolean::class.javaPrimitiveType, List::class.java,
        String::class.java, SubscriptionBreakdown::class.java, Boolean::class.javaObjectType,
        List::class.java, Boolean::class.javaObjectType, ReleaseBanner::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declared parameter order; mask0 tells the constructor which defaults to
    // apply, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
      show,
      playCta,
      seriesList,
      plan,
      followCta,
      continueSeries,
      hasMore,
      shows,
      title,
      subscriptionBreakdown,
      enableFiltersInShowPage,
      filters,
      listPlansOnCta,
      releaseBanner,
      mask0,
      null
    )
  }

  /**
   * Writes every property under its JSON key in options order; whether null values still produce
   * their names depends on the writer's serializeNulls setting. A null value_ is rejected unless
   * the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ShowApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show")
    nullableShowAdapter.toJson(writer, value_.show)
    writer.name("play_cta")
    nullableStringAdapter.toJson(writer, value_.playCta)
    writer.name("series_list")
    nullableListOfSeriesAdapter.toJson(writer, value_.seriesList)
    writer.name("premium_plan")
    nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
    writer.name("follow_cta")
    nullableShowFollowDataAdapter.toJson(writer, value_.followCta)
    writer.name("continue_series")
    nullableSeriesAdapter.toJson(writer, value_.continueSeries)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("shows")
    nullableListOfShowAdapter.toJson(writer, value_.shows)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subscription_breakdown")
    nullableSubscriptionBreakdownAdapter.toJson(writer, value_.subscriptionBreakdown)
    writer.name("enable_filters_in_show_page")
    nullableBooleanAdapter.toJson(writer, value_.enableFiltersInShowPage)
    writer.name("filters")
    nullableListOfShowFilterModelAdapter.toJson(writer, value_.filters)
    writer.name("list_plans_on_cta")
    nullableBooleanAdapter.toJson(writer, value_.listPlansOnCta)
    writer.name("release_banner")
    nullableReleaseBannerAdapter.toJson(writer, value_.releaseBanner)
    writer.endObject()
  }
}
