/*
 * Holds one decoded home-screen response and moves it across Android Parcel boundaries. Moshi and
 * Gson fill each property from the snake_case JSON key named in its annotations; missing keys fall
 * back to the defaults. writeToParcel and Creator.createFromParcel are a hand-written pair that
 * must stay in lockstep: a Parcel carries no field names, so each value is read back purely by
 * position. Nullable objects get a 0/1 presence int before their payload, and lists get a size
 * before their elements. The companion's CREATOR exposes the Creator to the Android framework.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.elsator.android.data.model.filters.FiltersDataModel
import com.elsator.android.data.model.filters.SortKeyDataModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi generates the adapter for this class. Three properties are var (campaignUri, plan,
 * showClusterMixedItems), so they can change after decoding and before being parcelled. The
 * secondary 16-argument constructor forwards positionally to the primary one. It passes null for
 * trialStrip, updatedMandatePlanInfo, plan, expertsStrip, premiumBenefitsUnlockedScreen,
 * refreshMessage and showClusterMixedItems, and empty lists for the three list properties.
 */
@JsonClass(generateAdapter = true)
data class HomeAllResponse(
    @Json(name = "items") @SerializedName("items") val items: List<HomeDataItem>? = null,
    @Json(name = "renewal_strip") @SerializedName("renewal_strip") val renewalStrip: HomeDataItem? = null,
    @Json(name = "track_id") @SerializedName("track_id") val trackId: Int? = null,
    @Json(name = "campaign_uri") @SerializedName("campaign_uri") var campaignUri: String? = null,
    @Json(name = "status") @SerializedName("status") val status: String? = null,
    @Json(name = "tab_type") @SerializedName("tab_type") val tabType: String? = null,
    @Json(name = "start_trial") @SerializedName("start_trial") val startTrial: CommonDataItem? = null,
    @Json(name = "trial_begin") @SerializedName("trial_begin") val trialBegin: CommonDataItem? = null,
    @Json(name = "trial_end") @SerializedName("trial_end") val trialEnd: CommonDataItem? = null,
    @Json(name = "restart_mandate_strip") @SerializedName("restart_mandate_strip") val restartSubscriptionStrip: CommonDataItem? = null,
    @Json(name = "trial_strip") @SerializedName("trial_strip") val trialStrip: CommonDataItem? = null,
    @Json(name = "learning_streak") @SerializedName("learning_streak") val learningStreak: CommonDataItem? = null,
    @Json(name = "mandate_start_popup") @SerializedName("mandate_start_popup") val mandateStartPopup: SubsRestartPopup? = null,
    @Json(name = "autopay_consent_popup") @SerializedName("autopay_consent_popup") val autopayConsentPopup: AutopayConsentPopup? = null,
    @Json(name = "renew_subscription_info") @SerializedName("renew_subscription_info") val renewSubscriptionInfo: RenewSubscriptionInfo? = null,
    @Json(name = "updated_mandate_plan_info") @SerializedName("updated_mandate_plan_info") val updatedMandatePlanInfo: CommonDataItem? = null,
    @Json(name = "tabs") @SerializedName("tabs") val tabs: List<ElsatorTab>? = null,
    @Json(name = "has_more") @SerializedName("has_more") val hasMore: Boolean = false,
    @Json(name = "plan") @SerializedName("plan") var plan: PremiumItemPlan? = null,
    @Json(name = "experts_strip") @SerializedName("experts_strip") val expertsStrip: LiveChatStrip? = null,
    @Json(name = "premium_benefits_unlocked_screen") @SerializedName("premium_benefits_unlocked_screen") val premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen? = null,
    @Json(name = "search_category_titles") @SerializedName("search_category_titles") val searchCategoryTitles: List<String> = emptyList(),
    @Json(name = "filters") @SerializedName("filters") val filters:List<FiltersDataModel> = emptyList(),
    @Json(name = "sorting_keys") @SerializedName("sorting_keys") val sortingKeys: List<SortKeyDataModel> = emptyList(),
    @Json(name = "refresh_message") @SerializedName("refresh_message") val refreshMessage: String? = null,
    @Json(name = "show_cluster_mixed_items") @SerializedName("show_cluster_mixed_items") var showClusterMixedItems: String? = null
) : Parcelable {
    /** The parameter list KotshiHomeAllResponseJsonAdapter calls. */
    constructor(
        items: List<HomeDataItem>? = null,
        renewalStrip: HomeDataItem? = null,
        trackId: Int? = null,
        campaignUri: String? = null,
        status: String? = null,
        tabType: String? = null,
        startTrial: CommonDataItem? = null,
        trialBegin: CommonDataItem? = null,
        trialEnd: CommonDataItem? = null,
        restartSubscriptionStrip: CommonDataItem? = null,
        learningStreak: CommonDataItem? = null,
        mandateStartPopup: SubsRestartPopup? = null,
        autopayConsentPopup: AutopayConsentPopup? = null,
        renewSubscriptionInfo: RenewSubscriptionInfo? = null,
        tabs: List<ElsatorTab>? = null,
        hasMore: Boolean = false
    ) : this(items, renewalStrip, trackId, campaignUri, status, tabType, startTrial, trialBegin, trialEnd, restartSubscriptionStrip, null, learningStreak, mandateStartPopup, autopayConsentPopup, renewSubscriptionInfo, null, tabs, hasMore, null, null, null, emptyList(), emptyList(), emptyList(), null, null)


    // Nullable values are written with a leading 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the int 0. A non-null list writes 1, then its size, then each
        // HomeDataItem in iteration order. For example, two items give 1, 2, item0, item1, and the
        // Creator rebuilds them in that order.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (renewalStrip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            renewalStrip.writeToParcel(parcel, flags)
        }
        // An Int? cannot go through writeInt as null, so the flag tells null apart from a real 0.
        // For example, trackId = 0 writes 1 then 0, while null writes only 0.
        if (trackId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trackId)
        }
        // writeString accepts null directly and readString returns it, so these three strings need
        // no presence flag.
        parcel.writeString(campaignUri)
        parcel.writeString(status)
        parcel.writeString(tabType)
        if (startTrial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            startTrial.writeToParcel(parcel, flags)
        }
        if (trialBegin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trialBegin.writeToParcel(parcel, flags)
        }
        if (trialEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trialEnd.writeToParcel(parcel, flags)
        }
        // restartSubscriptionStrip is written before trialStrip, matching the read order in the
        // Creator. Swapping either side alone would decode each strip into the other's property.
        if (restartSubscriptionStrip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restartSubscriptionStrip.writeToParcel(parcel, flags)
        }
        if (trialStrip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trialStrip.writeToParcel(parcel, flags)
        }
        if (learningStreak == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            learningStreak.writeToParcel(parcel, flags)
        }
        if (mandateStartPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mandateStartPopup.writeToParcel(parcel, flags)
        }
        if (autopayConsentPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            autopayConsentPopup.writeToParcel(parcel, flags)
        }
        if (renewSubscriptionInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            renewSubscriptionInfo.writeToParcel(parcel, flags)
        }
        // updatedMandatePlanInfo sits between renewSubscriptionInfo and tabs here and in the
        // Creator.
        if (updatedMandatePlanInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            updatedMandatePlanInfo.writeToParcel(parcel, flags)
        }
        if (tabs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tabs.size)
            tabs.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The Boolean becomes a plain int with no flag. The Creator maps any non-zero value back
        // to true.
        parcel.writeInt(if (hasMore) 1 else 0)
        // plan is a var, so Kotlin will not smart-cast the property after a null check. Copying it
        // into a local val lets the null test and the write use the same single value.
        val plan = plan
        if (plan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plan.writeToParcel(parcel, flags)
        }
        if (expertsStrip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            expertsStrip.writeToParcel(parcel, flags)
        }
        if (premiumBenefitsUnlockedScreen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            premiumBenefitsUnlockedScreen.writeToParcel(parcel, flags)
        }
        // searchCategoryTitles is non-null, so it is written directly with no presence flag.
        // writeStringList stores the size and then the strings.
        parcel.writeStringList(searchCategoryTitles)
        // filters and sortingKeys are non-null, so each writes only its size followed by its
        // elements, with no 0/1 flag. An empty list writes a single 0.
        parcel.writeInt(filters.size)
        filters.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(sortingKeys.size)
        sortingKeys.forEach {
            it.writeToParcel(parcel,flags)
        }
        // The two trailing strings close the layout; any new field must be appended on both sides
        // in the same position.
        parcel.writeString(refreshMessage)
        parcel.writeString(showClusterMixedItems)
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Reads fields in exactly the order writeToParcel wrote them. Each readInt of a flag consumes
    // one int, so a mismatch shifts every later value.
    class Creator : Parcelable.Creator<HomeAllResponse> {
        override fun createFromParcel(parcel: Parcel): HomeAllResponse {
            // A flag of 0 means the list was null. Otherwise the next int is the size, used both
            // to pre-size the ArrayList and as the repeat count.
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<HomeDataItem>(size)
                repeat(size) { list.add(HomeDataItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            // The same flag pattern is used for every single nullable object: read the flag, then
            // parse a payload only when the flag is non-zero.
            val renewalStrip = if (parcel.readInt() == 0) null else HomeDataItem.CREATOR.createFromParcel(parcel)
            val trackId = if (parcel.readInt() == 0) null else parcel.readInt()
            val campaignUri = parcel.readString()
            val status = parcel.readString()
            val tabType = parcel.readString()
            val startTrial = if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
            val trialBegin = if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
            val trialEnd = if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
            val restartSubscriptionStrip = if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
            val trialStrip = if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
            val learningStreak = if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
            val mandateStartPopup = if (parcel.readInt() == 0) null else SubsRestartPopup.CREATOR.createFromParcel(parcel)
            // autopayConsentPopup obtains its creator through kotlinx.parcelize's
            // parcelableCreator rather than a CREATOR property on the type, and expertsStrip below
            // does the same.
            val autopayConsentPopup = if (parcel.readInt() == 0) null else parcelableCreator<AutopayConsentPopup>().createFromParcel(parcel)
            val renewSubscriptionInfo = if (parcel.readInt() == 0) null else RenewSubscriptionInfo.CREATOR.createFromParcel(parcel)
            val updatedMandatePlanInfo = if (parcel.readInt() == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
            val tabs = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ElsatorTab>(size)
                repeat(size) { list.add(ElsatorTab.CREATOR.createFromParcel(parcel)) }
                list
            }
            // Any non-zero int reads back as true, mirroring the 1/0 written for hasMore.
            val hasMore = parcel.readInt() != 0
            val plan = if (parcel.readInt() == 0) null else PremiumItemPlan.CREATOR.createFromParcel(parcel)
            val expertsStrip = if (parcel.readInt() == 0) null else parcelableCreator<LiveChatStrip>().createFromParcel(parcel)
            val premiumBenefitsUnlockedScreen = if (parcel.readInt() == 0) null else PremiumBenefitsUnlockedScreen.CREATOR.createFromParcel(parcel)
            // The !! relies on writeToParcel always having written a non-null list at this
            // position. A null result would mean the read position has drifted.
            val searchCategoryTitles = parcel.createStringArrayList()!!
            // No presence flag is expected here, because the writer emits the size directly for
            // these non-null lists.
            val filtersSize = parcel.readInt()
            val filters = ArrayList<FiltersDataModel>(filtersSize)
            repeat(filtersSize) { filters.add(FiltersDataModel.CREATOR.createFromParcel(parcel)) }
            val sortingKeysSize = parcel.readInt()
            val sortingKeys = ArrayList<SortKeyDataModel>(sortingKeysSize)
            repeat(sortingKeysSize) { sortingKeys.add(SortKeyDataModel.CREATOR.createFromParcel(parcel)) }
            val refreshMessage = parcel.readString()
            val showClusterMixedItems = parcel.readString()
            // All 26 arguments are passed positionally in declaration order, so no defaults apply.
            // Each variable must line up with the primary constructor's parameter order.
            return HomeAllResponse(
                items,
                renewalStrip,
                trackId,
                campaignUri,
                status,
                tabType,
                startTrial,
                trialBegin,
                trialEnd,
                restartSubscriptionStrip,
                trialStrip,
                learningStreak,
                mandateStartPopup,
                autopayConsentPopup,
                renewSubscriptionInfo,
                updatedMandatePlanInfo,
                tabs,
                hasMore,
                plan,
                expertsStrip,
                premiumBenefitsUnlockedScreen,
                searchCategoryTitles,
                filters,
                sortingKeys,
                refreshMessage,
                showClusterMixedItems
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<HomeAllResponse?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField turns CREATOR into a static Java field, which is where Android's Parcelable
    // machinery looks for the creator.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeAllResponse> = Creator()
    }

}
