/*
 * Holds one page of a category's series listing decoded from JSON, with the banners, topic, plan
 * and filters that come with it, and passes it between Android components as a Parcel. Each
 * property has the same key for both Moshi and Gson, so either library reads the same JSON fields.
 * writeToParcel and the nested Creator share one positional layout: each nullable value is
 * preceded by an int flag, and each list by its size. The reader must consume fields in exactly
 * the order the writer emits them.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.filters.FiltersDataModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi generates a JSON adapter for this class at compile time. With that adapter, missing keys
 * take the defaults below; for example, nextPage becomes -1 when next_page is absent.
 */
@JsonClass(generateAdapter = true)
data class CategorySeriesApiResponse(
    @Json(name = "series_list")
    @SerializedName("series_list")
    val items: List<Series>? = null,

    @Json(name = "series")
    @SerializedName("series")
    val series: List<Series>? = null,

    @Json(name = "category")
    @SerializedName("category")
    val category: Category? = null,

    @Json(name = "renewal_banner")
    @SerializedName("renewal_banner")
    val subscriptionRenewal: HomeDataItem? = null,

    @Json(name = "renewal_strip")
    @SerializedName("renewal_strip")
    val renewalData: HomeDataItem? = null,

    @Json(name = "quiz_banner")
    @SerializedName("quiz_banner")
    val quizBanner: QuizBanner? = null,

    @Json(name = "topic")
    @SerializedName("topic")
    val topic: Topic? = null,

    @Json(name = "has_more")
    @SerializedName("has_more")
    val hasMore: Boolean = false,

    @Json(name = "next_page")
    @SerializedName("next_page")
    val nextPage: Int = -1,

    @Json(name = "plan")
    @SerializedName("plan")
    var plan: PremiumItemPlan? = null,

    @Json(name = "filters")
    @SerializedName("filters")
    val filters: List<FiltersDataModel> = emptyList()
) : Parcelable {
    /** The parameter list KotshiCategorySeriesApiResponseJsonAdapter calls. */
    constructor(
        items: List<Series>? = null,
        series: List<Series>? = null,
        category: Category? = null,
        subscriptionRenewal: HomeDataItem? = null,
        renewalData: HomeDataItem? = null,
        quizBanner: QuizBanner? = null,
        topic: Topic? = null,
        hasMore: Boolean = false
    ) : this(items, series, category, subscriptionRenewal, renewalData, quizBanner, topic, hasMore, -1, null, emptyList())


    /**
     * Rebuilds an instance by reading values in the same order writeToParcel writes them. Any
     * change to the order or to a flag on one side must be made on the other too, or later fields
     * are read from the wrong offsets.
     */
    class Creator : Parcelable.Creator<CategorySeriesApiResponse> {
        override fun createFromParcel(parcel: Parcel): CategorySeriesApiResponse {
            // Nullable lists carry a presence flag before their size
            val items = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Series>(size)
                repeat(size) { list.add(Series.CREATOR.createFromParcel(parcel)) }
                list
            }
            val series = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Series>(size)
                repeat(size) { list.add(Series.CREATOR.createFromParcel(parcel)) }
                list
            }
            val category = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel)
            val subscriptionRenewal = if (parcel.readInt() == 0) null else HomeDataItem.CREATOR.createFromParcel(parcel)
            val renewalData = if (parcel.readInt() == 0) null else HomeDataItem.CREATOR.createFromParcel(parcel)
            val quizBanner = if (parcel.readInt() == 0) null else QuizBanner.CREATOR.createFromParcel(parcel)
            // Topic's creator comes from parcelize's parcelableCreator instead of a CREATOR field
            // reference.
            val topic = if (parcel.readInt() == 0) null else parcelableCreator<Topic>().createFromParcel(parcel)
            // Any nonzero int counts as true, which matches the 1 or 0 the writer emits.
            val hasMore = parcel.readInt() != 0
            val nextPage = parcel.readInt()
            // Unlike the other flags, this checks for nonzero, but the writer only emits 1 or 0,
            // so both forms agree.
            val plan = if (parcel.readInt() != 0) PremiumItemPlan.CREATOR.createFromParcel(parcel) else null
            // No presence flag precedes filters because the property is never null; a size of 0
            // gives an empty list.
            val filtersSize = parcel.readInt()
            val filters = ArrayList<FiltersDataModel>(filtersSize)
            repeat(filtersSize) { filters.add(FiltersDataModel.CREATOR.createFromParcel(parcel)) }
            return CategorySeriesApiResponse(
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
                filters
            )
        }

        override fun newArray(size: Int): Array<CategorySeriesApiResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcel
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategorySeriesApiResponse> = Creator()
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes every property in constructor order. Example: items holds two series and everything
     * else is null or default. The output is 1, 2 and the two series, then 0 for series, 0 for
     * each of the five single objects, 0 for hasMore, -1 for nextPage, 0 for plan and 0 for the
     * filters size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // --- items ---
        items?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        // --- series ---
        series?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        category?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        subscriptionRenewal?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        renewalData?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        quizBanner?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        topic?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeInt(if (hasMore) 1 else 0)
        dest.writeInt(nextPage)
        plan?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // --- filters ---
        dest.writeInt(filters.size)
        filters.forEach { it.writeToParcel(dest, flags) }
    }
}
