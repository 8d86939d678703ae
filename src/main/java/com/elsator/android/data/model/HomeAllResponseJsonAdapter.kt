/*
 * Converts HomeAllResponse to and from JSON with Moshi. The constructor builds one child adapter
 * for each distinct value type, and these adapters are reused for every key of that type. fromJson
 * maps each object key to an index through options and hands its value to the matching child
 * adapter. It records each key it sees as a cleared bit in a 26-bit mask. When every key was
 * present it calls the primary constructor directly; otherwise it calls the default-arguments
 * constructor, found once by reflection and cached in constructorRef, so absent keys take
 * HomeAllResponse's own defaults. toJson writes all 26 keys in the same fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.data.model.filters.FiltersDataModel
import com.elsator.android.data.model.filters.SortKeyDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Child adapters are shared by type: nullableStringAdapter serves five keys and
 * nullableCommonDataItemAdapter serves seven, so changing one affects every key of that type.
 */
@StabilityInferred(parameters = 0)
class HomeAllResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeAllResponse>() {

    /**
     * The position of each name here is the index selectName returns, and index i owns mask bit 1
     * shl i. For example, "has_more" is index 17 and owns bit 131072. Adding or reordering a name
     * means updating the when branches, the bit values, the all-present constant and the
     * constructor argument order together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "renewal_strip",
        "track_id",
        "campaign_uri",
        "status",
        "tab_type",
        "start_trial",
        "trial_begin",
        "trial_end",
        "restart_mandate_strip",
        "trial_strip",
        "learning_streak",
        "mandate_start_popup",
        "autopay_consent_popup",
        "renew_subscription_info",
        "updated_mandate_plan_info",
        "tabs",
        "has_more",
        "plan",
        "experts_strip",
        "premium_benefits_unlocked_screen",
        "search_category_titles",
        "filters",
        "sorting_keys",
        "refresh_message",
        "show_cluster_mixed_items"
    )

    /**
     * The final string argument only labels the property in Moshi's error reporting; it does not
     * affect which adapter is returned.
     */
    private val nullableListOfHomeDataItemAdapter: JsonAdapter<List<HomeDataItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java), emptySet(), "items")

    private val nullableHomeDataItemAdapter: JsonAdapter<HomeDataItem?> =
        moshi.adapter(HomeDataItem::class.java, emptySet(), "renewalStrip")

    /**
     * The boxed Integer type lets a JSON null or an absent track_id come through as a Kotlin null
     * instead of failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "trackId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "campaignUri")

    private val nullableCommonDataItemAdapter: JsonAdapter<CommonDataItem?> =
        moshi.adapter(CommonDataItem::class.java, emptySet(), "startTrial")

    private val nullableSubsRestartPopupAdapter: JsonAdapter<SubsRestartPopup?> =
        moshi.adapter(SubsRestartPopup::class.java, emptySet(), "mandateStartPopup")

    private val nullableAutopayConsentPopupAdapter: JsonAdapter<AutopayConsentPopup?> =
        moshi.adapter(AutopayConsentPopup::class.java, emptySet(), "autopayConsentPopup")

    private val nullableRenewSubscriptionInfoAdapter: JsonAdapter<RenewSubscriptionInfo?> =
        moshi.adapter(RenewSubscriptionInfo::class.java, emptySet(), "renewSubscriptionInfo")

    private val nullableListOfElsatorTabAdapter: JsonAdapter<List<ElsatorTab>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ElsatorTab::class.java), emptySet(), "tabs")

    /**
     * This adapter is declared non-nullable, but fromJson still checks its result for null and
     * rejects it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
        moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    private val nullableLiveChatStripAdapter: JsonAdapter<LiveChatStrip?> =
        moshi.adapter(LiveChatStrip::class.java, emptySet(), "expertsStrip")

    private val nullablePremiumBenefitsUnlockedScreenAdapter: JsonAdapter<PremiumBenefitsUnlockedScreen?> =
        moshi.adapter(PremiumBenefitsUnlockedScreen::class.java, emptySet(), "premiumBenefitsUnlockedScreen")

    /**
     * This and the next two list adapters are non-nullable, so fromJson treats a null result for
     * search_category_titles, filters or sorting_keys as an error.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "searchCategoryTitles")

    private val listOfFiltersDataModelAdapter: JsonAdapter<List<FiltersDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FiltersDataModel::class.java), emptySet(), "filters")

    private val listOfSortKeyDataModelAdapter: JsonAdapter<List<SortKeyDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SortKeyDataModel::class.java), emptySet(), "sortingKeys")

    @Volatile
    private var constructorRef: Constructor<HomeAllResponse>? = null

    /**
     * A key that is absent leaves its bit set and later takes the model's default. A key present
     * with a null value clears its bit, so for nullable properties an explicit null overrides the
     * default. A repeated key overwrites the earlier value, and clearing an already-cleared bit
     * changes nothing.
     */
    override fun fromJson(reader: JsonReader): HomeAllResponse {
        var items: List<HomeDataItem>? = null
        var renewalStrip: HomeDataItem? = null
        var trackId: Int? = null
        var campaignUri: String? = null
        var status: String? = null
        var tabType: String? = null
        var startTrial: CommonDataItem? = null
        var trialBegin: CommonDataItem? = null
        var trialEnd: CommonDataItem? = null
        var restartSubscriptionStrip: CommonDataItem? = null
        var trialStrip: CommonDataItem? = null
        var learningStreak: CommonDataItem? = null
        var mandateStartPopup: SubsRestartPopup? = null
        var autopayConsentPopup: AutopayConsentPopup? = null
        var renewSubscriptionInfo: RenewSubscriptionInfo? = null
        var updatedMandatePlanInfo: CommonDataItem? = null
        var tabs: List<ElsatorTab>? = null
        // This starts as false, not null, because the reflective path passes it into a primitive
        // boolean parameter, where null would fail. When has_more is absent its bit stays set and
        // the constructor substitutes its own default anyway.
        var hasMore: Boolean? = false
        var plan: PremiumItemPlan? = null
        var expertsStrip: LiveChatStrip? = null
        var premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen? = null
        var searchCategoryTitles: List<String>? = null
        var filters: List<FiltersDataModel>? = null
        var sortingKeys: List<SortKeyDataModel>? = null
        var refreshMessage: String? = null
        var showClusterMixedItems: String? = null
        // Each cleared bit marks a property present in the JSON; set bits fall back to constructor defaults
        var mask0 = -1
        // Fails if the next token is not an object, so a top-level array or scalar is rejected
        // before any key is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and both that name and its whole
            // value, nested objects included, are skipped.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Each branch stores the decoded value and then clears its own bit. The bit is
                // cleared even when the value is null, which marks the key as supplied.
                0 -> { items = nullableListOfHomeDataItemAdapter.fromJson(reader); mask0 = mask0 and 1.inv() }
                1 -> { renewalStrip = nullableHomeDataItemAdapter.fromJson(reader); mask0 = mask0 and 2.inv() }
                2 -> { trackId = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 4.inv() }
                3 -> { campaignUri = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 8.inv() }
                4 -> { status = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 16.inv() }
                5 -> { tabType = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 32.inv() }
                6 -> { startTrial = nullableCommonDataItemAdapter.fromJson(reader); mask0 = mask0 and 64.inv() }
                7 -> { trialBegin = nullableCommonDataItemAdapter.fromJson(reader); mask0 = mask0 and 128.inv() }
                8 -> { trialEnd = nullableCommonDataItemAdapter.fromJson(reader); mask0 = mask0 and 256.inv() }
                9 -> { restartSubscriptionStrip = nullableCommonDataItemAdapter.fromJson(reader); mask0 = mask0 and 512.inv() }
                10 -> { trialStrip = nullableCommonDataItemAdapter.fromJson(reader); mask0 = mask0 and 1024.inv() }
                11 -> { learningStreak = nullableCommonDataItemAdapter.fromJson(reader); mask0 = mask0 and 2048.inv() }
                12 -> { mandateStartPopup = nullableSubsRestartPopupAdapter.fromJson(reader); mask0 = mask0 and 4096.inv() }
                13 -> { autopayConsentPopup = nullableAutopayConsentPopupAdapter.fromJson(reader); mask0 = mask0 and 8192.inv() }
                14 -> { renewSubscriptionInfo = nullableRenewSubscriptionInfoAdapter.fromJson(reader); mask0 = mask0 and 16384.inv() }
                15 -> { updatedMandatePlanInfo = nullableCommonDataItemAdapter.fromJson(reader); mask0 = mask0 and 32768.inv() }
                16 -> { tabs = nullableListOfElsatorTabAdapter.fromJson(reader); mask0 = mask0 and 65536.inv()
                }
                // Util.unexpectedNull builds an exception naming both the Kotlin property and the
                // JSON key. A has_more: null input therefore stops parsing here instead of falling
                // back to a default.
                17 -> { hasMore = booleanAdapter.fromJson(reader); if (hasMore == null) throw Util.unexpectedNull("hasMore", "has_more", reader); mask0 = mask0 and 131072.inv() }
                18 -> { plan = nullablePremiumItemPlanAdapter.fromJson(reader); mask0 = mask0 and 262144.inv() }
                19 -> { expertsStrip = nullableLiveChatStripAdapter.fromJson(reader); mask0 = mask0 and 524288.inv() }
                20 -> { premiumBenefitsUnlockedScreen = nullablePremiumBenefitsUnlockedScreenAdapter.fromJson(reader); mask0 = mask0 and 1048576.inv()
                }
                // The same null rejection applies to the three non-nullable lists. An empty JSON
                // array is accepted and becomes an empty list.
                21 -> { searchCategoryTitles = listOfStringAdapter.fromJson(reader); if (searchCategoryTitles == null) throw Util.unexpectedNull("searchCategoryTitles", "search_category_titles", reader); mask0 = mask0 and 2097152.inv()
                }
                22 -> { filters = listOfFiltersDataModelAdapter.fromJson(reader); if (filters == null) throw Util.unexpectedNull("filters", "filters", reader); mask0 = mask0 and 4194304.inv()
                }
                23 -> { sortingKeys = listOfSortKeyDataModelAdapter.fromJson(reader); if (sortingKeys == null) throw Util.unexpectedNull("sortingKeys", "sorting_keys", reader); mask0 = mask0 and 8388608.inv() }
                24 -> { refreshMessage = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 16777216.inv() }
                25 -> { showClusterMixedItems = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 33554432.inv() }
            }
        }
        // Consumes the closing brace; the loop above ends only when the reader reports no more
        // names in this object.
        reader.endObject()

        // -67108864 has exactly the low 26 bits clear, which is every key read at least once. For
        // example, if only filters is missing, bit 22 (4194304) stays set, the mask becomes
        // -62914560 and the else branch runs.
        if (mask0 == -67108864) {
            // In this branch has_more and the three lists were each read and checked for null, so
            // the !! and the casts to non-null lists hold.
            return HomeAllResponse(
                items, renewalStrip, trackId, campaignUri, status, tabType,
                startTrial, trialBegin, trialEnd, restartSubscriptionStrip, trialStrip,
                learningStreak, mandateStartPopup, autopayConsentPopup, renewSubscriptionInfo,
                updatedMandatePlanInfo,
                tabs, hasMore!!, plan, expertsStrip, premiumBenefitsUnlockedScreen,
                searchCategoryTitles as List<String>, filters as List<FiltersDataModel>,
                sortingKeys as List<SortKeyDataModel>, refreshMessage, showClusterMixedItems
            )
        } else {
            // Matches Kotlin's default-arguments constructor: the 26 property types in declaration
            // order, then an Int bitmask and the DefaultConstructorMarker. If the order or types
            // differ from HomeAllResponse's primary constructor, the lookup throws
            // NoSuchMethodException.
            val localConstructor = constructorRef ?: HomeAllResponse::class.java.getDeclaredConstructor(
                List::class.java, HomeDataItem::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                CommonDataItem::class.java, CommonDataItem::class.java, CommonDataItem::class.java,
                CommonDataItem::class.java, CommonDataItem::class.java, CommonDataItem::class.java,
                SubsRestartPopup::class.java, AutopayConsentPopup::class.java, RenewSubscriptionInfo::class.java,
                CommonDataItem::class.java,
                List::class.java, Boolean::class.javaPrimitiveType!!,
                PremiumItemPlan::class.java, LiveChatStrip::class.java, PremiumBenefitsUnlockedScreen::class.java,
                List::class.java, List::class.java, List::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // mask0 tells the constructor which parameters to replace with their declared
            // defaults. The values passed in those slots are the null or false placeholders from
            // the top of fromJson and are ignored. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                items, renewalStrip, trackId, campaignUri, status, tabType,
                startTrial, trialBegin, trialEnd, restartSubscriptionStrip, trialStrip,
                learningStreak, mandateStartPopup, autopayConsentPopup, renewSubscriptionInfo,
                updatedMandatePlanInfo,
                tabs, hasMore, plan, expertsStrip, premiumBenefitsUnlockedScreen,
                searchCategoryTitles, filters, sortingKeys, refreshMessage, showClusterMixedItems,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under the same JSON names fromJson reads, so a value written here can
     * be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: HomeAllResponse?) {
        // Only a non-null model is accepted; a nullable value has to go through nullSafe(), whose
        // wrapper handles the null itself.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Null property values are passed to the child adapters as they are; whether a null
        // name/value pair appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("items"); nullableListOfHomeDataItemAdapter.toJson(writer, value_.items)
        writer.name("renewal_strip"); nullableHomeDataItemAdapter.toJson(writer, value_.renewalStrip)
        writer.name("track_id"); nullableIntAdapter.toJson(writer, value_.trackId)
        writer.name("campaign_uri"); nullableStringAdapter.toJson(writer, value_.campaignUri)
        writer.name("status"); nullableStringAdapter.toJson(writer, value_.status)
        writer.name("tab_type"); nullableStringAdapter.toJson(writer, value_.tabType)
        writer.name("start_trial"); nullableCommonDataItemAdapter.toJson(writer, value_.startTrial)
        writer.name("trial_begin"); nullableCommonDataItemAdapter.toJson(writer, value_.trialBegin)
        writer.name("trial_end"); nullableCommonDataItemAdapter.toJson(writer, value_.trialEnd)
        writer.name("restart_mandate_strip"); nullableCommonDataItemAdapter.toJson(writer, value_.restartSubscriptionStrip)
        writer.name("trial_strip"); nullableCommonDataItemAdapter.toJson(writer, value_.trialStrip)
        writer.name("learning_streak"); nullableCommonDataItemAdapter.toJson(writer, value_.learningStreak)
        writer.name("mandate_start_popup"); nullableSubsRestartPopupAdapter.toJson(writer, value_.mandateStartPopup)
        writer.name("autopay_consent_popup"); nullableAutopayConsentPopupAdapter.toJson(writer, value_.autopayConsentPopup)
        writer.name("renew_subscription_info"); nullableRenewSubscriptionInfoAdapter.toJson(writer, value_.renewSubscriptionInfo)
        writer.name("updated_mandate_plan_info"); nullableCommonDataItemAdapter.toJson(writer, value_.updatedMandatePlanInfo)
        writer.name("tabs"); nullableListOfElsatorTabAdapter.toJson(writer, value_.tabs)
        // hasMore is non-nullable on the model, so has_more is always written as a JSON boolean.
        writer.name("has_more"); booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("plan"); nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
        writer.name("experts_strip"); nullableLiveChatStripAdapter.toJson(writer, value_.expertsStrip)
        writer.name("premium_benefits_unlocked_screen"); nullablePremiumBenefitsUnlockedScreenAdapter.toJson(writer, value_.premiumBenefitsUnlockedScreen)
        // These three lists are non-nullable on the model, so they are always written as JSON
        // arrays, possibly empty.
        writer.name("search_category_titles"); listOfStringAdapter.toJson(writer, value_.searchCategoryTitles)
        writer.name("filters"); listOfFiltersDataModelAdapter.toJson(writer, value_.filters)
        writer.name("sorting_keys"); listOfSortKeyDataModelAdapter.toJson(writer, value_.sortingKeys)
        writer.name("refresh_message"); nullableStringAdapter.toJson(writer, value_.refreshMessage)
        writer.name("show_cluster_mixed_items"); nullableStringAdapter.toJson(writer, value_.showClusterMixedItems)
        writer.endObject()
    }

    /**
     * Identifies this adapter by the model it handles when adapters are printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(HomeAllResponse)"
}
