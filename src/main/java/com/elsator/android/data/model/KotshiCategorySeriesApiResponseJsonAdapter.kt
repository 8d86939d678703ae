/*
 * Converts between CategorySeriesApiResponse and a JSON object with snake_case keys. Each key's
 * index in the options table picks both the adapter to call and the bit to clear in a presence
 * mask. fromJson gathers values into locals, then calls the constructor directly when all eight
 * keys were seen. When any key is missing, it instead uses the Kotlin default-argument
 * constructor, found by reflection and cached, so declared defaults apply. toJson writes the keys
 * back in the same order, reusing nested adapters that are resolved once from the Moshi instance
 * passed in.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [CategorySeriesApiResponse].
*/
class KotshiCategorySeriesApiResponseJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CategorySeriesApiResponse>("KotshiJsonAdapter(CategorySeriesApiResponse)") {
    /**
     * Resolved once at construction; "series_list" and "series" share the element type but keep
     * separate adapters so each key has its own.
     */
    private val itemsAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "items")

    private val seriesAdapter: JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "series")

    private val categoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java, emptySet(), "category")

    private val subscriptionRenewalAdapter: JsonAdapter<HomeDataItem?> = moshi.adapter(HomeDataItem::class.java, emptySet(), "subscriptionRenewal")

    private val renewalDataAdapter: JsonAdapter<HomeDataItem?> = moshi.adapter(HomeDataItem::class.java, emptySet(), "renewalData")

    private val quizBannerAdapter: JsonAdapter<QuizBanner?> = moshi.adapter(QuizBanner::class.java, emptySet(), "quizBanner")

    private val topicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java, emptySet(), "topic")

    /**
     * Key order fixes the index selectName returns, from 0 for "series_list" to 7 for "has_more".
     * The when branches and mask bits in fromJson follow that order, so inserting a key means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("series_list", "series",
            "category", "renewal_banner", "renewal_strip", "quiz_banner", "topic", "has_more")

    override fun fromJson(reader: JsonReader): CategorySeriesApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // Starts with every bit set; reading key i clears bit i, so any bit still set marks a
        // property that takes its default value.
        var _mask = -1
        var items: List<Series>? = null
        var series: List<Series>? = null
        var category: Category? = null
        var subscriptionRenewal: HomeDataItem? = null
        var renewalData: HomeDataItem? = null
        var quizBanner: QuizBanner? = null
        var topic: Topic? = null
        var hasMore = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    series = seriesAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> {
                    category = categoryAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffb.toInt()
                }
                3 -> {
                    subscriptionRenewal = subscriptionRenewalAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffff7.toInt()
                }
                4 -> {
                    renewalData = renewalDataAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffef.toInt()
                }
                5 -> {
                    quizBanner = quizBannerAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffdf.toInt()
                }
                6 -> {
                    topic = topicAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffbf.toInt()
                }
                // A JSON null for has_more is skipped without clearing bit 7, so the property
                // falls back to its default rather than the local's false.
                7 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    hasMore = reader.nextBoolean()
                    _mask = _mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means the low eight bits are all cleared, so every key appeared. For example,
        // a body without "topic" leaves bit 6 set, giving 0xffffff40, and takes the reflective
        // path.
        return if (_mask == 0xffffff00.toInt()) {
            // All parameters present - use the fast path.
            CategorySeriesApiResponse(
                    items = items,
                    series = series!!,
                    category = category,
                    subscriptionRenewal = subscriptionRenewal,
                    renewalData = renewalData,
                    quizBanner = quizBanner,
                    topic = topic,
                    hasMore = hasMore
                    )
        } else {
            // The lookup lists the eight property types, then the int mask and
            // DefaultConstructorMarker, matching Kotlin's default-argument constructor; the order
            // must stay identical to the primary constructor's.
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<CategorySeriesApiResponse> = this.defaultConstructor ?: CategorySeriesApiResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java, Category::class.java, HomeDataItem::class.java, HomeDataItem::class.java, QuizBanner::class.java, Topic::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .apply {
                this@KotshiCategorySeriesApiResponseJsonAdapter.defaultConstructor = this
            }
            // _mask tells that constructor which arguments to replace with defaults; the trailing
            // null fills the marker slot.
            constructor.newInstance(items, series, category, subscriptionRenewal, renewalData, quizBanner, topic, hasMore, _mask, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Volatile
    private var defaultConstructor: Constructor<CategorySeriesApiResponse>? = null

    /**
     * Writes all eight keys in options order, handing null values to the nested adapters
     * unchanged.
     */
    override fun toJson(writer: JsonWriter, value: CategorySeriesApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("series_list")
        itemsAdapter.toJson(writer, value.items)
        writer.name("series")
        seriesAdapter.toJson(writer, value.series)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("renewal_banner")
        subscriptionRenewalAdapter.toJson(writer, value.subscriptionRenewal)
        writer.name("renewal_strip")
        renewalDataAdapter.toJson(writer, value.renewalData)
        writer.name("quiz_banner")
        quizBannerAdapter.toJson(writer, value.quizBanner)
        writer.name("topic")
        topicAdapter.toJson(writer, value.topic)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.endObject()
    }
}
