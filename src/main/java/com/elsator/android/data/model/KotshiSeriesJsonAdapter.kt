/*
 * Converts Series objects to and from JSON objects with Moshi, tying each JSON name in the options
 * table to one of 98 Series constructor parameters. Reading walks the object once and stores each
 * value in a local variable. It also clears one bit per parameter across four Int masks. If every
 * bit was cleared it calls Series directly; otherwise it passes the masks to a constructor found
 * by reflection, so Series defaults fill the rest. Nested objects and lists go through Moshi
 * adapters looked up once when this adapter is built, and writing emits the same names in the same
 * order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.Types

/**
 * Takes the Moshi instance only to look up the nested adapters held in the fields below. The
 * string handed to NamedJsonAdapter is the name this adapter reports for itself.
 */
internal class KotshiSeriesJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<Series>("KotshiJsonAdapter(Series)") {

  @Volatile
  private var defaultConstructor: Constructor<Series>? = null

  /**
   * Each nested adapter is looked up from Moshi when this adapter is created, so a type with no
   * available adapter fails at construction rather than mid-parse. The third argument labels that
   * lookup in Moshi's error message.
   */
  private val creatorAdapter: JsonAdapter<User?> =
      moshi.adapter(User::class.java, emptySet(), "creator")

  private val categoryAdapter: JsonAdapter<Category?> =
      moshi.adapter(Category::class.java, emptySet(), "category")

  private val topicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java, emptySet(),
      "topic")

  /**
   * Lists need a parameterized type built with Types, because List::class.java alone carries no
   * element type and Moshi could not pick an adapter for the elements.
   */
  private val contentUnitsAdapter: JsonAdapter<List<VideoContentUnit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "contentUnits")

  private val primaryTagsAdapter: JsonAdapter<List<SeriesTag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SeriesTag::class.java), emptySet(), "primaryTags")

  /**
   * Int::class.javaObjectType is used because a generic type argument must be the boxed Integer,
   * not primitive int. The Google and Facebook position lists share this type but keep separate
   * adapter fields.
   */
  private val googleAdPositionsAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "googleAdPositions")

  private val facebookAdPositionsAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "facebookAdPositions")

  private val tVideoItemAdapter: JsonAdapter<VideoContentUnit?> =
      moshi.adapter(VideoContentUnit::class.java, emptySet(), "tVideoItem")

  private val communityAdapter: JsonAdapter<ElsatorCommunity?> =
      moshi.adapter(ElsatorCommunity::class.java, emptySet(), "community")

  private val brandCTAAdapter: JsonAdapter<BrandCTA?> =
      moshi.adapter(BrandCTA::class.java, emptySet(), "brandCTA")

  private val installDocAdapter: JsonAdapter<ThirdPartyApp?> =
      moshi.adapter(ThirdPartyApp::class.java, emptySet(), "installDoc")

  private val benefitsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "benefits")

  private val biteAdapter: JsonAdapter<ElsatorBite?> = moshi.adapter(ElsatorBite::class.java,
      emptySet(), "bite")

  private val trailerInfoAdapter: JsonAdapter<Trailer?> = moshi.adapter(Trailer::class.java,
      emptySet(), "trailerInfo")

  private val showAdapter: JsonAdapter<Show?> = moshi.adapter(Show::class.java, emptySet(), "show")

  /**
   * The position of each name here is the index selectName returns and the case label in fromJson.
   * Index i also picks the mask bit: i / 32 chooses mask0 to mask3 and i % 32 chooses the bit, so
   * 'unit_index' at 32 is mask1 bit 0 and 'show_popup_paywall' at 97 is mask3 bit 1. Inserting or
   * reordering a name shifts every later case and bit, and this order must match the Series
   * constructor order.
   */
  private val options: Options = Options.of("id",
      "title",
      "description",
      "slug",
      "selected",
      "image",
      "image2",
      "home_icon",
      "title_icon",
      "creator",
      "category",
      "topic",
      "category_id",
      "image_title",
      "display_title",
      "reaction",
      "content_units",
      "primary_tags",
      "creator_color",
      "gradient_color",
      "short_link",
      "share_message",
      "last_content_unit",
      "share_media_url",
      "is_saved",
      "is_selected",
      "status",
      "n_units",
      "video_id",
      "is_editable",
      "review_status",
      "fromInfo",
      "unit_index",
      "duration_s",
      "uri",
      "google_ad_position",
      "google_ad_positions",
      "facebook_ad_positions",
      "is_new",
      "is_ongoing_series",
      "is_premium",
      "s_pending",
      "open",
      "is_liked",
      "is_disliked",
      "is_review_submitted",
      "n_likes",
      "n_comments",
      "playingVideoId",
      "rating",
      "allowed_index",
      "tVideoItem",
      "is_completed",
      "is_watched",
      "type",
      "play_cu_slug",
      "n_quiz",
      "is_feedback_submitted",
      "community",
      "isBannerEventFired",
      "show_premium_popup",
      "changes_required",
      "workshop_link",
      "workshop_cta",
      "buy_cta",
      "cta",
      "brand_cta",
      "lock_screen_cta",
      "install_doc",
      "benefits",
      "intro_video",
      "lock_audio",
      "is_paywall_v3",
      "is_locked",
      "share_icon",
      "whatsapp_icon",
      "age_string",
      "published_on",
      "bite",
      "notification_alarm_time",
      "notification_alarm_day",
      "expanded_image",
      "is_play_video",
      "show_trailer_paywall",
      "show_trailer_paywall_v2",
      "trailer",
      "trailer_info",
      "currentItem",
      "story_id",
      "show_banner_ad",
      "is_curated_series",
      "is_pip_allowed",
      "show",
      "approved_on",
      "seek_position",
      "approved_date",
      "show_id",
      "show_popup_paywall")

  /**
   * Returns null for a JSON null; otherwise it consumes exactly one object and builds a Series.
   * Keys may arrive in any order. A repeated key overwrites the earlier value, except that a later
   * JSON null leaves the earlier value in place. A value whose token the reader cannot convert,
   * such as an object where nextString is called, makes the reader throw and aborts the whole
   * parse.
   */
  public override fun fromJson(reader: JsonReader): Series? {
    // Peeking consumes nothing, so nextNull can still read the null token. Without this check,
    // beginObject would throw on a null input.
    if (reader.peek() == Token.NULL) {
      return reader.nextNull<Series?>()
    }

    // beginObject throws if the value is an array or a primitive, so only JSON objects reach the
    // loop below.
    reader.beginObject()
    // One bit per constructor parameter; a bit still set means the value was not read.
    var mask0 = -1
    // Four masks are needed because default flags are packed 32 per Int: 98 parameters need
    // ceil(98 / 32) = 4 words. Every bit starts at 1, meaning not read, until a case clears it.
    // Only bits 0 and 1 of mask3 stand for parameters, so its other 30 bits stay set for the whole
    // parse.
    var mask1 = -1
    var mask2 = -1
    var mask3 = -1
    // Nullable locals start null. If their bit gets cleared they are passed as they are; if the
    // bit stays set, the value passed is ignored and the Series default is used instead.
    var id: Int? = null
    var title: String? = null
    var description: String? = null
    var slug: String? = null
    var selected: Boolean? = null
    var image: String? = null
    var image2: String? = null
    var homeIcon: String? = null
    var titleIcon: String? = null
    var creator: User? = null
    var category: Category? = null
    var topic: Topic? = null
    var categoryId: Int? = null
    var imageTitle: String? = null
    var displayTitle: String? = null
    var reaction: String? = null
    var contentUnits: List<VideoContentUnit>? = null
    var primaryTags: List<SeriesTag>? = null
    var creatorColor: String? = null
    var gradientColor: String? = null
    var shortLink: String? = null
    var shareMessage: String? = null
    var lastContentUnit: String? = null
    var shareMediaURL: String? = null
    // Non-null Boolean and Int parameters hold a primitive placeholder, false or 0, instead of
    // null. The placeholder only reaches Series as a real value if its key was read; otherwise the
    // still-set bit makes the constructor ignore it.
    var isSaved: Boolean = false
    var isSelected: Boolean = false
    var status: String? = null
    var nUnits: Int? = null
    var videoId: Int? = null
    var isEditable: Boolean? = null
    var reviewStatus: String? = null
    var fromInfo: Boolean = false
    var unitIndex: Int = 0
    var duration: Long? = null
    var uri: String? = null
    var googleAdPosition: Int? = null
    var googleAdPositions: List<Int>? = null
    var facebookAdPositions: List<Int>? = null
    var isNew: Boolean = false
    var isOngoingSeries: Boolean = false
    var isPremium: Boolean = false
    var activityPendingStr: String? = null
    var open: String? = null
    var isLiked: Boolean? = null
    var isDisLiked: Boolean? = null
    var isReviewSubmitted: Boolean = false
    var nLikes: Int? = null
    var nComments: Int? = null
    var playingVideoId: Int? = null
    var rating: String? = null
    var allowedIndex: Int = 0
    var tVideoItem: VideoContentUnit? = null
    var isCompleted: Boolean? = null
    var isWatched: Boolean? = null
    var type: String? = null
    var playCuSlug: String? = null
    var nQuiz: Int? = null
    var isFeedbackSubmitted: Boolean = false
    var community: ElsatorCommunity? = null
    var isBannerEventFired: Boolean = false
    var showPremiumPopup: Boolean = false
    var changesRequired: Boolean = false
    var workshopLink: String? = null
    var workshopCTA: String? = null
    var buyCTA: String? = null
    var cta: String? = null
    var brandCTA: BrandCTA? = null
    var lockScreenCTA: String? = null
    var installDoc: ThirdPartyApp? = null
    var benefits: List<String>? = null
    var introVideo: String? = null
    var lockAudio: String? = null
    var isPaywallV3: Boolean? = null
    var isLocked: Boolean = false
    var shareIcon: Boolean? = null
    var whatsappIcon: Boolean? = null
    var ageString: String? = null
    var publishedOn: String? = null
    var bite: ElsatorBite? = null
    var notificationAlarmTime: String? = null
    var notificationAlarmDay: Int = 0
    var expandedImage: String? = null
    var isPlayVideo: Boolean = false
    var showTrailerPaywall: Boolean = false
    var showTrailerPaywallV2: Boolean = false
    var trailer: String? = null
    var trailerInfo: Trailer? = null
    var currentItem: Int? = null
    var storyId: Int? = null
    var showBannerAd: Boolean? = null
    var isCuratedSeries: Boolean = false
    var isPipAllowed: Boolean = false
    var show: Show? = null
    var approvedOn: String? = null
    var seekPosition: Int? = null
    var approvedDate: String? = null
    var showId: Int? = null
    var showPopupPaywall: Boolean? = null
    // Runs until the closing brace. Each pass consumes one name and one value, through either a
    // case or the skip branch, which leaves the reader on the next name.
    while (reader.hasNext()) {
      // selectName consumes the name and returns its index in options when it matches. For an
      // unmatched name it returns -1 without consuming it, which is why the -1 branch calls
      // skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          // Nullable scalar pattern: a JSON null is skipped and the local keeps its current value,
          // but the bit below is cleared either way. An explicit null therefore passes null to
          // Series instead of letting the default apply. Example: {"id": 5, "id": null} leaves id
          // = 5, while {"id": null} alone gives id = null with bit 0 cleared.
          id = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            id
          }
          // (1 shl 0).inv() is all ones except bit 0, so the AND clears only this parameter's flag
          // and leaves every other flag as it was.
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          title = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            title
          }
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          description = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            description
          }
          mask0 = mask0 and (1 shl 2).inv()
        }

        3 -> {
          slug = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            slug
          }
          mask0 = mask0 and (1 shl 3).inv()
        }

        4 -> {
          selected = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            selected
          }
          mask0 = mask0 and (1 shl 4).inv()
        }

        5 -> {
          image = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            image
          }
          mask0 = mask0 and (1 shl 5).inv()
        }

        6 -> {
          image2 = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            image2
          }
          mask0 = mask0 and (1 shl 6).inv()
        }

        7 -> {
          homeIcon = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            homeIcon
          }
          mask0 = mask0 and (1 shl 7).inv()
        }

        8 -> {
          titleIcon = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            titleIcon
          }
          mask0 = mask0 and (1 shl 8).inv()
        }

        9 -> {
          // Nested values go straight to their adapter, which decides how a JSON null at the
          // cursor is handled. The bit is cleared whatever the adapter returns, so a null result
          // reaches Series as null rather than as the default.
          creator = creatorAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }

        10 -> {
          category = categoryAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }

        11 -> {
          topic = topicAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }

        12 -> {
          categoryId = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            categoryId
          }
          mask0 = mask0 and (1 shl 12).inv()
        }

        13 -> {
          imageTitle = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            imageTitle
          }
          mask0 = mask0 and (1 shl 13).inv()
        }

        14 -> {
          displayTitle = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            displayTitle
          }
          mask0 = mask0 and (1 shl 14).inv()
        }

        15 -> {
          reaction = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            reaction
          }
          mask0 = mask0 and (1 shl 15).inv()
        }

        16 -> {
          // List fields follow the same rule: the list is whatever the parameterized adapter
          // builds from the array. A null it returns is passed through as null, not turned into an
          // empty list.
          contentUnits = contentUnitsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }

        17 -> {
          primaryTags = primaryTagsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }

        18 -> {
          creatorColor = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            creatorColor
          }
          mask0 = mask0 and (1 shl 18).inv()
        }

        19 -> {
          gradientColor = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            gradientColor
          }
          mask0 = mask0 and (1 shl 19).inv()
        }

        20 -> {
          shortLink = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            shortLink
          }
          mask0 = mask0 and (1 shl 20).inv()
        }

        21 -> {
          shareMessage = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            shareMessage
          }
          mask0 = mask0 and (1 shl 21).inv()
        }

        22 -> {
          lastContentUnit = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            lastContentUnit
          }
          mask0 = mask0 and (1 shl 22).inv()
        }

        23 -> {
          shareMediaURL = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            shareMediaURL
          }
          mask0 = mask0 and (1 shl 23).inv()
        }

        // Non-null Boolean pattern: the bit is cleared only when a real boolean was read. A JSON
        // null for 'is_saved' is skipped and leaves the bit set, so Series applies its own default
        // for isSaved. A null that follows an earlier true keeps both the true and the cleared
        // bit.
        24 -> if (reader.peek() != Token.NULL) {
          isSaved = reader.nextBoolean()
          mask0 = mask0 and (1 shl 24).inv()
        } else {
          reader.skipValue()
        }

        25 -> if (reader.peek() != Token.NULL) {
          isSelected = reader.nextBoolean()
          mask0 = mask0 and (1 shl 25).inv()
        } else {
          reader.skipValue()
        }

        26 -> {
          status = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            status
          }
          mask0 = mask0 and (1 shl 26).inv()
        }
        
        27 -> {
          nUnits = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            nUnits
          }
          mask0 = mask0 and (1 shl 27).inv()
        }

        28 -> {
          videoId = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            videoId
          }
          mask0 = mask0 and (1 shl 28).inv()
        }

        29 -> {
          isEditable = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            isEditable
          }
          mask0 = mask0 and (1 shl 29).inv()
        }

        // review_status follows the non-null pattern even though its local is String?. The bit is
        // cleared only after a non-null string, which is what lets the direct constructor call use
        // reviewStatus!! without it ever being null on that path.
        30 -> if (reader.peek() != Token.NULL) {
          reviewStatus = reader.nextString()
          mask0 = mask0 and (1 shl 30).inv()
        } else {
          reader.skipValue()
        }

        31 -> if (reader.peek() != Token.NULL) {
          fromInfo = reader.nextBoolean()
          // 1 shl 31 is the sign bit, Int.MIN_VALUE, so this clears bit 31. mask0 reaches 0 only
          // when all 32 of indices 0 to 31 were read.
          mask0 = mask0 and (1 shl 31).inv()
        } else {
          reader.skipValue()
        }

        // Index 32 starts mask1 at bit 0. From here, each index i uses bit i - 32 up to index 63.
        32 -> if (reader.peek() != Token.NULL) {
          unitIndex = reader.nextInt()
          mask1 = mask1 and (1 shl 0).inv()
        } else {
          reader.skipValue()
        }

        33 -> {
          duration = if (reader.peek() != Token.NULL) {
            // duration_s is read with nextLong to match the Long parameter. nextLong accepts
            // integers beyond Int range that nextInt would reject.
            reader.nextLong()
          } else {
            reader.skipValue()
            duration
          }
          mask1 = mask1 and (1 shl 1).inv()
        }

        34 -> {
          uri = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            uri
          }
          mask1 = mask1 and (1 shl 2).inv()
        }

        35 -> {
          googleAdPosition = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            googleAdPosition
          }
          mask1 = mask1 and (1 shl 3).inv()
        }

        36 -> {
          googleAdPositions = googleAdPositionsAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }

        37 -> {
          facebookAdPositions = facebookAdPositionsAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }

        38 -> if (reader.peek() != Token.NULL) {
          isNew = reader.nextBoolean()
          mask1 = mask1 and (1 shl 6).inv()
        } else {
          reader.skipValue()
        }

        39 -> if (reader.peek() != Token.NULL) {
          isOngoingSeries = reader.nextBoolean()
          mask1 = mask1 and (1 shl 7).inv()
        } else {
          reader.skipValue()
        }

        40 -> if (reader.peek() != Token.NULL) {
          isPremium = reader.nextBoolean()
          mask1 = mask1 and (1 shl 8).inv()
        } else {
          reader.skipValue()
        }

        41 -> {
          activityPendingStr = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            activityPendingStr
          }
          mask1 = mask1 and (1 shl 9).inv()
        }

        42 -> {
          open = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            open
          }
          mask1 = mask1 and (1 shl 10).inv()
        }

        43 -> {
          isLiked = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            isLiked
          }
          mask1 = mask1 and (1 shl 11).inv()
        }

        44 -> {
          isDisLiked = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            isDisLiked
          }
          mask1 = mask1 and (1 shl 12).inv()
        }

        45 -> if (reader.peek() != Token.NULL) {
          isReviewSubmitted = reader.nextBoolean()
          mask1 = mask1 and (1 shl 13).inv()
        } else {
          reader.skipValue()
        }

        46 -> {
          nLikes = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            nLikes
          }
          mask1 = mask1 and (1 shl 14).inv()
        }

        47 -> {
          nComments = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            nComments
          }
          mask1 = mask1 and (1 shl 15).inv()
        }

        48 -> {
          playingVideoId = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            playingVideoId
          }
          mask1 = mask1 and (1 shl 16).inv()
        }

        49 -> {
          rating = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            rating
          }
          mask1 = mask1 and (1 shl 17).inv()
        }

        50 -> if (reader.peek() != Token.NULL) {
          allowedIndex = reader.nextInt()
          mask1 = mask1 and (1 shl 18).inv()
        } else {
          reader.skipValue()
        }

        51 -> {
          tVideoItem = tVideoItemAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 19).inv()
        }

        52 -> {
          isCompleted = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            isCompleted
          }
          mask1 = mask1 and (1 shl 20).inv()
        }

        53 -> {
          isWatched = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            isWatched
          }
          mask1 = mask1 and (1 shl 21).inv()
        }

        54 -> {
          type = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            type
          }
          mask1 = mask1 and (1 shl 22).inv()
        }

        55 -> {
          playCuSlug = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            playCuSlug
          }
          mask1 = mask1 and (1 shl 23).inv()
        }

        56 -> {
          nQuiz = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            nQuiz
          }
          mask1 = mask1 and (1 shl 24).inv()
        }

        57 -> if (reader.peek() != Token.NULL) {
          isFeedbackSubmitted = reader.nextBoolean()
          mask1 = mask1 and (1 shl 25).inv()
        } else {
          reader.skipValue()
        }

        58 -> {
          community = communityAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 26).inv()
        }

        59 -> if (reader.peek() != Token.NULL) {
          isBannerEventFired = reader.nextBoolean()
          mask1 = mask1 and (1 shl 27).inv()
        } else {
          reader.skipValue()
        }

        60 -> if (reader.peek() != Token.NULL) {
          showPremiumPopup = reader.nextBoolean()
          mask1 = mask1 and (1 shl 28).inv()
        } else {
          reader.skipValue()
        }

        61 -> if (reader.peek() != Token.NULL) {
          changesRequired = reader.nextBoolean()
          mask1 = mask1 and (1 shl 29).inv()
        } else {
          reader.skipValue()
        }

        62 -> {
          workshopLink = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            workshopLink
          }
          mask1 = mask1 and (1 shl 30).inv()
        }

        63 -> {
          workshopCTA = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            workshopCTA
          }
          mask1 = mask1 and (1 shl 31).inv()
        }

        64 -> {
          buyCTA = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            buyCTA
          }
          // Index 64 starts mask2 at bit 0, and each index i up to 95 uses bit i - 64.
          mask2 = mask2 and (1 shl 0).inv()
        }

        65 -> {
          cta = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            cta
          }
          mask2 = mask2 and (1 shl 1).inv()
        }

        66 -> {
          brandCTA = brandCTAAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 2).inv()
        }

        67 -> {
          lockScreenCTA = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            lockScreenCTA
          }
          mask2 = mask2 and (1 shl 3).inv()
        }

        68 -> {
          installDoc = installDocAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 4).inv()
        }

        69 -> {
          benefits = benefitsAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 5).inv()
        }

        70 -> {
          introVideo = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            introVideo
          }
          mask2 = mask2 and (1 shl 6).inv()
        }

        71 -> {
          lockAudio = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            lockAudio
          }
          mask2 = mask2 and (1 shl 7).inv()
        }

        72 -> {
          isPaywallV3 = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            isPaywallV3
          }
          mask2 = mask2 and (1 shl 8).inv()
        }

        73 -> if (reader.peek() != Token.NULL) {
          isLocked = reader.nextBoolean()
          mask2 = mask2 and (1 shl 9).inv()
        } else {
          reader.skipValue()
        }

        74 -> {
          shareIcon = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            shareIcon
          }
          mask2 = mask2 and (1 shl 10).inv()
        }

        75 -> {
          whatsappIcon = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            whatsappIcon
          }
          mask2 = mask2 and (1 shl 11).inv()
        }

        76 -> {
          ageString = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            ageString
          }
          mask2 = mask2 and (1 shl 12).inv()
        }

        77 -> {
          publishedOn = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            publishedOn
          }
          mask2 = mask2 and (1 shl 13).inv()
        }

        78 -> {
          bite = biteAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 14).inv()
        }

        79 -> {
          notificationAlarmTime = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            notificationAlarmTime
          }
          mask2 = mask2 and (1 shl 15).inv()
        }

        80 -> if (reader.peek() != Token.NULL) {
          // notification_alarm_day is a non-null Int. A JSON null leaves bit 16 of mask2 set, so
          // the Series default replaces the placeholder 0 rather than 0 being used.
          notificationAlarmDay = reader.nextInt()
          mask2 = mask2 and (1 shl 16).inv()
        } else {
          reader.skipValue()
        }

        81 -> {
          expandedImage = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            expandedImage
          }
          mask2 = mask2 and (1 shl 17).inv()
        }

        82 -> if (reader.peek() != Token.NULL) {
          isPlayVideo = reader.nextBoolean()
          mask2 = mask2 and (1 shl 18).inv()
        } else {
          reader.skipValue()
        }

        83 -> if (reader.peek() != Token.NULL) {
          showTrailerPaywall = reader.nextBoolean()
          mask2 = mask2 and (1 shl 19).inv()
        } else {
          reader.skipValue()
        }

        84 -> if (reader.peek() != Token.NULL) {
          showTrailerPaywallV2 = reader.nextBoolean()
          mask2 = mask2 and (1 shl 20).inv()
        } else {
          reader.skipValue()
        }

        85 -> {
          trailer = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            trailer
          }
          mask2 = mask2 and (1 shl 21).inv()
        }

        86 -> {
          trailerInfo = trailerInfoAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 22).inv()
        }

        87 -> {
          currentItem = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            currentItem
          }
          mask2 = mask2 and (1 shl 23).inv()
        }

        88 -> {
          storyId = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            storyId
          }
          mask2 = mask2 and (1 shl 24).inv()
        }

        89 -> {
          showBannerAd = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            showBannerAd
          }
          mask2 = mask2 and (1 shl 25).inv()
        }

        90 -> if (reader.peek() != Token.NULL) {
          isCuratedSeries = reader.nextBoolean()
          mask2 = mask2 and (1 shl 26).inv()
        } else {
          reader.skipValue()
        }

        91 -> if (reader.peek() != Token.NULL) {
          isPipAllowed = reader.nextBoolean()
          mask2 = mask2 and (1 shl 27).inv()
        } else {
          reader.skipValue()
        }

        92 -> {
          // show at index 92 is a nested object handled like creator; its flag is mask2 bit 28,
          // since 92 - 64 = 28.
          show = showAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 28).inv()
        }

        93 -> {
          approvedOn = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            approvedOn
          }
          mask2 = mask2 and (1 shl 29).inv()
        }

        94 -> {
          seekPosition = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            seekPosition
          }
          mask2 = mask2 and (1 shl 30).inv()
        }

        95 -> {
          approvedDate = if (reader.peek() != Token.NULL) {
            reader.nextString()
          } else {
            reader.skipValue()
            approvedDate
          }
          mask2 = mask2 and (1 shl 31).inv()
        }

        96 -> {
          showId = if (reader.peek() != Token.NULL) {
            reader.nextInt()
          } else {
            reader.skipValue()
            showId
          }
          // Indices 96 and 97 are the only users of mask3, at bits 0 and 1. That is why the
          // completeness check compares mask3 with 0x3.inv() = -4 rather than with 0.
          mask3 = mask3 and (1 shl 0).inv()
        }

        97 -> {
          showPopupPaywall = if (reader.peek() != Token.NULL) {
            reader.nextBoolean()
          } else {
            reader.skipValue()
            showPopupPaywall
          }
          mask3 = mask3 and (1 shl 1).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including any nested objects and arrays, so the next
          // pass starts at the following name. A reader configured with failOnUnknown throws here
          // instead of skipping.
          reader.skipValue()
        }
      }
    }
    // endObject requires the loop to have consumed every name and value, and throws if the reader
    // is not at the closing brace.
    reader.endObject()
    // Every value was read: call the constructor directly; otherwise let the
    // synthetic default-arguments constructor fill in the missing ones.
    return if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == 0x3.inv()) {
      // Direct path: reached only when all 98 bits are cleared, which requires every key to be
      // present and each non-null parameter to carry a non-null value. The named arguments map
      // locals to parameters, including ageString to age_string and seekPosition to tSeekTime.
      Series(id = id,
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
          isSaved = isSaved,
          isSelected = isSelected,
          status = status,
          nUnits = nUnits,
          videoId = videoId,
          isEditable = isEditable,
          reviewStatus = reviewStatus!!,
          fromInfo = fromInfo,
          unitIndex = unitIndex,
          duration = duration,
          uri = uri,
          googleAdPosition = googleAdPosition,
          googleAdPositions = googleAdPositions,
          facebookAdPositions = facebookAdPositions,
          isNew = isNew,
          isOngoingSeries = isOngoingSeries,
          isPremium = isPremium,
          activityPendingStr = activityPendingStr,
          open = open,
          isLiked = isLiked,
          isDisLiked = isDisLiked,
          isReviewSubmitted = isReviewSubmitted,
          nLikes = nLikes,
          nComments = nComments,
          playingVideoId = playingVideoId,
          rating = rating,
          allowedIndex = allowedIndex,
          tVideoItem = tVideoItem,
          isCompleted = isCompleted,
          isWatched = isWatched,
          type = type,
          playCuSlug = playCuSlug,
          nQuiz = nQuiz,
          isFeedbackSubmitted = isFeedbackSubmitted,
          community = community,
          isBannerEventFired = isBannerEventFired,
          showPremiumPopup = showPremiumPopup,
          changesRequired = changesRequired,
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
          isLocked = isLocked,
          shareIcon = shareIcon,
          whatsappIcon = whatsappIcon,
          age_string = ageString,
          publishedOn = publishedOn,
          bite = bite,
          notificationAlarmTime = notificationAlarmTime,
          notificationAlarmDay = notificationAlarmDay,
          expandedImage = expandedImage,
          isPlayVideo = isPlayVideo,
          showTrailerPaywall = showTrailerPaywall,
          showTrailerPaywallV2 = showTrailerPaywallV2,
          trailer = trailer,
          trailerInfo = trailerInfo,
          currentItem = currentItem,
          storyId = storyId,
          showBannerAd = showBannerAd,
          isCuratedSeries = isCuratedSeries,
          isPipAllowed = isPipAllowed,
          show = show,
          approvedOn = approvedOn,
          tSeekTime = seekPosition,
          approvedDate = approvedDate,
          showId = showId,
          showPopupPaywall = showPopupPaywall)
    } else {
      // Reflective path: finds the Series constructor taking the 98 declared parameters in order,
      // then four Int masks, then a DefaultConstructorMarker. Non-null Boolean and Int parameters
      // must be given as javaPrimitiveType and nullable ones as javaObjectType, because the JVM
      // signature tells int from Integer. Any type or order that differs from Series makes
      // getDeclaredConstructor throw NoSuchMethodException. The cached value skips the lookup on
      // later calls.
      val localConstructor = this.defaultConstructor ?: Series::class.java.getDeclaredConstructor(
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
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Boolean::class.javaObjectType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Long::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          List::class.java,
          List::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          VideoContentUnit::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Boolean::class.javaPrimitiveType,
          ElsatorCommunity::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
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
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          String::class.java,
          String::class.java,
          ElsatorBite::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Trailer::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Show::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      // Arguments must line up one to one with the type list above; primitives are boxed here and
      // unboxed by reflection. The masks tell the constructor which values to replace with
      // defaults, and the trailing null fills the marker parameter. Example: a payload missing
      // only 'is_saved' leaves mask0 = 1 shl 24 = 16777216, so the placeholder false gives way to
      // the default. Exceptions thrown inside Series arrive wrapped in InvocationTargetException.
      localConstructor.newInstance(
          id,
          title,
          description,
          slug,
          selected,
          image,
          image2,
          homeIcon,
          titleIcon,
          creator,
          category,
          topic,
          categoryId,
          imageTitle,
          displayTitle,
          reaction,
          contentUnits,
          primaryTags,
          creatorColor,
          gradientColor,
          shortLink,
          shareMessage,
          lastContentUnit,
          shareMediaURL,
          isSaved,
          isSelected,
          status,
          nUnits,
          videoId,
          isEditable,
          reviewStatus,
          fromInfo,
          unitIndex,
          duration,
          uri,
          googleAdPosition,
          googleAdPositions,
          facebookAdPositions,
          isNew,
          isOngoingSeries,
          isPremium,
          activityPendingStr,
          open,
          isLiked,
          isDisLiked,
          isReviewSubmitted,
          nLikes,
          nComments,
          playingVideoId,
          rating,
          allowedIndex,
          tVideoItem,
          isCompleted,
          isWatched,
          type,
          playCuSlug,
          nQuiz,
          isFeedbackSubmitted,
          community,
          isBannerEventFired,
          showPremiumPopup,
          changesRequired,
          workshopLink,
          workshopCTA,
          buyCTA,
          cta,
          brandCTA,
          lockScreenCTA,
          installDoc,
          benefits,
          introVideo,
          lockAudio,
          isPaywallV3,
          isLocked,
          shareIcon,
          whatsappIcon,
          ageString,
          publishedOn,
          bite,
          notificationAlarmTime,
          notificationAlarmDay,
          expandedImage,
          isPlayVideo,
          showTrailerPaywall,
          showTrailerPaywallV2,
          trailer,
          trailerInfo,
          currentItem,
          storyId,
          showBannerAd,
          isCuratedSeries,
          isPipAllowed,
          show,
          approvedOn,
          seekPosition,
          approvedDate,
          showId,
          showPopupPaywall,
          mask0,
          mask1,
          mask2,
          mask3,
          null)
    }
  }

  /**
   * Writes a null token for a null Series; otherwise it writes one object with the same 98 names
   * as options, in the same order. Whether a null property appears as a name with null or is
   * dropped along with its name depends on the writer's serializeNulls setting. When nulls are
   * dropped, reading the output back gives those parameters their Series defaults, which need not
   * be null.
   */
  public override fun toJson(writer: JsonWriter, series: Series?) {
    if (series  == null) {
      writer.nullValue()
      return
    }

    // Every name must be followed by exactly one value before the next name, or the writer throws.
    // The chain breaks wherever a nested adapter has to write the value, since another adapter's
    // toJson returns nothing to chain on.
    writer.beginObject()
      .name("id").value(series.id)
      .name("title").value(series.title)
      .name("description").value(series.description)
      .name("slug").value(series.slug)
      .name("selected").value(series.selected)
      .name("image").value(series.image)
      .name("image2").value(series.image2)
      .name("home_icon").value(series.homeIcon)
      .name("title_icon").value(series.titleIcon)
      .name("creator")
    // The nested adapter receives the property, which may be null, and must write exactly one
    // value for the pending 'creator' name.
    creatorAdapter.toJson(writer, series.creator)
    writer.name("category")
    categoryAdapter.toJson(writer, series.category)
    writer.name("topic")
    topicAdapter.toJson(writer, series.topic)
    // Chaining resumes on writer after each nested write. From category_id to reaction the values
    // are nullable scalars written directly.
    writer.name("category_id").value(series.categoryId)
      .name("image_title").value(series.imageTitle)
      .name("display_title").value(series.displayTitle)
      .name("reaction").value(series.reaction)
      .name("content_units")
    contentUnitsAdapter.toJson(writer, series.contentUnits)
    writer.name("primary_tags")
    primaryTagsAdapter.toJson(writer, series.primaryTags)
    // Non-null Boolean and Int properties such as is_saved, fromInfo and unit_index always produce
    // a value here, never a null. duration_s writes the Long duration through the Number overload.
    writer.name("creator_color").value(series.creatorColor)
      .name("gradient_color").value(series.gradientColor)
      .name("short_link").value(series.shortLink)
      .name("share_message").value(series.shareMessage)
      .name("last_content_unit").value(series.lastContentUnit)
      .name("share_media_url").value(series.shareMediaURL)
      .name("is_saved").value(series.isSaved)
      .name("is_selected").value(series.isSelected)
      .name("status").value(series.status)
      .name("n_units").value(series.nUnits)
      .name("video_id").value(series.videoId)
      .name("is_editable").value(series.isEditable)
      .name("review_status").value(series.reviewStatus)
      .name("fromInfo").value(series.fromInfo)
      .name("unit_index").value(series.unitIndex)
      .name("duration_s").value(series.duration)
      .name("uri").value(series.uri)
      .name("google_ad_position").value(series.googleAdPosition)
      .name("google_ad_positions")
    googleAdPositionsAdapter.toJson(writer, series.googleAdPositions)
    writer.name("facebook_ad_positions")
    facebookAdPositionsAdapter.toJson(writer, series.facebookAdPositions)
    // 's_pending' is written from activityPendingStr, the parameter fromJson fills from the same
    // key. Renaming only one side would break reading back what this writes.
    writer.name("is_new").value(series.isNew)
      .name("is_ongoing_series").value(series.isOngoingSeries)
      .name("is_premium").value(series.isPremium)
      .name("s_pending").value(series.activityPendingStr)
      .name("open").value(series.open)
      .name("is_liked").value(series.isLiked)
      .name("is_disliked").value(series.isDisLiked)
      .name("is_review_submitted").value(series.isReviewSubmitted)
      .name("n_likes").value(series.nLikes)
      .name("n_comments").value(series.nComments)
      .name("playingVideoId").value(series.playingVideoId)
      .name("rating").value(series.rating)
      .name("allowed_index").value(series.allowedIndex)
      .name("tVideoItem")
    tVideoItemAdapter.toJson(writer, series.tVideoItem)
    writer.name("is_completed").value(series.isCompleted)
      .name("is_watched").value(series.isWatched)
      .name("type").value(series.type)
      .name("play_cu_slug").value(series.playCuSlug)
      .name("n_quiz").value(series.nQuiz)
      .name("is_feedback_submitted").value(series.isFeedbackSubmitted)
      .name("community")
    communityAdapter.toJson(writer, series.community)
    writer.name("isBannerEventFired").value(series.isBannerEventFired)
      .name("show_premium_popup").value(series.showPremiumPopup)
      .name("changes_required").value(series.changesRequired)
      .name("workshop_link").value(series.workshopLink)
      .name("workshop_cta").value(series.workshopCTA)
      .name("buy_cta").value(series.buyCTA)
      .name("cta").value(series.cta)
      .name("brand_cta")
    brandCTAAdapter.toJson(writer, series.brandCTA)
    writer.name("lock_screen_cta").value(series.lockScreenCTA)
      .name("install_doc")
    installDocAdapter.toJson(writer, series.installDoc)
    writer.name("benefits")
    benefitsAdapter.toJson(writer, series.benefits)
    // age_string is written from the age_string property, the one fromJson fills from its
    // ageString local. The lock, paywall and icon flags that follow mix nullable and non-null
    // Booleans.
    writer.name("intro_video").value(series.introVideo)
      .name("lock_audio").value(series.lockAudio)
      .name("is_paywall_v3").value(series.isPaywallV3)
      .name("is_locked").value(series.isLocked)
      .name("share_icon").value(series.shareIcon)
      .name("whatsapp_icon").value(series.whatsappIcon)
      .name("age_string").value(series.age_string)
      .name("published_on").value(series.publishedOn)
      .name("bite")
    biteAdapter.toJson(writer, series.bite)
    writer.name("notification_alarm_time").value(series.notificationAlarmTime)
      .name("notification_alarm_day").value(series.notificationAlarmDay)
      .name("expanded_image").value(series.expandedImage)
      .name("is_play_video").value(series.isPlayVideo)
      .name("show_trailer_paywall").value(series.showTrailerPaywall)
      .name("show_trailer_paywall_v2").value(series.showTrailerPaywallV2)
      .name("trailer").value(series.trailer)
      .name("trailer_info")
    trailerInfoAdapter.toJson(writer, series.trailerInfo)
    writer.name("currentItem").value(series.currentItem)
      .name("story_id").value(series.storyId)
      .name("show_banner_ad").value(series.showBannerAd)
      .name("is_curated_series").value(series.isCuratedSeries)
      .name("is_pip_allowed").value(series.isPipAllowed)
      .name("show")
    showAdapter.toJson(writer, series.show)
    // 'seek_position' is written from tSeekTime, which fromJson fills from the same key, and
    // endObject closes the object opened by beginObject.
    writer.name("approved_on").value(series.approvedOn)
      .name("seek_position").value(series.tSeekTime)
      .name("approved_date").value(series.approvedDate)
      .name("show_id").value(series.showId)
      .name("show_popup_paywall").value(series.showPopupPaywall)
      .endObject()
  }
}
