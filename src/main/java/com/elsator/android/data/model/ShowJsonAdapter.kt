/*
 * Converts Show objects to and from JSON objects with Moshi, mapping snake_case keys such as
 * image_url and n_followers onto the Show constructor parameters. fromJson matches each key
 * against the options table and decodes its value with the adapter for that type. It also clears
 * one bit of an Int mask for every property seen, and the final mask decides between calling Show
 * directly and calling its defaults constructor, which is found by reflection and cached. toJson
 * writes all 24 keys in the same order as the options table, and nested Category,
 * ShowPageMetadata, Series and BackgroundColor values go through adapters taken from the Moshi
 * instance passed in.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are looked up once in the constructor and then reused by every fromJson
 * and toJson call.
 */
class ShowJsonAdapter(moshi: Moshi) : JsonAdapter<Show>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the index numbers in
     * fromJson's when branches; reordering keys means renumbering those branches and their mask
     * bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("id", "slug", "title", "image", "image_url", "status", "description", "banner_image", "is_followed", "n_followers", "n_series", "n_watched_series", "is_new_series_tag", "local_notification_request", "thumbnail_image", "featured_image", "is_new", "series_frequency_title", "new_release_title", "category", "showpage_metadata", "series_list", "category_slugs", "background_color"))
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * One adapter serves every String? property, and the name argument does not tie it to the slug
     * property alone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFollowed")
    /**
     * Primitive boolean adapter for the only non-null Boolean parameter, is_new_series_tag.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNewSeriesTag")
    private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java, emptySet(), "category")
    private val nullableShowPageMetadataAdapter: JsonAdapter<ShowPageMetadata?> = moshi.adapter(ShowPageMetadata::class.java, emptySet(), "metadata")
    private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")
    /**
     * The list type is non-null, so category_slugs may not decode to null.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categorySlugs")
    private val nullableBackgroundColorAdapter: JsonAdapter<BackgroundColor?> = moshi.adapter(BackgroundColor::class.java, emptySet(), "backgroundColor")
    @Volatile
    private var constructorRef: Constructor<Show>? = null

    /**
     * Reads one JSON object and builds a Show. Keys may come in any order and unknown keys are
     * skipped. A repeated key overwrites the earlier value and clears the same mask bit again.
     */
    public override fun fromJson(reader: JsonReader): Show {
        reader.beginObject()
        var id: Int? = null
        var slug: String? = null
        var title: String? = null
        var image: String? = null
        var imageUrl: String? = null
        var status: String? = null
        var description: String? = null
        var bannerImage: String? = null
        var isFollowed: Boolean? = null
        var nFollowers: Int? = null
        var nSeries: Int? = null
        var nWatchedSeries: Int? = null
        // Starts as false rather than null so the defaults-constructor call below passes a Boolean
        // into the primitive boolean slot even when the key is absent; the still-set mask bit then
        // makes Show use its own default instead of this false.
        var isNewSeriesTag: Boolean? = false
        var localNotificationRequest: Int? = null
        var thumbnailImage: String? = null
        var featuredImage: String? = null
        var isNew: Boolean? = null
        var seriesFrequencyTitle: String? = null
        var newReleaseTitle: String? = null
        var category: Category? = null
        var metadata: ShowPageMetadata? = null
        var seriesList: List<Series>? = null
        var categorySlugs: List<String>? = null
        var backgroundColor: BackgroundColor? = null
        // One bit per constructor parameter; a set bit makes the defaults constructor use that parameter's default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value, including any nested
                    // object or array, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here and still clears bit 0, so an explicit null
                    // overrides Show's default while an absent key keeps it.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    bannerImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    isFollowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    nFollowers = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    nSeries = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    nWatchedSeries = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    // A null result throws a JsonDataException naming both isNewSeriesTag and
                    // is_new_series_tag with the reader's path, instead of storing null.
                    isNewSeriesTag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewSeriesTag", "is_new_series_tag", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    localNotificationRequest = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    thumbnailImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    featuredImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    isNew = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    seriesFrequencyTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    newReleaseTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    category = nullableCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    metadata = nullableShowPageMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    seriesList = nullableListOfSeriesAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    // Index 22 clears bit 23, not bit 22, because bit 22 belongs to the Int
                    // constructor parameter that has no JSON key, so the last two masks are
                    // shifted by one.
                    categorySlugs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categorySlugs", "category_slugs", reader)
                    mask0 = mask0 and 8388608.inv()
                }
                23 -> {
                    // Index 23 clears bit 24 for the same reason.
                    backgroundColor = nullableBackgroundColorAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }
            }
        }
        reader.endObject()
        // -29360128 is -1 with bits 0 to 21, 23 and 24 cleared, leaving bit 22 and bits 25 to 31
        // set, so it is reached only when all 24 keys appeared; isNewSeriesTag and categorySlugs
        // were then assigned non-null values, so the casts in the direct call cannot fail.
        // Example: an object with only id and title gives -1 and not 1 and not 4, which is -6, and
        // takes the else branch.
        if (mask0 == -29360128) {
            // Every JSON property was read; only the parameter outside the JSON keeps its default
            return Show(
                id, slug, title, image, imageUrl, status, description, bannerImage, isFollowed, nFollowers,
                nSeries, nWatchedSeries, isNewSeriesTag as Boolean, localNotificationRequest, thumbnailImage,
                featuredImage, isNew, seriesFrequencyTitle, newReleaseTitle, category, metadata, seriesList,
                categorySlugs = categorySlugs as List<String>, backgroundColor = backgroundColor
            )
        } else {
            // Some properties were absent; the synthetic defaults constructor fills them in
            var constr = constructorRef
            // The lookup lists the 25 parameter types in declaration order, followed by an Int for
            // the mask and Moshi's marker class, which is the shape Kotlin gives the synthetic
            // constructor for default arguments.
            if (constr == null) {
                constr = Show::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                    String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, Category::class.java, ShowPageMetadata::class.java, List::class.java,
                    Integer.TYPE, List::class.java, BackgroundColor::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored after the lookup so later parses skip reflection.
                constructorRef = constr
            }
            // Each set bit in mask0 tells the constructor to ignore the passed argument and
            // evaluate that parameter's default. The null placeholders for absent keys and the 0
            // in the primitive Int slot with no JSON key are replaced this way, and null fills the
            // marker slot.
            return constr.newInstance(
                id, slug, title, image, imageUrl, status, description, bannerImage, isFollowed, nFollowers,
                nSeries, nWatchedSeries, isNewSeriesTag, localNotificationRequest, thumbnailImage,
                featuredImage, isNew, seriesFrequencyTitle, newReleaseTitle, category, metadata, seriesList,
                0, categorySlugs, backgroundColor, mask0, null
            )
        }
    }

    /**
     * Writes every property under its JSON key in options order; the keyless Int constructor
     * parameter is not written, so reading the output back gives that parameter its default.
     */
    public override fun toJson(writer: JsonWriter, value_: Show?) {
        // A null Show is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        val value2 = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        // Null properties reach the writer as JSON null, and Moshi's JsonWriter omits such
        // name-value pairs unless serializeNulls is enabled.
        nullableIntAdapter.toJson(writer, value2.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value2.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value2.title)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value2.image)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value2.imageUrl)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value2.status)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value2.description)
        writer.name("banner_image")
        nullableStringAdapter.toJson(writer, value2.bannerImage)
        writer.name("is_followed")
        nullableBooleanAdapter.toJson(writer, value2.isFollowed)
        writer.name("n_followers")
        nullableIntAdapter.toJson(writer, value2.nFollowers)
        writer.name("n_series")
        nullableIntAdapter.toJson(writer, value2.nSeries)
        writer.name("n_watched_series")
        nullableIntAdapter.toJson(writer, value2.nWatchedSeries)
        writer.name("is_new_series_tag")
        booleanAdapter.toJson(writer, value2.isNewSeriesTag)
        writer.name("local_notification_request")
        nullableIntAdapter.toJson(writer, value2.localNotificationRequest)
        writer.name("thumbnail_image")
        nullableStringAdapter.toJson(writer, value2.thumbnailImage)
        writer.name("featured_image")
        nullableStringAdapter.toJson(writer, value2.featuredImage)
        writer.name("is_new")
        nullableBooleanAdapter.toJson(writer, value2.isNew)
        writer.name("series_frequency_title")
        nullableStringAdapter.toJson(writer, value2.seriesFrequencyTitle)
        writer.name("new_release_title")
        nullableStringAdapter.toJson(writer, value2.newReleaseTitle)
        writer.name("category")
        nullableCategoryAdapter.toJson(writer, value2.category)
        writer.name("showpage_metadata")
        nullableShowPageMetadataAdapter.toJson(writer, value2.metadata)
        writer.name("series_list")
        nullableListOfSeriesAdapter.toJson(writer, value2.seriesList)
        writer.name("category_slugs")
        listOfStringAdapter.toJson(writer, value2.categorySlugs)
        writer.name("background_color")
        nullableBackgroundColorAdapter.toJson(writer, value2.backgroundColor)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity 26 is the exact length of the appended text.
        return buildString(26) { append("GeneratedJsonAdapter(Show)") }
    }
}
