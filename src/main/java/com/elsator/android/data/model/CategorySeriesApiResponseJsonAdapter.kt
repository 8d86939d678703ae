/*
 * Reads and writes CategorySeriesApiResponse as a JSON object with Moshi, delegating each field to
 * a nested adapter obtained once from the Moshi instance when the adapter is built. fromJson
 * matches each name against the options table by index and records each field it reads by clearing
 * one bit in a mask. It then builds the object through the primary constructor when all eleven
 * keys appeared, or else through Kotlin's synthetic defaults constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes the same eleven names in table order from
 * the object's properties.
 */
package com.elsator.android.data.model

import com.elsator.android.data.model.filters.FiltersDataModel
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategorySeriesApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategorySeriesApiResponse>() {
  /**
   * Index order here drives the when branches in fromJson: renewal_banner maps to
   * subscriptionRenewal and renewal_strip to renewalData, so reordering entries would silently
   * swap fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "series_list",
          "series",
          "category",
          "renewal_banner",
          "renewal_strip",
          "quiz_banner",
          "topic",
          "has_more",
          "next_page",
          "plan",
          "filters"
      )

  /**
   * Shared by both series_list and series, which decode to the same List<Series> type.
   */
  private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "items")

  private val nullableCategoryAdapter: JsonAdapter<Category?> =
      moshi.adapter(Category::class.java, emptySet(), "category")

  private val nullableHomeDataItemAdapter: JsonAdapter<HomeDataItem?> =
      moshi.adapter(HomeDataItem::class.java, emptySet(), "subscriptionRenewal")

  private val nullableQuizBannerAdapter: JsonAdapter<QuizBanner?> =
      moshi.adapter(QuizBanner::class.java, emptySet(), "quizBanner")

  private val nullableTopicAdapter: JsonAdapter<Topic?> =
      moshi.adapter(Topic::class.java, emptySet(), "topic")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "nextPage")

  private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  private val listOfFiltersDataModelAdapter: JsonAdapter<List<FiltersDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FiltersDataModel::class.java), emptySet(), "filters")

  @Volatile
  private var constructorRef: Constructor<CategorySeriesApiResponse>? = null

  override fun fromJson(reader: JsonReader): CategorySeriesApiResponse {
    var items: List<Series>? = null
    var series: List<Series>? = null
    var category: Category? = null
    var renewalData: HomeDataItem? = null
    var subscriptionRenewal: HomeDataItem? = null
    var quizBanner: QuizBanner? = null
    var topic: Topic? = null
    var hasMore = false
    var nextPage = 0
    var plan: PremiumItemPlan? = null
    var filters: List<FiltersDataModel>? = null
    // One bit per constructor parameter; a cleared bit means the value was read from JSON.
    var mask0 = -1

    // Bit i stands for constructor parameter i in the order items, series, category,
    // subscriptionRenewal, renewalData, quizBanner, topic, hasMore, nextPage, plan, filters.
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is simply overwritten by its last value, and its bit is already
      // cleared.
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          series = nullableListOfSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          category = nullableCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          subscriptionRenewal = nullableHomeDataItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          renewalData = nullableHomeDataItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          quizBanner = nullableQuizBannerAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          topic = nullableTopicAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // hasMore, nextPage and filters reject an explicit JSON null with an error naming both
          // the property and the JSON key, while the other fields accept null.
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          nextPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextPage", "next_page", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          plan = nullablePremiumItemPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          filters = listOfFiltersDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters", "filters", reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // All eleven values were present, so no default is needed.
    if (mask0 == 0xfffff800.toInt()) {
      // Reading every key leaves only the low 11 bits cleared, which gives 0xfffff800. The cast of
      // filters holds because a null filters value would already have thrown.
      return CategorySeriesApiResponse(
          items = items,
          series = series,
          category = category,
          subscriptionRenewal = subscriptionRenewal,
          renewalData = renewalData,
          quizBanner = quizBanner,
          topic = topic,
          hasMore = hasMore,
          nextPage = nextPage,
          plan = plan,
          filters = filters as List<FiltersDataModel>
      )
    }

    // Missing values are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<CategorySeriesApiResponse> = this.constructorRef
        ?: CategorySeriesApiResponse::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            Category::class.java,
            HomeDataItem::class.java,
            HomeDataItem::class.java,
            QuizBanner::class.java,
            Topic::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            PremiumItemPlan::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // For example, JSON with every key but has_more clears bits 0x77f, leaving mask0 = 0xfffff880.
    // Bit 0x80 stays set, so the defaults constructor substitutes the declared default for hasMore
    // and ignores the false passed in. The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER
    // slot.
    return localConstructor.newInstance(
        items,
        series,
        category,
        subscriptionRenewal,
        renewalData,
        quizBanner,
        topic,
        hasMore,
        nextPage,
        plan,
        filters,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategorySeriesApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written on every call, in options order; null properties are passed to the
    // nested adapters, which write them as JSON null subject to the writer's serializeNulls
    // setting.
    writer.name("series_list")
    nullableListOfSeriesAdapter.toJson(writer, value_.items)
    writer.name("series")
    nullableListOfSeriesAdapter.toJson(writer, value_.series)
    writer.name("category")
    nullableCategoryAdapter.toJson(writer, value_.category)
    writer.name("renewal_banner")
    nullableHomeDataItemAdapter.toJson(writer, value_.subscriptionRenewal)
    writer.name("renewal_strip")
    nullableHomeDataItemAdapter.toJson(writer, value_.renewalData)
    writer.name("quiz_banner")
    nullableQuizBannerAdapter.toJson(writer, value_.quizBanner)
    writer.name("topic")
    nullableTopicAdapter.toJson(writer, value_.topic)
    writer.name("has_more")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("next_page")
    intAdapter.toJson(writer, value_.nextPage)
    writer.name("plan")
    nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
    writer.name("filters")
    listOfFiltersDataModelAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }

  /**
   * The capacity 47 is the exact length of GeneratedJsonAdapter(CategorySeriesApiResponse).
   */
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("CategorySeriesApiResponse").append(')') }
}
