/*
 * Converts ShowApiResponse to and from a JSON object with nine keys. Nested values go through
 * adapters taken from the Moshi instance at construction, while play_cta, has_more and title are
 * read directly. fromJson clears one of nine mask bits per key seen, then calls the constructor
 * directly when all nine appeared, or otherwise a cached reflective default-argument constructor.
 * toJson writes all nine keys in a fixed order through the same adapters.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiShowApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ShowApiResponse>("KotshiJsonAdapter(ShowApiResponse)") {
  /**
   * These adapters are resolved once when this adapter is built, so every fromJson and toJson call
   * reuses them.
   */
  private val showAdapter: JsonAdapter<Show> = moshi.adapter<Show>(Show::class.java, emptySet(), "show")
  private val seriesListAdapter: JsonAdapter<List<Series>> = moshi.adapter<List<Series>>(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")
  private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter<PremiumItemPlan>(PremiumItemPlan::class.java, emptySet(), "plan")
  private val followCtaAdapter: JsonAdapter<ShowFollowData> = moshi.adapter<ShowFollowData>(ShowFollowData::class.java, emptySet(), "followCta")
  private val continueSeriesAdapter: JsonAdapter<Series> = moshi.adapter<Series>(Series::class.java, emptySet(), "continueSeries")
  private val showsAdapter: JsonAdapter<List<Show>> = moshi.adapter<List<Show>>(Types.newParameterizedType(List::class.java, Show::class.java), emptySet(), "shows")

  /**
   * Index n from selectName clears bit n, from show at 0 up to title at 8. The final check and the
   * when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("show", "play_cta", "series_list", "premium_plan", "follow_cta", "continue_series", "has_more", "shows", "title")
  @Volatile
  private var defaultConstructor: Constructor<ShowApiResponse>? = null

  override fun fromJson(reader: JsonReader): ShowApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    var show: Show? = null
    var playCta: String? = null
    var seriesList: List<Series>? = null
    var plan: PremiumItemPlan? = null
    var followCta: ShowFollowData? = null
    var continueSeries: Series? = null
    var hasMore: Boolean? = null
    var shows: List<Show>? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Nested adapters decide how a JSON null is handled. The bit is cleared whatever they
          // return, so their result replaces the default.
          show = showAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            playCta = reader.nextString()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          seriesList = seriesListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          plan = planAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          followCta = followCtaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          continueSeries = continueSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        // Unlike the other keys, a null has_more is skipped without clearing bit 6. The reflective
        // constructor then treats has_more as absent and applies its declared default.
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          hasMore = reader.nextBoolean()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          shows = showsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has bits 0 to 8 cleared. A response missing shows and title leaves bits 7 and 8
    // set, giving mask0 = 0xffffff80, so the reflective branch runs. hasMore is a non-null Boolean
    // parameter, hence the ?: false.
    return if (mask0 == 0xfffffe00.toInt()) {
      ShowApiResponse(
          show = show, 
          playCta = playCta, 
          seriesList = seriesList, 
          plan = plan, 
          followCta = followCta, 
          continueSeries = continueSeries, 
          hasMore = hasMore ?: false, 
          shows = shows, 
          title = title
      )
    } else {
      val localConstructor: Constructor<ShowApiResponse> = this.defaultConstructor
          ?: ShowApiResponse::class.java.getDeclaredConstructor(Show::class.java, String::class.java, List::class.java, PremiumItemPlan::class.java, ShowFollowData::class.java, Series::class.java, Boolean::class.javaPrimitiveType, List::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.defaultConstructor = it
      }
      // When bit 6 is still set, the false passed for hasMore is only a placeholder, and the
      // declared default replaces it.
      localConstructor.newInstance(
          show, 
          playCta, 
          seriesList, 
          plan, 
          followCta, 
          continueSeries, 
          hasMore ?: false, 
          shows, 
          title, 
          mask0, 
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, showApiResponse: ShowApiResponse?) {
    if (showApiResponse == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("show")
    showAdapter.toJson(writer, showApiResponse.show)
    writer.name("play_cta")
    writer.value(showApiResponse.playCta)
    writer.name("series_list")
    seriesListAdapter.toJson(writer, showApiResponse.seriesList)
    writer.name("premium_plan")
    planAdapter.toJson(writer, showApiResponse.plan)
    writer.name("follow_cta")
    followCtaAdapter.toJson(writer, showApiResponse.followCta)
    writer.name("continue_series")
    continueSeriesAdapter.toJson(writer, showApiResponse.continueSeries)
    writer.name("has_more")
    // hasMore is a primitive, so it is always written as true or false, never null.
    writer.value(showApiResponse.hasMore)
    writer.name("shows")
    showsAdapter.toJson(writer, showApiResponse.shows)
    writer.name("title")
    writer.value(showApiResponse.title)
    writer.endObject()
  }
}
