/*
 * Holds one flexible record that JSON responses are mapped into and that Android components can
 * pass to each other as a Parcelable. Every constructor property has matching Gson and Moshi key
 * annotations, so both libraries read the same snake_case keys, and most properties are nullable
 * or have a default. writeToParcel flattens the properties into the parcel in a fixed order, and
 * the nested Creator rebuilds an item by reading that same sequence back into the primary
 * constructor. Most nullable numbers, booleans, objects and lists are preceded by a presence int,
 * 0 for null and 1 for present, and lists also by their size. The writer and reader must therefore
 * change together, or every later field is misread.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Mutable model whose primary constructor properties all take part in the data class equals,
 * hashCode, copy and toString. Some JSON keys differ from the property names:
 * display_chips_in_grid feeds enableNewSeriesTag, tabs feeds newThisWeekTabs, learning_schedule
 * feeds daysJourneyList and creator_chat_prompt_time feeds galleZaPromptTime. Renaming a property
 * must keep its annotated key. Defaults such as startOffsetS 20, endOffsetS 10 and maxRetryCount
 * 10 apply only when a constructor call leaves those arguments out. A null written to a parcel
 * comes back as null.
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class HomeDataItem(
    @SerializedName("type") @Json(name = "type")
    var type: String?,
    @SerializedName("row_display_type") @Json(name = "row_display_type")
    var rowDisplayType: String = "",
    @SerializedName("id") @Json(name = "id")
    var id: Int?,
    @SerializedName("title") @Json(name = "title")
    var title: String? = null,
    @SerializedName("slug") @Json(name = "slug")
    var slug: String?,
    @SerializedName("cta") @Json(name = "cta")
    var cta: String?,
    @SerializedName("description") @Json(name = "description")
    var description: String?,
    @SerializedName("plan") @Json(name = "plan")
    var plan: PremiumItemPlan? = null,
    @SerializedName("quiz_banner") @Json(name = "quiz_banner")
    var quizBanner: QuizBanner? = null,
    @SerializedName("sub_title") @Json(name = "sub_title")
    var subTitle: String? = null,
    @SerializedName("price_text") @Json(name = "price_text")
    var priceText: String? = null,
    @SerializedName("offer_text") @Json(name = "offer_text")
    var offerText: String? = null,

    @SerializedName("content_unit") @Json(name = "content_unit")
    var unit: VideoContentUnit? = null,
    @SerializedName("content_units") @Json(name = "content_units")
    var units: List<VideoContentUnit>? = null,
    @SerializedName("series_list") @Json(name = "series_list")
    var categorySeries: List<Series>? = null,
    @SerializedName("free_items_list") @Json(name = "free_items_list")
    var freeItemsList: List<FreeItem>? = null,
    @SerializedName("banner_list") @Json(name = "banner_list")
    var bannerList: List<Series>? = null,
    @SerializedName("topics_list") @Json(name = "topics_list")
    var topicsList: List<Topic>? = null,
    @SerializedName("course_list") @Json(name = "course_list")
    var coursesList: List<Course>? = null,
    @SerializedName("course") @Json(name = "course")
    var course: Course? = null,
    @SerializedName("short_topics_list") @Json(name = "short_topics_list")
    var shortTopicsList: List<Topic>? = null,
    @SerializedName("category_items") @Json(name = "category_items")
    var categoryItems: List<Category>? = null,
    @SerializedName("mixed_items") @Json(name = "mixed_items")
    var mixedItems: List<Category>? = null,
    @SerializedName("has_more") @Json(name = "has_more")
    var hasMore: Boolean? = null,
    @SerializedName("next_page") @Json(name = "next_page")
    var nextPage: Int? = null,
    @SerializedName("new_series_count") @Json(name = "new_series_count")
    var newSeriesCount: Int? = null,
    @SerializedName("start_color") @Json(name = "start_color")
    var startColor: String? = null,
    @SerializedName("end_color") @Json(name = "end_color")
    var endColor: String? = null,
    @SerializedName("discounted_price") @Json(name = "discounted_price")
    val discountedPrice: Int? = null,
    @SerializedName("discount_percentage") @Json(name = "discount_percentage")
    val discountPercentage: Int ? = null,
    @SerializedName("renewal_background_image") @Json(name = "renewal_background_image")
    val renewalBackgroundImage: String? = null,
    @SerializedName("renewal_offer_image") @Json(name = "renewal_offer_image")
    val renewalOfferImage: String? = null,
    @SerializedName("whatsapp_group_id") @Json(name = "whatsapp_group_id")
    val whatsappGroupId: Int = 0,
    @SerializedName("show_list") @Json(name = "show_list")
    var showsList: List<Show>? = null,
    @SerializedName("explore_category_groups_list") @Json(name = "explore_category_groups_list")
    var exploreCategoriesList: List<Show>? = null,
    @SerializedName("amount") @Json(name = "amount")
    var amount: String? = null,
    @SerializedName("categories") @Json(name = "categories")
    var categories: List<Category>? = null,
    @SerializedName("creators") @Json(name = "creators")
    var creators: List<User>? = null,
    @SerializedName("user") @Json(name = "user")
    var user: User? = null,
    @SerializedName("creator") @Json(name = "creator")
    var creator: User? = null,
    @SerializedName("contact_us") @Json(name = "contact_us")
    var contactUs: String? = null,
    @SerializedName("image") @Json(name = "image")
    var image: String? = null,
    @SerializedName("uri") @Json(name = "uri")
    var uri: String? = null,
    @SerializedName("link") @Json(name = "link")
    var link: String? = null,
    @SerializedName("icon") @Json(name = "icon")
    var icon: String? = null,
    @SerializedName("group") @Json(name = "group")
    var group: Group? = null,
    @SerializedName("category") @Json(name = "category")
    var category: Category? = null,
    @SerializedName("series") @Json(name = "series")
    var series: Series? = null,
    @SerializedName("topic") @Json(name = "topic")
    var topic: Topic? = null,
    @SerializedName("section_viewed") @Json(name = "section_viewed")
    var sectionViewed: Boolean = false,
    @SerializedName("vertical_scroll") @Json(name = "vertical_scroll")
    var verticalScroll: Boolean = false,
    @SerializedName("horizontal_scroll") @Json(name = "horizontal_scroll")
    var horizontalScroll: Boolean = false,
    @SerializedName("home_icon") @Json(name = "home_icon")
    var homeIcon: String? = null,
    @SerializedName("show_follow") @Json(name = "show_follow")
    var showFollow: Boolean? = null,
    @SerializedName("is_trailer_allowed") @Json(name = "is_trailer_allowed")
    var isTrailerAllowed: Boolean? = null,
    @SerializedName("question") @Json(name = "question")
    var question: Question? = null,
    @SerializedName("show") @Json(name = "show")
    var show: Show? = null,
    @SerializedName("n_comments") @Json(name = "n_comments")
    var nComments: Int? = null,
    @SerializedName("user_comment") @Json(name = "user_comment")
    var userComment: Comment? = null,
    @SerializedName("follow_cta") @Json(name = "follow_cta")
    var followCta: ShowFollowData? = null,
    @SerializedName("all_cta") @Json(name = "all_cta")
    var allCta: String? = null,
    @SerializedName("display_chips_in_grid") @Json(name = "display_chips_in_grid")
    var enableNewSeriesTag: Boolean? = null,
    @SerializedName("show_view_all") @Json(name = "show_view_all")
    var showViewAll: Boolean = false,
    @SerializedName("view_all_cta") @Json(name = "view_all_cta")
    var viewAllCta: String = "",
    @SerializedName("view_all") @Json(name = "view_all")
    var viewAll: ViewAllButton? = null,
    @SerializedName("category_list") @Json(name = "category_list")
    var categoryList: List<Category>? = null,
    @SerializedName("show_syllabus_paywall") @Json(name = "show_syllabus_paywall")
    var openSyllabusPaywall: Boolean? = null,
    @SerializedName("tabs") @Json(name = "tabs")
    val newThisWeekTabs: List<NewThisWeekTab> = emptyList(),
    @SerializedName("learning_schedule") @Json(name = "learning_schedule")
    val daysJourneyList: List<Learning7Day> = emptyList(),
    @SerializedName("disable_feedback") @Json(name = "disable_feedback")
    var disableFeedback: Boolean = false,
    @SerializedName("shows") @Json(name = "shows")
    var shows: List<Show>? = null,
    @SerializedName("enable_elsator_shorts") @Json(name = "enable_elsator_shorts")
    var enableElsatorShorts: Boolean? = false,
    @SerializedName("chat_cta") @Json(name = "chat_cta")
    var chatCta: String? = null,
    @SerializedName("avatar") @Json(name = "avatar")
    var avatar: String? = null,
    @SerializedName("display_name") @Json(name = "display_name")
    var displayName: String? = null,
    @SerializedName("is_online") @Json(name = "is_online")
    var isOnline: Boolean? = false,
    @SerializedName("bio") @Json(name = "bio")
    var bio: String? = null,
    @SerializedName("prompts") @Json(name = "prompts")
    var prompts: List<String>? = null,
    @SerializedName("message") @Json(name = "message")
    var message: String? = null,
    @SerializedName("creator_chat_prompt_time") @Json(name = "creator_chat_prompt_time")
    var galleZaPromptTime: Int? = null,
    @SerializedName("start_offset_s") @Json(name = "start_offset_s")
    var startOffsetS: Int? = 20,
    @SerializedName("end_offset_s") @Json(name = "end_offset_s")
    var endOffsetS: Int? = 10,
    @SerializedName("max_retry_count") @Json(name = "max_retry_count")
    var maxRetryCount: Int? = 10
) : Parcelable {
    /** The parameter list KotshiHomeDataItemJsonAdapter calls. */
    constructor(
        type: String? = null,
        id: Int? = null,
        title: String? = null,
        slug: String? = null,
        cta: String? = null,
        description: String? = null,
        plan: PremiumItemPlan? = null,
        quizBanner: QuizBanner? = null,
        subTitle: String? = null,
        priceText: String? = null,
        offerText: String? = null,
        unit: VideoContentUnit? = null,
        units: List<VideoContentUnit>? = null,
        categorySeries: List<Series>? = null,
        freeItemsList: List<FreeItem>? = null,
        bannerList: List<Series>? = null,
        topicsList: List<Topic>? = null,
        coursesList: List<Course>? = null,
        course: Course? = null,
        shortTopicsList: List<Topic>? = null,
        categoryItems: List<Category>? = null,
        mixedItems: List<Category>? = null,
        hasMore: Boolean? = null,
        nextPage: Int? = null,
        newSeriesCount: Int? = null,
        startColor: String? = null,
        endColor: String? = null,
        discountedPrice: Int? = null,
        discountPercentage: Int ? = null,
        renewalBackgroundImage: String? = null,
        renewalOfferImage: String? = null,
        whatsappGroupId: Int = 0,
        showsList: List<Show>? = null,
        amount: String? = null,
        categories: List<Category>? = null,
        creators: List<User>? = null,
        user: User? = null,
        creator: User? = null,
        contactUs: String? = null,
        image: String? = null,
        uri: String? = null,
        link: String? = null,
        icon: String? = null,
        group: Group? = null,
        category: Category? = null,
        series: Series? = null,
        topic: Topic? = null,
        sectionViewed: Boolean = false,
        verticalScroll: Boolean = false,
        horizontalScroll: Boolean = false,
        homeIcon: String? = null,
        showFollow: Boolean? = null,
        isTrailerAllowed: Boolean? = null,
        question: Question? = null,
        show: Show? = null,
        followCta: ShowFollowData? = null,
        allCta: String? = null,
        enableNewSeriesTag: Boolean? = null,
        categoryList: List<Category>? = null
    ) : this(type, "", id, title, slug, cta, description, plan, quizBanner, subTitle, priceText, offerText, unit, units, categorySeries, freeItemsList, bannerList, topicsList, coursesList, course, shortTopicsList, categoryItems, mixedItems, hasMore, nextPage, newSeriesCount, startColor, endColor, discountedPrice, discountPercentage, renewalBackgroundImage, renewalOfferImage, whatsappGroupId, showsList, null, amount, categories, creators, user, creator, contactUs, image, uri, link, icon, group, category, series, topic, sectionViewed, verticalScroll, horizontalScroll, homeIcon, showFollow, isTrailerAllowed, question, show, null, null, followCta, allCta, enableNewSeriesTag, false, "", null, categoryList, null, emptyList(), emptyList(), false, null, false, null, null, null, false, null, null, null, null, 20, 10, 10)


    // Declared in the class body rather than the primary constructor, so it is left out of equals,
    // hashCode, copy and toString and is never written by writeToParcel. An item rebuilt by
    // Creator, or produced by copy, starts with false whatever the source held.
    var isExpanded: Boolean = false

    // Resolves to the primary constructor, because the secondary one expects an Int? second and
    // gets a String. The result has type "", rowDisplayType "", id -1, title "" and slug "", with
    // cta and description null and every other property at its declared default.
    constructor() : this("", "", -1, "", "", null, null)

    // Holds the creator object that Android looks up when it rebuilds this type from a parcel.
    companion object {
        // @JvmField exposes the value as a plain static field named CREATOR on HomeDataItem.
        // Parcelable reconstruction needs that field, so it must keep this name and visibility.
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDataItem> = Creator()
    }

    // Reads values in exactly the order writeToParcel writes them, and each argument sits at the
    // position of the matching primary constructor parameter. Inserting a property means adding
    // its read here, its write below and its constructor slot all at the same index.
    class Creator : Parcelable.Creator<HomeDataItem> {
            /**
             * Kotlin evaluates call arguments left to right, so the parcel reads below consume the
             * stream in parameter order. The presence check inside each if expression runs just
             * before its payload read. rowDisplayType and viewAllCta are read with !! because
             * writeToParcel only ever stores non-null strings for them.
             */
            override fun createFromParcel(parcel: Parcel) = HomeDataItem(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    // Nullable Int layout: a presence int and then the value. An id of 42 is
                    // stored as 1, 42 and read back as 42; a null id is stored as a single 0, so
                    // no second int is consumed.
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // A nested object delegates to its own creator, which must read exactly what
                    // the object's writeToParcel wrote, or the reads that follow go out of
                    // alignment.
                    PremiumItemPlan.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // Same presence-flag layout as plan. It must stay directly after plan and
                    // before the three strings that follow.
                    QuizBanner.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // parcelableCreator from kotlinx.parcelize resolves the Parcelable.Creator for
                    // the reified type. The bytes it consumes are the same as with a direct
                    // CREATOR reference, which other fields use.
                    parcelableCreator<VideoContentUnit>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // List layout: presence flag, size, then each element. A units list of three
                    // items is read as 1, 3 and three units. An empty list is 1, 0 and comes back
                    // as an empty ArrayList rather than null; a null list is a single 0.
                    ArrayList<VideoContentUnit>().apply {
                        repeat(parcel.readInt()) { add(parcelableCreator<VideoContentUnit>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // categorySeries and, three reads later, bannerList are both Series lists, so
                    // only their position tells them apart.
                    ArrayList<Series>().apply { repeat(parcel.readInt()) { add(Series.CREATOR.createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    // freeItemsList uses the same flag, size and elements layout, with each
                    // FreeItem rebuilt through parcelableCreator.
                    ArrayList<FreeItem>().apply { repeat(parcel.readInt()) { add(parcelableCreator<FreeItem>().createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    ArrayList<Series>().apply { repeat(parcel.readInt()) { add(Series.CREATOR.createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    // topicsList; shortTopicsList below has the same element type, so these two
                    // are also told apart only by order.
                    ArrayList<Topic>().apply { repeat(parcel.readInt()) { add(parcelableCreator<Topic>().createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    // coursesList elements come from Course.CREATOR, the same creator used for the
                    // single course read next.
                    ArrayList<Course>().apply { repeat(parcel.readInt()) { add(Course.CREATOR.createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    Course.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // shortTopicsList, read after course and matching the write order.
                    ArrayList<Topic>().apply { repeat(parcel.readInt()) { add(parcelableCreator<Topic>().createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    // categoryItems; mixedItems follows with the same Category layout.
                    ArrayList<Category>().apply { repeat(parcel.readInt()) { add(Category.CREATOR.createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    // mixedItems goes through Category.Companion.CREATOR, which is the same
                    // companion CREATOR that Category.CREATOR reaches.
                    ArrayList<Category>().apply {
                        repeat(parcel.readInt()) {
                            add(
                                Category.Companion.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // Nullable Boolean layout: presence int, then 1 for true or 0 for false.
                    // hasMore false is stored as 1, 0 and read back as false; null is a single 0
                    // and read back as null.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) null else {
                    // nextPage, a nullable Int with the same flag and value layout as id.
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) null else {
                    // newSeriesCount, read right after nextPage and before the two colour strings.
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // discountedPrice; discountPercentage follows with the same layout.
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // showsList; whatsappGroupId just before it is a bare int with no presence
                    // flag, because that property is a non-null Int.
                    ArrayList<Show>().apply { repeat(parcel.readInt()) { add(parcelableCreator<Show>().createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    // exploreCategoriesList is declared as a Show list, so its elements are
                    // rebuilt as Show and not as Category.
                    ArrayList<Show>().apply { repeat(parcel.readInt()) { add(parcelableCreator<Show>().createFromParcel(parcel)) } }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // categories, read after the amount string.
                    ArrayList<Category>().apply {
                        repeat(parcel.readInt()) {
                            add(
                                Category.Companion.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // creators elements are rebuilt with User.CREATOR, the same creator used for
                    // the single user and creator values that follow.
                    ArrayList<User>().apply {
                        repeat(parcel.readInt()) {
                            add(
                                User.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // user is read before creator. Both are User, so swapping the order here or in
                    // the writer would silently exchange the two.
                    User.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // creator; the five strings after it are contactUs, image, uri, link and icon,
                    // in that order.
                    User.Companion.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // group, read after those five strings.
                    parcelableCreator<Group>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // category, a single nested Category with a presence flag.
                    Category.Companion.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // series, rebuilt through the Series companion CREATOR.
                    Series.Companion.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // topic; the three bare ints after it are sectionViewed, verticalScroll and
                    // horizontalScroll, which are non-null and so have no presence flag.
                    parcelableCreator<Topic>().createFromParcel(parcel)
                },
                parcel.readInt() != 0, // sectionViewed
                parcel.readInt() != 0, // verticalScroll
                parcel.readInt() != 0, // horizontalScroll
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // showFollow, a nullable Boolean read after the homeIcon string.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) null else {
                    // isTrailerAllowed, with the same two-int layout as showFollow.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) null else {
                    // question, a nested object behind a presence flag.
                    Question.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // show, the single Show value, distinct from the showsList and shows lists.
                    parcelableCreator<Show>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // nComments, a nullable Int between show and userComment.
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) null else {
                    // userComment is rebuilt through the Comment companion CREATOR.
                    Comment.Companion.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // followCta; the allCta string follows it.
                    parcelableCreator<ShowFollowData>().createFromParcel(parcel)
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // enableNewSeriesTag. The bare int after it is showViewAll, and the non-null
                    // viewAllCta string follows.
                    parcel.readInt() != 0
                },
                parcel.readInt() != 0, // showViewAll
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    // viewAll, a nested object behind a presence flag.
                    ViewAllButton.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // categoryList, the last Category list before openSyllabusPaywall.
                    ArrayList<Category>().apply {
                        repeat(parcel.readInt()) {
                            add(Category.Companion.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // openSyllabusPaywall, a nullable Boolean.
                    parcel.readInt() != 0
                },
                mutableListOf<NewThisWeekTab>().apply {
                    // newThisWeekTabs is non-null, so there is no presence flag: the first int is
                    // the element count directly. Zero tabs gives an empty mutable list.
                    repeat(parcel.readInt()) {
                        this.add(parcelableCreator<NewThisWeekTab>().createFromParcel(parcel))
                    }
                },
                mutableListOf<Learning7Day>().apply {
                    // daysJourneyList uses the same count-only layout. The bare int after it is
                    // disableFeedback.
                    repeat(parcel.readInt()) {
                        this.add(parcelableCreator<Learning7Day>().createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0, //disableFeedback
                if (parcel.readInt() == 0) null else {
                    // shows, a nullable Show list read after disableFeedback.
                    ArrayList<Show>().apply { repeat(parcel.readInt()) { add(parcelableCreator<Show>().createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    // enableElsatorShorts defaults to false in the constructor, but a null written
                    // to the parcel still comes back as null here. The three strings after it are
                    // chatCta, avatar and displayName.
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // isOnline; then bio, the prompts list and message follow.
                    // createStringArrayList pairs with writeStringList, whose own length prefix
                    // also marks a null list.
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // galleZaPromptTime, a nullable Int.
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) null else {
                    // startOffsetS is restored as written, so a stored null stays null instead of
                    // taking the default 20.
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) null else {
                    // endOffsetS, with the same layout and the same null handling.
                    parcel.readInt()
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }

            )

            /**
             * Returns an array of the requested size filled with nulls, as Parcelable.Creator
             * requires for array parcelling.
             */
            override fun newArray(size: Int) = arrayOfNulls<HomeDataItem>(size)
    }

    // Returning 0 reports that the flattened form carries no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the parcel contract that Creator.createFromParcel reads back
    // field by field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString encodes null itself, so nullable strings need no separate presence flag.
        dest.writeString(type)
        // rowDisplayType is non-null, which is what allows the reader's readString()!!.
        dest.writeString(rowDisplayType)
        // The presence int is written before the value so the reader knows whether a second int
        // follows.
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // id is a var, so Kotlin gives no smart cast after the null check, and !! is needed to
            // get the Int.
            dest.writeInt(id!!)
        }
        dest.writeString(title)
        dest.writeString(slug)
        dest.writeString(cta)
        dest.writeString(description)
        // A nested object writes the flag and then delegates to the object's own writeToParcel
        // with the same flags.
        if (plan == null) dest.writeInt(0) else {
            dest.writeInt(1)
            plan!!.writeToParcel(dest, flags)
        }
        if (quizBanner == null) dest.writeInt(0) else {
            dest.writeInt(1)
            quizBanner!!.writeToParcel(dest, flags)
        }
        dest.writeString(subTitle)
        dest.writeString(priceText)
        dest.writeString(offerText)
        if (unit == null) dest.writeInt(0) else {
            dest.writeInt(1)
            unit!!.writeToParcel(dest, flags)
        }
        // Writes flag 1, the size and each element, matching the reader's repeat(size) loop.
        if (units == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(units!!.size)
            units!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (categorySeries == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(categorySeries!!.size)
            categorySeries!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (freeItemsList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(freeItemsList!!.size)
            freeItemsList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (bannerList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(bannerList!!.size)
            bannerList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (topicsList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(topicsList!!.size)
            topicsList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (coursesList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(coursesList!!.size)
            coursesList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (course == null) dest.writeInt(0) else {
            dest.writeInt(1)
            course!!.writeToParcel(dest, flags)
        }
        if (shortTopicsList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(shortTopicsList!!.size)
            shortTopicsList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (categoryItems == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(categoryItems!!.size)
            categoryItems!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (mixedItems == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(mixedItems!!.size)
            mixedItems!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // A Boolean is written as an int after the flag, 1 for true and 0 for false.
        if (hasMore == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (hasMore!!) 1 else 0)
        }
        if (nextPage == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(nextPage!!)
        }
        if (newSeriesCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(newSeriesCount!!)
        }
        dest.writeString(startColor)
        dest.writeString(endColor)
        // discountedPrice is a val, so the smart cast after the null check lets writeInt take it
        // without !!.
        if (discountedPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(discountedPrice)
        }
        if (discountPercentage == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(discountPercentage)
        }
        dest.writeString(renewalBackgroundImage)
        dest.writeString(renewalOfferImage)
        // whatsappGroupId is a non-null Int, written bare with no presence flag.
        dest.writeInt(whatsappGroupId)
        if (showsList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(showsList!!.size)
            showsList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // Even though exploreCategoriesList is typed as Show, each element writes itself through
        // Show.writeToParcel.
        if (exploreCategoriesList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(exploreCategoriesList!!.size)
            exploreCategoriesList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(amount)
        if (categories == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(categories!!.size)
            categories!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (creators == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(creators!!.size)
            creators!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // user goes before creator, matching the reader.
        if (user == null) dest.writeInt(0) else {
            dest.writeInt(1)
            user!!.writeToParcel(dest, flags)
        }
        if (creator == null) dest.writeInt(0) else {
            dest.writeInt(1)
            creator!!.writeToParcel(dest, flags)
        }
        dest.writeString(contactUs)
        dest.writeString(image)
        dest.writeString(uri)
        dest.writeString(link)
        dest.writeString(icon)
        if (group == null) dest.writeInt(0) else {
            dest.writeInt(1)
            group!!.writeToParcel(dest, flags)
        }
        if (category == null) dest.writeInt(0) else {
            dest.writeInt(1)
            category!!.writeToParcel(dest, flags)
        }
        if (series == null) dest.writeInt(0) else {
            dest.writeInt(1)
            series!!.writeToParcel(dest, flags)
        }
        if (topic == null) dest.writeInt(0) else {
            dest.writeInt(1)
            topic!!.writeToParcel(dest, flags)
        }
        // Non-null Booleans are written as a single 1 or 0 without a presence flag.
        dest.writeInt(if (sectionViewed) 1 else 0)
        dest.writeInt(if (verticalScroll) 1 else 0)
        dest.writeInt(if (horizontalScroll) 1 else 0)
        dest.writeString(homeIcon)
        if (showFollow == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (showFollow!!) 1 else 0)
        }
        if (isTrailerAllowed == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isTrailerAllowed!!) 1 else 0)
        }
        if (question == null) dest.writeInt(0) else {
            dest.writeInt(1)
            question!!.writeToParcel(dest, flags)
        }
        if (show == null) dest.writeInt(0) else {
            dest.writeInt(1)
            show!!.writeToParcel(dest, flags)
        }
        if (nComments == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(nComments!!)
        }
        if (userComment == null) dest.writeInt(0) else {
            dest.writeInt(1)
            userComment!!.writeToParcel(dest, flags)
        }
        if (followCta == null) dest.writeInt(0) else {
            dest.writeInt(1)
            followCta!!.writeToParcel(dest, flags)
        }
        dest.writeString(allCta)
        if (enableNewSeriesTag == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (enableNewSeriesTag!!) 1 else 0)
        }
        // showViewAll and viewAllCta are both non-null, so they are written bare.
        dest.writeInt(if (showViewAll) 1 else 0)
        dest.writeString(viewAllCta)
        if (viewAll == null) dest.writeInt(0) else {
            dest.writeInt(1)
            viewAll!!.writeToParcel(dest, flags)
        }
        if (categoryList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(categoryList!!.size)
            categoryList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (openSyllabusPaywall == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (openSyllabusPaywall!!) 1 else 0)
        }

        // The size alone is written, with no presence flag, because newThisWeekTabs cannot be
        // null. Two tabs give 2 followed by the two tabs.
        dest.writeInt(newThisWeekTabs.size)
        newThisWeekTabs.forEach {
            it.writeToParcel(dest,flags)
        }

        // daysJourneyList uses the same count-only layout as newThisWeekTabs.
        dest.writeInt(daysJourneyList.size)
        daysJourneyList.forEach {
            it.writeToParcel(dest,flags)
        }

        // disableFeedback is written bare, before the nullable shows list.
        dest.writeInt(if (disableFeedback) 1 else 0)
        if (shows == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(shows!!.size)
            shows!!.forEach {
                it.writeToParcel(dest,flags)
            }
        }
        if (enableElsatorShorts == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (enableElsatorShorts!!) 1 else 0)
        }
        dest.writeString(chatCta)
        dest.writeString(avatar)
        dest.writeString(displayName)
        if (isOnline == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isOnline!!) 1 else 0)
        }
        dest.writeString(bio)
        // writeStringList stores its own length and handles a null list, so prompts needs no
        // separate flag.
        dest.writeStringList(prompts)
        dest.writeString(message)
        // galleZaPromptTime is written as a flag and value, like the other nullable Ints.
        if (galleZaPromptTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(galleZaPromptTime!!)
        }

        // startOffsetS keeps null as null on the wire.
        if (startOffsetS == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(startOffsetS!!)
        }

        if (endOffsetS == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(endOffsetS!!)
        }

        // maxRetryCount is the last value written, so new properties must be appended after it in
        // both writer and reader.
        if (maxRetryCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(maxRetryCount!!)
        }
    }

}
