/*
 * Converts HomeDataItem objects to and from JSON objects for Moshi, mapping mostly snake_case keys
 * and a few camelCase ones onto the class's properties. Reading walks the object once. It uses the
 * options table to turn each key into an index, decodes scalars inline and hands nested objects
 * and lists to per-property adapters built in the constructor. Two bit masks record which
 * defaultable properties were absent. If none were absent, the primary constructor is called;
 * otherwise the Kotlin synthetic defaults constructor is found by reflection, cached and given the
 * masks. Writing emits every property under the same keys, in the same order as the options table.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The string passed to NamedJsonAdapter is what toString reports for this adapter. Apart from the
 * cached constructor, the adapter keeps no state between calls, so one instance serves every
 * HomeDataItem read and write for the Moshi it was built with.
 */
internal class KotshiHomeDataItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeDataItem>("KotshiJsonAdapter(HomeDataItem)") {
  /**
   * Caches the synthetic defaults constructor, filled on the first fromJson call that misses a
   * defaultable key. Volatile makes one thread's write visible to the others. If two threads miss
   * at the same moment, both look it up by reflection and the last assignment stays; both resolve
   * the same constructor.
   */
  @Volatile
  private var defaultConstructor: Constructor<HomeDataItem>? = null

  /**
   * Each nested type gets its adapter from the Moshi instance once, at construction. The third
   * argument is the property name that Moshi puts in its error message if it cannot build an
   * adapter for that type.
   */
  private val planAdapter: JsonAdapter<PremiumItemPlan?> = moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")
  private val quizBannerAdapter: JsonAdapter<QuizBanner?> = moshi.adapter(QuizBanner::class.java, emptySet(), "quizBanner")
  private val unitAdapter: JsonAdapter<VideoContentUnit?> = moshi.adapter(VideoContentUnit::class.java, emptySet(), "unit")
  /**
   * Types.newParameterizedType builds the List<VideoContentUnit> type, so Moshi returns a list
   * adapter that decodes each element with the element type's adapter. A plain List::class.java
   * would lose the element type.
   */
  private val unitsAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "units")
  private val categorySeriesAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "categorySeries")
  private val freeItemsListAdapter: JsonAdapter<List<FreeItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FreeItem::class.java), emptySet(), "freeItemsList")
  /**
   * Uses the same List<Series> type as categorySeriesAdapter, but is a separate field so that each
   * JSON key has its own adapter.
   */
  private val bannerListAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "bannerList")
  private val topicsListAdapter: JsonAdapter<List<Topic>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java), emptySet(), "topicsList")
  private val coursesListAdapter: JsonAdapter<List<Course>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Course::class.java), emptySet(), "coursesList")
  private val courseAdapter: JsonAdapter<Course?> = moshi.adapter(Course::class.java, emptySet(), "course")
  private val shortTopicsListAdapter: JsonAdapter<List<Topic>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java), emptySet(), "shortTopicsList")
  /**
   * categoryItems, mixedItems, categories and categoryList all decode List<Category>, and each
   * serves one JSON key.
   */
  private val categoryItemsAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categoryItems")
  private val mixedItemsAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "mixedItems")
  private val showsListAdapter: JsonAdapter<List<Show>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Show::class.java), emptySet(), "showsList")
  private val categoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")
  private val creatorsAdapter: JsonAdapter<List<User>?> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "creators")
  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")
  /**
   * userAdapter and creatorAdapter are both for User and differ only in the property name given
   * for diagnostics.
   */
  private val creatorAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "creator")
  private val groupAdapter: JsonAdapter<Group?> = moshi.adapter(Group::class.java, emptySet(), "group")
  private val categoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java, emptySet(), "category")
  private val seriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(), "series")
  private val topicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java, emptySet(), "topic")
  private val questionAdapter: JsonAdapter<Question?> = moshi.adapter(Question::class.java, emptySet(), "question")
  private val showAdapter: JsonAdapter<Show?> = moshi.adapter(Show::class.java, emptySet(), "show")
  private val followCtaAdapter: JsonAdapter<ShowFollowData?> = moshi.adapter(ShowFollowData::class.java, emptySet(), "followCta")
  private val categoryListAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categoryList")

  /**
   * The key order here is the contract with fromJson. selectName returns the position of a matched
   * key, so entry 0 is "type", 31 is "whatsapp_group_id" and 58 is "category_list". Inserting or
   * reordering a key means every when branch and mask bit must shift to match. Keys are matched
   * exactly, so "contactUs" and "sectionViewed" stay camelCase while most others are snake_case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title", "slug", "cta", "description", "plan", "quiz_banner", "sub_title", "price_text", "offer_text", "content_unit", "content_units", "series_list", "free_items_list", "banner_list", "topics_list", "courses_list", "course", "short_topics_list", "category_items", "mixed_items", "has_more", "next_page", "new_series_count", "start_color", "end_color", "discounted_price", "discount_percentage", "renewal_background_image", "renewal_offer_image", "whatsapp_group_id", "show_list", "amount", "categories", "creators", "user", "creator", "contactUs", "image", "uri", "link", "icon", "group", "category", "series", "topic", "sectionViewed", "vertical_scroll", "horizontal_scroll", "home_icon", "show_follow", "is_trailer_allowed", "question", "show", "follow_cta", "all_cta", "display_chips_in_grid", "category_list")

  /**
   * Reads one JSON object into a HomeDataItem. Each property starts in a local, and each key
   * branch overwrites its local and clears a mask bit; after endObject the masks decide which
   * constructor builds the result. Duplicate keys are not rejected: a later occurrence overwrites
   * the earlier value. Malformed JSON, or a token of the wrong kind (for example a boolean where
   * nextInt expects a number), throws from the reader and no object is built.
   */
  override fun fromJson(reader: JsonReader): HomeDataItem? {
    // A top-level JSON null yields a null HomeDataItem rather than an error, and nextNull consumes
    // the token so the reader stays in step.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<HomeDataItem>()
    // A set bit means the constructor's default value is used for that parameter.
    var mask0 = -1
    // type, id, slug, cta and description start as null, and their branches never touch a mask.
    // Bits 0, 1, 3, 4 and 5 of mask0 therefore stay set whatever the input, which is why the
    // fast-path check compares against 59 and not 0. A missing key leaves null for these
    // parameters.
    var type: String? = null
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
    // whatsappGroupId is a non-null Int, so 0 is only a placeholder to satisfy the type. Unless a
    // number is read, its mask bit stays set and the constructor substitutes its own default.
    var whatsappGroupId: Int = 0
    var showsList: List<Show>? = null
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
    // false here is likewise a placeholder; only a non-null JSON boolean clears bit 15, 16 or 17
    // of mask1.
    var sectionViewed: Boolean = false
    var verticalScroll: Boolean = false
    var horizontalScroll: Boolean = false
    var homeIcon: String? = null
    var showFollow: Boolean? = null
    var isTrailerAllowed: Boolean? = null
    var question: Question? = null
    var show: Show? = null
    var followCta: ShowFollowData? = null
    var allCta: String? = null
    var enableNewSeriesTag: Boolean? = null
    var categoryList: List<Category>? = null
    // mask1 covers the 27 parameters from showsList (option 32, bit 0) to categoryList (option 58,
    // bit 26). Defaults are packed into 32-bit ints, so the parameter at index 32 starts the
    // second mask.
    var mask1 = -1

    // beginObject throws if the next token is not an object, for example an array at this
    // position.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key only when it matches an option, and then returns its index. On
      // -1 the name is left unread, which is why the unknown branch calls skipName before
      // skipValue.
      when (reader.selectName(options)) {
        // For plain scalars, an explicit JSON null is skipped and stored as null, so "type": null
        // and a missing "type" give the same result.
        0 -> type = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
        } else {
            reader.skipValue()
            null
        }
        1 -> id = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextInt()
        } else {
            reader.skipValue()
            null
        }
        // title is the first defaultable parameter. Reading its key, even as null, clears bit 2,
        // so an explicit null replaces the constructor's default while a missing key keeps the
        // default.
        2 -> {
          title = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> slug = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
        } else {
            reader.skipValue()
            null
        }
        4 -> cta = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
        } else {
            reader.skipValue()
            null
        }
        5 -> description = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
        } else {
            reader.skipValue()
            null
        }
        // Nested values go to the property's adapter with the reader positioned on the value. The
        // result is stored as returned, and bit 6 is cleared whether or not the value was null.
        6 -> {
          plan = planAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          quizBanner = quizBannerAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          subTitle = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          priceText = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          offerText = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          unit = unitAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          units = unitsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          categorySeries = categorySeriesAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          freeItemsList = freeItemsListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          bannerList = bannerListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          topicsList = topicsListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          coursesList = coursesListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          course = courseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          shortTopicsList = shortTopicsListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          categoryItems = categoryItemsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          mixedItems = mixedItemsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          hasMore = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextBoolean()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          nextPage = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextInt()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          newSeriesCount = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextInt()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          startColor = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          endColor = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          discountedPrice = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextInt()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          discountPercentage = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextInt()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          renewalBackgroundImage = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          renewalOfferImage = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask0 = mask0 and (1 shl 30).inv()
        }
        // Unlike the nullable properties, a JSON null here is skipped without clearing bit 31, so
        // whatsappGroupId keeps the constructor default rather than becoming null. 1 shl 31 is the
        // sign bit, so clearing it makes mask0 non-negative; with every mask0 key present, mask0
        // ends at 59.
        31 -> if (reader.peek() != JsonReader.Token.NULL) {
            whatsappGroupId = reader.nextInt()
            mask0 = mask0 and (1 shl 31).inv()
        } else {
            reader.skipValue()
        }
        32 -> {
          showsList = showsListAdapter.fromJson(reader)
          // Option 32 is the first key tracked by mask1, so its bit index restarts at 0 (option
          // index minus 32).
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          amount = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          categories = categoriesAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          creators = creatorsAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          user = userAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          creator = creatorAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          contactUs = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 6).inv()
        }
        39 -> {
          image = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 7).inv()
        }
        40 -> {
          uri = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 8).inv()
        }
        41 -> {
          link = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 9).inv()
        }
        42 -> {
          icon = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 10).inv()
        }
        43 -> {
          group = groupAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 11).inv()
        }
        44 -> {
          category = categoryAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 12).inv()
        }
        45 -> {
          series = seriesAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 13).inv()
        }
        46 -> {
          topic = topicAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 14).inv()
        }
        // This follows the same null rule as whatsappGroupId: sectionViewed, verticalScroll and
        // horizontalScroll clear their bits (15 to 17) only when a real boolean is read.
        47 -> if (reader.peek() != JsonReader.Token.NULL) {
            sectionViewed = reader.nextBoolean()
            mask1 = mask1 and (1 shl 15).inv()
        } else {
            reader.skipValue()
        }
        48 -> if (reader.peek() != JsonReader.Token.NULL) {
            verticalScroll = reader.nextBoolean()
            mask1 = mask1 and (1 shl 16).inv()
        } else {
            reader.skipValue()
        }
        49 -> if (reader.peek() != JsonReader.Token.NULL) {
            horizontalScroll = reader.nextBoolean()
            mask1 = mask1 and (1 shl 17).inv()
        } else {
            reader.skipValue()
        }
        50 -> {
          homeIcon = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 18).inv()
        }
        51 -> {
          showFollow = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextBoolean()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 19).inv()
        }
        52 -> {
          isTrailerAllowed = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextBoolean()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 20).inv()
        }
        53 -> {
          question = questionAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 21).inv()
        }
        54 -> {
          show = showAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 22).inv()
        }
        55 -> {
          followCta = followCtaAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 23).inv()
        }
        56 -> {
          allCta = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextString()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 24).inv()
        }
        // The key "display_chips_in_grid" fills enableNewSeriesTag, and toJson writes it back
        // under the same key, so the pairing holds in both directions.
        57 -> {
          enableNewSeriesTag = if (reader.peek() != JsonReader.Token.NULL) {
              reader.nextBoolean()
          } else {
              reader.skipValue()
              null
          }
          mask1 = mask1 and (1 shl 25).inv()
        }
        // The last option, index 58, clears bit 26, the highest bit mask1 uses; bits 27 to 31 are
        // never cleared.
        58 -> {
          categoryList = categoryListAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 26).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys of any shape are tolerated.
          reader.skipValue()
        }
      }
    }
    // endObject requires the object to be fully consumed and throws if the reader is not at the
    // closing brace.
    reader.endObject()
    // Every parameter with a default value was read: call the primary constructor directly.
    if (mask0 == 59 && mask1 == -134217728) {
      // mask0 == 59 means only bits 0, 1, 3, 4 and 5 remain (1+2+8+16+32), so every defaultable
      // key from title to whatsapp_group_id was read. mask1 == -134217728 is 0xF8000000, with only
      // bits 27 to 31 set, so all 27 keys from show_list to category_list were read. If one key is
      // missing, say "amount", bit 1 of mask1 stays set (-134217726) and the call falls through to
      // the reflective path.
      return HomeDataItem(
          type = type,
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
          whatsappGroupId = whatsappGroupId,
          showsList = showsList,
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
          sectionViewed = sectionViewed,
          verticalScroll = verticalScroll,
          horizontalScroll = horizontalScroll,
          homeIcon = homeIcon,
          showFollow = showFollow,
          isTrailerAllowed = isTrailerAllowed,
          question = question,
          show = show,
          followCta = followCta,
          allCta = allCta,
          enableNewSeriesTag = enableNewSeriesTag,
          categoryList = categoryList
      )
    }
    // Otherwise use the synthetic constructor that fills in defaults for the masked parameters.
    val constructor = defaultConstructor ?: HomeDataItem::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        PremiumItemPlan::class.java,
        QuizBanner::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        VideoContentUnit::class.java,
        List::class.java,
        List::class.java,
        List::class.java,
        List::class.java,
        List::class.java,
        List::class.java,
        Course::class.java,
        List::class.java,
        List::class.java,
        List::class.java,
        Boolean::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        List::class.java,
        String::class.java,
        List::class.java,
        List::class.java,
        User::class.java,
        User::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Group::class.java,
        Category::class.java,
        Series::class.java,
        Topic::class.java,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        String::class.java,
        Boolean::class.javaObjectType,
        Boolean::class.javaObjectType,
        Question::class.java,
        Show::class.java,
        ShowFollowData::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        List::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
    ).also { defaultConstructor = it }
    // The lookup above must list the primary constructor's parameter types in declaration order,
    // then two Int masks and DefaultConstructorMarker. It uses javaPrimitiveType for the non-null
    // Int and Boolean parameters and javaObjectType for the nullable ones, and any mismatch makes
    // getDeclaredConstructor throw NoSuchMethodException. The arguments here follow the same
    // order. The masks tell the constructor which parameters to replace with defaults, and the
    // marker slot gets null. An exception thrown inside the constructor arrives wrapped in
    // InvocationTargetException.
    return constructor.newInstance(
        type,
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
        followCta,
        allCta,
        enableNewSeriesTag,
        categoryList,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes value as one JSON object, or a JSON null for a null value. Every property is written on
   * each call, so reading this output back takes the fast constructor path as long as the writer
   * keeps null entries. With Moshi's serializeNulls off, null properties are dropped, and reading
   * them back restores constructor defaults instead of null.
   */
  override fun toJson(writer: JsonWriter, value: HomeDataItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Key names here must match the options table character for character, or fromJson treats them
    // as unknown and skips them.
    writer.beginObject()
    writer.name("type").value(value.type)
    writer.name("id").value(value.id)
    writer.name("title").value(value.title)
    writer.name("slug").value(value.slug)
    writer.name("cta").value(value.cta)
    writer.name("description").value(value.description)
    // For nested properties the name is written first, and then the property's adapter writes the
    // value.
    writer.name("plan")
    planAdapter.toJson(writer, value.plan)
    writer.name("quiz_banner")
    quizBannerAdapter.toJson(writer, value.quizBanner)
    writer.name("sub_title").value(value.subTitle)
    writer.name("price_text").value(value.priceText)
    writer.name("offer_text").value(value.offerText)
    writer.name("content_unit")
    unitAdapter.toJson(writer, value.unit)
    writer.name("content_units")
    unitsAdapter.toJson(writer, value.units)
    writer.name("series_list")
    categorySeriesAdapter.toJson(writer, value.categorySeries)
    writer.name("free_items_list")
    freeItemsListAdapter.toJson(writer, value.freeItemsList)
    writer.name("banner_list")
    bannerListAdapter.toJson(writer, value.bannerList)
    writer.name("topics_list")
    topicsListAdapter.toJson(writer, value.topicsList)
    writer.name("courses_list")
    coursesListAdapter.toJson(writer, value.coursesList)
    writer.name("course")
    courseAdapter.toJson(writer, value.course)
    writer.name("short_topics_list")
    shortTopicsListAdapter.toJson(writer, value.shortTopicsList)
    writer.name("category_items")
    categoryItemsAdapter.toJson(writer, value.categoryItems)
    writer.name("mixed_items")
    mixedItemsAdapter.toJson(writer, value.mixedItems)
    writer.name("has_more").value(value.hasMore)
    writer.name("next_page").value(value.nextPage)
    writer.name("new_series_count").value(value.newSeriesCount)
    writer.name("start_color").value(value.startColor)
    writer.name("end_color").value(value.endColor)
    writer.name("discounted_price").value(value.discountedPrice)
    writer.name("discount_percentage").value(value.discountPercentage)
    writer.name("renewal_background_image").value(value.renewalBackgroundImage)
    writer.name("renewal_offer_image").value(value.renewalOfferImage)
    // whatsapp_group_id and the three non-null booleans below always produce a value, never null.
    writer.name("whatsapp_group_id").value(value.whatsappGroupId)
    writer.name("show_list")
    showsListAdapter.toJson(writer, value.showsList)
    writer.name("amount").value(value.amount)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("creators")
    creatorsAdapter.toJson(writer, value.creators)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("creator")
    creatorAdapter.toJson(writer, value.creator)
    writer.name("contactUs").value(value.contactUs)
    writer.name("image").value(value.image)
    writer.name("uri").value(value.uri)
    writer.name("link").value(value.link)
    writer.name("icon").value(value.icon)
    writer.name("group")
    groupAdapter.toJson(writer, value.group)
    writer.name("category")
    categoryAdapter.toJson(writer, value.category)
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.name("topic")
    topicAdapter.toJson(writer, value.topic)
    writer.name("sectionViewed").value(value.sectionViewed)
    writer.name("vertical_scroll").value(value.verticalScroll)
    writer.name("horizontal_scroll").value(value.horizontalScroll)
    writer.name("home_icon").value(value.homeIcon)
    writer.name("show_follow").value(value.showFollow)
    writer.name("is_trailer_allowed").value(value.isTrailerAllowed)
    writer.name("question")
    questionAdapter.toJson(writer, value.question)
    writer.name("show")
    showAdapter.toJson(writer, value.show)
    writer.name("follow_cta")
    followCtaAdapter.toJson(writer, value.followCta)
    writer.name("all_cta").value(value.allCta)
    writer.name("display_chips_in_grid").value(value.enableNewSeriesTag)
    writer.name("category_list")
    categoryListAdapter.toJson(writer, value.categoryList)
    writer.endObject()
  }
}
