/*
 * Carries one series through JSON decoding, the screens and Parcel round trips. Both secondary
 * constructors delegate to the primary one and fill what their caller does not pass. The
 * 105-parameter form passes null for community, bite and showBannerAd. The 98-parameter form
 * passes the primary's own defaults for the last ten fields (false, null, null, false, null,
 * false, null, null, null, 0). Either way every Series ends with the same 108 fields. The computed
 * properties and aliases below keep no state of their own; they read or write primary fields, or
 * the slug of show.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A video series as the API sends it. Gson reads it through the @SerializedName keys, Moshi through
 * KotshiSeriesJsonAdapter or SeriesJsonAdapter. The primary constructor holds every field either
 * adapter reads; the two secondary constructors take exactly the parameter lists those adapters
 * call (directly and through the synthetic default-arguments constructor).
 * completed, clickSource and seriesIndex are local state with no JSON key. The parcel carries
 * every primary-constructor field in declaration order.
 */
@JsonClass(generateAdapter = true)
data class Series(
    @Json(name = "id") @SerializedName("id") var id: Int? = null,
    @Json(name = "title") @SerializedName("title") var title: String? = null,
    @Json(name = "description") @SerializedName("description") var description: String? = null,
    @Json(name = "slug") @SerializedName("slug") var slug: String? = null,
    @Json(name = "selected") @SerializedName("selected") var selected: Boolean? = null,
    @Json(name = "image") @SerializedName("image") var image: String? = null,
    @Json(name = "image2") @SerializedName("image2") var image2: String? = null,
    @Json(name = "home_icon") @SerializedName("home_icon") var homeIcon: String? = null,
    @Json(name = "title_icon") @SerializedName("title_icon") var titleIcon: String? = null,
    @Json(name = "creator") @SerializedName("creator") var creator: User? = null,
    @Json(name = "category") @SerializedName("category") var category: Category? = null,
    @Json(name = "topic") @SerializedName("topic") var topic: Topic? = null,
    @Json(name = "category_id") @SerializedName("category_id") var categoryId: Int? = null,
    @Json(name = "image_title") @SerializedName("image_title") var imageTitle: String? = null,
    @Json(name = "display_title") @SerializedName("display_title") var displayTitle: String? = null,
    @Json(name = "reaction") @SerializedName("reaction") var reaction: String? = null,
    @Json(name = "content_units") @SerializedName("content_units") var contentUnits: List<VideoContentUnit>? = null,
    @Json(name = "primary_tags") @SerializedName("primary_tags") var primaryTags: List<SeriesTag>? = null,
    @Json(name = "creator_color") @SerializedName("creator_color") var creatorColor: String? = null,
    @Json(name = "gradient_color") @SerializedName("gradient_color") var gradientColor: String? = null,
    @Json(name = "short_link") @SerializedName("short_link") var shortLink: String? = null,
    @Json(name = "share_message") @SerializedName("share_message") var shareMessage: String? = null,
    @Json(name = "last_content_unit") @SerializedName("last_content_unit") var lastContentUnit: String? = null,
    @Json(name = "share_media_url") @SerializedName("share_media_url") var shareMediaURL: String? = null,
    @Json(name = "is_saved") @SerializedName("is_saved") var isSaved: Boolean = false,
    @Json(name = "is_selected") @SerializedName("is_selected") var isSelected: Boolean = false,
    @Json(name = "status") @SerializedName("status") var status: String? = null,
    @Json(name = "n_units") @SerializedName("n_units") var nUnits: Int? = null,
    @Json(name = "video_id") @SerializedName("video_id") var videoId: Int? = null,
    @Json(name = "is_editable") @SerializedName("is_editable") var isEditable: Boolean? = null,
    @Json(name = "review_status") @SerializedName("review_status") var reviewStatus: String = "",
    @Json(name = "fromInfo") @SerializedName("fromInfo") var fromInfo: Boolean = false,
    @Json(name = "unit_index") @SerializedName("unit_index") var unitIndex: Int = 0,
    @Json(name = "duration_s") @SerializedName("duration_s") var duration: Long? = null,
    @Json(name = "uri") @SerializedName("uri") var uri: String? = null,
    @Json(name = "google_ad_position") @SerializedName("google_ad_position") var googleAdPosition: Int? = null,
    @Json(name = "google_ad_positions") @SerializedName("google_ad_positions") var googleAdPositions: List<Int>? = null,
    @Json(name = "facebook_ad_positions") @SerializedName("facebook_ad_positions") var facebookAdPositions: List<Int>? = null,
    @Json(name = "is_new") @SerializedName("is_new") var isNew: Boolean = false,
    @Json(name = "is_ongoing_series") @SerializedName("is_ongoing_series") var isOngoingSeries: Boolean = false,
    @Json(name = "is_premium") @SerializedName("is_premium") var isPremium: Boolean = false,
    @Json(name = "s_pending") @SerializedName("s_pending") var activityPendingStr: String? = null,
    @Json(name = "open") @SerializedName("open") var open: String? = null,
    @Json(name = "is_liked") @SerializedName("is_liked") var isLiked: Boolean? = null,
    @Json(name = "is_disliked") @SerializedName("is_disliked") var isDisLiked: Boolean? = null,
    @Json(name = "is_review_submitted") @SerializedName("is_review_submitted") var isReviewSubmitted: Boolean = false,
    @Json(name = "n_likes") @SerializedName("n_likes") var nLikes: Int? = null,
    @Json(name = "n_comments") @SerializedName("n_comments") var nComments: Int? = null,
    @Json(name = "playingVideoId") @SerializedName("playingVideoId") var playingVideoId: Int? = null,
    @Json(name = "rating") @SerializedName("rating") var rating: String? = null,
    @Json(name = "allowed_index") @SerializedName("allowed_index") var allowedIndex: Int = 0,
    @Json(name = "tVideoItem") @SerializedName("tVideoItem") var tVideoItem: VideoContentUnit? = null,
    @Json(name = "is_completed") @SerializedName("is_completed") var isCompleted: Boolean? = null,
    @Json(name = "is_watched") @SerializedName("is_watched") var isWatched: Boolean? = null,
    @Json(name = "type") @SerializedName("type") var type: String? = null,
    @Json(name = "play_cu_slug") @SerializedName("play_cu_slug") var playCuSlug: String? = null,
    @Json(name = "n_quiz") @SerializedName("n_quiz") var nQuiz: Int? = null,
    @Json(name = "is_feedback_submitted") @SerializedName("is_feedback_submitted") var isFeedbackSubmitted: Boolean = false,
    @Json(name = "community") @SerializedName("community") var community: ElsatorCommunity? = null,
    @Json(name = "isBannerEventFired") @SerializedName("isBannerEventFired") var isBannerEventFired: Boolean = false,
    @Json(name = "show_premium_popup") @SerializedName("show_premium_popup") var showPremiumPopup: Boolean = false,
    @Json(name = "changes_required") @SerializedName("changes_required") var changesRequired: Boolean = false,
    @Json(name = "workshop_link") @SerializedName("workshop_link") var workshopLink: String? = null,
    @Json(name = "workshop_cta") @SerializedName("workshop_cta") var workshopCTA: String? = null,
    @Json(name = "buy_cta") @SerializedName("buy_cta") var buyCTA: String? = null,
    @Json(name = "cta") @SerializedName("cta") var cta: String? = null,
    @Json(name = "brand_cta") @SerializedName("brand_cta") var brandCTA: BrandCTA? = null,
    @Json(name = "lock_screen_cta") @SerializedName("lock_screen_cta") var lockScreenCTA: String? = null,
    @Json(name = "install_doc") @SerializedName("install_doc") var installDoc: ThirdPartyApp? = null,
    @Json(name = "benefits") @SerializedName("benefits") var benefits: List<String>? = null,
    @Json(name = "intro_video") @SerializedName("intro_video") var introVideo: String? = null,
    @Json(name = "lock_audio") @SerializedName("lock_audio") var lockAudio: String? = null,
    @Json(name = "is_paywall_v3") @SerializedName("is_paywall_v3") var isPaywallV3: Boolean? = null,
    @Json(name = "is_locked") @SerializedName("is_locked") var isLocked: Boolean = false,
    @Json(name = "share_icon") @SerializedName("share_icon") var shareIcon: Boolean? = null,
    @Json(name = "whatsapp_icon") @SerializedName("whatsapp_icon") var whatsappIcon: Boolean? = null,
    @Json(name = "age_string") @SerializedName("age_string") var age_string: String? = null,
    @Json(name = "published_on") @SerializedName("published_on") var publishedOn: String? = null,
    @Json(name = "bite") @SerializedName("bite") var bite: ElsatorBite? = null,
    @Json(name = "notification_alarm_time") @SerializedName("notification_alarm_time") var notificationAlarmTime: String? = null,
    @Json(name = "notification_alarm_day") @SerializedName("notification_alarm_day") var notificationAlarmDay: Int = 0,
    @Json(name = "expanded_image") @SerializedName("expanded_image") var expandedImage: String? = null,
    @Json(name = "is_play_video") @SerializedName("is_play_video") var isPlayVideo: Boolean = false,
    @Json(name = "show_trailer_paywall") @SerializedName("show_trailer_paywall") var showTrailerPaywall: Boolean = false,
    @Json(name = "show_trailer_paywall_v2") @SerializedName("show_trailer_paywall_v2") var showTrailerPaywallV2: Boolean = false,
    @Json(name = "trailer") @SerializedName("trailer") var trailer: String? = null,
    @Json(name = "trailer_info") @SerializedName("trailer_info") var trailerInfo: Trailer? = null,
    @Json(name = "currentItem") @SerializedName("currentItem") var currentItem: Int? = null,
    @Json(name = "story_id") @SerializedName("story_id") var storyId: Int? = null,
    @Json(name = "show_banner_ad") @SerializedName("show_banner_ad") var showBannerAd: Boolean? = null,
    @Json(name = "is_curated_series") @SerializedName("is_curated_series") var isCuratedSeries: Boolean = false,
    @Json(name = "is_pip_allowed") @SerializedName("is_pip_allowed") var isPipAllowed: Boolean = false,
    @Json(name = "show") @SerializedName("show") var show: Show? = null,
    @Json(name = "approved_on") @SerializedName("approved_on") var approvedOn: String? = null,
    @Json(name = "seek_position") @SerializedName("seek_position") var tSeekTime: Int? = null,
    @Json(name = "approved_date") @SerializedName("approved_date") var approvedDate: String? = null,
    @Json(name = "show_id") @SerializedName("show_id") var showId: Int? = null,
    @Json(name = "show_popup_paywall") @SerializedName("show_popup_paywall") var showPopupPaywall: Boolean? = null,
    @Json(name = "release_today") @SerializedName("release_today") var releasedToday: Boolean = false,
    @Json(name = "comment_id") @SerializedName("comment_id") var commentId: Long? = null,
    @Json(name = "upgrade_plan_cta") @SerializedName("upgrade_plan_cta") var upgradePlanCta: UpgradePlanData? = null,
    @Json(name = "show_watermark_logo") @SerializedName("show_watermark_logo") var showWatermarkLogo: Boolean = false,
    @Json(name = "meta") @SerializedName("meta") var meta: String? = null,
    var completed: Boolean = false,
    var clickSource: String? = null,
    @Json(name = "thumbnail_title") @SerializedName("thumbnail_title") var thumbnailTitle: String? = null,
    @Json(name = "thumbnail_sub_title") @SerializedName("thumbnail_sub_title") var thumbnailSubTitle: String? = null,
    var seriesIndex: Int = 0
) : Parcelable {

    /** The 98 parameters KotshiSeriesJsonAdapter passes. */
    constructor(
        id: Int? = null,
        title: String? = null,
        description: String? = null,
        slug: String? = null,
        selected: Boolean? = null,
        image: String? = null,
        image2: String? = null,
        homeIcon: String? = null,
        titleIcon: String? = null,
        creator: User? = null,
        category: Category? = null,
        topic: Topic? = null,
        categoryId: Int? = null,
        imageTitle: String? = null,
        displayTitle: String? = null,
        reaction: String? = null,
        contentUnits: List<VideoContentUnit>? = null,
        primaryTags: List<SeriesTag>? = null,
        creatorColor: String? = null,
        gradientColor: String? = null,
        shortLink: String? = null,
        shareMessage: String? = null,
        lastContentUnit: String? = null,
        shareMediaURL: String? = null,
        isSaved: Boolean = false,
        isSelected: Boolean = false,
        status: String? = null,
        nUnits: Int? = null,
        videoId: Int? = null,
        isEditable: Boolean? = null,
        reviewStatus: String = "",
        fromInfo: Boolean = false,
        unitIndex: Int = 0,
        duration: Long? = null,
        uri: String? = null,
        googleAdPosition: Int? = null,
        googleAdPositions: List<Int>? = null,
        facebookAdPositions: List<Int>? = null,
        isNew: Boolean = false,
        isOngoingSeries: Boolean = false,
        isPremium: Boolean = false,
        activityPendingStr: String? = null,
        open: String? = null,
        isLiked: Boolean? = null,
        isDisLiked: Boolean? = null,
        isReviewSubmitted: Boolean = false,
        nLikes: Int? = null,
        nComments: Int? = null,
        playingVideoId: Int? = null,
        rating: String? = null,
        allowedIndex: Int = 0,
        tVideoItem: VideoContentUnit? = null,
        isCompleted: Boolean? = null,
        isWatched: Boolean? = null,
        type: String? = null,
        playCuSlug: String? = null,
        nQuiz: Int? = null,
        isFeedbackSubmitted: Boolean = false,
        community: ElsatorCommunity? = null,
        isBannerEventFired: Boolean = false,
        showPremiumPopup: Boolean = false,
        changesRequired: Boolean = false,
        workshopLink: String? = null,
        workshopCTA: String? = null,
        buyCTA: String? = null,
        cta: String? = null,
        brandCTA: BrandCTA? = null,
        lockScreenCTA: String? = null,
        installDoc: ThirdPartyApp? = null,
        benefits: List<String>? = null,
        introVideo: String? = null,
        lockAudio: String? = null,
        isPaywallV3: Boolean? = null,
        isLocked: Boolean = false,
        shareIcon: Boolean? = null,
        whatsappIcon: Boolean? = null,
        age_string: String? = null,
        publishedOn: String? = null,
        bite: ElsatorBite? = null,
        notificationAlarmTime: String? = null,
        notificationAlarmDay: Int = 0,
        expandedImage: String? = null,
        isPlayVideo: Boolean = false,
        showTrailerPaywall: Boolean = false,
        showTrailerPaywallV2: Boolean = false,
        trailer: String? = null,
        trailerInfo: Trailer? = null,
        currentItem: Int? = null,
        storyId: Int? = null,
        showBannerAd: Boolean? = null,
        isCuratedSeries: Boolean = false,
        isPipAllowed: Boolean = false,
        show: Show? = null,
        approvedOn: String? = null,
        tSeekTime: Int? = null,
        approvedDate: String? = null,
        showId: Int? = null,
        showPopupPaywall: Boolean? = null
    ) : this(
        id, title, description, slug, selected, image, image2, homeIcon,
        titleIcon, creator, category, topic, categoryId, imageTitle, displayTitle, reaction,
        contentUnits, primaryTags, creatorColor, gradientColor, shortLink, shareMessage, lastContentUnit, shareMediaURL,
        isSaved, isSelected, status, nUnits, videoId, isEditable, reviewStatus, fromInfo,
        unitIndex, duration, uri, googleAdPosition, googleAdPositions, facebookAdPositions, isNew, isOngoingSeries,
        isPremium, activityPendingStr, open, isLiked, isDisLiked, isReviewSubmitted, nLikes, nComments,
        playingVideoId, rating, allowedIndex, tVideoItem, isCompleted, isWatched, type, playCuSlug,
        nQuiz, isFeedbackSubmitted, community, isBannerEventFired, showPremiumPopup, changesRequired, workshopLink, workshopCTA,
        buyCTA, cta, brandCTA, lockScreenCTA, installDoc, benefits, introVideo, lockAudio,
        isPaywallV3, isLocked, shareIcon, whatsappIcon, age_string, publishedOn, bite, notificationAlarmTime,
        notificationAlarmDay, expandedImage, isPlayVideo, showTrailerPaywall, showTrailerPaywallV2, trailer, trailerInfo, currentItem,
        storyId, showBannerAd, isCuratedSeries, isPipAllowed, show, approvedOn, tSeekTime, approvedDate,
        showId, showPopupPaywall, false, null, null, false, null, false,
        null, null, null, 0
    )

    /** The 105 parameters SeriesJsonAdapter passes. */
    constructor(
        id: Int? = null,
        title: String? = null,
        description: String? = null,
        slug: String? = null,
        selected: Boolean? = null,
        image: String? = null,
        image2: String? = null,
        homeIcon: String? = null,
        titleIcon: String? = null,
        creator: User? = null,
        category: Category? = null,
        topic: Topic? = null,
        categoryId: Int? = null,
        imageTitle: String? = null,
        displayTitle: String? = null,
        reaction: String? = null,
        contentUnits: List<VideoContentUnit>? = null,
        primaryTags: List<SeriesTag>? = null,
        creatorColor: String? = null,
        gradientColor: String? = null,
        shortLink: String? = null,
        shareMessage: String? = null,
        lastContentUnit: String? = null,
        shareMediaURL: String? = null,
        isSaved: Boolean = false,
        isSelected: Boolean = false,
        status: String? = null,
        nUnits: Int? = null,
        videoId: Int? = null,
        isEditable: Boolean? = null,
        reviewStatus: String = "",
        fromInfo: Boolean = false,
        unitIndex: Int = 0,
        duration: Long? = null,
        uri: String? = null,
        googleAdPosition: Int? = null,
        googleAdPositions: List<Int>? = null,
        facebookAdPositions: List<Int>? = null,
        isNew: Boolean = false,
        isOngoingSeries: Boolean = false,
        isPremium: Boolean = false,
        activityPendingStr: String? = null,
        open: String? = null,
        isLiked: Boolean? = null,
        isDisLiked: Boolean? = null,
        isReviewSubmitted: Boolean = false,
        nLikes: Int? = null,
        nComments: Int? = null,
        playingVideoId: Int? = null,
        rating: String? = null,
        allowedIndex: Int = 0,
        tVideoItem: VideoContentUnit? = null,
        isCompleted: Boolean? = null,
        isWatched: Boolean? = null,
        type: String? = null,
        playCuSlug: String? = null,
        nQuiz: Int? = null,
        isFeedbackSubmitted: Boolean = false,
        isBannerEventFired: Boolean = false,
        showPremiumPopup: Boolean = false,
        changesRequired: Boolean = false,
        workshopLink: String? = null,
        workshopCTA: String? = null,
        buyCTA: String? = null,
        cta: String? = null,
        brandCTA: BrandCTA? = null,
        lockScreenCTA: String? = null,
        installDoc: ThirdPartyApp? = null,
        benefits: List<String>? = null,
        introVideo: String? = null,
        lockAudio: String? = null,
        isPaywallV3: Boolean? = null,
        isLocked: Boolean = false,
        shareIcon: Boolean? = null,
        whatsappIcon: Boolean? = null,
        age_string: String? = null,
        publishedOn: String? = null,
        notificationAlarmTime: String? = null,
        notificationAlarmDay: Int = 0,
        expandedImage: String? = null,
        isPlayVideo: Boolean = false,
        showTrailerPaywall: Boolean = false,
        showTrailerPaywallV2: Boolean = false,
        trailer: String? = null,
        trailerInfo: Trailer? = null,
        currentItem: Int? = null,
        storyId: Int? = null,
        isCuratedSeries: Boolean = false,
        isPipAllowed: Boolean = false,
        show: Show? = null,
        approvedOn: String? = null,
        tSeekTime: Int? = null,
        approvedDate: String? = null,
        showId: Int? = null,
        showPopupPaywall: Boolean? = null,
        releasedToday: Boolean = false,
        commentId: Long? = null,
        upgradePlanCta: UpgradePlanData? = null,
        showWatermarkLogo: Boolean = false,
        meta: String? = null,
        completed: Boolean = false,
        clickSource: String? = null,
        thumbnailTitle: String? = null,
        thumbnailSubTitle: String? = null,
        seriesIndex: Int = 0
    ) : this(
        id, title, description, slug, selected, image, image2, homeIcon,
        titleIcon, creator, category, topic, categoryId, imageTitle, displayTitle, reaction,
        contentUnits, primaryTags, creatorColor, gradientColor, shortLink, shareMessage, lastContentUnit, shareMediaURL,
        isSaved, isSelected, status, nUnits, videoId, isEditable, reviewStatus, fromInfo,
        unitIndex, duration, uri, googleAdPosition, googleAdPositions, facebookAdPositions, isNew, isOngoingSeries,
        isPremium, activityPendingStr, open, isLiked, isDisLiked, isReviewSubmitted, nLikes, nComments,
        playingVideoId, rating, allowedIndex, tVideoItem, isCompleted, isWatched, type, playCuSlug,
        nQuiz, isFeedbackSubmitted, null, isBannerEventFired, showPremiumPopup, changesRequired, workshopLink, workshopCTA,
        buyCTA, cta, brandCTA, lockScreenCTA, installDoc, benefits, introVideo, lockAudio,
        isPaywallV3, isLocked, shareIcon, whatsappIcon, age_string, publishedOn, null, notificationAlarmTime,
        notificationAlarmDay, expandedImage, isPlayVideo, showTrailerPaywall, showTrailerPaywallV2, trailer, trailerInfo, currentItem,
        storyId, null, isCuratedSeries, isPipAllowed, show, approvedOn, tSeekTime, approvedDate,
        showId, showPopupPaywall, releasedToday, commentId, upgradePlanCta, showWatermarkLogo, meta, completed,
        clickSource, thumbnailTitle, thumbnailSubTitle, seriesIndex
    )

    /** The display title when the server sends one, else the title. */
    val actualDisplayTitle: String?
        get() = if (displayTitle.isNullOrEmpty()) title else displayTitle

    /** The image title when the server sends one, else the title. */
    val actualImageTitle: String?
        get() = if (imageTitle.isNullOrEmpty()) title else imageTitle

    // Kotlin would give a property named isSeriesLocked the JVM getter isSeriesLocked(), which is
    // the same signature as the function below. Renaming the getter to getIsSeriesLocked lets both
    // exist. Kotlin callers reach the property as isSeriesLocked and the function as
    // isSeriesLocked(). Java callers call getIsSeriesLocked() or isSeriesLocked(). Both return
    // isLocked.
    @get:JvmName("getIsSeriesLocked")
    val isSeriesLocked: Boolean
        get() = isLocked

    // Reads isLocked directly, just like the property above, so the two always agree. Changing the
    // lock state means setting isLocked or locked; neither accessor here can set it.
    fun isSeriesLocked(): Boolean = isLocked

    /** Other names the callers use for the same fields. */
    var saved: Boolean
        // isSaved compiles to isSaved() and setSaved(Boolean), so the default setter of saved
        // would also be setSaved(Boolean) and clash with it. The JvmName pair avoids that. Writing
        // saved writes isSaved: after saved = true, isSaved reads true. Because isSaved is a
        // constructor field, the change also shows in equals, hashCode and the parcel.
        @JvmName("getSavedAlias") get() = isSaved
        // From Java this setter is setSavedAlias(Boolean). setSaved(Boolean) there is isSaved's
        // own setter, and it has the same effect.
        @JvmName("setSavedAlias") set(value) { isSaved = value }

    // Same pattern as saved. isLocked already owns setLocked(Boolean) on the JVM, so locked's
    // accessors are named getLockedAlias and setLockedAlias. Reading locked, isLocked,
    // isSeriesLocked or isSeriesLocked() gives the same value.
    var locked: Boolean
        // A Kotlin caller sees locked as an ordinary property; only Java sees the Alias names.
        // Java has no getLocked(), because isLocked's getter is isLocked().
        @JvmName("getLockedAlias") get() = isLocked
        // Setting locked = true makes every lock getter above return true, and the value goes into
        // the parcel at isLocked's slot.
        @JvmName("setLockedAlias") set(value) { isLocked = value }

    // open compiles to getOpen() and setOpen(String?). A property named isOpen would get isOpen()
    // and setOpen(String?), and that setter would clash, so both accessors are renamed. Java sees
    // getIsOpen() and setIsOpen(String?) as one pair. The property holds the same string as open,
    // the "open" JSON key, and converts nothing to a boolean.
    var isOpen: String?
        @JvmName("getIsOpen") get() = open
        // Writes through to open, so a value set here is what equals, hashCode and the parcel see
        // for that field.
        @JvmName("setIsOpen") set(value) { open = value }

    // Null when show is null or when the show has no slug; no other field of show is read. Because
    // nothing is stored here, this value takes no part in the parcel or in equals.
    val showSlug: String?
        get() = show?.slug

    // Returns 0, meaning no file descriptors are among the parcelled contents at this level.
    // Nested values describe themselves when writeValue writes them.
    override fun describeContents(): Int = 0

    /** Every primary-constructor field in order, each written with writeValue. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The array holds 108 values, the primitive ones boxed. writeValue writes a type tag
        // before each value, so readValue can rebuild it, null included. Using writeValue for the
        // plain Boolean and Int fields as well costs one tag per slot, but lets the reader use one
        // generic read() for every slot. Each nested object, such as User, Category, Topic,
        // VideoContentUnit, BrandCTA or Show, and each list element must be a type writeValue
        // accepts. Lists come back as ArrayList. Local fields such as completed, clickSource and
        // seriesIndex are carried too, so a parcelled Series keeps them.
        for (value in arrayOf<Any?>(
            id, title, description, slug, selected, image, image2, homeIcon,
            titleIcon, creator, category, topic, categoryId, imageTitle, displayTitle, reaction,
            contentUnits, primaryTags, creatorColor, gradientColor, shortLink, shareMessage, lastContentUnit, shareMediaURL,
            isSaved, isSelected, status, nUnits, videoId, isEditable, reviewStatus, fromInfo,
            unitIndex, duration, uri, googleAdPosition, googleAdPositions, facebookAdPositions, isNew, isOngoingSeries,
            isPremium, activityPendingStr, open, isLiked, isDisLiked, isReviewSubmitted, nLikes, nComments,
            playingVideoId, rating, allowedIndex, tVideoItem, isCompleted, isWatched, type, playCuSlug,
            nQuiz, isFeedbackSubmitted, community, isBannerEventFired, showPremiumPopup, changesRequired, workshopLink, workshopCTA,
            buyCTA, cta, brandCTA, lockScreenCTA, installDoc, benefits, introVideo, lockAudio,
            isPaywallV3, isLocked, shareIcon, whatsappIcon, age_string, publishedOn, bite, notificationAlarmTime,
            notificationAlarmDay, expandedImage, isPlayVideo, showTrailerPaywall, showTrailerPaywallV2, trailer, trailerInfo, currentItem,
            storyId, showBannerAd, isCuratedSeries, isPipAllowed, show, approvedOn, tSeekTime, approvedDate,
            showId, showPopupPaywall, releasedToday, commentId, upgradePlanCta, showWatermarkLogo, meta, completed,
            clickSource, thumbnailTitle, thumbnailSubTitle, seriesIndex
        )) dest.writeValue(value)
    }

    // The companion holds only CREATOR. Data-class equals, hashCode, toString and copy cover all
    // 108 primary fields, including local ones such as completed and seriesIndex. Since every
    // field is a var, a Series changed while it sits in a HashSet or serves as a HashMap key no
    // longer matches its stored hash. copy() is shallow, so a copy shares its lists and nested
    // objects with the original.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Series> = object : Parcelable.Creator<Series> {
            // Rebuilds a Series from a parcel that writeToParcel wrote. It reads exactly 108
            // values in the same order, so one missing or extra slot on either side would shift
            // every later value into the wrong parameter.
            override fun createFromParcel(parcel: Parcel): Series {
                // Passed to readValue so nested Parcelable values and list elements, such as User,
                // BrandCTA or VideoContentUnit, can be created from this class's loader.
                val loader = Series::class.java.classLoader
                // T is inferred at each call from the parameter the result fills, so one local
                // function serves all 108 slots. The unchecked cast lets the same readValue result
                // go to Int?, Boolean, List or a nested type alike.
                @Suppress("UNCHECKED_CAST")
                fun <T> read(): T = parcel.readValue(loader) as T
                // 108 arguments match only the primary constructor; the two secondary ones take 98
                // and 105. Arguments are evaluated left to right, so the nth read() fills the nth
                // primary parameter in writeToParcel's order. For example, the 25th value written
                // is isSaved, and the 25th read() lands in isSaved. The rows here hold twelve
                // reads each against eight values per row in writeToParcel, so only the count has
                // to match, not the layout. Adding, removing or moving a field means changing the
                // primary constructor, the writeToParcel array and the number of read() calls
                // together.
                return Series(
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read()
                )
            }

            // Used by Parcel when it reads arrays of Series; each slot stays null until it is
            // filled.
            override fun newArray(size: Int): Array<Series?> = arrayOfNulls(size)
        }
    }
}
