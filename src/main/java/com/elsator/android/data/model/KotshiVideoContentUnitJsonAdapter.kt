/*
 * Converts VideoContentUnit objects to and from JSON objects with Moshi, using one fixed key list
 * for both reading and writing. fromJson walks the object's keys and matches each against that
 * list. It reads scalars itself, hands nested values to Moshi adapters fetched at construction,
 * and records which constructor parameters it saw in two bitmasks. If every key appeared, it calls
 * the constructor directly. Otherwise it calls Kotlin's defaults-filling constructor by
 * reflection, looking it up once and caching it. toJson writes the same keys in the same order
 * through the same delegates, so its output reads back through fromJson.
 */
package com.elsator.android.data.model

import app.model4.UploadStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

/**
 * The string given to NamedJsonAdapter labels this adapter. Every delegate adapter is resolved in
 * this constructor, so a Moshi instance that cannot supply one of them fails when the adapter is
 * built, not on the first parse. After construction the only changing state is the cached
 * reflective constructor.
 */
class KotshiVideoContentUnitJsonAdapter(moshi: Moshi): NamedJsonAdapter<VideoContentUnit>("KotshiJsonAdapter(VideoContentUnit)") {
    @Volatile
    private var defaultConstructor: Constructor<VideoContentUnit>? = null

    /**
     * Position in this list is the contract. selectName returns the index, and fromJson's branches
     * and mask bits are keyed by it: index n is bit n of mask0 for n below 32, and bit n - 32 of
     * mask1 otherwise. toJson writes these names in the same order. Inserting a key shifts every
     * later index, so the cases, bits and constructor order must move with it. Several JSON names
     * differ from the property names; for example, upload_presigned_url feeds uploadMetaInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "image", "original_image", "status", "duration_s", "uri", "title", "description", "content", "creator", "isSelected", "isDeleted", "category", "videoStatus", "videoLocalUrl", "imageLocalUrl", "uploadPercentage", "upload_presigned_url", "uploadAttemp", "timestamp", "awsTransferId", "premium_promotion", "premium_items", "published_on", "is_new", "isMoreVideo", "is_liked", "n_likes", "n_comments", "n_shares", "share_message", "short_link", "isSeriesInfo", "isSeriesFeedback", "isPremiumSeriesIntro", "showPaywall", "isPremiumBook", "series", "activityAdded", "activity", "is_watched", "mimeType", "mediaSize", "videoArtist", "activity_type_id", "activity_title", "isLocalFile", "media_extension", "inputType", "quiz", "quizPlayed", "video_type", "tSeekTime", "pauseClicked", "video_cta", "videoStartEventFired")

    /**
     * Nested values go through adapters from the given Moshi, so whatever that instance has
     * registered for these types applies here. The last argument only labels the field in Moshi's
     * lookup error messages.
     */
    private val contentAdapter: JsonAdapter<VideoURL?> = moshi.adapter(VideoURL::class.java,
        kotlin.collections.emptySet(), "content")

    private val creatorAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, kotlin.collections.emptySet(),
        "creator")

    private val categoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
        kotlin.collections.emptySet(), "category")

    private val videoStatusAdapter: JsonAdapter<UploadStatus?> = moshi.adapter(UploadStatus::class.java,
        kotlin.collections.emptySet(), "videoStatus")

    /**
     * The JSON key for this value is upload_presigned_url; the uploadMetaInfo string here only
     * labels the lookup.
     */
    private val uploadMetaInfoAdapter: JsonAdapter<UploadMetaInfo?> = moshi.adapter(UploadMetaInfo::class.java,
        kotlin.collections.emptySet(), "uploadMetaInfo")

    /**
     * Built from a parameterized type so the list adapter decodes each element as PremiumItem. A
     * raw List type would lose the element type.
     */
    private val premiumItemsAdapter: JsonAdapter<kotlin.collections.List<PremiumItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PremiumItem::class.java), kotlin.collections.emptySet(), "premiumItems")

    private val seriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java,
        kotlin.collections.emptySet(), "series")

    private val activityAdapter: JsonAdapter<VideoContentUnitActivity?> = moshi.adapter(VideoContentUnitActivity::class.java,
        kotlin.collections.emptySet(), "activity")

    private val quizAdapter: JsonAdapter<Quiz?> = moshi.adapter(Quiz::class.java, kotlin.collections.emptySet(),
        "quiz")

    /**
     * Reads and writes the video_cta key; cta is only the lookup label.
     */
    private val ctaAdapter: JsonAdapter<VideoCta?> = moshi.adapter(VideoCta::class.java, kotlin.collections.emptySet(),
        "cta")


    /**
     * Returns null for a JSON null; otherwise it consumes exactly one object. Keys may come in any
     * order, unknown keys are skipped, and for a repeated key the later value wins. Type errors
     * come from the reader, for instance nextInt on 1.5, so one malformed field fails the whole
     * object.
     */
    override fun fromJson(reader: JsonReader): VideoContentUnit? {
        // Checked before beginObject, which would throw on a null token.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<VideoContentUnit>()
        }
        // A cleared bit marks a constructor parameter that was read; parameters whose bit stays set
        // take the constructor's default value.
        var mask0 = -1
        // mask0 covers options indices 0 to 31, and mask1 covers indices 32 to 56 at bits 0 to 24.
        // Both start at -1, with every bit set. Example: an object with only id and slug ends with
        // mask0 = -1 and ~1 and ~2 = -4, and mask1 = -1, which forces the reflective path.
        var mask1 = -1
        // Nullable parameters start as null, so a missing key and an explicit JSON null leave the
        // same local value; only the mask bit tells them apart.
        var id: Int? = null
        var slug: String? = null
        var image: String? = null
        var originalImage: String? = null
        var status: String? = null
        var duration: Long? = null
        var uri: String? = null
        var title: String? = null
        var description: String? = null
        var content: VideoURL? = null
        var creator: User? = null
        // Non-null primitive parameters need a placeholder because the reflective call cannot pass
        // null for them. The constructor ignores these false, 0 and 0L values whenever the
        // matching bit is still set.
        var isSelected: Boolean = false
        var isDeleted: Boolean = false
        var category: Category? = null
        var videoStatus: UploadStatus? = null
        var videoLocalUrl: String? = null
        var imageLocalUrl: String? = null
        var uploadPercentage: Int = 0
        var uploadMetaInfo: UploadMetaInfo? = null
        var uploadAttemp: Int = 0
        var timestamp: Long = 0
        var awsTransferId: Int = 0
        var premiumPromotion: Boolean? = null
        var premiumItems: kotlin.collections.List<PremiumItem>? = null
        var publishedOn: String? = null
        var isNew: Boolean = false
        var isMoreVideo: Boolean? = null
        var isLiked: Boolean? = null
        var nLikes: Int? = null
        var nComments: Int? = null
        var nShares: Int? = null
        var shareMessage: String? = null
        var shortLink: String? = null
        var isSeriesInfo: Boolean? = null
        var isSeriesFeedback: Boolean? = null
        var isPremiumSeriesIntro: Boolean? = null
        var showPaywall: Boolean? = null
        var isPremiumBook: Boolean? = null
        var series: Series? = null
        var activityAdded: Boolean = false
        var activity: VideoContentUnitActivity? = null
        var isWatched: Boolean? = null
        var mimeType: String? = null
        var mediaSize: Long = 0
        var videoArtist: String? = null
        var activityTypeId: Int? = null
        var activityTitle: String? = null
        var isLocalFile: Boolean = false
        var mediaExtension: String? = null
        var inputType: String? = null
        var quiz: Quiz? = null
        var quizPlayed: Boolean = false
        var videoType: String? = null
        var tSeekTime: Long = 0
        var pauseClicked: Boolean = false
        var cta: VideoCta? = null
        var videoStartEventFired: Boolean = false

        // Throws if the next token is not an object, for example an array or a string.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the raw key against the precomputed options and returns its
            // index. On no match it returns -1 and leaves the name unconsumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name is consumed explicitly because selectName left it unread on -1.
                    // Then its whole value, nested or not, is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // For nullable scalars a JSON null is skipped, but the bit is still cleared. An
                // explicit null therefore overrides the property default and reaches the
                // constructor as null.
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws if the number has a fraction or does not fit in 32 bits.
                        id = reader.nextInt().toInt()
                    }
                    // (1 shl n).inv() has every bit set except n, so the AND clears only this
                    // parameter's bit. Here n = 0, so -1 and ~1 = -2.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        slug = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        image = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        originalImage = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        status = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // duration_s is read as a 64-bit value, matching the nullable Long
                        // parameter.
                        duration = reader.nextLong().toLong()
                    }
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        uri = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    // The delegate is handed the value as it stands, null included, and the bit is
                    // cleared whatever the delegate returns. The constructor therefore receives
                    // the delegate's result, never the default.
                    content = contentAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    creator = creatorAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                // For non-null Boolean, Int and Long parameters the bit is cleared only inside the
                // non-null branch. For example, {"isSelected": null} leaves bit 11 set, so the
                // constructor default is used instead of the false placeholder.
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isSelected = reader.nextBoolean()
                        mask0 = mask0 and (1 shl 11).inv()
                    }
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isDeleted = reader.nextBoolean()
                        mask0 = mask0 and (1 shl 12).inv()
                    }
                }
                13 -> {
                    category = categoryAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    videoStatus = videoStatusAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        videoLocalUrl = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageLocalUrl = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        uploadPercentage = reader.nextInt().toInt()
                        mask0 = mask0 and (1 shl 17).inv()
                    }
                }
                18 -> {
                    // Index 18 is the upload_presigned_url key, stored as uploadMetaInfo.
                    uploadMetaInfo = uploadMetaInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        uploadAttemp = reader.nextInt().toInt()
                        mask0 = mask0 and (1 shl 19).inv()
                    }
                }
                20 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        timestamp = reader.nextLong().toLong()
                        mask0 = mask0 and (1 shl 20).inv()
                    }
                }
                21 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        awsTransferId = reader.nextInt().toInt()
                        mask0 = mask0 and (1 shl 21).inv()
                    }
                }
                22 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        premiumPromotion = reader.nextBoolean()
                    }
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    premiumItems = premiumItemsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        publishedOn = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isNew = reader.nextBoolean()
                        mask0 = mask0 and (1 shl 25).inv()
                    }
                }
                26 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isMoreVideo = reader.nextBoolean()
                    }
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isLiked = reader.nextBoolean()
                    }
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nLikes = reader.nextInt().toInt()
                    }
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nComments = reader.nextInt().toInt()
                    }
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nShares = reader.nextInt().toInt()
                    }
                    mask0 = mask0 and (1 shl 30).inv()
                }
                31 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        shareMessage = reader.nextString()
                    }
                    // Index 31 is the sign bit: 1 shl 31 is Int.MIN_VALUE, so clearing it makes
                    // mask0 non-negative. Once all 32 bits are cleared, mask0 is exactly 0.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                32 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        shortLink = reader.nextString()
                    }
                    // From index 32 on, bits restart at 0 in mask1 because an Int holds only 32
                    // flags. The bit is index - 32, so shortLink is bit 0 of mask1.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isSeriesInfo = reader.nextBoolean()
                    }
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isSeriesFeedback = reader.nextBoolean()
                    }
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isPremiumSeriesIntro = reader.nextBoolean()
                    }
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        showPaywall = reader.nextBoolean()
                    }
                    mask1 = mask1 and (1 shl 4).inv()
                }
                37 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isPremiumBook = reader.nextBoolean()
                    }
                    mask1 = mask1 and (1 shl 5).inv()
                }
                38 -> {
                    series = seriesAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }
                39 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        activityAdded = reader.nextBoolean()
                        mask1 = mask1 and (1 shl 7).inv()
                    }
                }
                40 -> {
                    activity = activityAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 8).inv()
                }
                41 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isWatched = reader.nextBoolean()
                    }
                    mask1 = mask1 and (1 shl 9).inv()
                }
                42 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        mimeType = reader.nextString()
                    }
                    mask1 = mask1 and (1 shl 10).inv()
                }
                43 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        mediaSize = reader.nextLong().toLong()
                        mask1 = mask1 and (1 shl 11).inv()
                    }
                }
                44 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        videoArtist = reader.nextString()
                    }
                    mask1 = mask1 and (1 shl 12).inv()
                }
                45 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        activityTypeId = reader.nextInt().toInt()
                    }
                    mask1 = mask1 and (1 shl 13).inv()
                }
                46 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        activityTitle = reader.nextString()
                    }
                    mask1 = mask1 and (1 shl 14).inv()
                }
                47 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isLocalFile = reader.nextBoolean()
                        mask1 = mask1 and (1 shl 15).inv()
                    }
                }
                48 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        mediaExtension = reader.nextString()
                    }
                    mask1 = mask1 and (1 shl 16).inv()
                }
                49 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        inputType = reader.nextString()
                    }
                    mask1 = mask1 and (1 shl 17).inv()
                }
                50 -> {
                    quiz = quizAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 18).inv()
                }
                51 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        quizPlayed = reader.nextBoolean()
                        mask1 = mask1 and (1 shl 19).inv()
                    }
                }
                52 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        videoType = reader.nextString()
                    }
                    mask1 = mask1 and (1 shl 20).inv()
                }
                53 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        tSeekTime = reader.nextLong().toLong()
                        mask1 = mask1 and (1 shl 21).inv()
                    }
                }
                54 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        pauseClicked = reader.nextBoolean()
                        mask1 = mask1 and (1 shl 22).inv()
                    }
                }
                55 -> {
                    cta = ctaAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 23).inv()
                }
                56 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        videoStartEventFired = reader.nextBoolean()
                        // videoStartEventFired is the last index, 56, at bit 24 of mask1. The
                        // check after endObject relies on bit 24 being the highest bit used.
                        mask1 = mask1 and (1 shl 24).inv()
                    }
                }
                else -> {}
            }
        }
        // Throws if the object is not closed here. Afterwards the reader is positioned past this
        // object for the caller.
        reader.endObject()
        // Every parameter was read: all 32 bits of the first mask and the low 25 bits of the second are cleared.
        if (mask0 == 0 && mask1 == -33554432) {
            // Fast path: no bit is left for defaults, so the primary constructor gets every value
            // directly, without reflection. Named arguments keep this call correct if the
            // parameter order changes, unlike the positional reflective call below.
            return VideoContentUnit(
                id = id,
                slug = slug,
                image = image,
                originalImage = originalImage,
                status = status,
                duration = duration,
                uri = uri,
                title = title,
                description = description,
                content = content,
                creator = creator,
                isSelected = isSelected,
                isDeleted = isDeleted,
                category = category,
                videoStatus = videoStatus,
                videoLocalUrl = videoLocalUrl,
                imageLocalUrl = imageLocalUrl,
                uploadPercentage = uploadPercentage,
                uploadMetaInfo = uploadMetaInfo,
                uploadAttemp = uploadAttemp,
                timestamp = timestamp,
                awsTransferId = awsTransferId,
                premiumPromotion = premiumPromotion,
                premiumItems = premiumItems,
                publishedOn = publishedOn,
                isNew = isNew,
                isMoreVideo = isMoreVideo,
                isLiked = isLiked,
                nLikes = nLikes,
                nComments = nComments,
                nShares = nShares,
                shareMessage = shareMessage,
                shortLink = shortLink,
                isSeriesInfo = isSeriesInfo,
                isSeriesFeedback = isSeriesFeedback,
                isPremiumSeriesIntro = isPremiumSeriesIntro,
                showPaywall = showPaywall,
                isPremiumBook = isPremiumBook,
                series = series,
                activityAdded = activityAdded,
                activity = activity,
                isWatched = isWatched,
                mimeType = mimeType,
                mediaSize = mediaSize,
                videoArtist = videoArtist,
                activityTypeId = activityTypeId,
                activityTitle = activityTitle,
                isLocalFile = isLocalFile,
                mediaExtension = mediaExtension,
                inputType = inputType,
                quiz = quiz,
                quizPlayed = quizPlayed,
                videoType = videoType,
                tSeekTime = tSeekTime,
                pauseClicked = pauseClicked,
                cta = cta,
                videoStartEventFired = videoStartEventFired
            )
        }
        // Some parameters are missing: use the synthetic constructor that fills in defaults for the set mask bits.
        var defaultConstructor = this.defaultConstructor
        // The cached field is read once into a local, so the null check and the later use see the
        // same value even if another thread writes in between.
        if (defaultConstructor == null) {
            // The parameter types must match the synthetic constructor's JVM signature exactly.
            // That means javaObjectType (boxed) for nullable Int, Long and Boolean, java
            // (primitive) for non-null ones, and raw List for the erased list. These are followed
            // by two Int masks, one per 32 parameters, and DefaultConstructorMarker. A mismatch,
            // or a change to the class's parameters, makes getDeclaredConstructor throw
            // NoSuchMethodException.
            defaultConstructor = VideoContentUnit::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                VideoURL::class.java,
                User::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Category::class.java,
                UploadStatus::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                UploadMetaInfo::class.java,
                Int::class.java,
                Long::class.java,
                Int::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                String::class.java,
                Boolean::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Series::class.java,
                Boolean::class.java,
                VideoContentUnitActivity::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Long::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.java,
                String::class.java,
                String::class.java,
                Quiz::class.java,
                Boolean::class.java,
                String::class.java,
                Long::class.java,
                Boolean::class.java,
                VideoCta::class.java,
                Boolean::class.java,
                Int::class.java,
                Int::class.java,
                DefaultConstructorMarker::class.java
            )
            // Cached so later objects with missing keys skip the lookup.
            this.defaultConstructor = defaultConstructor
        }
        // Arguments are passed by position in constructor order, then mask0, mask1 and null for
        // the marker. For each set bit the constructor evaluates that parameter's default and
        // ignores the passed placeholder; reflection unboxes the primitive placeholders.
        // Exceptions thrown by the constructor or by a default expression arrive wrapped in
        // InvocationTargetException.
        return defaultConstructor.newInstance(
            id,
            slug,
            image,
            originalImage,
            status,
            duration,
            uri,
            title,
            description,
            content,
            creator,
            isSelected,
            isDeleted,
            category,
            videoStatus,
            videoLocalUrl,
            imageLocalUrl,
            uploadPercentage,
            uploadMetaInfo,
            uploadAttemp,
            timestamp,
            awsTransferId,
            premiumPromotion,
            premiumItems,
            publishedOn,
            isNew,
            isMoreVideo,
            isLiked,
            nLikes,
            nComments,
            nShares,
            shareMessage,
            shortLink,
            isSeriesInfo,
            isSeriesFeedback,
            isPremiumSeriesIntro,
            showPaywall,
            isPremiumBook,
            series,
            activityAdded,
            activity,
            isWatched,
            mimeType,
            mediaSize,
            videoArtist,
            activityTypeId,
            activityTitle,
            isLocalFile,
            mediaExtension,
            inputType,
            quiz,
            quizPlayed,
            videoType,
            tSeekTime,
            pauseClicked,
            cta,
            videoStartEventFired,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property under the same key, in the same order, as options, so fromJson can
     * read the output back. Whether a null-valued key actually appears depends on the writer's
     * serializeNulls setting. If the key is dropped, reading back takes the reflective path, which
     * gives the constructor default for that parameter rather than null.
     */
    override fun toJson(writer: JsonWriter, instance: VideoContentUnit?) {
        if (instance == null) {
            // A null instance becomes a JSON null, mirroring the null check at the start of
            // fromJson.
            writer.nullValue()
            return
        }
        writer.beginObject()
        // value() on a nullable Int, Long or Boolean writes a JSON null when the property is null.
        writer.name("id").value(instance.id)
        writer.name("slug").value(instance.slug)
        writer.name("image").value(instance.image)
        writer.name("original_image").value(instance.originalImage)
        writer.name("status").value(instance.status)
        writer.name("duration_s").value(instance.duration)
        writer.name("uri").value(instance.uri)
        writer.name("title").value(instance.title)
        writer.name("description").value(instance.description)
        // For nested values the name is written first, and the delegate then writes the value,
        // null included.
        writer.name("content")
        contentAdapter.toJson(writer, instance.content)
        writer.name("creator")
        creatorAdapter.toJson(writer, instance.creator)
        writer.name("isSelected").value(instance.isSelected)
        writer.name("isDeleted").value(instance.isDeleted)
        writer.name("category")
        categoryAdapter.toJson(writer, instance.category)
        writer.name("videoStatus")
        videoStatusAdapter.toJson(writer, instance.videoStatus)
        writer.name("videoLocalUrl").value(instance.videoLocalUrl)
        writer.name("imageLocalUrl").value(instance.imageLocalUrl)
        writer.name("uploadPercentage").value(instance.uploadPercentage)
        // Written under upload_presigned_url to match index 18 of options.
        writer.name("upload_presigned_url")
        uploadMetaInfoAdapter.toJson(writer, instance.uploadMetaInfo)
        writer.name("uploadAttemp").value(instance.uploadAttemp)
        writer.name("timestamp").value(instance.timestamp)
        writer.name("awsTransferId").value(instance.awsTransferId)
        writer.name("premium_promotion").value(instance.premiumPromotion)
        writer.name("premium_items")
        premiumItemsAdapter.toJson(writer, instance.premiumItems)
        writer.name("published_on").value(instance.publishedOn)
        writer.name("is_new").value(instance.isNew)
        writer.name("isMoreVideo").value(instance.isMoreVideo)
        writer.name("is_liked").value(instance.isLiked)
        writer.name("n_likes").value(instance.nLikes)
        writer.name("n_comments").value(instance.nComments)
        writer.name("n_shares").value(instance.nShares)
        writer.name("share_message").value(instance.shareMessage)
        writer.name("short_link").value(instance.shortLink)
        writer.name("isSeriesInfo").value(instance.isSeriesInfo)
        writer.name("isSeriesFeedback").value(instance.isSeriesFeedback)
        writer.name("isPremiumSeriesIntro").value(instance.isPremiumSeriesIntro)
        writer.name("showPaywall").value(instance.showPaywall)
        writer.name("isPremiumBook").value(instance.isPremiumBook)
        writer.name("series")
        seriesAdapter.toJson(writer, instance.series)
        writer.name("activityAdded").value(instance.activityAdded)
        writer.name("activity")
        activityAdapter.toJson(writer, instance.activity)
        writer.name("is_watched").value(instance.isWatched)
        writer.name("mimeType").value(instance.mimeType)
        writer.name("mediaSize").value(instance.mediaSize)
        writer.name("videoArtist").value(instance.videoArtist)
        writer.name("activity_type_id").value(instance.activityTypeId)
        writer.name("activity_title").value(instance.activityTitle)
        writer.name("isLocalFile").value(instance.isLocalFile)
        writer.name("media_extension").value(instance.mediaExtension)
        writer.name("inputType").value(instance.inputType)
        writer.name("quiz")
        quizAdapter.toJson(writer, instance.quiz)
        writer.name("quizPlayed").value(instance.quizPlayed)
        writer.name("video_type").value(instance.videoType)
        writer.name("tSeekTime").value(instance.tSeekTime)
        writer.name("pauseClicked").value(instance.pauseClicked)
        // The key video_cta matches options index 55, which fromJson stores as cta.
        writer.name("video_cta")
        ctaAdapter.toJson(writer, instance.cta)
        writer.name("videoStartEventFired").value(instance.videoStartEventFired)
        // Closes the object begun above, returning the caller's writer to the enclosing level.
        writer.endObject()
    }
}
