/*
 * Converts HomeDataItem objects to and from JSON with Moshi, mapping snake_case keys onto the
 * class's constructor parameters and one body property, isExpanded. The constructor takes a Moshi
 * instance and looks up one child adapter per value type up front, and both directions hand each
 * value to those adapters. fromJson matches each key against a fixed options table and records in
 * three 32-bit masks which defaultable parameters it saw. If every tracked parameter was seen, it
 * calls the primary constructor directly. Otherwise it falls back to Kotlin's synthetic defaults
 * constructor, which it finds by reflection once and caches. toJson writes the properties back
 * under the same keys, in the same order as the options table.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Holds no mutable state except the cached constructor, so one instance can be reused for every
 * HomeDataItem read or write once the Moshi instance has resolved all child adapters in the
 * property initializers below.
 */
@StabilityInferred(parameters = 0)
class HomeDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<HomeDataItem>() {

    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on it, so inserting or reordering a name shifts every later branch and its
     * mask bit. Some keys differ from the property they fill: display_chips_in_grid fills
     * enableNewSeriesTag, show_syllabus_paywall fills openSyllabusPaywall, tabs fills
     * newThisWeekTabs, and learning_schedule fills daysJourneyList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "row_display_type",
        "id",
        "title",
        "slug",
        "cta",
        "description",
        "plan",
        "quiz_banner",
        "sub_title",
        "price_text",
        "offer_text",
        "content_unit",
        "content_units",
        "series_list",
        "free_items_list",
        "banner_list",
        "topics_list",
        "course_list",
        "course",
        "short_topics_list",
        "category_items",
        "mixed_items",
        "has_more",
        "next_page",
        "new_series_count",
        "start_color",
        "end_color",
        "discounted_price",
        "discount_percentage",
        "renewal_background_image",
        "renewal_offer_image",
        "whatsapp_group_id",
        "show_list",
        "explore_category_groups_list",
        "amount",
        "categories",
        "creators",
        "user",
        "creator",
        "contact_us",
        "image",
        "uri",
        "link",
        "icon",
        "group",
        "category",
        "series",
        "topic",
        "section_viewed",
        "vertical_scroll",
        "horizontal_scroll",
        "home_icon",
        "show_follow",
        "is_trailer_allowed",
        "question",
        "show",
        "n_comments",
        "user_comment",
        "follow_cta",
        "all_cta",
        "display_chips_in_grid",
        "show_view_all",
        "view_all_cta",
        "view_all",
        "category_list",
        "show_syllabus_paywall",
        "tabs",
        "learning_schedule",
        "disable_feedback",
        "shows",
        "enable_elsator_shorts",
        "chat_cta",
        "avatar",
        "display_name",
        "is_online",
        "bio",
        "prompts",
        "message",
        "creator_chat_prompt_time",
        "start_offset_s",
        "end_offset_s",
        "max_retry_count",
        "isExpanded"
    )

    /**
     * One nullable String adapter is shared by every optional text key, so a JSON null for those
     * keys simply yields null; the last argument of each lookup is only a property name that Moshi
     * shows in errors if the lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Used for the two String keys that must not be null, row_display_type and view_all_cta;
     * fromJson checks its result and throws when the JSON holds null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rowDisplayType")
    /**
     * Int resolved through the boxed class so the adapter can return null for a JSON null, unlike
     * intAdapter below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> = moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")
    private val nullableQuizBannerAdapter: JsonAdapter<QuizBanner?> = moshi.adapter(QuizBanner::class.java, emptySet(), "quizBanner")
    private val nullableVideoContentUnitAdapter: JsonAdapter<VideoContentUnit?> = moshi.adapter(VideoContentUnit::class.java, emptySet(), "unit")
    private val nullableListOfVideoContentUnitAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "units")
    /**
     * This and nullableListOfSeriesAdapter resolve the same List<Series> type; series_list uses
     * this one and banner_list the other, so both keys parse identically.
     */
    private val nullableMutableListOfSeriesAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "categorySeries")
    private val nullableListOfFreeItemAdapter: JsonAdapter<List<FreeItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FreeItem::class.java), emptySet(), "freeItemsList")
    private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "bannerList")
    private val nullableListOfTopicAdapter: JsonAdapter<List<Topic>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java), emptySet(), "topicsList")
    private val nullableMutableListOfCourseAdapter: JsonAdapter<List<Course>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Course::class.java), emptySet(), "coursesList")
    private val nullableCourseAdapter: JsonAdapter<Course?> = moshi.adapter(Course::class.java, emptySet(), "course")
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categoryItems")
    /**
     * Boxed Boolean adapter for the optional flags; a JSON null stays null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMore")
    /**
     * Primitive int adapter used only for whatsapp_group_id, whose constructor slot is a primitive
     * int, which is why fromJson rejects a null for it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "whatsappGroupId")
    private val nullableListOfShowAdapter: JsonAdapter<List<Show>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Show::class.java), emptySet(), "showsList")
    private val nullableListOfUserAdapter: JsonAdapter<List<User>?> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "creators")
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")
    private val nullableGroupAdapter: JsonAdapter<Group?> = moshi.adapter(Group::class.java, emptySet(), "group")
    private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java, emptySet(), "category")
    private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(), "series")
    private val nullableTopicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java, emptySet(), "topic")
    /**
     * Primitive boolean adapter shared by the non-null flags (section_viewed, vertical_scroll,
     * horizontal_scroll, show_view_all, disable_feedback) and isExpanded; each use is followed by
     * an explicit null check in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "sectionViewed")
    private val nullableQuestionAdapter: JsonAdapter<Question?> = moshi.adapter(Question::class.java, emptySet(), "question")
    private val nullableShowAdapter: JsonAdapter<Show?> = moshi.adapter(Show::class.java, emptySet(), "show")
    private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter(Comment::class.java, emptySet(), "userComment")
    private val nullableShowFollowDataAdapter: JsonAdapter<ShowFollowData?> = moshi.adapter(ShowFollowData::class.java, emptySet(), "followCta")
    private val nullableViewAllButtonAdapter: JsonAdapter<ViewAllButton?> = moshi.adapter(ViewAllButton::class.java, emptySet(), "viewAll")
    /**
     * Non-null list adapters for tabs and learning_schedule; fromJson throws if either key holds
     * JSON null.
     */
    private val listOfNewThisWeekTabAdapter: JsonAdapter<List<NewThisWeekTab>> = moshi.adapter(Types.newParameterizedType(List::class.java, NewThisWeekTab::class.java), emptySet(), "newThisWeekTabs")
    private val listOfLearning7DayAdapter: JsonAdapter<List<Learning7Day>> = moshi.adapter(Types.newParameterizedType(List::class.java, Learning7Day::class.java), emptySet(), "daysJourneyList")
    /**
     * Adapter for a nullable list of plain strings, used only for the prompts key.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "prompts")

    @Volatile
    private var constructorRef: Constructor<HomeDataItem>? = null

    /**
     * Reads one JSON object into a HomeDataItem. Each key overwrites its local and clears that
     * parameter's mask bit. Duplicate keys keep the last value, and unknown keys are skipped.
     * After the object closes, the masks decide which constructor builds the item. Child adapters
     * may throw JsonDataException for wrong types, and the explicit checks throw for nulls in
     * non-null fields.
     */
    override fun fromJson(reader: JsonReader): HomeDataItem {
        // Each local starts as null to mean not read yet; the value is only meaningful together
        // with its mask bit, because an unread parameter is replaced by the class default in the
        // fallback constructor.
        var type: String? = null
        var rowDisplayType: String? = null
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var cta: String? = null
        var description: String? = null
        var plan: PremiumItemPlan? = null
        var quizBanner: QuizBanner? = null
        var subTitle: String? = null
        var priceText: String? = null
        var offerText: String? = null
        var unit: VideoContentUnit? = null
        var units: List<VideoContentUnit>? = null
        var categorySeries: List<Series>? = null
        var freeItemsList: List<FreeItem>? = null
        var bannerList: List<Series>? = null
        var topicsList: List<Topic>? = null
        var coursesList: List<Course>? = null
        var course: Course? = null
        var shortTopicsList: List<Topic>? = null
        var categoryItems: List<Category>? = null
        var mixedItems: List<Category>? = null
        var hasMore: Boolean? = null
        var nextPage: Int? = null
        var newSeriesCount: Int? = null
        var startColor: String? = null
        var endColor: String? = null
        var discountedPrice: Int? = null
        var discountPercentage: Int? = null
        var renewalBackgroundImage: String? = null
        var renewalOfferImage: String? = null
        // Starts as 0 rather than null because its reflective slot is a primitive int, and passing
        // null there makes newInstance fail even though the set mask bit means the constructor
        // ignores the value.
        var whatsappGroupId: Int? = 0
        var showsList: List<Show>? = null
        var exploreCategoriesList: List<Show>? = null
        var amount: String? = null
        var categories: List<Category>? = null
        var creators: List<User>? = null
        var user: User? = null
        var creator: User? = null
        var contactUs: String? = null
        var image: String? = null
        var uri: String? = null
        var link: String? = null
        var icon: String? = null
        var group: Group? = null
        var category: Category? = null
        var series: Series? = null
        var topic: Topic? = null
        // The same reasoning applies to sectionViewed, verticalScroll and horizontalScroll: their
        // reflective slots are primitive booleans, so they start as false instead of null.
        var sectionViewed: Boolean? = false
        var verticalScroll: Boolean? = false
        var horizontalScroll: Boolean? = false
        var homeIcon: String? = null
        var showFollow: Boolean? = null
        var isTrailerAllowed: Boolean? = null
        var question: Question? = null
        var show: Show? = null
        var nComments: Int? = null
        var userComment: Comment? = null
        var followCta: ShowFollowData? = null
        var allCta: String? = null
        var enableNewSeriesTag: Boolean? = null
        // Starts as false for the same primitive-slot reason, since showViewAll is passed as a
        // primitive boolean in the fallback call.
        var showViewAll: Boolean? = false
        var viewAllCta: String? = null
        var viewAll: ViewAllButton? = null
        var categoryList: List<Category>? = null
        var openSyllabusPaywall: Boolean? = null
        var newThisWeekTabs: List<NewThisWeekTab>? = null
        var daysJourneyList: List<Learning7Day>? = null
        // Starts as false because disableFeedback also maps to a primitive boolean slot in the
        // fallback constructor.
        var disableFeedback: Boolean? = false
        var shows: List<Show>? = null
        var enableElsatorShorts: Boolean? = null
        var chatCta: String? = null
        var avatar: String? = null
        var displayName: String? = null
        var isOnline: Boolean? = null
        var bio: String? = null
        var prompts: List<String>? = null
        var message: String? = null
        var galleZaPromptTime: Int? = null
        var startOffsetS: Int? = null
        var endOffsetS: Int? = null
        var maxRetryCount: Int? = null
        // Not a constructor parameter; applied after construction
        var isExpanded: Boolean? = null

        // A cleared bit marks a constructor parameter that was read from JSON
        var mask0 = 0xFFFFFFFF.toInt() // Start with all bits set (1)
        // mask1 covers parameters 32 through 63, bit n standing for parameter 32 + n.
        var mask1 = 0xFFFFFFFF.toInt() // Start with all bits set (1)
        // mask2 covers parameters 64 through 82 in bits 0 to 18; bits 19 to 31 are never cleared.
        var mask2 = 0xFFFFFFFF.toInt() // Start with all bits set (1)

        // Throws if the current token is not the start of an object, so callers must position the
        // reader on an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching options entry, or -1 for a name not in
            // the table, in which case the name has not been consumed yet.
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                // row_display_type is a required non-null string: a JSON null makes the adapter
                // return null, which the check turns into an exception naming both the property
                // and the JSON key.
                1 -> {
                    rowDisplayType = stringAdapter.fromJson(reader)
                    if (rowDisplayType == null) {
                        throw Util.unexpectedNull("rowDisplayType", "row_display_type", reader)
                    }
                    // Clearing bit 1 (mask0 AND 0xFFFFFFFD) records that parameter 1 was supplied,
                    // so the constructor will not substitute its default.
                    mask0 = mask0 and 0xFFFFFFFDL.toInt()
                }
                // id clears no bit; neither do type (0), slug (4), cta (5) and description (6), so
                // those bits stay set in mask0 and are part of the 0x75 value tested after the
                // loop.
                2 -> id = nullableIntAdapter.fromJson(reader)
                // Bit 3 for title; reading a JSON null still clears the bit, so an explicit null
                // overrides any default.
                3 -> title = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFFFFF7L.toInt() }
                4 -> slug = nullableStringAdapter.fromJson(reader)
                5 -> cta = nullableStringAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                // From here each key clears the bit matching its parameter index, e.g. plan is
                // parameter 7 and clears bit 7 via 0xFFFFFF7F.
                7 -> plan = nullablePremiumItemPlanAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFFFF7FL.toInt() }
                8 -> quizBanner = nullableQuizBannerAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFFFEFFL.toInt() }
                9 -> subTitle = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFFFDFFL.toInt() }
                10 -> priceText = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFFFBFFL.toInt() }
                11 -> offerText = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFFF7FFL.toInt() }
                12 -> unit = nullableVideoContentUnitAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFFEFFFL.toInt() }
                13 -> units = nullableListOfVideoContentUnitAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFFDFFFL.toInt() }
                14 -> categorySeries = nullableMutableListOfSeriesAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFFBFFFL.toInt() }
                15 -> freeItemsList = nullableListOfFreeItemAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFF7FFFL.toInt() }
                16 -> bannerList = nullableListOfSeriesAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFEFFFFL.toInt() }
                17 -> topicsList = nullableListOfTopicAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFDFFFFL.toInt() }
                18 -> coursesList = nullableMutableListOfCourseAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFFBFFFFL.toInt() }
                19 -> course = nullableCourseAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFF7FFFFL.toInt() }
                20 -> shortTopicsList = nullableListOfTopicAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFEFFFFFL.toInt() }
                21 -> categoryItems = nullableListOfCategoryAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFDFFFFFL.toInt() }
                22 -> mixedItems = nullableListOfCategoryAdapter.fromJson(reader).also { mask0 = mask0 and 0xFFBFFFFFL.toInt() }
                23 -> hasMore = nullableBooleanAdapter.fromJson(reader).also { mask0 = mask0 and 0xFF7FFFFFL.toInt() }
                24 -> nextPage = nullableIntAdapter.fromJson(reader).also { mask0 = mask0 and 0xFEFFFFFFL.toInt() }
                25 -> newSeriesCount = nullableIntAdapter.fromJson(reader).also { mask0 = mask0 and 0xFDFFFFFFL.toInt() }
                26 -> startColor = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xFBFFFFFFL.toInt() }
                27 -> endColor = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xF7FFFFFFL.toInt() }
                28 -> discountedPrice = nullableIntAdapter.fromJson(reader).also { mask0 = mask0 and 0xEFFFFFFFL.toInt() }
                29 -> discountPercentage = nullableIntAdapter.fromJson(reader).also { mask0 = mask0 and 0xDFFFFFFFL.toInt() }
                30 -> renewalBackgroundImage = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xBFFFFFFFL.toInt() }
                // Bit 31 is the last one in mask0; the next parameter, index 32, starts mask1.
                31 -> renewalOfferImage = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x7FFFFFFFL.toInt() }
                32 -> {
                    // whatsapp_group_id must be a number; JSON null is rejected here because the
                    // value goes into a primitive int slot.
                    whatsappGroupId = intAdapter.fromJson(reader)
                    if (whatsappGroupId == null) {
                        throw Util.unexpectedNull("whatsappGroupId", "whatsapp_group_id", reader)
                    }
                    // Bit 0 of mask1 stands for parameter 32, whatsappGroupId.
                    mask1 = mask1 and 0xFFFFFFFEL.toInt()
                }
                33 -> showsList = nullableListOfShowAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFFFDL.toInt() }
                34 -> exploreCategoriesList = nullableListOfShowAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFFFBL.toInt() }
                35 -> amount = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFFF7L.toInt() }
                36 -> categories = nullableListOfCategoryAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFFEFL.toInt() }
                37 -> creators = nullableListOfUserAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFFDFL.toInt() }
                38 -> user = nullableUserAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFFBFL.toInt() }
                39 -> creator = nullableUserAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFF7FL.toInt() }
                40 -> contactUs = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFEFFL.toInt() }
                41 -> image = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFDFFL.toInt() }
                42 -> uri = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFFBFFL.toInt() }
                43 -> link = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFF7FFL.toInt() }
                44 -> icon = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFEFFFL.toInt() }
                45 -> group = nullableGroupAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFDFFFL.toInt() }
                46 -> category = nullableCategoryAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFFBFFFL.toInt() }
                47 -> series = nullableSeriesAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFF7FFFL.toInt() }
                48 -> topic = nullableTopicAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFFEFFFFL.toInt() }
                49 -> {
                    // Rejects JSON null for section_viewed, since its slot is a primitive boolean;
                    // the same check repeats for vertical_scroll and horizontal_scroll below.
                    sectionViewed = booleanAdapter.fromJson(reader)
                    if (sectionViewed == null) {
                        throw Util.unexpectedNull("sectionViewed", "section_viewed", reader)
                    }
                    mask1 = mask1 and 0xFFFDFFFFL.toInt()
                }
                50 -> {
                    verticalScroll = booleanAdapter.fromJson(reader)
                    if (verticalScroll == null) {
                        throw Util.unexpectedNull("verticalScroll", "vertical_scroll", reader)
                    }
                    mask1 = mask1 and 0xFFFBFFFFL.toInt()
                }
                51 -> {
                    horizontalScroll = booleanAdapter.fromJson(reader)
                    if (horizontalScroll == null) {
                        throw Util.unexpectedNull("horizontalScroll", "horizontal_scroll", reader)
                    }
                    mask1 = mask1 and 0xFFF7FFFFL.toInt()
                }
                52 -> homeIcon = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFEFFFFFL.toInt() }
                53 -> showFollow = nullableBooleanAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFDFFFFFL.toInt() }
                54 -> isTrailerAllowed = nullableBooleanAdapter.fromJson(reader).also { mask1 = mask1 and 0xFFBFFFFFL.toInt() }
                55 -> question = nullableQuestionAdapter.fromJson(reader).also { mask1 = mask1 and 0xFF7FFFFFL.toInt() }
                56 -> show = nullableShowAdapter.fromJson(reader).also { mask1 = mask1 and 0xFEFFFFFFL.toInt() }
                57 -> nComments = nullableIntAdapter.fromJson(reader).also { mask1 = mask1 and 0xFDFFFFFFL.toInt() }
                58 -> userComment = nullableCommentAdapter.fromJson(reader).also { mask1 = mask1 and 0xFBFFFFFFL.toInt() }
                59 -> followCta = nullableShowFollowDataAdapter.fromJson(reader).also { mask1 = mask1 and 0xF7FFFFFFL.toInt() }
                60 -> allCta = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xEFFFFFFFL.toInt() }
                61 -> enableNewSeriesTag = nullableBooleanAdapter.fromJson(reader).also { mask1 = mask1 and 0xDFFFFFFFL.toInt() }
                62 -> {
                    // show_view_all is parameter 62, so a successful read clears bit 30 of mask1.
                    showViewAll = booleanAdapter.fromJson(reader)
                    if (showViewAll == null) {
                        throw Util.unexpectedNull("showViewAll", "show_view_all", reader)
                    }
                    mask1 = mask1 and 0xBFFFFFFFL.toInt()
                }
                63 -> {
                    // view_all_cta reuses the non-null string adapter, so a JSON null here fails
                    // the read instead of producing a null string.
                    viewAllCta = stringAdapter.fromJson(reader)
                    if (viewAllCta == null) {
                        throw Util.unexpectedNull("viewAllCta", "view_all_cta", reader)
                    }
                    // Clears bit 31 of mask1 for parameter 63; the literal is already an Int, so
                    // toInt leaves it unchanged.
                    mask1 = mask1 and 0x7FFFFFFF.toInt()
                }
                // Bit 0 of mask2 stands for parameter 64, viewAll.
                64 -> viewAll = nullableViewAllButtonAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFFFFEL.toInt() }
                65 -> categoryList = nullableListOfCategoryAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFFFFDL.toInt() }
                66 -> openSyllabusPaywall = nullableBooleanAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFFFFBL.toInt() }
                67 -> {
                    // tabs must be a list; JSON null fails here, while an empty array gives an
                    // empty list and passes.
                    newThisWeekTabs = listOfNewThisWeekTabAdapter.fromJson(reader)
                    if (newThisWeekTabs == null) {
                        throw Util.unexpectedNull("newThisWeekTabs", "tabs", reader)
                    }
                    mask2 = mask2 and 0xFFFFFFF7L.toInt()
                }
                68 -> {
                    daysJourneyList = listOfLearning7DayAdapter.fromJson(reader)
                    if (daysJourneyList == null) {
                        throw Util.unexpectedNull("daysJourneyList", "learning_schedule", reader)
                    }
                    mask2 = mask2 and 0xFFFFFFEFL.toInt()
                }
                69 -> {
                    disableFeedback = booleanAdapter.fromJson(reader)
                    if (disableFeedback == null) {
                        throw Util.unexpectedNull("disableFeedback", "disable_feedback", reader)
                    }
                    mask2 = mask2 and 0xFFFFFFDFL.toInt()
                }
                70 -> shows = nullableListOfShowAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFFFBFL.toInt() }
                71 -> enableElsatorShorts = nullableBooleanAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFFF7FL.toInt() }
                72 -> chatCta = nullableStringAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFFEFFL.toInt() }
                73 -> avatar = nullableStringAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFFDFFL.toInt() }
                74 -> displayName = nullableStringAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFFBFFL.toInt() }
                75 -> isOnline = nullableBooleanAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFF7FFL.toInt() }
                76 -> bio = nullableStringAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFEFFFL.toInt() }
                77 -> prompts = nullableListOfStringAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFDFFFL.toInt() }
                78 -> message = nullableStringAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFFBFFFL.toInt() }
                79 -> galleZaPromptTime = nullableIntAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFF7FFFL.toInt() }
                80 -> startOffsetS = nullableIntAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFEFFFFL.toInt() }
                81 -> endOffsetS = nullableIntAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFDFFFFL.toInt() }
                82 -> maxRetryCount = nullableIntAdapter.fromJson(reader).also { mask2 = mask2 and 0xFFFBFFFFL.toInt() }
                83 -> {
                    // isExpanded is a body property, so it has no mask bit; it is only checked for
                    // null here and applied after construction.
                    isExpanded = booleanAdapter.fromJson(reader)
                    if (isExpanded == null) {
                        throw Util.unexpectedNull("isExpanded", "isExpanded", reader)
                    }
                }
                -1 -> {
                    // For unknown keys, skipName consumes the name and skipValue discards the
                    // whole value, nested objects included, so unexpected fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Throws if the object has trailing structure the reader did not consume, and leaves the
        // reader after the closing brace.
        reader.endObject()

        // Fast path test. mask0 can only fall to 0x75, which is bits 0, 2, 4, 5 and 6
        // (1+4+16+32+64 = 117), never cleared. mask1 == 0 means all 32 of its parameters were
        // read. 0xFFF80000 means bits 0 to 18 of mask2 were cleared. Example: a payload lacking
        // only title leaves bit 3 set, so mask0 becomes 0x7D and the fallback path uses title's
        // default.
        val item = if (mask0 == 0x75.toInt() && mask1 == 0 && mask2 == 0xFFF80000.toInt()) {
            // Every parameter with a default value was read, so the primary constructor is called directly
            HomeDataItem(
                type = type,
                rowDisplayType = rowDisplayType!!,
                id = id,
                title = title,
                slug = slug,
                cta = cta,
                description = description,
                plan = plan,
                quizBanner = quizBanner,
                subTitle = subTitle,
                priceText = priceText,
                offerText = offerText,
                unit = unit,
                units = units,
                categorySeries = categorySeries,
                freeItemsList = freeItemsList,
                bannerList = bannerList,
                topicsList = topicsList,
                coursesList = coursesList,
                course = course,
                shortTopicsList = shortTopicsList,
                categoryItems = categoryItems,
                mixedItems = mixedItems,
                hasMore = hasMore,
                nextPage = nextPage,
                newSeriesCount = newSeriesCount,
                startColor = startColor,
                endColor = endColor,
                discountedPrice = discountedPrice,
                discountPercentage = discountPercentage,
                renewalBackgroundImage = renewalBackgroundImage,
                renewalOfferImage = renewalOfferImage,
                whatsappGroupId = whatsappGroupId!!,
                showsList = showsList,
                exploreCategoriesList = exploreCategoriesList,
                amount = amount,
                categories = categories,
                creators = creators,
                user = user,
                creator = creator,
                contactUs = contactUs,
                image = image,
                uri = uri,
                link = link,
                icon = icon,
                group = group,
                category = category,
                series = series,
                topic = topic,
                sectionViewed = sectionViewed!!,
                verticalScroll = verticalScroll!!,
                horizontalScroll = horizontalScroll!!,
                homeIcon = homeIcon,
                showFollow = showFollow,
                isTrailerAllowed = isTrailerAllowed,
                question = question,
                show = show,
                nComments = nComments,
                userComment = userComment,
                followCta = followCta,
                allCta = allCta,
                enableNewSeriesTag = enableNewSeriesTag,
                showViewAll = showViewAll!!,
                viewAllCta = viewAllCta!!,
                viewAll = viewAll,
                categoryList = categoryList,
                openSyllabusPaywall = openSyllabusPaywall,
                newThisWeekTabs = newThisWeekTabs!!,
                daysJourneyList = daysJourneyList!!,
                disableFeedback = disableFeedback!!,
                shows = shows,
                enableElsatorShorts = enableElsatorShorts,
                chatCta = chatCta,
                avatar = avatar,
                displayName = displayName,
                isOnline = isOnline,
                bio = bio,
                prompts = prompts,
                message = message,
                galleZaPromptTime = galleZaPromptTime,
                startOffsetS = startOffsetS,
                endOffsetS = endOffsetS,
                maxRetryCount = maxRetryCount
            )
        } else {
            // Some defaults are needed: use the synthetic constructor that takes the masks
            var constructor = this.constructorRef
            // The reflective lookup runs only while no constructor has been cached yet.
            if (constructor == null) {
                // Parameter types must match the synthetic constructor exactly. The types are the
                // 83 declared parameter types, followed by three int masks and the
                // DefaultConstructorMarker class. Int::class.java and Boolean::class.java are the
                // primitive int and boolean, while javaObjectType marks the nullable boxed slots.
                val commonTypes = arrayOf<Class<*>?>(
                    String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, PremiumItemPlan::class.java,
                    QuizBanner::class.java, String::class.java, String::class.java, String::class.java,
                    VideoContentUnit::class.java, List::class.java, List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, Course::class.java,
                    List::class.java, List::class.java, List::class.java, Boolean::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.java, List::class.java, List::class.java, String::class.java,
                    List::class.java, List::class.java, User::class.java, User::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Group::class.java, Category::class.java, Series::class.java,
                    Topic::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Question::class.java,
                    Show::class.java, Int::class.javaObjectType, Comment::class.java, ShowFollowData::class.java,
                    String::class.java, Boolean::class.javaObjectType, Boolean::class.java, String::class.java,
                    ViewAllButton::class.java, List::class.java, Boolean::class.javaObjectType, List::class.java,
                    List::class.java, Boolean::class.java, List::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, List::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.java, Int::class.java, Int::class.java, // mask0, mask1, mask2
                    Util.DEFAULT_CONSTRUCTOR_MARKER // Default constructor marker
                )
                // Throws NoSuchMethodException if HomeDataItem's parameters stop matching this
                // type list, so any change to the class's constructor must be mirrored here.
                constructor = HomeDataItem::class.java.getDeclaredConstructor(*commonTypes)
                // Caches the constructor so later reads skip the reflective lookup.
                this.constructorRef = constructor
            }
            // Arguments are passed in declaration order, then the three masks, boxed and unboxed
            // again by reflection, then null for the marker. A set bit tells the constructor to
            // ignore the passed value and use the declared default. Exceptions thrown inside the
            // constructor arrive wrapped in InvocationTargetException.
            constructor!!.newInstance(
                type,
                rowDisplayType,
                id,
                title,
                slug,
                cta,
                description,
                plan,
                quizBanner,
                subTitle,
                priceText,
                offerText,
                unit,
                units,
                categorySeries,
                freeItemsList,
                bannerList,
                topicsList,
                coursesList,
                course,
                shortTopicsList,
                categoryItems,
                mixedItems,
                hasMore,
                nextPage,
                newSeriesCount,
                startColor,
                endColor,
                discountedPrice,
                discountPercentage,
                renewalBackgroundImage,
                renewalOfferImage,
                whatsappGroupId,
                showsList,
                exploreCategoriesList,
                amount,
                categories,
                creators,
                user,
                creator,
                contactUs,
                image,
                uri,
                link,
                icon,
                group,
                category,
                series,
                topic,
                sectionViewed,
                verticalScroll,
                horizontalScroll,
                homeIcon,
                showFollow,
                isTrailerAllowed,
                question,
                show,
                nComments,
                userComment,
                followCta,
                allCta,
                enableNewSeriesTag,
                showViewAll,
                viewAllCta,
                viewAll,
                categoryList,
                openSyllabusPaywall,
                newThisWeekTabs,
                daysJourneyList,
                disableFeedback,
                shows,
                enableElsatorShorts,
                chatCta,
                avatar,
                displayName,
                isOnline,
                bio,
                prompts,
                message,
                galleZaPromptTime,
                startOffsetS,
                endOffsetS,
                maxRetryCount,
                java.lang.Integer.valueOf(mask0),
                java.lang.Integer.valueOf(mask1),
                java.lang.Integer.valueOf(mask2),
                null // Default constructor marker
            )
        }
        // isExpanded is a body property, so the value from JSON (if any) is set after construction
        item.isExpanded = isExpanded ?: item.isExpanded
        // When the JSON had no isExpanded key, the line above reassigns the value set at
        // construction, so the item keeps its initial state.
        return item
    }


    /**
     * Writes one HomeDataItem as a JSON object, emitting each constructor property and then
     * isExpanded under the same keys that fromJson reads. This lets a value written here be read
     * back. Null values go through the nullable adapters, and whether their keys appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: HomeDataItem?) {
        // A null item cannot be written by this adapter directly; callers that need JSON null must
        // wrap it with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, so the output lists fields in
        // index order.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("row_display_type")
        // Non-null string adapter: rowDisplayType is always written as a string.
        stringAdapter.toJson(writer, value_.rowDisplayType)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("plan")
        nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
        writer.name("quiz_banner")
        nullableQuizBannerAdapter.toJson(writer, value_.quizBanner)
        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("price_text")
        nullableStringAdapter.toJson(writer, value_.priceText)
        writer.name("offer_text")
        nullableStringAdapter.toJson(writer, value_.offerText)
        writer.name("content_unit")
        nullableVideoContentUnitAdapter.toJson(writer, value_.unit)
        writer.name("content_units")
        nullableListOfVideoContentUnitAdapter.toJson(writer, value_.units)
        writer.name("series_list")
        nullableMutableListOfSeriesAdapter.toJson(writer, value_.categorySeries)
        writer.name("free_items_list")
        nullableListOfFreeItemAdapter.toJson(writer, value_.freeItemsList)
        writer.name("banner_list")
        nullableListOfSeriesAdapter.toJson(writer, value_.bannerList)
        writer.name("topics_list")
        nullableListOfTopicAdapter.toJson(writer, value_.topicsList)
        writer.name("course_list")
        nullableMutableListOfCourseAdapter.toJson(writer, value_.coursesList)
        writer.name("course")
        nullableCourseAdapter.toJson(writer, value_.course)
        writer.name("short_topics_list")
        nullableListOfTopicAdapter.toJson(writer, value_.shortTopicsList)
        writer.name("category_items")
        nullableListOfCategoryAdapter.toJson(writer, value_.categoryItems)
        writer.name("mixed_items")
        nullableListOfCategoryAdapter.toJson(writer, value_.mixedItems)
        writer.name("has_more")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.name("next_page")
        nullableIntAdapter.toJson(writer, value_.nextPage)
        writer.name("new_series_count")
        nullableIntAdapter.toJson(writer, value_.newSeriesCount)
        writer.name("start_color")
        nullableStringAdapter.toJson(writer, value_.startColor)
        writer.name("end_color")
        nullableStringAdapter.toJson(writer, value_.endColor)
        writer.name("discounted_price")
        nullableIntAdapter.toJson(writer, value_.discountedPrice)
        writer.name("discount_percentage")
        nullableIntAdapter.toJson(writer, value_.discountPercentage)
        writer.name("renewal_background_image")
        nullableStringAdapter.toJson(writer, value_.renewalBackgroundImage)
        writer.name("renewal_offer_image")
        nullableStringAdapter.toJson(writer, value_.renewalOfferImage)
        writer.name("whatsapp_group_id")
        // Written with the primitive int adapter, matching the required whatsapp_group_id read in
        // fromJson.
        intAdapter.toJson(writer, value_.whatsappGroupId)
        writer.name("show_list")
        nullableListOfShowAdapter.toJson(writer, value_.showsList)
        writer.name("explore_category_groups_list")
        nullableListOfShowAdapter.toJson(writer, value_.exploreCategoriesList)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value_.amount)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value_.categories)
        writer.name("creators")
        nullableListOfUserAdapter.toJson(writer, value_.creators)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("creator")
        nullableUserAdapter.toJson(writer, value_.creator)
        writer.name("contact_us")
        nullableStringAdapter.toJson(writer, value_.contactUs)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("group")
        nullableGroupAdapter.toJson(writer, value_.group)
        writer.name("category")
        nullableCategoryAdapter.toJson(writer, value_.category)
        writer.name("series")
        nullableSeriesAdapter.toJson(writer, value_.series)
        writer.name("topic")
        nullableTopicAdapter.toJson(writer, value_.topic)
        writer.name("section_viewed")
        // The three scroll and view flags use the non-null boolean adapter, so they are always
        // written as true or false.
        booleanAdapter.toJson(writer, value_.sectionViewed)
        writer.name("vertical_scroll")
        booleanAdapter.toJson(writer, value_.verticalScroll)
        writer.name("horizontal_scroll")
        booleanAdapter.toJson(writer, value_.horizontalScroll)
        writer.name("home_icon")
        nullableStringAdapter.toJson(writer, value_.homeIcon)
        writer.name("show_follow")
        nullableBooleanAdapter.toJson(writer, value_.showFollow)
        writer.name("is_trailer_allowed")
        nullableBooleanAdapter.toJson(writer, value_.isTrailerAllowed)
        writer.name("question")
        nullableQuestionAdapter.toJson(writer, value_.question)
        writer.name("show")
        nullableShowAdapter.toJson(writer, value_.show)
        writer.name("n_comments")
        nullableIntAdapter.toJson(writer, value_.nComments)
        writer.name("user_comment")
        nullableCommentAdapter.toJson(writer, value_.userComment)
        writer.name("follow_cta")
        nullableShowFollowDataAdapter.toJson(writer, value_.followCta)
        writer.name("all_cta")
        nullableStringAdapter.toJson(writer, value_.allCta)
        writer.name("display_chips_in_grid")
        // enableNewSeriesTag goes out under display_chips_in_grid, the same key fromJson maps back
        // to it.
        nullableBooleanAdapter.toJson(writer, value_.enableNewSeriesTag)
        writer.name("show_view_all")
        booleanAdapter.toJson(writer, value_.showViewAll)
        writer.name("view_all_cta")
        // viewAllCta is always written as a string, matching the null check in fromJson.
        stringAdapter.toJson(writer, value_.viewAllCta)
        writer.name("view_all")
        nullableViewAllButtonAdapter.toJson(writer, value_.viewAll)
        writer.name("category_list")
        nullableListOfCategoryAdapter.toJson(writer, value_.categoryList)
        writer.name("show_syllabus_paywall")
        // openSyllabusPaywall goes out under show_syllabus_paywall, keeping the read and write
        // keys aligned.
        nullableBooleanAdapter.toJson(writer, value_.openSyllabusPaywall)
        writer.name("tabs")
        // newThisWeekTabs and daysJourneyList use the non-null list adapters, so they are written
        // as arrays, possibly empty.
        listOfNewThisWeekTabAdapter.toJson(writer, value_.newThisWeekTabs)
        writer.name("learning_schedule")
        listOfLearning7DayAdapter.toJson(writer, value_.daysJourneyList)
        writer.name("disable_feedback")
        booleanAdapter.toJson(writer, value_.disableFeedback)
        writer.name("shows")
        nullableListOfShowAdapter.toJson(writer, value_.shows)
        writer.name("enable_elsator_shorts")
        nullableBooleanAdapter.toJson(writer, value_.enableElsatorShorts)
        writer.name("chat_cta")
        nullableStringAdapter.toJson(writer, value_.chatCta)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("is_online")
        nullableBooleanAdapter.toJson(writer, value_.isOnline)
        writer.name("bio")
        nullableStringAdapter.toJson(writer, value_.bio)
        writer.name("prompts")
        nullableListOfStringAdapter.toJson(writer, value_.prompts)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("creator_chat_prompt_time")
        // galleZaPromptTime goes out under creator_chat_prompt_time, the key it is read from.
        nullableIntAdapter.toJson(writer, value_.galleZaPromptTime)
        writer.name("start_offset_s")
        nullableIntAdapter.toJson(writer, value_.startOffsetS)
        writer.name("end_offset_s")
        nullableIntAdapter.toJson(writer, value_.endOffsetS)
        writer.name("max_retry_count")
        nullableIntAdapter.toJson(writer, value_.maxRetryCount)
        writer.name("isExpanded")
        // isExpanded is written like any other key, so reading this output restores it through the
        // post-construction assignment in fromJson.
        booleanAdapter.toJson(writer, value_.isExpanded)
        // Closes the object; the writer must be positioned where a value is expected when toJson
        // starts.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted class, which is what appears when this adapter is
     * printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeDataItem)"
    }
}
