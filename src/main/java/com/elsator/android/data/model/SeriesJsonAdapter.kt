/*
 * Converts JSON objects to Series instances and back using Moshi. The constructor resolves one
 * delegate adapter per value type. fromJson matches each key against a fixed options table,
 * decodes its value with the matching delegate, and clears one bit in one of four masks to record
 * which constructor parameters were supplied. When every key is present it calls the Series
 * constructor directly; otherwise it looks up and caches Series' default-argument constructor
 * through reflection and passes the masks, so missing parameters take their declared defaults.
 * toJson writes the same 102 keys in the same order, so the options table, the when branches, the
 * mask bits, the reflective parameter list and the writer calls must be changed together.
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
 * Holds only the delegate adapters and the cached constructor, all derived from the given Moshi
 * when this adapter is built, so one instance serves any number of reads and writes; a nested type
 * Moshi cannot adapt makes this constructor throw rather than a later parse.
 */
class SeriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Series>() {
    /**
     * Lookup table for selectName: the position of each key is the number its when branch in
     * fromJson matches, so key 0 "id" lands in branch 0 and key 101 "thumbnail_sub_title" in
     * branch 101. Keys are compared exactly, which is why "fromInfo", "playingVideoId",
     * "tVideoItem", "isBannerEventFired" and "currentItem" stay camelCase while the others are
     * snake_case. Inserting or moving a key shifts the number of every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "description", "slug", "selected", "image", "image2", "home_icon", "title_icon",
            "creator", "category", "topic", "category_id", "image_title", "display_title",
            "reaction", "content_units", "primary_tags", "creator_color", "gradient_color",
            "short_link", "share_message", "last_content_unit", "share_media_url", "is_saved",
            "is_selected", "status", "n_units", "video_id", "is_editable", "review_status",
            "fromInfo", "unit_index", "duration_s", "uri", "google_ad_position",
            "google_ad_positions", "facebook_ad_positions", "is_new", "is_ongoing_series",
            "is_premium", "s_pending", "open", "is_liked", "is_disliked", "is_review_submitted",
            "n_likes", "n_comments", "playingVideoId", "rating", "allowed_index", "tVideoItem",
            "is_completed", "is_watched", "type", "play_cu_slug", "n_quiz",
            "is_feedback_submitted", "isBannerEventFired", "show_premium_popup",
            "changes_required", "workshop_link", "workshop_cta", "buy_cta", "cta", "brand_cta",
            "lock_screen_cta", "install_doc", "benefits", "intro_video", "lock_audio",
            "is_paywall_v3", "is_locked", "share_icon", "whatsapp_icon", "age_string",
            "published_on", "notification_alarm_time", "notification_alarm_day",
            "expanded_image", "is_play_video", "show_trailer_paywall",
            "show_trailer_paywall_v2", "trailer", "trailer_info", "currentItem", "story_id",
            "is_curated_series", "is_pip_allowed", "show", "approved_on", "seek_position",
            "approved_date", "show_id", "show_popup_paywall", "release_today", "comment_id",
            "upgrade_plan_cta", "show_watermark_logo", "meta", "thumbnail_title", "thumbnail_sub_title")

    /**
     * Shared by every nullable Int property: id, categoryId, nUnits, videoId, googleAdPosition,
     * nLikes, nComments, playingVideoId, nQuiz, currentItem, storyId, tSeekTime and showId. The
     * name argument is only the first property that uses it. Int::class.javaObjectType requests
     * the boxed Integer, so a JSON null can come back as Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    /**
     * Shared by every nullable String property. reviewStatus alone goes through stringAdapter, so
     * its null rejection lives in its own branch.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Boxed Boolean delegate for the ten flags that may be null: selected, isEditable, isLiked,
     * isDisLiked, isCompleted, isWatched, isPaywallV3, shareIcon, whatsappIcon and
     * showPopupPaywall. Contrast booleanAdapter, whose callers reject null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    /**
     * Decodes the nested creator object. Its fields are handled entirely by whatever adapter Moshi
     * supplies for User.
     */
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "creator")

    /**
     * Decodes the nested category object. The separate category_id key carries a plain Int through
     * nullableIntAdapter.
     */
    private val nullableCategoryAdapter: JsonAdapter<Category?> =
        moshi.adapter(Category::class.java, emptySet(), "category")

    /**
     * Used only for the topic key. A JSON null there yields a null Topic rather than an error.
     */
    private val nullableTopicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java,
            emptySet(), "topic")

    /**
     * Built from a parameterized List<VideoContentUnit> type, so each element goes through Moshi's
     * VideoContentUnit adapter. It serves content_units only; the single unit under tVideoItem
     * uses nullableVideoContentUnitAdapter instead.
     */
    private val nullableListOfVideoContentUnitAdapter: JsonAdapter<List<VideoContentUnit>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java),
            emptySet(), "contentUnits")

    /**
     * List<SeriesTag> delegate for primary_tags. Element handling is delegated the same way as for
     * content units.
     */
    private val nullableListOfSeriesTagAdapter: JsonAdapter<List<SeriesTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SeriesTag::class.java),
            emptySet(), "primaryTags")

    /**
     * Primitive boolean delegate for the 19 non-null flags, from isSaved through
     * showWatermarkLogo. Each use in fromJson is followed by an explicit null check that throws,
     * because the matching constructor slots are primitive.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "isSaved")

    /**
     * Non-null String delegate, used only for review_status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "reviewStatus")

    /**
     * Primitive int delegate for the three non-null Int parameters: unitIndex, allowedIndex and
     * notificationAlarmDay.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(),
            "unitIndex")

    /**
     * Boxed Long delegate for duration (key duration_s) and commentId (key comment_id). Both
     * accept values beyond the Int range.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

    /**
     * List<Int> delegate shared by google_ad_positions and facebook_ad_positions. The singular
     * google_ad_position is a separate nullable Int.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "googleAdPositions")

    /**
     * Decodes the single tVideoItem object. It resolves to the same element type as content_units
     * but without the list wrapper.
     */
    private val nullableVideoContentUnitAdapter: JsonAdapter<VideoContentUnit?> =
        moshi.adapter(VideoContentUnit::class.java, emptySet(), "tVideoItem")

    /**
     * brand_cta is an object decoded as BrandCTA, unlike cta, buy_cta, workshop_cta and
     * lock_screen_cta, which are plain strings.
     */
    private val nullableBrandCTAAdapter: JsonAdapter<BrandCTA?> =
        moshi.adapter(BrandCTA::class.java, emptySet(), "brandCTA")

    /**
     * Used only for install_doc.
     */
    private val nullableThirdPartyAppAdapter: JsonAdapter<ThirdPartyApp?> =
        moshi.adapter(ThirdPartyApp::class.java, emptySet(), "installDoc")

    /**
     * List<String> delegate for benefits.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "benefits")

    /**
     * trailer_info is an object decoded as Trailer, while the trailer key holds a String.
     */
    private val nullableTrailerAdapter: JsonAdapter<Trailer?> =
        moshi.adapter(Trailer::class.java, emptySet(), "trailerInfo")

    /**
     * Decodes the nested show object. show_id is read independently as an Int, and nothing here
     * checks that the two agree.
     */
    private val nullableShowAdapter: JsonAdapter<Show?> = moshi.adapter(Show::class.java,
            emptySet(), "show")

    /**
     * Used only for upgrade_plan_cta.
     */
    private val nullableUpgradePlanDataAdapter: JsonAdapter<UpgradePlanData?> =
        moshi.adapter(UpgradePlanData::class.java, emptySet(), "upgradePlanCta")

    @Volatile
    private var constructorRef: Constructor<Series>? = null

    /**
     * Returns a fixed label. The capacity 28 is its exact length: 20 characters for the prefix
     * plus 8 for "(Series)".
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Series)") }

    /**
     * Reads one JSON object into a Series in three stages: collect each value into a local, leave
     * the object, then choose a construction path from the masks. The reader must be at the start
     * of an object; a JSON null or any other token makes beginObject throw, so callers that accept
     * null need nullSafe(). Absent keys leave their locals and mask bits untouched. A repeated key
     * overwrites the earlier value and clears an already cleared bit, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): Series {
        // One local per JSON-backed constructor parameter. Nullable ones start at null; those
        // feeding primitive boolean or int slots start at false or 0.
        var title: kotlin.String? = null
        var slug: kotlin.String? = null
        var description: kotlin.String? = null
        var creator: User? = null
        var ageString: kotlin.String? = null
        var image: kotlin.String? = null
        var image2: kotlin.String? = null
        var trailer: kotlin.String? = null
        var publishedOn: kotlin.String? = null
        var thumbnailTitle: kotlin.String? = null
        var thumbnailSubTitle: kotlin.String? = null
        var category: Category? = null
        var gradientColor: kotlin.String? = null
        var shortLink: kotlin.String? = null
        var shareMessage: kotlin.String? = null
        var shareIcon: Boolean? = null
        var whatsappIcon: Boolean? = null
        // Typed Boolean? but seeded with false because its reflective slot, args[95], is a
        // primitive boolean. When release_today is absent, the value passed must still be
        // unboxable, and the set mask bit then hands the parameter to Series' default where one is
        // declared.
        var releasedToday: Boolean? = false
        var duration: Long? = null
        var contentUnits: kotlin.collections.List<VideoContentUnit>? = null
        var id: kotlin.Int? = null
        var topic: Topic? = null
        var selected: Boolean? = null
        var homeIcon: kotlin.String? = null
        var titleIcon: kotlin.String? = null
        var changesRequired: Boolean? = false
        var workshopLink: kotlin.String? = null
        var workshopCTA: kotlin.String? = null
        var buyCTA: kotlin.String? = null
        var lockScreenCTA: kotlin.String? = null
        var cta: kotlin.String? = null
        var brandCTA: BrandCTA? = null
        var lockAudio: kotlin.String? = null
        var trailerInfo: Trailer? = null
        var introVideo: kotlin.String? = null
        var imageTitle: kotlin.String? = null
        var status: kotlin.String? = null
        var isOngoingSeries: Boolean? = false
        var uri: kotlin.String? = null
        var meta: kotlin.String? = null
        var categoryId: kotlin.Int? = null
        var displayTitle: kotlin.String? = null
        var primaryTags: kotlin.collections.List<SeriesTag>? = null
        var creatorColor: kotlin.String? = null
        var isSaved: Boolean? = false
        var isSelected: Boolean? = false
        var isPremium: Boolean? = false
        var isLiked: Boolean? = null
        var isDisLiked: Boolean? = null
        var fromInfo: Boolean? = false
        var isReviewSubmitted: Boolean? = false
        var nLikes: kotlin.Int? = null
        var nComments: kotlin.Int? = null
        var nQuiz: kotlin.Int? = null
        var playCuSlug: kotlin.String? = null
        var currentItem: kotlin.Int? = null
        var isCuratedSeries: Boolean? = false
        var isPipAllowed: Boolean? = false
        var reaction: kotlin.String? = null
        var lastContentUnit: kotlin.String? = null
        var reviewStatus: kotlin.String? = null
        var shareMediaURL: kotlin.String? = null
        var activityPendingStr: kotlin.String? = null
        var open: kotlin.String? = null
        var nUnits: kotlin.Int? = null
        var videoId: kotlin.Int? = null
        var tSeekTime: kotlin.Int? = null
        var playingVideoId: kotlin.Int? = null
        var rating: kotlin.String? = null
        var approvedOn: kotlin.String? = null
        var tVideoItem: VideoContentUnit? = null
        var isWatched: Boolean? = null
        var type: kotlin.String? = null
        var show: Show? = null
        var approvedDate: kotlin.String? = null
        var showId: kotlin.Int? = null
        var showPopupPaywall: Boolean? = null
        var notificationAlarmTime: kotlin.String? = null
        var upgradePlanCta: UpgradePlanData? = null
        var storyId: kotlin.Int? = null
        var showTrailerPaywall: Boolean? = false
        var googleAdPosition: kotlin.Int? = null
        var googleAdPositions: kotlin.collections.List<kotlin.Int>? = null
        var facebookAdPositions: kotlin.collections.List<kotlin.Int>? = null
        var isFeedbackSubmitted: Boolean? = false
        var isBannerEventFired: Boolean? = false
        // allowedIndex, unitIndex and notificationAlarmDay feed the Integer.TYPE slots 50, 32 and
        // 78, so they start at 0. The 0 matters only on the reflective path, where a missing key
        // leaves the bit set.
        var allowedIndex: kotlin.Int? = 0
        var unitIndex: kotlin.Int? = 0
        var showPremiumPopup: Boolean? = false
        var notificationAlarmDay: kotlin.Int? = 0
        var commentId: kotlin.Long? = null
        var isEditable: Boolean? = null
        var isLocked: Boolean? = false
        var expandedImage: kotlin.String? = null
        var showTrailerPaywallV2: Boolean? = false
        var isPlayVideo: Boolean? = false
        var isNew: Boolean? = false
        var isCompleted: Boolean? = null
        var installDoc: ThirdPartyApp? = null
        var benefits: kotlin.collections.List<kotlin.String>? = null
        var isPaywallV3: Boolean? = null
        var showWatermarkLogo: Boolean? = false
        // Four 32-bit masks, one bit per Series parameter in declaration order: parameter p sits
        // in mask p / 32 at bit p % 32, so 105 parameters need four ints. All bits start set,
        // meaning not supplied. Example: rating is parameter 49 = 32 + 17, so its branch clears
        // bit 17 of mask1 with 0xfffdffff.
        var mask0 = -1
        var mask1 = -1
        var mask2 = -1
        var mask3 = -1
        // Consumes the opening brace. The matching endObject after the loop runs before either
        // construction path, so a normal return leaves the reader just past this object.
        reader.beginObject()
        // hasNext turns false at the closing brace. An empty object {} therefore runs no branch,
        // leaves every mask at -1, and builds a Series entirely from defaults through the
        // reflective path.
        while (reader.hasNext()) {
            // selectName returns the index of the next key in options, or -1 when the key is not
            // listed. Branch numbers are these indices, which equal constructor positions for 0 to
            // 99 but not for 100 and 101.
            when (reader.selectName(this.options)) {
                // Every branch follows one pattern: decode with the delegate for the property's
                // type, store into the local, then clear exactly one mask bit. id is parameter 0,
                // so the and with 0xfffffffe clears bit 0 of mask0.
                0 -> {
                    // `id` as nullable cast
                    id = this.nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the decoded value is null. An explicit "id":
                    // null therefore counts as supplied, and id receives null instead of any
                    // default Series declares.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // `title` as nullable cast
                    title = this.nullableStringAdapter.fromJson(reader)
                    // title is parameter 1; 0xfffffffd keeps every bit of mask0 but bit 1.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // `description` as nullable cast
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                // The JSON key is "slug", and its value goes into parameter 3, placed after
                // description although title, description and slug are declared in a different
                // order among the locals.
                3 -> {
                    // `slug` as nullable cast
                    slug = this.nullableStringAdapter.fromJson(reader)
                    // 4294967287 is the decimal form of 0xfffffff7. toInt() on that Long wraps it
                    // to -9, which clears bit 3 for slug, parameter 3.
                    mask0 = mask0 and 4294967287.toInt()
                }

                4 -> {
                    // `selected` as nullable cast
                    selected = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    // `image` as nullable cast
                    image = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    // `image2` as nullable cast
                    image2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    // `homeIcon` as nullable cast
                    homeIcon = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    // `titleIcon` as nullable cast
                    titleIcon = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                // creator is decoded as a whole nested object by the User delegate. A failure
                // inside it propagates out of fromJson with the reader path pointing into creator.
                9 -> {
                    // `creator` as nullable cast
                    creator = this.nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    // `category` as nullable cast
                    category = this.nullableCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    // `topic` as nullable cast
                    topic = this.nullableTopicAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    // `categoryId` as nullable cast
                    categoryId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    // `imageTitle` as nullable cast
                    imageTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    // `displayTitle` as nullable cast
                    displayTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    // `reaction` as nullable cast
                    reaction = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                // content_units becomes a list. An empty JSON array yields an empty list, while
                // null or an absent key leaves contentUnits null, and only absence keeps bit 16
                // set.
                16 -> {
                    // `contentUnits` as nullable cast
                    contentUnits = this.nullableListOfVideoContentUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    // `primaryTags` as nullable cast
                    primaryTags = this.nullableListOfSeriesTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    // `creatorColor` as nullable cast
                    creatorColor = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    // `gradientColor` as nullable cast
                    gradientColor = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    // `shortLink` as nullable cast
                    shortLink = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    // `shareMessage` as nullable cast
                    shareMessage = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    // `lastContentUnit` as nullable cast
                    lastContentUnit = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    // `shareMediaURL` as nullable cast
                    shareMediaURL = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                // is_saved maps to a non-null Boolean parameter. An explicit null aborts the whole
                // read with Moshi's JsonDataException naming isSaved, is_saved and the reader
                // path. Leaving the key out is accepted and falls back to the default.
                24 -> {
                    // `isSaved` as non-null cast
                    isSaved = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isSaved", "is_saved", reader
                        )
                    // Parameter 24 is bit 24 of mask0; 0xfeffffff is all ones except that bit.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    // `isSelected` as non-null cast
                    isSelected = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isSelected", "is_selected", reader
                        )
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    // `status` as nullable cast
                    status = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    // `nUnits` as nullable cast
                    nUnits = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    // `videoId` as nullable cast
                    videoId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    // `isEditable` as nullable cast
                    isEditable = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                // reviewStatus is the only non-null String parameter. Unlike every other string
                // key, an explicit null here throws instead of being stored.
                30 -> {
                    // `reviewStatus` as non-null cast
                    reviewStatus = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "reviewStatus", "review_status", reader
                        )
                    // Clears bit 30 of mask0 for parameter 30.
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                // The JSON key is exactly "fromInfo", so the property name and the JSON name
                // passed to unexpectedNull coincide.
                31 -> {
                    // `fromInfo` as non-null cast
                    fromInfo = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fromInfo",
                        "fromInfo", reader
                    )
                    // 0x7fffffff already fits in an Int, so no toInt() is needed. It clears bit
                    // 31, the sign bit, for parameter 31. mask0 reaches 0 only if all 32 keys from
                    // id to fromInfo were seen.
                    mask0 = mask0 and 0x7fffffff
                }

                // unitIndex is parameter 32, the first one in mask1: 32 / 32 = 1 and 32 % 32 = 0.
                // A null value throws; absence keeps the seeded 0 for the reflective call.
                32 -> {
                    // `unitIndex` as non-null cast
                    unitIndex =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "unitIndex", "unit_index",
                            reader
                        )
                    // Bit 0 of mask1, the same literal as id's but applied to the second mask.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                // The key "duration_s" fills the property duration. The two spellings must be kept
                // in step with the writer, which uses duration_s as well.
                33 -> {
                    // `duration` as nullable cast
                    duration = this.nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    // `uri` as nullable cast
                    uri = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    // `googleAdPosition` as nullable cast
                    googleAdPosition = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                // google_ad_positions, a list, and google_ad_position, a single Int, are separate
                // keys with separate bits 4 and 3 of mask1.
                36 -> {
                    // `googleAdPositions` as nullable cast
                    googleAdPositions = this.nullableListOfIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                37 -> {
                    // `facebookAdPositions` as nullable cast
                    facebookAdPositions = this.nullableListOfIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                38 -> {
                    // `isNew` as non-null cast
                    isNew = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isNew", "is_new",
                        reader
                    )
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> {
                    // `isOngoingSeries` as non-null cast
                    isOngoingSeries = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOngoingSeries", "is_ongoing_series", reader
                    )
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                40 -> {
                    // `isPremium` as non-null cast
                    isPremium = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPremium", "is_premium",
                        reader
                    )
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                // The key "s_pending" fills activityPendingStr. Searching for either spelling
                // alone finds only one side of this mapping.
                41 -> {
                    // `activityPendingStr` as nullable cast
                    activityPendingStr = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    // `open` as nullable cast
                    open = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    // `isLiked` as nullable cast
                    isLiked = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    // `isDisLiked` as nullable cast
                    isDisLiked = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                45 -> {
                    // `isReviewSubmitted` as non-null cast
                    isReviewSubmitted = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isReviewSubmitted", "is_review_submitted", reader
                    )
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                46 -> {
                    // `nLikes` as nullable cast
                    nLikes = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                47 -> {
                    // `nComments` as nullable cast
                    nComments = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                48 -> {
                    // `playingVideoId` as nullable cast
                    playingVideoId = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                49 -> {
                    // `rating` as nullable cast
                    rating = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }

                // allowed_index must be a JSON number that intAdapter can read as an Int. Null
                // throws, naming allowedIndex.
                50 -> {
                    // `allowedIndex` as non-null cast
                    allowedIndex =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "allowedIndex", "allowed_index",
                            reader
                        )
                    // Parameter 50 = 32 + 18, so bit 18 of mask1 is cleared.
                    mask1 = mask1 and 0xfffbffff.toInt()
                }

                // The key "tVideoItem" is camelCase and holds one VideoContentUnit object, not a
                // list.
                51 -> {
                    // `tVideoItem` as nullable cast
                    tVideoItem = this.nullableVideoContentUnitAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }

                52 -> {
                    // `isCompleted` as nullable cast
                    isCompleted = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }

                53 -> {
                    // `isWatched` as nullable cast
                    isWatched = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }

                54 -> {
                    // `type` as nullable cast
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }

                55 -> {
                    // `playCuSlug` as nullable cast
                    playCuSlug = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }

                56 -> {
                    // `nQuiz` as nullable cast
                    nQuiz = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }

                57 -> {
                    // `isFeedbackSubmitted` as non-null cast
                    isFeedbackSubmitted = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFeedbackSubmitted", "is_feedback_submitted", reader
                    )
                    mask1 = mask1 and 0xfdffffff.toInt()
                }

                // The JSON key "isBannerEventFired" is camelCase and identical to the property
                // name, as the two matching strings in unexpectedNull show.
                58 -> {
                    // `isBannerEventFired` as non-null cast
                    isBannerEventFired = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isBannerEventFired", "isBannerEventFired", reader
                    )
                    mask1 = mask1 and 0xfbffffff.toInt()
                }

                59 -> {
                    // `showPremiumPopup` as non-null cast
                    showPremiumPopup = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showPremiumPopup", "show_premium_popup", reader
                    )
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }

                60 -> {
                    // `changesRequired` as non-null cast
                    changesRequired = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "changesRequired", "changes_required", reader
                    )
                    mask1 = mask1 and 0xefffffff.toInt()
                }

                61 -> {
                    // `workshopLink` as nullable cast
                    workshopLink = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }

                62 -> {
                    // `workshopCTA` as nullable cast
                    workshopCTA = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }

                // buyCTA is parameter 63, the last parameter covered by mask1.
                63 -> {
                    // `buyCTA` as nullable cast
                    buyCTA = this.nullableStringAdapter.fromJson(reader)
                    // 2147483647 is 0x7fffffff in decimal and already an Int, so toInt() leaves it
                    // unchanged. It clears bit 31 of mask1.
                    mask1 = mask1 and 2147483647.toInt()
                }

                // cta is parameter 64 = 2 * 32 + 0, the first parameter held by mask2.
                64 -> {
                    // `cta` as nullable cast
                    cta = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffe.toInt()
                }

                // brand_cta is decoded as a BrandCTA object, while the neighbouring cta keys are
                // strings.
                65 -> {
                    // `brandCTA` as nullable cast
                    brandCTA = this.nullableBrandCTAAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffd.toInt()
                }

                66 -> {
                    // `lockScreenCTA` as nullable cast
                    lockScreenCTA = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffb.toInt()
                }

                67 -> {
                    // `installDoc` as nullable cast
                    installDoc = this.nullableThirdPartyAppAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffff7.toInt()
                }

                68 -> {
                    // `benefits` as nullable cast
                    benefits = this.nullableListOfStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffef.toInt()
                }

                69 -> {
                    // `introVideo` as nullable cast
                    introVideo = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffdf.toInt()
                }

                70 -> {
                    // `lockAudio` as nullable cast
                    lockAudio = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffbf.toInt()
                }

                71 -> {
                    // `isPaywallV3` as nullable cast
                    isPaywallV3 = this.nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffff7f.toInt()
                }

                72 -> {
                    // `isLocked` as non-null cast
                    isLocked = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isLocked", "is_locked",
                        reader
                    )
                    mask2 = mask2 and 0xfffffeff.toInt()
                }

                73 -> {
                    // `shareIcon` as nullable cast
                    shareIcon = this.nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffdff.toInt()
                }

                74 -> {
                    // `whatsappIcon` as nullable cast
                    whatsappIcon = this.nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffbff.toInt()
                }

                // The key and the Series parameter are both age_string; only the local ageString
                // is spelled differently.
                75 -> {
                    // `age_string` as nullable cast
                    ageString = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffff7ff.toInt()
                }

                76 -> {
                    // `publishedOn` as nullable cast
                    publishedOn = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffefff.toInt()
                }

                77 -> {
                    // `notificationAlarmTime` as nullable cast
                    notificationAlarmTime = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffdfff.toInt()
                }

                // notification_alarm_day is a non-null Int, while the related
                // notification_alarm_time is a nullable String. A null day throws.
                78 -> {
                    // `notificationAlarmDay` as non-null cast
                    notificationAlarmDay =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "notificationAlarmDay",
                            "notification_alarm_day", reader
                        )
                    mask2 = mask2 and 0xffffbfff.toInt()
                }

                79 -> {
                    // `expandedImage` as nullable cast
                    expandedImage = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffff7fff.toInt()
                }

                80 -> {
                    // `isPlayVideo` as non-null cast
                    isPlayVideo = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPlayVideo", "is_play_video", reader
                    )
                    mask2 = mask2 and 0xfffeffff.toInt()
                }

                81 -> {
                    // `showTrailerPaywall` as non-null cast
                    showTrailerPaywall = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showTrailerPaywall", "show_trailer_paywall", reader
                    )
                    mask2 = mask2 and 0xfffdffff.toInt()
                }

                82 -> {
                    // `showTrailerPaywallV2` as non-null cast
                    showTrailerPaywallV2 = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showTrailerPaywallV2", "show_trailer_paywall_v2", reader
                    )
                    mask2 = mask2 and 0xfffbffff.toInt()
                }

                83 -> {
                    // `trailer` as nullable cast
                    trailer = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfff7ffff.toInt()
                }

                84 -> {
                    // `trailerInfo` as nullable cast
                    trailerInfo = this.nullableTrailerAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffefffff.toInt()
                }

                85 -> {
                    // `currentItem` as nullable cast
                    currentItem = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffdfffff.toInt()
                }

                86 -> {
                    // `storyId` as nullable cast
                    storyId = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffbfffff.toInt()
                }

                87 -> {
                    // `isCuratedSeries` as non-null cast
                    isCuratedSeries = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCuratedSeries",
                        "is_curated_series", reader
                    )
                    mask2 = mask2 and 0xff7fffff.toInt()
                }

                88 -> {
                    // `isPipAllowed` as non-null cast
                    isPipAllowed = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPipAllowed", "is_pip_allowed", reader
                    )
                    mask2 = mask2 and 0xfeffffff.toInt()
                }

                89 -> {
                    // `show` as nullable cast
                    show = this.nullableShowAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfdffffff.toInt()
                }

                90 -> {
                    // `approvedOn` as nullable cast
                    approvedOn = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfbffffff.toInt()
                }

                // The key "seek_position" fills tSeekTime, parameter 91, bit 27 of mask2.
                91 -> {
                    // `tSeekTime` as nullable cast
                    tSeekTime = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xf7ffffff.toInt()
                }

                92 -> {
                    // `approvedDate` as nullable cast
                    approvedDate = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xefffffff.toInt()
                }

                93 -> {
                    // `showId` as nullable cast
                    showId = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xdfffffff.toInt()
                }

                94 -> {
                    // `showPopupPaywall` as nullable cast
                    showPopupPaywall = this.nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0xbfffffff.toInt()
                }

                // The key "release_today" fills releasedToday. Note the differing tense between
                // key and property.
                95 -> {
                    // `releasedToday` as non-null cast
                    releasedToday = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "releasedToday", "release_today", reader
                        )
                    // Parameter 95 = 2 * 32 + 31, so this clears the top bit of mask2.
                    mask2 = mask2 and 2147483647.toInt()
                }

                // commentId, parameter 96, opens mask3 at bit 0. It is a boxed Long like duration.
                96 -> {
                    // `commentId` as nullable cast
                    commentId = this.nullableLongAdapter.fromJson(reader)
                    mask3 = mask3 and 0xfffffffe.toInt()
                }

                97 -> {
                    // `upgradePlanCta` as nullable cast
                    upgradePlanCta = this.nullableUpgradePlanDataAdapter.fromJson(reader)
                    mask3 = mask3 and 0xfffffffd.toInt()
                }

                98 -> {
                    // `showWatermarkLogo` as non-null cast
                    showWatermarkLogo = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showWatermarkLogo", "show_watermark_logo", reader
                    )
                    mask3 = mask3 and 0xfffffffb.toInt()
                }

                // meta is a plain nullable String, parameter 99 at bit 3 of mask3.
                99 -> {
                    // `meta` as nullable cast
                    meta = this.nullableStringAdapter.fromJson(reader)
                    // Bits 4 and 5 of mask3 belong to parameters 100 and 101, which have no JSON
                    // key, so no branch ever clears them.
                    mask3 = mask3 and 0xfffffff7.toInt()
                }

                // Option index 100 is not parameter 100. thumbnailTitle sits at parameter 102
                // because the two non-JSON parameters come first, so it clears bit 6 of mask3 (102
                // - 96 = 6, mask 0xffffffbf).
                100 -> {
                    // `thumbnailTitle` as nullable cast
                    thumbnailTitle = this.nullableStringAdapter.fromJson(reader)
                    mask3 = mask3 and 0xffffffbf.toInt()
                }

                // thumbnailSubTitle is parameter 103, so it clears bit 7 of mask3 with 0xffffff7f.
                101 -> {
                    // `thumbnailSubTitle` as nullable cast
                    thumbnailSubTitle = this.nullableStringAdapter.fromJson(reader)
                    mask3 = mask3 and 0xffffff7f.toInt()
                }

                -1 -> {
                    // On a miss, selectName leaves the key unconsumed, so the name is skipped
                    // before its value. skipValue then discards the whole value, nested objects
                    // and arrays included. If the reader was configured with failOnUnknown,
                    // skipValue throws instead.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. It runs before either construction path, so the reader's
        // position is settled even if construction later throws.
        reader.endObject()
        // Every JSON property was present; the two non-JSON parameters and the trailing int keep their defaults
        if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == 0xffffff30.toInt()) {
            // A direct call with named arguments, avoiding reflection. Parameters 100, 101 and 104
            // are omitted, which compiles only because Series declares defaults for them. The as
            // casts cannot fail here: reaching this branch means every non-null key was read, and
            // each of those branches threw on null.
            return Series(
                id = id,
                title = title,
                description = description,
                slug = slug,
                selected = selected,
                image = image,
                image2 = image2,
                homeIcon = homeIcon,
                titleIcon = titleIcon,
                creator = creator,
                category = category,
                topic = topic,
                categoryId = categoryId,
                imageTitle = imageTitle,
                displayTitle = displayTitle,
                reaction = reaction,
                contentUnits = contentUnits,
                primaryTags = primaryTags,
                creatorColor = creatorColor,
                gradientColor = gradientColor,
                shortLink = shortLink,
                shareMessage = shareMessage,
                lastContentUnit = lastContentUnit,
                shareMediaURL = shareMediaURL,
                isSaved = isSaved as Boolean,
                isSelected = isSelected as Boolean,
                status = status,
                nUnits = nUnits,
                videoId = videoId,
                isEditable = isEditable,
                reviewStatus = reviewStatus as String,
                fromInfo = fromInfo as Boolean,
                unitIndex = unitIndex as Int,
                duration = duration,
                uri = uri,
                googleAdPosition = googleAdPosition,
                googleAdPositions = googleAdPositions,
                facebookAdPositions = facebookAdPositions,
                isNew = isNew as Boolean,
                isOngoingSeries = isOngoingSeries as Boolean,
                isPremium = isPremium as Boolean,
                activityPendingStr = activityPendingStr,
                open = open,
                isLiked = isLiked,
                isDisLiked = isDisLiked,
                isReviewSubmitted = isReviewSubmitted as Boolean,
                nLikes = nLikes,
                nComments = nComments,
                playingVideoId = playingVideoId,
                rating = rating,
                allowedIndex = allowedIndex as Int,
                tVideoItem = tVideoItem,
                isCompleted = isCompleted,
                isWatched = isWatched,
                type = type,
                playCuSlug = playCuSlug,
                nQuiz = nQuiz,
                isFeedbackSubmitted = isFeedbackSubmitted as Boolean,
                isBannerEventFired = isBannerEventFired as Boolean,
                showPremiumPopup = showPremiumPopup as Boolean,
                changesRequired = changesRequired as Boolean,
                workshopLink = workshopLink,
                workshopCTA = workshopCTA,
                buyCTA = buyCTA,
                cta = cta,
                brandCTA = brandCTA,
                lockScreenCTA = lockScreenCTA,
                installDoc = installDoc,
                benefits = benefits,
                introVideo = introVideo,
                lockAudio = lockAudio,
                isPaywallV3 = isPaywallV3,
                isLocked = isLocked as Boolean,
                shareIcon = shareIcon,
                whatsappIcon = whatsappIcon,
                age_string = ageString,
                publishedOn = publishedOn,
                notificationAlarmTime = notificationAlarmTime,
                notificationAlarmDay = notificationAlarmDay as Int,
                expandedImage = expandedImage,
                isPlayVideo = isPlayVideo as Boolean,
                showTrailerPaywall = showTrailerPaywall as Boolean,
                showTrailerPaywallV2 = showTrailerPaywallV2 as Boolean,
                trailer = trailer,
                trailerInfo = trailerInfo,
                currentItem = currentItem,
                storyId = storyId,
                isCuratedSeries = isCuratedSeries as Boolean,
                isPipAllowed = isPipAllowed as Boolean,
                show = show,
                approvedOn = approvedOn,
                tSeekTime = tSeekTime,
                approvedDate = approvedDate,
                showId = showId,
                showPopupPaywall = showPopupPaywall,
                releasedToday = releasedToday as Boolean,
                commentId = commentId,
                upgradePlanCta = upgradePlanCta,
                showWatermarkLogo = showWatermarkLogo as Boolean,
                meta = meta,
                thumbnailTitle = thumbnailTitle,
                thumbnailSubTitle = thumbnailSubTitle
            )
        } else {
            // Taken when at least one key was absent. The default-argument constructor receives
            // the masks and substitutes each declared default whose bit is still set. The volatile
            // field is read once into a local.
            var localConstructor: Constructor<Series>? = this.constructorRef
            if (localConstructor == null) {
                // Must list the exact JVM parameter types of Series' default-argument constructor,
                // in order. Nullable parameters use boxed classes (javaObjectType), non-null
                // Boolean and Int ones use primitive TYPE constants, and every list uses the
                // erased List class. After parameter 104's Integer.TYPE come four more
                // Integer.TYPE masks and the marker class. A single mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException.
                val paramTypes = arrayOf(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    User::class.java,
                    Category::class.java,
                    Topic::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    java.lang.Boolean.TYPE,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Integer.TYPE,
                    VideoContentUnit::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BrandCTA::class.java,
                    String::class.java,
                    ThirdPartyApp::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    java.lang.Boolean.TYPE,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    Trailer::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Show::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    java.lang.Boolean.TYPE,
                    Long::class.javaObjectType,
                    UpgradePlanData::class.java,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stores the handle and copies it into localConstructor in one expression. Later
                // calls find constructorRef set and skip building paramTypes.
                this.constructorRef = Series::class.java.getDeclaredConstructor(*paramTypes)
                    .also { localConstructor = it }
            }
            // 110 slots = 105 Series parameters + 4 masks + 1 marker, matching paramTypes entry
            // for entry.
            val args = arrayOfNulls<Any>(110)
            // Slots 0 to 99 follow constructor order, which for these indices equals options
            // order, so args[n] holds the value read by branch n.
            args[0] = id
            args[1] = title
            args[2] = description
            args[3] = slug
            args[4] = selected
            args[5] = image
            args[6] = image2
            args[7] = homeIcon
            args[8] = titleIcon
            args[9] = creator
            args[10] = category
            args[11] = topic
            args[12] = categoryId
            args[13] = imageTitle
            args[14] = displayTitle
            args[15] = reaction
            args[16] = contentUnits
            args[17] = primaryTags
            args[18] = creatorColor
            args[19] = gradientColor
            args[20] = shortLink
            args[21] = shareMessage
            args[22] = lastContentUnit
            args[23] = shareMediaURL
            // newInstance unboxes this Boolean into a primitive slot, so a null here would make it
            // throw IllegalArgumentException. The false seed prevents that when is_saved was
            // absent.
            args[24] = isSaved
            args[25] = isSelected
            args[26] = status
            args[27] = nUnits
            args[28] = videoId
            args[29] = isEditable
            // reviewStatus may still be null when review_status was absent. Reflection accepts
            // that because the slot is a String, and the set bit 30 of mask0 selects Series'
            // default if one is declared.
            args[30] = reviewStatus
            args[31] = fromInfo
            args[32] = unitIndex
            args[33] = duration
            args[34] = uri
            args[35] = googleAdPosition
            args[36] = googleAdPositions
            args[37] = facebookAdPositions
            args[38] = isNew
            args[39] = isOngoingSeries
            args[40] = isPremium
            args[41] = activityPendingStr
            args[42] = open
            args[43] = isLiked
            args[44] = isDisLiked
            args[45] = isReviewSubmitted
            args[46] = nLikes
            args[47] = nComments
            args[48] = playingVideoId
            args[49] = rating
            args[50] = allowedIndex
            args[51] = tVideoItem
            args[52] = isCompleted
            args[53] = isWatched
            args[54] = type
            args[55] = playCuSlug
            args[56] = nQuiz
            args[57] = isFeedbackSubmitted
            args[58] = isBannerEventFired
            args[59] = showPremiumPopup
            args[60] = changesRequired
            args[61] = workshopLink
            args[62] = workshopCTA
            args[63] = buyCTA
            args[64] = cta
            args[65] = brandCTA
            args[66] = lockScreenCTA
            args[67] = installDoc
            args[68] = benefits
            args[69] = introVideo
            args[70] = lockAudio
            args[71] = isPaywallV3
            args[72] = isLocked
            args[73] = shareIcon
            args[74] = whatsappIcon
            args[75] = ageString
            args[76] = publishedOn
            args[77] = notificationAlarmTime
            args[78] = notificationAlarmDay
            args[79] = expandedImage
            args[80] = isPlayVideo
            args[81] = showTrailerPaywall
            args[82] = showTrailerPaywallV2
            args[83] = trailer
            args[84] = trailerInfo
            args[85] = currentItem
            args[86] = storyId
            args[87] = isCuratedSeries
            args[88] = isPipAllowed
            args[89] = show
            args[90] = approvedOn
            args[91] = tSeekTime
            args[92] = approvedDate
            args[93] = showId
            args[94] = showPopupPaywall
            args[95] = releasedToday
            args[96] = commentId
            args[97] = upgradePlanCta
            args[98] = showWatermarkLogo
            args[99] = meta
            // Placeholders for the constructor parameters that are not read from JSON
            args[100] = false
            // Slot 101 is a String, so null suffices. Series declares a default for this
            // parameter, and bit 5 of mask3 is never cleared, so the reflective call always uses
            // that default.
            args[101] = null
            // Values read under options 100 and 101 go into slots 102 and 103, matching bits 6 and
            // 7 of mask3.
            args[102] = thumbnailTitle
            args[103] = thumbnailSubTitle
            // Parameter 104 is a primitive int with a declared default. 0 only satisfies unboxing,
            // and bit 8 of mask3, never cleared, replaces it with the default.
            args[104] = 0
            // Passed in order after the 105 parameters. A bit still set means use the default:
            // mask0 == 1 says every key from title to fromInfo arrived and only id was missing.
            args[105] = mask0
            args[106] = mask1
            args[107] = mask2
            args[108] = mask3
            // The DefaultConstructorMarker slot is always passed as null; it only distinguishes
            // the synthetic signature.
            args[109] = null
            // localConstructor is non-null by now, either from the cache or from the lookup just
            // made. An exception thrown inside the Series constructor reaches the caller wrapped
            // in InvocationTargetException, as with any reflective newInstance.
            return localConstructor!!.newInstance(*args)
        }
    }

    /**
     * Writes one Series as a JSON object whose keys follow the same order and spelling as options,
     * so the output read back through fromJson supplies every key it understands. Parameters 100,
     * 101 and 104 are not written and come back as their defaults.
     */
    override fun toJson(writer: JsonWriter, value: Series?) {
        // A null Series is rejected here. Callers that need to write null must wrap this adapter
        // with nullSafe(), which handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written as a name followed by its value. Whether a property whose value
        // is null appears at all depends on the writer's serializeNulls setting, since the
        // nullable delegates emit a JSON null.
        writer.beginObject()

        // id uses nullableIntAdapter, the same delegate fromJson uses. With serializeNulls off, a
        // null id is dropped, and reading it back leaves bit 0 of mask0 set, so id takes Series'
        // default rather than null.
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value.id)

        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)

        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)

        writer.name("slug")
        this.nullableStringAdapter.toJson(writer, value.slug)

        writer.name("selected")
        this.nullableBooleanAdapter.toJson(writer, value.selected)

        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value.image)

        writer.name("image2")
        this.nullableStringAdapter.toJson(writer, value.image2)

        writer.name("home_icon")
        this.nullableStringAdapter.toJson(writer, value.homeIcon)

        writer.name("title_icon")
        this.nullableStringAdapter.toJson(writer, value.titleIcon)

        writer.name("creator")
        this.nullableUserAdapter.toJson(writer, value.creator)

        writer.name("category")
        this.nullableCategoryAdapter.toJson(writer, value.category)

        writer.name("topic")
        this.nullableTopicAdapter.toJson(writer, value.topic)

        writer.name("category_id")
        this.nullableIntAdapter.toJson(writer, value.categoryId)

        writer.name("image_title")
        this.nullableStringAdapter.toJson(writer, value.imageTitle)

        writer.name("display_title")
        this.nullableStringAdapter.toJson(writer, value.displayTitle)

        writer.name("reaction")
        this.nullableStringAdapter.toJson(writer, value.reaction)

        writer.name("content_units")
        this.nullableListOfVideoContentUnitAdapter.toJson(writer, value.contentUnits)

        writer.name("primary_tags")
        this.nullableListOfSeriesTagAdapter.toJson(writer, value.primaryTags)

        writer.name("creator_color")
        this.nullableStringAdapter.toJson(writer, value.creatorColor)

        writer.name("gradient_color")
        this.nullableStringAdapter.toJson(writer, value.gradientColor)

        writer.name("short_link")
        this.nullableStringAdapter.toJson(writer, value.shortLink)

        writer.name("share_message")
        this.nullableStringAdapter.toJson(writer, value.shareMessage)

        writer.name("last_content_unit")
        this.nullableStringAdapter.toJson(writer, value.lastContentUnit)

        writer.name("share_media_url")
        this.nullableStringAdapter.toJson(writer, value.shareMediaURL)

        // is_saved goes through the primitive booleanAdapter. value.isSaved is non-null by type,
        // so true or false is always written.
        writer.name("is_saved")
        this.booleanAdapter.toJson(writer, value.isSaved)

        writer.name("is_selected")
        this.booleanAdapter.toJson(writer, value.isSelected)

        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value.status)

        writer.name("n_units")
        this.nullableIntAdapter.toJson(writer, value.nUnits)

        writer.name("video_id")
        this.nullableIntAdapter.toJson(writer, value.videoId)

        writer.name("is_editable")
        this.nullableBooleanAdapter.toJson(writer, value.isEditable)

        writer.name("review_status")
        this.stringAdapter.toJson(writer, value.reviewStatus)

        // The camelCase key must match option 31 exactly. Renaming it here without changing
        // options breaks the round trip for fromInfo.
        writer.name("fromInfo")
        this.booleanAdapter.toJson(writer, value.fromInfo)

        writer.name("unit_index")
        this.intAdapter.toJson(writer, value.unitIndex)

        // Written under duration_s, not duration, mirroring branch 33.
        writer.name("duration_s")
        this.nullableLongAdapter.toJson(writer, value.duration)

        writer.name("uri")
        this.nullableStringAdapter.toJson(writer, value.uri)

        writer.name("google_ad_position")
        this.nullableIntAdapter.toJson(writer, value.googleAdPosition)

        writer.name("google_ad_positions")
        this.nullableListOfIntAdapter.toJson(writer, value.googleAdPositions)

        writer.name("facebook_ad_positions")
        this.nullableListOfIntAdapter.toJson(writer, value.facebookAdPositions)

        writer.name("is_new")
        this.booleanAdapter.toJson(writer, value.isNew)

        writer.name("is_ongoing_series")
        this.booleanAdapter.toJson(writer, value.isOngoingSeries)

        writer.name("is_premium")
        this.booleanAdapter.toJson(writer, value.isPremium)

        // activityPendingStr goes out under s_pending, the key branch 41 reads.
        writer.name("s_pending")
        this.nullableStringAdapter.toJson(writer, value.activityPendingStr)

        writer.name("open")
        this.nullableStringAdapter.toJson(writer, value.open)

        writer.name("is_liked")
        this.nullableBooleanAdapter.toJson(writer, value.isLiked)

        writer.name("is_disliked")
        this.nullableBooleanAdapter.toJson(writer, value.isDisLiked)

        writer.name("is_review_submitted")
        this.booleanAdapter.toJson(writer, value.isReviewSubmitted)

        writer.name("n_likes")
        this.nullableIntAdapter.toJson(writer, value.nLikes)

        writer.name("n_comments")
        this.nullableIntAdapter.toJson(writer, value.nComments)

        // camelCase key, matching option 48 rather than a snake_case form.
        writer.name("playingVideoId")
        this.nullableIntAdapter.toJson(writer, value.playingVideoId)

        writer.name("rating")
        this.nullableStringAdapter.toJson(writer, value.rating)

        writer.name("allowed_index")
        this.intAdapter.toJson(writer, value.allowedIndex)

        writer.name("tVideoItem")
        this.nullableVideoContentUnitAdapter.toJson(writer, value.tVideoItem)

        writer.name("is_completed")
        this.nullableBooleanAdapter.toJson(writer, value.isCompleted)

        writer.name("is_watched")
        this.nullableBooleanAdapter.toJson(writer, value.isWatched)

        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value.type)

        writer.name("play_cu_slug")
        this.nullableStringAdapter.toJson(writer, value.playCuSlug)

        writer.name("n_quiz")
        this.nullableIntAdapter.toJson(writer, value.nQuiz)

        writer.name("is_feedback_submitted")
        this.booleanAdapter.toJson(writer, value.isFeedbackSubmitted)

        writer.name("isBannerEventFired")
        this.booleanAdapter.toJson(writer, value.isBannerEventFired)

        writer.name("show_premium_popup")
        this.booleanAdapter.toJson(writer, value.showPremiumPopup)

        writer.name("changes_required")
        this.booleanAdapter.toJson(writer, value.changesRequired)

        writer.name("workshop_link")
        this.nullableStringAdapter.toJson(writer, value.workshopLink)

        writer.name("workshop_cta")
        this.nullableStringAdapter.toJson(writer, value.workshopCTA)

        writer.name("buy_cta")
        this.nullableStringAdapter.toJson(writer, value.buyCTA)

        writer.name("cta")
        this.nullableStringAdapter.toJson(writer, value.cta)

        writer.name("brand_cta")
        this.nullableBrandCTAAdapter.toJson(writer, value.brandCTA)

        writer.name("lock_screen_cta")
        this.nullableStringAdapter.toJson(writer, value.lockScreenCTA)

        writer.name("install_doc")
        this.nullableThirdPartyAppAdapter.toJson(writer, value.installDoc)

        writer.name("benefits")
        this.nullableListOfStringAdapter.toJson(writer, value.benefits)

        writer.name("intro_video")
        this.nullableStringAdapter.toJson(writer, value.introVideo)

        writer.name("lock_audio")
        this.nullableStringAdapter.toJson(writer, value.lockAudio)

        writer.name("is_paywall_v3")
        this.nullableBooleanAdapter.toJson(writer, value.isPaywallV3)

        writer.name("is_locked")
        this.booleanAdapter.toJson(writer, value.isLocked)

        writer.name("share_icon")
        this.nullableBooleanAdapter.toJson(writer, value.shareIcon)

        writer.name("whatsapp_icon")
        this.nullableBooleanAdapter.toJson(writer, value.whatsappIcon)

        // Reads value.age_string, the property whose name keeps the underscore, under the
        // identical key.
        writer.name("age_string")
        this.nullableStringAdapter.toJson(writer, value.age_string)

        writer.name("published_on")
        this.nullableStringAdapter.toJson(writer, value.publishedOn)

        writer.name("notification_alarm_time")
        this.nullableStringAdapter.toJson(writer, value.notificationAlarmTime)

        // Written as a plain int through intAdapter; notificationAlarmDay is non-null, so the key
        // always carries a number.
        writer.name("notification_alarm_day")
        this.intAdapter.toJson(writer, value.notificationAlarmDay)

        writer.name("expanded_image")
        this.nullableStringAdapter.toJson(writer, value.expandedImage)

        writer.name("is_play_video")
        this.booleanAdapter.toJson(writer, value.isPlayVideo)

        writer.name("show_trailer_paywall")
        this.booleanAdapter.toJson(writer, value.showTrailerPaywall)

        writer.name("show_trailer_paywall_v2")
        this.booleanAdapter.toJson(writer, value.showTrailerPaywallV2)

        writer.name("trailer")
        this.nullableStringAdapter.toJson(writer, value.trailer)

        writer.name("trailer_info")
        this.nullableTrailerAdapter.toJson(writer, value.trailerInfo)

        writer.name("currentItem")
        this.nullableIntAdapter.toJson(writer, value.currentItem)

        writer.name("story_id")
        this.nullableIntAdapter.toJson(writer, value.storyId)

        writer.name("is_curated_series")
        this.booleanAdapter.toJson(writer, value.isCuratedSeries)

        writer.name("is_pip_allowed")
        this.booleanAdapter.toJson(writer, value.isPipAllowed)

        writer.name("show")
        this.nullableShowAdapter.toJson(writer, value.show)

        writer.name("approved_on")
        this.nullableStringAdapter.toJson(writer, value.approvedOn)

        // tSeekTime goes out under seek_position, the key branch 91 reads.
        writer.name("seek_position")
        this.nullableIntAdapter.toJson(writer, value.tSeekTime)

        writer.name("approved_date")
        this.nullableStringAdapter.toJson(writer, value.approvedDate)

        writer.name("show_id")
        this.nullableIntAdapter.toJson(writer, value.showId)

        writer.name("show_popup_paywall")
        this.nullableBooleanAdapter.toJson(writer, value.showPopupPaywall)

        // releasedToday goes out under release_today, the last boolean covered by mask2 on the way
        // back in.
        writer.name("release_today")
        this.booleanAdapter.toJson(writer, value.releasedToday)

        // Written through the Long delegate, so large comment ids survive the round trip.
        writer.name("comment_id")
        this.nullableLongAdapter.toJson(writer, value.commentId)

        writer.name("upgrade_plan_cta")
        this.nullableUpgradePlanDataAdapter.toJson(writer, value.upgradePlanCta)

        writer.name("show_watermark_logo")
        this.booleanAdapter.toJson(writer, value.showWatermarkLogo)

        writer.name("meta")
        this.nullableStringAdapter.toJson(writer, value.meta)

        // thumbnail_title and thumbnail_sub_title are the last keys written, matching their place
        // at the end of options even though parameters 100 and 101 sit before them in Series and
        // are never written.
        writer.name("thumbnail_title")
        this.nullableStringAdapter.toJson(writer, value.thumbnailTitle)

        writer.name("thumbnail_sub_title")
        this.nullableStringAdapter.toJson(writer, value.thumbnailSubTitle)

        // Closes the object opened by beginObject; the writer leaves the surrounding document to
        // the caller.
        writer.endObject()
    }
}
