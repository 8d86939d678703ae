/*
 * Holds the decoded body of a series-related API response and lets it travel between Android
 * components as a Parcelable. JSON is mapped onto the primary constructor through paired Gson and
 * Moshi annotations. A shorter secondary constructor fixes the nine properties it does not take to
 * null or false. writeToParcel flattens every property in declaration order, and the nested
 * Creator rebuilds an instance by reading the same values in the same order, so the two must
 * always be changed together. Nested objects go through their own writeToParcel and CREATOR, each
 * preceded by an int presence flag when nullable.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Each property carries both a Gson SerializedName and a Moshi Json annotation with the same key,
 * so either library maps the same JSON. The Kotlin name can differ from the key, as with cta read
 * from cta_v2 and videoContentUnits read from content_units. generateAdapter = true has Moshi's
 * code generator build the adapter for this class. Properties declared var can be replaced after
 * parsing, and writeToParcel records whatever value they hold when it runs.
 */
@JsonClass(generateAdapter = true)
data class SeriesApiResponse(
    @SerializedName("n_content_units") @Json(name = "n_content_units") val nContentUnits: Int? = null,
    @SerializedName("series") @Json(name = "series") val series: Series? = null,
    @SerializedName("content_units") @Json(name = "content_units") val videoContentUnits: List<VideoContentUnit>? = null,
    @SerializedName("series_list") @Json(name = "series_list") val seriesList: List<Series>? = null,
    @SerializedName("content_unit") @Json(name = "content_unit") val contentUnit: VideoContentUnit? = null,
    @SerializedName("user_item") @Json(name = "user_item") var userItem: PremiumItemCommon? = null,
    @SerializedName("min_select") @Json(name = "min_select") val minSelect: Int = 0,
    @SerializedName("unit_index") @Json(name = "unit_index") val unitIndex: Int = 0,
    @SerializedName("cta_desc") @Json(name = "cta_desc") val ctaDesc: String? = null,
    @SerializedName("cta_v2") @Json(name = "cta_v2") val cta: String? = null,
    @SerializedName("brand_cta") @Json(name = "brand_cta") var brandCTA: BrandCTA? = null,
    @SerializedName("video_cta") @Json(name = "video_cta") var videoCta: VideoCta? = null,
    @SerializedName("profile") @Json(name = "profile") val profile: User? = null,
    @SerializedName("status") @Json(name = "status") val status: String? = null,
    @SerializedName("plan") @Json(name = "plan") val plan: PremiumItemPlan? = null,
    @SerializedName("refer_and_earn") @Json(name = "refer_and_earn") val referAndEarn: HomeDataItem? = null,
    @SerializedName("whatsapp_join_banner") @Json(name = "whatsapp_join_banner") val whatsappJoinBanner: JoinWhatsappGroup? = null,
    @SerializedName("renewal_banner") @Json(name = "renewal_banner") val subscriptionRenewal: Renewal? = null,
    @SerializedName("renewal_strip") @Json(name = "renewal_strip") val subscriptionRenewalStrip: Renewal? = null,
    @SerializedName("items") @Json(name = "items") val items: List<HomeDataItem>? = null,
    @SerializedName("premium_series_left") @Json(name = "premium_series_left") var premiumSeriesLeft: Int = -1,
    @SerializedName("show_ask_guruji_v1") @Json(name = "show_ask_guruji_v1") var showAskGuruji: Boolean = false,
    @SerializedName("ask_guru_chat_bubble") @Json(name = "ask_guru_chat_bubble") var askGurujiVideoData: AskGurujiVideo? = null,
    @SerializedName("remaining_series_strip") @Json(name = "remaining_series_strip") val remainingSeriesStrip: RemainingSeriesStrip? = null,
    @SerializedName("locked_series_paywall") @Json(name = "locked_series_paywall") var lockedSeriesPaywall: LockedSeriesPaywall? = null,
    @SerializedName("restart_mandate_popup") @Json(name = "restart_mandate_popup") val restartMandatePopup: SubsRestartPopup? = null,
    @SerializedName("is_autoplay_enabled") @Json(name = "is_autoplay_enabled") var isAutoplayEnabled: Boolean? = null,
    @SerializedName("autoplay_title") @Json(name = "autoplay_title") val autoplayTitle: String? = null,
    @SerializedName("autoplay_duration") @Json(name = "autoplay_duration") val autoplayDuration: Int? = null,
    @SerializedName("autoplay_pause_duration") @Json(name = "autoplay_pause_duration") val autoplayPauseDuration: Int? = null,
    @SerializedName("is_bottom_player_enabled") @Json(name = "is_bottom_player_enabled") val isBottomPlayerEnabled: Boolean? = null,
    @SerializedName("renew_subscription_info") @Json(name = "renew_subscription_info") val renewSubscriptionInfo: RenewSubscriptionInfo? = null,
    @SerializedName("has_more") @Json(name = "has_more") val hasMore: Boolean = false,
    @SerializedName("autoplay_series") @Json(name = "autoplay_series") val autoplaySeries: AutoplaySeries? = null,
    @SerializedName("expert_chat_popup") @Json(name = "expert_chat_popup") val expertChatPopup: LiveChatStrip? = null,
    @SerializedName("page") @Json(name = "page") val page: Int = 0,
    @SerializedName("disable_feedback") @Json(name = "disable_feedback") val disableFeedback: Boolean = false,
    @SerializedName("autoplay_list_logic_enabled") @Json(name = "autoplay_list_logic_enabled") var enableAutoPlayListLogic: Boolean = false,
    @SerializedName("is_player_recomm_section_enabled") @Json(name = "is_player_recomm_section_enabled") var isPlayerRecommUiEnabled: Boolean = false,
    @SerializedName("is_player_recomm_enabled") @Json(name = "is_player_recomm_enabled") var isPlayerRecommEnabled: Boolean = false,
    @SerializedName("show_details") @Json(name = "show_details") var showDetails: HomeDataItem? = null,
    @SerializedName("is_autoplay_enabled_after_series_ends") @Json(name = "is_autoplay_enabled_after_series_ends") var isAutoplayEnabledAfterSeriesEnds: Boolean = false,
    @SerializedName("autoplay_overlay_experiment") @Json(name = "autoplay_overlay_experiment") val autoplayOverlayExperiment: Boolean = false,
    @SerializedName("enable_playback_speed") @Json(name = "enable_playback_speed") var enablePlaybackSpeed: Boolean = false
) : Parcelable {
    /** The parameter list KotshiSeriesApiResponseJsonAdapter calls. */
    constructor(
        nContentUnits: Int? = null,
        series: Series? = null,
        videoContentUnits: List<VideoContentUnit>? = null,
        seriesList: List<Series>? = null,
        contentUnit: VideoContentUnit? = null,
        userItem: PremiumItemCommon? = null,
        minSelect: Int = 0,
        unitIndex: Int = 0,
        ctaDesc: String? = null,
        cta: String? = null,
        brandCTA: BrandCTA? = null,
        videoCta: VideoCta? = null,
        profile: User? = null,
        status: String? = null,
        plan: PremiumItemPlan? = null,
        referAndEarn: HomeDataItem? = null,
        whatsappJoinBanner: JoinWhatsappGroup? = null,
        subscriptionRenewal: Renewal? = null,
        subscriptionRenewalStrip: Renewal? = null,
        items: List<HomeDataItem>? = null,
        premiumSeriesLeft: Int = -1,
        showAskGuruji: Boolean = false,
        askGurujiVideoData: AskGurujiVideo? = null,
        remainingSeriesStrip: RemainingSeriesStrip? = null,
        lockedSeriesPaywall: LockedSeriesPaywall? = null,
        restartMandatePopup: SubsRestartPopup? = null,
        isAutoplayEnabled: Boolean? = null,
        autoplayTitle: String? = null,
        autoplayDuration: Int? = null,
        autoplayPauseDuration: Int? = null,
        isBottomPlayerEnabled: Boolean? = null,
        renewSubscriptionInfo: RenewSubscriptionInfo? = null,
        hasMore: Boolean = false,
        autoplaySeries: AutoplaySeries? = null,
        page: Int = 0
    ) : this(nContentUnits, series, videoContentUnits, seriesList, contentUnit, userItem, minSelect, unitIndex, ctaDesc, cta, brandCTA, videoCta, profile, status, plan, referAndEarn, whatsappJoinBanner, subscriptionRenewal, subscriptionRenewalStrip, items, premiumSeriesLeft, showAskGuruji, askGurujiVideoData, remainingSeriesStrip, lockedSeriesPaywall, restartMandatePopup, isAutoplayEnabled, autoplayTitle, autoplayDuration, autoplayPauseDuration, isBottomPlayerEnabled, renewSubscriptionInfo, hasMore, autoplaySeries, null, page, false, false, false, false, null, false, false, false)

    // Returns 0, declaring that the flattened data holds no special contents such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every nullable object, number or Boolean is written as a presence int, 0 for null and 1
    // otherwise, followed by its value only when present. Non-null Booleans become 1 or 0, and
    // strings go through writeString, which records null on its own, so they need no flag. For
    // example autoplayDuration = 5 writes 1 then 5, while null writes just 0. This sequence is the
    // whole format: adding, removing or reordering one write without matching createFromParcel
    // shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (nContentUnits == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(nContentUnits)
            }
            if (series == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Nested objects write themselves inline into the same parcel, so their own layout
                // becomes part of this one's and must stay in step with their CREATOR.
                series.writeToParcel(parcel, flags)
            }
            // Lists are written as a presence flag, the size, then each element
            videoContentUnits?.let {
                // An empty list still writes 1 and a size of 0, so it reads back as an empty list
                // rather than null; two units write 1, then 2, then each unit's data in turn.
                writeInt(1)
                writeInt(it.size)
                for (unit in it) {
                    unit.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            seriesList?.let {
                writeInt(1)
                writeInt(it.size)
                for (entry in it) {
                    entry.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            if (contentUnit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                contentUnit.writeToParcel(parcel, flags)
            }
            if (userItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // userItem is a var, so Kotlin cannot smart-cast it after the null check and the
                // safe call is needed to compile; the same holds for the other var objects written
                // with ?. below.
                userItem?.writeToParcel(parcel, flags)
            }
            // minSelect and unitIndex are non-null Ints, so they are written bare with no presence
            // flag.
            writeInt(minSelect)
            writeInt(unitIndex)
            // ctaDesc and cta are nullable Strings; writeString and readString carry null
            // themselves, so no flag precedes them, and status and autoplayTitle below rely on the
            // same handling.
            writeString(ctaDesc)
            writeString(cta)
            if (brandCTA == null) {
                writeInt(0)
            } else {
                writeInt(1)
                brandCTA?.writeToParcel(parcel, flags)
            }
            if (videoCta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                videoCta?.writeToParcel(parcel, flags)
            }
            if (profile == null) {
                writeInt(0)
            } else {
                writeInt(1)
                profile.writeToParcel(parcel, flags)
            }
            writeString(status)
            if (plan == null) {
                writeInt(0)
            } else {
                writeInt(1)
                plan.writeToParcel(parcel, flags)
            }
            if (referAndEarn == null) {
                writeInt(0)
            } else {
                writeInt(1)
                referAndEarn.writeToParcel(parcel, flags)
            }
            if (whatsappJoinBanner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                whatsappJoinBanner.writeToParcel(parcel, flags)
            }
            if (subscriptionRenewal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subscriptionRenewal.writeToParcel(parcel, flags)
            }
            if (subscriptionRenewalStrip == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subscriptionRenewalStrip.writeToParcel(parcel, flags)
            }
            items?.let {
                writeInt(1)
                writeInt(it.size)
                for (item in it) {
                    item.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            // premiumSeriesLeft is written as its raw value, so its default of -1 comes back as -1
            // after a round trip.
            writeInt(premiumSeriesLeft)
            // A non-null Boolean becomes a single int, 1 for true and 0 for false; the reader
            // treats any non-zero value as true.
            writeInt(if (showAskGuruji) 1 else 0)
            if (askGurujiVideoData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                askGurujiVideoData?.writeToParcel(parcel, flags)
            }
            if (remainingSeriesStrip == null) {
                writeInt(0)
            } else {
                writeInt(1)
                remainingSeriesStrip.writeToParcel(parcel, flags)
            }
            if (lockedSeriesPaywall == null) {
                writeInt(0)
            } else {
                writeInt(1)
                lockedSeriesPaywall?.writeToParcel(parcel, flags)
            }
            if (restartMandatePopup == null) {
                writeInt(0)
            } else {
                writeInt(1)
                restartMandatePopup.writeToParcel(parcel, flags)
            }
            // A nullable Boolean takes up to two ints: null writes 0, false writes 1 then 0, true
            // writes 1 then 1, which keeps null distinct from false after reading.
            if (isAutoplayEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAutoplayEnabled == true) 1 else 0)
            }
            writeString(autoplayTitle)
            // Nullable Ints use the same flag-then-value pair because a bare int has no spare
            // value to stand for null.
            if (autoplayDuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(autoplayDuration)
            }
            if (autoplayPauseDuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(autoplayPauseDuration)
            }
            if (isBottomPlayerEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isBottomPlayerEnabled == true) 1 else 0)
            }
            if (renewSubscriptionInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                renewSubscriptionInfo.writeToParcel(parcel, flags)
            }
            writeInt(if (hasMore) 1 else 0)
            if (autoplaySeries == null) {
                writeInt(0)
            } else {
                writeInt(1)
                autoplaySeries.writeToParcel(parcel, flags)
            }
            // expertChatPopup is one of the properties the secondary constructor sets to null, but
            // it is still written here so that a value parsed through the primary constructor
            // survives parceling.
            if (expertChatPopup == null) {
                writeInt(0)
            } else {
                writeInt(1)
                expertChatPopup.writeToParcel(parcel, flags)
            }
            // page sits between expertChatPopup and the trailing Booleans, matching its place in
            // the primary constructor, and is written as a bare int.
            writeInt(page)
            writeInt(if (disableFeedback) 1 else 0)
            writeInt(if (enableAutoPlayListLogic) 1 else 0)
            writeInt(if (isPlayerRecommUiEnabled) 1 else 0)
            writeInt(if (isPlayerRecommEnabled) 1 else 0)
            // showDetails is a var HomeDataItem, flagged like the other nullable objects and
            // rebuilt through HomeDataItem.CREATOR.
            if (showDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                showDetails?.writeToParcel(parcel, flags)
            }
            writeInt(if (isAutoplayEnabledAfterSeriesEnds) 1 else 0)
            writeInt(if (autoplayOverlayExperiment) 1 else 0)
            // This is the last write; a property appended to the class needs a matching write here
            // and a matching read at the end of createFromParcel.
            writeInt(if (enablePlaybackSpeed) 1 else 0)
        }
    }

    // Rebuilds instances from a parcel; it is reached through the CREATOR field in the companion
    // object, which is where Android looks for it.
    class Creator : Parcelable.Creator<SeriesApiResponse> {
        /**
         * Kotlin evaluates named arguments in the order they are written here, not in parameter
         * order, so this list is the read sequence and has to mirror writeToParcel line for line.
         * Each presence flag is read first and the payload only when the flag is non-zero, so a 0
         * consumes a single int and moves straight on to the next property.
         */
        override fun createFromParcel(parcel: Parcel) = SeriesApiResponse(
            nContentUnits = if (parcel.readInt() == 0) null else parcel.readInt(),
            series = if (parcel.readInt() == 0) null else Series.CREATOR.createFromParcel(
                parcel
            ),
            videoContentUnits = if (parcel.readInt() == 0) null else {
                // The size written after the flag sets both the list's starting capacity and how
                // many elements are read; a size of 0 yields an empty list.
                val size = parcel.readInt()
                ArrayList<VideoContentUnit>(size).apply {
                    // parcelableCreator, from kotlinx.parcelize, looks up the CREATOR of the
                    // reified type; it is used here for types read without a direct CREATOR
                    // reference.
                    repeat(size) { add(parcelableCreator<VideoContentUnit>().createFromParcel(parcel)) }
                }
            },
            seriesList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Series>(size).apply {
                    // Each Series is rebuilt through Series.CREATOR, matching the per-element
                    // writeToParcel calls made by the writer.
                    repeat(size) { add(Series.CREATOR.createFromParcel(parcel)) }
                }
            },
            contentUnit = if (parcel.readInt() == 0) null else parcelableCreator<VideoContentUnit>().createFromParcel(
                parcel
            ),
            userItem = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(
                parcel
            ),
            minSelect = parcel.readInt(),
            unitIndex = parcel.readInt(),
            ctaDesc = parcel.readString(),
            cta = parcel.readString(),
            brandCTA = if (parcel.readInt() == 0) null else BrandCTA.CREATOR.createFromParcel(
                parcel
            ),
            videoCta = if (parcel.readInt() == 0) null else parcelableCreator<VideoCta>().createFromParcel(
                parcel
            ),
            profile = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(
                parcel
            ),
            status = parcel.readString(),
            plan = if (parcel.readInt() == 0) null else PremiumItemPlan.CREATOR.createFromParcel(
                parcel
            ),
            referAndEarn = if (parcel.readInt() == 0) null else HomeDataItem.CREATOR.createFromParcel(
                parcel
            ),
            whatsappJoinBanner = if (parcel.readInt() == 0) null else JoinWhatsappGroup.CREATOR.createFromParcel(
                parcel
            ),
            subscriptionRenewal = if (parcel.readInt() == 0) null else Renewal.CREATOR.createFromParcel(
                parcel
            ),
            subscriptionRenewalStrip = if (parcel.readInt() == 0) null else Renewal.CREATOR.createFromParcel(
                parcel
            ),
            items = if (parcel.readInt() == 0) null else {
                // items follows the same flag, size and elements layout as the two lists above,
                // with each element read by HomeDataItem.CREATOR.
                val size = parcel.readInt()
                ArrayList<HomeDataItem>(size).apply {
                    repeat(size) { add(HomeDataItem.CREATOR.createFromParcel(parcel)) }
                }
            },
            premiumSeriesLeft = parcel.readInt(),
            showAskGuruji = parcel.readInt() != 0,
            askGurujiVideoData = if (parcel.readInt() == 0) null else parcelableCreator<AskGurujiVideo>().createFromParcel(
                parcel
            ),
            remainingSeriesStrip = if (parcel.readInt() == 0) null else parcelableCreator<RemainingSeriesStrip>().createFromParcel(
                parcel
            ),
            lockedSeriesPaywall = if (parcel.readInt() == 0) null else LockedSeriesPaywall.CREATOR.createFromParcel(
                parcel
            ),
            restartMandatePopup = if (parcel.readInt() == 0) null else SubsRestartPopup.CREATOR.createFromParcel(
                parcel
            ),
            isAutoplayEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            autoplayTitle = parcel.readString(),
            autoplayDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
            autoplayPauseDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
            isBottomPlayerEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            renewSubscriptionInfo = if (parcel.readInt() == 0) null else RenewSubscriptionInfo.CREATOR.createFromParcel(
                parcel
            ),
            hasMore = parcel.readInt() != 0,
            autoplaySeries = if (parcel.readInt() == 0) null else parcelableCreator<AutoplaySeries>().createFromParcel(
                parcel
            ),
            expertChatPopup = if (parcel.readInt() == 0) null else parcelableCreator<LiveChatStrip>().createFromParcel(
                parcel
            ),
            page = parcel.readInt(),
            disableFeedback = parcel.readInt() != 0,
            enableAutoPlayListLogic = parcel.readInt() != 0,
            isPlayerRecommUiEnabled = parcel.readInt() != 0,
            isPlayerRecommEnabled = parcel.readInt() != 0,
            showDetails = if (parcel.readInt() == 0) null else HomeDataItem.CREATOR.createFromParcel(
                parcel
            ),
            isAutoplayEnabledAfterSeriesEnds = parcel.readInt() != 0,
            autoplayOverlayExperiment = parcel.readInt() != 0,
            enablePlaybackSpeed = parcel.readInt() != 0
        )

        /**
         * Returns an array of the requested length filled with nulls, which the Parcelable
         * machinery fills in when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<SeriesApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain public static field on SeriesApiResponse, the form
         * Android's Parcel looks up by name when it recreates the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesApiResponse> = Creator()
    }
}
