/*
 * Converts between a JSON object with snake_case keys and a VideoContentUnit through Moshi,
 * reading 57 known keys and writing the same 57 back in the same order. fromJson walks the object
 * once and dispatches each key by its index in the options table to a type-specific delegate
 * adapter. It stores each value in a local and clears that key's bit in one of two presence masks.
 * When every key was seen it calls the primary constructor; otherwise it reflects on the Kotlin
 * defaults constructor and passes the masks, so absent properties take their declared defaults.
 * The options order, the branch numbers, the mask bits and the constructor argument order must all
 * agree, and toJson emits keys in that same order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.model4.UploadStatus

/**
 * Keeps no per-call state apart from the lazily cached constructor, so one instance can serve many
 * reads and writes. Every delegate adapter is resolved from the given Moshi once, when the
 * instance is built, so a missing adapter for a nested type fails at construction rather than on
 * first use.
 */
class VideoContentUnitJsonAdapter(moshi: Moshi) : JsonAdapter<VideoContentUnit>() {
  /**
   * Index i of this table is what selectName returns for that key, and it is also the when branch
   * and the mask bit for that property. Indexes 0 to 31 map to bits 0 to 31 of mask0, and 32 to 56
   * map to bits 0 to 24 of mask1. Several keys differ from the property names, such as duration_s
   * for duration, upload_presigned_url for uploadMetaInfo and video_cta for cta. Inserting a name
   * anywhere but the end shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>(
      "id",
      "slug",
      "image",
      "original_image",
      "status",
      "duration_s",
      "uri",
      "title",
      "description",
      "content",
      "creator",
      "is_selected",
      "is_deleted",
      "category",
      "video_status",
      "video_local_url",
      "image_local_url",
      "upload_percentage",
      "upload_presigned_url",
      "upload_attemp",
      "timestamp",
      "aws_transfer_id",
      "premium_promotion",
      "premium_items",
      "published_on",
      "is_new",
      "is_more_video",
      "is_liked",
      "n_likes",
      "n_comments",
      "n_shares",
      "share_message",
      "short_link",
      "is_series_info",
      "is_series_feedback",
      "is_premium_series_intro",
      "show_paywall",
      "is_premium_book",
      "series",
      "activity_added",
      "activity",
      "is_watched",
      "mime_type",
      "media_size",
      "video_artist",
      "activity_type_id",
      "activity_title",
      "is_local_file",
      "media_extension",
      "input_type",
      "quiz",
      "quiz_played",
      "video_type",
      "t_seek_time",
      "pause_clicked",
      "video_cta",
      "video_start_event_fired"
  ))

  /**
   * Shared by every nullable Int property: id, nLikes, nComments, nShares and activityTypeId. The
   * trailing name is used by Moshi when reporting a lookup failure, not for matching keys.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by every nullable String property, from slug through videoType; a JSON null decodes to
   * null here rather than raising.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slug")

  /**
   * Reads duration_s into duration; the boxed Long type lets a JSON null stay null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  private val nullableVideoURLAdapter: JsonAdapter<VideoURL?> = moshi.adapter(VideoURL::class.java,
      emptySet(), "content")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "creator")

  /**
   * The primitive boolean type marks properties that may not be null: isSelected, isDeleted,
   * isNew, activityAdded, isLocalFile, quizPlayed, pauseClicked and videoStartEventFired. Each
   * branch that uses this adapter checks the result and throws if it is null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isSelected")

  private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
      emptySet(), "category")

  /**
   * Typed UploadStatus although the property is named videoStatus; a JSON null yields null.
   */
  private val nullableVideoStatusAdapter: JsonAdapter<UploadStatus?> =
      moshi.adapter(UploadStatus::class.java, emptySet(), "videoStatus")

  /**
   * Primitive Int adapter for the non-null uploadPercentage, uploadAttemp and awsTransferId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "uploadPercentage")

  private val nullableUploadMetaInfoAdapter: JsonAdapter<UploadMetaInfo?> =
      moshi.adapter(UploadMetaInfo::class.java, emptySet(), "uploadMetaInfo")

  /**
   * Primitive Long adapter for the non-null timestamp, mediaSize and tSeekTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "timestamp")

  /**
   * Boxed Boolean adapter for the optional flags, such as premiumPromotion, isLiked and
   * showPaywall, which accept a JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "premiumPromotion")

  /**
   * Built from a parameterized List<PremiumItem> type, so each list element is decoded by
   * PremiumItem's own adapter. The reflective constructor lookup below names only the erased List
   * class for this parameter.
   */
  private val nullableListOfPremiumItemAdapter: JsonAdapter<List<PremiumItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PremiumItem::class.java), emptySet(),
      "premiumItems")

  private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(),
      "series")

  private val nullableVideoContentUnitActivityAdapter:
      JsonAdapter<VideoContentUnitActivity?> = moshi.adapter(VideoContentUnitActivity::class.java,
      emptySet(), "activity")

  private val nullableQuizAdapter: JsonAdapter<Quiz?> = moshi.adapter(Quiz::class.java, emptySet(),
      "quiz")

  /**
   * Reads the video_cta key; the label cta matches the property name, not the key.
   */
  private val nullableVideoCtaAdapter: JsonAdapter<VideoCta?> = moshi.adapter(VideoCta::class.java,
      emptySet(), "cta")

  /**
   * The defaults constructor, found by reflection on the first read that lacks a key and then
   * reused. It is volatile so a value stored by one thread is seen by others. If two threads race,
   * each looks up the same signature and either stored result works.
   */
  @Volatile
  private var constructorRef: Constructor<VideoContentUnit>? = null

  /**
   * Reads one JSON object; the reader must be positioned at its start. Any key not in options is
   * skipped together with its value. A JSON null for a non-null property throws a
   * JsonDataException naming the property and the key.
   */
  public override fun fromJson(reader: JsonReader): VideoContentUnit {
    // Non-null primitive properties start from placeholder values rather than null, because the
    // reflective constructor unboxes them into primitive parameters and unboxing null would make
    // newInstance throw. When a key is absent, its mask bit stays set and the constructor uses the
    // declared default instead of this placeholder.
    var activityAdded: Boolean? = false
    var isLocalFile: Boolean? = false
    var isSelected: Boolean? = false
    var isDeleted: Boolean? = false
    var uploadPercentage: Int? = 0
    var uploadAttemp: Int? = 0
    var timestamp: Long? = 0L
    var awsTransferId: Int? = 0
    var isNew: Boolean? = false
    var quizPlayed: Boolean? = false
    var mediaSize: Long? = 0L
    var pauseClicked: Boolean? = false
    var videoStartEventFired: Boolean? = false
    var tSeekTime: Long? = 0L
    // Each cleared bit marks a field read from JSON; set bits fall back to the constructor defaults
    var mask0 = -1
    // mask1 needs only its low 25 bits, for properties 32 to 56. Bits 25 to 31 are never cleared,
    // which is why the all-present check compares mask1 with 0xfe000000 rather than 0.
    var mask1 = -1

    // beginObject fails unless the next token opens an object, so an array or a bare value is
    // rejected before any field is read.
    reader.beginObject()
    // Nullable properties start as null. A key that appears with a JSON null still clears its bit,
    // so the object gets null for that property, not its declared default.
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
    var category: Category? = null
    var videoStatus: UploadStatus? = null
    var videoLocalUrl: String? = null
    var imageLocalUrl: String? = null
    var uploadMetaInfo: UploadMetaInfo? = null
    var premiumPromotion: Boolean? = null
    var premiumItems: List<PremiumItem>? = null
    var publishedOn: String? = null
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
    var activity: VideoContentUnitActivity? = null
    var isWatched: Boolean? = null
    var mimeType: String? = null
    var videoArtist: String? = null
    var activityTypeId: Int? = null
    var activityTitle: String? = null
    var mediaExtension: String? = null
    var inputType: String? = null
    var quiz: Quiz? = null
    var videoType: String? = null
    var cta: VideoCta? = null
    while (reader.hasNext()) {
      // A key repeated in the object is read again. The later value overwrites the local and the
      // bit, already cleared, stays cleared, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, skipName and skipValue consume the name and its whole value,
          // including nested objects or arrays, so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // Clearing bit 0 records that id came from JSON. Starting from -1, with all bits set,
          // this gives 0xFFFFFFFE.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          originalImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          duration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          content = nullableVideoURLAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          creator = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          isSelected = booleanAdapter.fromJson(reader)
          // Rejects a null result so the non-null isSelected never reaches the constructor as
          // null. Util.unexpectedNull builds the exception from the property name, the JSON key
          // and the reader's path.
          if (isSelected == null) {
            throw Util.unexpectedNull("isSelected", "is_selected", reader)
          }
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          isDeleted = booleanAdapter.fromJson(reader)
          if (isDeleted == null) {
            throw Util.unexpectedNull("isDeleted", "is_deleted", reader)
          }
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          category = nullableCategoryAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          videoStatus = nullableVideoStatusAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          videoLocalUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          imageLocalUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          // Read as a plain Int with no range check, so values outside 0 to 100 pass through
          // unchanged.
          uploadPercentage = intAdapter.fromJson(reader)
          if (uploadPercentage == null) {
            throw Util.unexpectedNull("uploadPercentage", "upload_percentage", reader)
          }
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          // The upload_presigned_url key fills uploadMetaInfo, which its own adapter decodes as a
          // whole value.
          uploadMetaInfo = nullableUploadMetaInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          uploadAttemp = intAdapter.fromJson(reader)
          if (uploadAttemp == null) {
            throw Util.unexpectedNull("uploadAttemp", "upload_attemp", reader)
          }
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          timestamp = longAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          awsTransferId = intAdapter.fromJson(reader)
          if (awsTransferId == null) {
            throw Util.unexpectedNull("awsTransferId", "aws_transfer_id", reader)
          }
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          premiumPromotion = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          premiumItems = nullableListOfPremiumItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          publishedOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          isNew = booleanAdapter.fromJson(reader)
          if (isNew == null) {
            throw Util.unexpectedNull("isNew", "is_new", reader)
          }
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          isMoreVideo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          isLiked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          nLikes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          nComments = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          nShares = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          shareMessage = nullableStringAdapter.fromJson(reader)
          // Index 31 uses 1 shl 31, the sign bit, whose inverse is 0x7FFFFFFF. After all of keys 0
          // to 31 are read, mask0 is therefore exactly 0.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          shortLink = nullableStringAdapter.fromJson(reader)
          // From index 32 on, the bits move to mask1 and restart at 0: index 32 clears bit 0 and
          // index 56 clears bit 24.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          isSeriesInfo = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          isSeriesFeedback = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          isPremiumSeriesIntro = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          showPaywall = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          isPremiumBook = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          series = nullableSeriesAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
        39 -> {
          // activity_added is a non-null flag, unlike the nullable activity object read at index
          // 40.
          activityAdded = booleanAdapter.fromJson(reader)
          if (activityAdded == null) {
            throw Util.unexpectedNull("activityAdded", "activity_added", reader)
          }
          mask1 = mask1 and (1 shl 7).inv()
        }
        40 -> {
          activity = nullableVideoContentUnitActivityAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 8).inv()
        }
        41 -> {
          isWatched = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 9).inv()
        }
        42 -> {
          mimeType = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 10).inv()
        }
        43 -> {
          mediaSize = longAdapter.fromJson(reader)
          if (mediaSize == null) {
            throw Util.unexpectedNull("mediaSize", "media_size", reader)
          }
          mask1 = mask1 and (1 shl 11).inv()
        }
        44 -> {
          videoArtist = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 12).inv()
        }
        45 -> {
          activityTypeId = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 13).inv()
        }
        46 -> {
          activityTitle = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 14).inv()
        }
        47 -> {
          isLocalFile = booleanAdapter.fromJson(reader)
          if (isLocalFile == null) {
            throw Util.unexpectedNull("isLocalFile", "is_local_file", reader)
          }
          mask1 = mask1 and (1 shl 15).inv()
        }
        48 -> {
          mediaExtension = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 16).inv()
        }
        49 -> {
          inputType = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 17).inv()
        }
        50 -> {
          quiz = nullableQuizAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 18).inv()
        }
        51 -> {
          quizPlayed = booleanAdapter.fromJson(reader)
          if (quizPlayed == null) {
            throw Util.unexpectedNull("quizPlayed", "quiz_played", reader)
          }
          mask1 = mask1 and (1 shl 19).inv()
        }
        52 -> {
          videoType = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 20).inv()
        }
        53 -> {
          tSeekTime = longAdapter.fromJson(reader)
          if (tSeekTime == null) {
            throw Util.unexpectedNull("tSeekTime", "t_seek_time", reader)
          }
          mask1 = mask1 and (1 shl 21).inv()
        }
        54 -> {
          pauseClicked = booleanAdapter.fromJson(reader)
          if (pauseClicked == null) {
            throw Util.unexpectedNull("pauseClicked", "pause_clicked", reader)
          }
          mask1 = mask1 and (1 shl 22).inv()
        }
        55 -> {
          // The video_cta key fills the cta property.
          cta = nullableVideoCtaAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 23).inv()
        }
        56 -> {
          videoStartEventFired = booleanAdapter.fromJson(reader)
          if (videoStartEventFired == null) {
            throw Util.unexpectedNull("videoStartEventFired", "video_start_event_fired",
                reader)
          }
          mask1 = mask1 and (1 shl 24).inv()
        }
        else -> {
        }
      }
    }
    // The closing brace is consumed here; it is next because hasNext returned false.
    reader.endObject()
    // Every field was present, so the primary constructor can be used directly
    if (mask0 == 0 && mask1 == 0xfe000000.toInt()) {
      // The !! casts cannot fail: these locals start non-null, and each read of them rejects null.
      return VideoContentUnit(id, slug, image, originalImage, status, duration, uri,
          title, description, content, creator, isSelected!!, isDeleted!!, category,
          videoStatus, videoLocalUrl, imageLocalUrl, uploadPercentage!!,
          uploadMetaInfo, uploadAttemp!!, timestamp!!, awsTransferId!!,
          premiumPromotion, premiumItems, publishedOn, isNew!!, isMoreVideo,
          isLiked, nLikes, nComments, nShares, shareMessage, shortLink,
          isSeriesInfo, isSeriesFeedback, isPremiumSeriesIntro, showPaywall,
          isPremiumBook, series, activityAdded!!, activity, isWatched, mimeType,
          mediaSize!!, videoArtist, activityTypeId, activityTitle, isLocalFile!!,
          mediaExtension, inputType, quiz, quizPlayed!!, videoType, tSeekTime!!,
          pauseClicked!!, cta, videoStartEventFired!!)
    }
    // Missing fields: go through the synthetic defaults constructor with the presence masks
    val localConstructor: Constructor<VideoContentUnit> = this.constructorRef
        ?: VideoContentUnit::class.java.getDeclaredConstructor(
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
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Category::class.java,
            UploadStatus::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            UploadMetaInfo::class.java,
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaObjectType,
            List::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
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
            Boolean::class.javaPrimitiveType,
            VideoContentUnitActivity::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Quiz::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            VideoCta::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Arguments follow the 57 properties in declaration order, then mask0 and mask1, then null for
    // the DefaultConstructorMarker slot. For example, if only id and slug were present, mask0 is
    // 0xFFFFFFFC and mask1 is -1. The constructor then keeps those two values, applies defaults to
    // every other property and ignores the placeholder locals.
    return localConstructor.newInstance(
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
   * Writes all 57 keys in the order of the options table, using the same JSON names that fromJson
   * expects, so this adapter can read the output back. Nullable properties reach their adapters as
   * null. Whether the writer then emits a null value or drops the pair depends on its
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: VideoContentUnit?) {
    // A null value is rejected here; to write a JSON null for the whole object, callers must wrap
    // the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)

    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)

    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)

    writer.name("original_image")
    nullableStringAdapter.toJson(writer, value_.originalImage)

    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)

    // duration goes out under duration_s to mirror the read side.
    writer.name("duration_s")
    nullableLongAdapter.toJson(writer, value_.duration)

    writer.name("uri")
    nullableStringAdapter.toJson(writer, value_.uri)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("content")
    nullableVideoURLAdapter.toJson(writer, value_.content)

    writer.name("creator")
    nullableUserAdapter.toJson(writer, value_.creator)

    writer.name("is_selected")
    // Non-null flags always write true or false through the primitive adapter.
    booleanAdapter.toJson(writer, value_.isSelected)

    writer.name("is_deleted")
    booleanAdapter.toJson(writer, value_.isDeleted)

    writer.name("category")
    nullableCategoryAdapter.toJson(writer, value_.category)

    writer.name("video_status")
    nullableVideoStatusAdapter.toJson(writer, value_.videoStatus)

    writer.name("video_local_url")
    nullableStringAdapter.toJson(writer, value_.videoLocalUrl)

    writer.name("image_local_url")
    nullableStringAdapter.toJson(writer, value_.imageLocalUrl)

    writer.name("upload_percentage")
    intAdapter.toJson(writer, value_.uploadPercentage)

    writer.name("upload_presigned_url")
    // uploadMetaInfo is written under upload_presigned_url, the key fromJson maps back to it.
    nullableUploadMetaInfoAdapter.toJson(writer, value_.uploadMetaInfo)

    writer.name("upload_attemp")
    intAdapter.toJson(writer, value_.uploadAttemp)

    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)

    writer.name("aws_transfer_id")
    intAdapter.toJson(writer, value_.awsTransferId)

    writer.name("premium_promotion")
    nullableBooleanAdapter.toJson(writer, value_.premiumPromotion)

    writer.name("premium_items")
    nullableListOfPremiumItemAdapter.toJson(writer, value_.premiumItems)

    writer.name("published_on")
    nullableStringAdapter.toJson(writer, value_.publishedOn)

    writer.name("is_new")
    booleanAdapter.toJson(writer, value_.isNew)

    writer.name("is_more_video")
    nullableBooleanAdapter.toJson(writer, value_.isMoreVideo)

    writer.name("is_liked")
    nullableBooleanAdapter.toJson(writer, value_.isLiked)

    writer.name("n_likes")
    nullableIntAdapter.toJson(writer, value_.nLikes)

    writer.name("n_comments")
    nullableIntAdapter.toJson(writer, value_.nComments)

    writer.name("n_shares")
    nullableIntAdapter.toJson(writer, value_.nShares)

    writer.name("share_message")
    nullableStringAdapter.toJson(writer, value_.shareMessage)

    writer.name("short_link")
    nullableStringAdapter.toJson(writer, value_.shortLink)

    writer.name("is_series_info")
    nullableBooleanAdapter.toJson(writer, value_.isSeriesInfo)

    writer.name("is_series_feedback")
    nullableBooleanAdapter.toJson(writer, value_.isSeriesFeedback)

    writer.name("is_premium_series_intro")
    nullableBooleanAdapter.toJson(writer, value_.isPremiumSeriesIntro)

    writer.name("show_paywall")
    nullableBooleanAdapter.toJson(writer, value_.showPaywall)

    writer.name("is_premium_book")
    nullableBooleanAdapter.toJson(writer, value_.isPremiumBook)

    writer.name("series")
    nullableSeriesAdapter.toJson(writer, value_.series)

    writer.name("activity_added")
    booleanAdapter.toJson(writer, value_.activityAdded)

    writer.name("activity")
    nullableVideoContentUnitActivityAdapter.toJson(writer, value_.activity)

    writer.name("is_watched")
    nullableBooleanAdapter.toJson(writer, value_.isWatched)

    writer.name("mime_type")
    nullableStringAdapter.toJson(writer, value_.mimeType)

    writer.name("media_size")
    longAdapter.toJson(writer, value_.mediaSize)

    writer.name("video_artist")
    nullableStringAdapter.toJson(writer, value_.videoArtist)

    writer.name("activity_type_id")
    nullableIntAdapter.toJson(writer, value_.activityTypeId)

    writer.name("activity_title")
    nullableStringAdapter.toJson(writer, value_.activityTitle)

    writer.name("is_local_file")
    booleanAdapter.toJson(writer, value_.isLocalFile)

    writer.name("media_extension")
    nullableStringAdapter.toJson(writer, value_.mediaExtension)

    writer.name("input_type")
    nullableStringAdapter.toJson(writer, value_.inputType)

    writer.name("quiz")
    nullableQuizAdapter.toJson(writer, value_.quiz)

    writer.name("quiz_played")
    booleanAdapter.toJson(writer, value_.quizPlayed)

    writer.name("video_type")
    nullableStringAdapter.toJson(writer, value_.videoType)

    writer.name("t_seek_time")
    longAdapter.toJson(writer, value_.tSeekTime)

    writer.name("pause_clicked")
    booleanAdapter.toJson(writer, value_.pauseClicked)

    writer.name("video_cta")
    // cta is written under video_cta, matching index 55 on the read side.
    nullableVideoCtaAdapter.toJson(writer, value_.cta)

    writer.name("video_start_event_fired")
    booleanAdapter.toJson(writer, value_.videoStartEventFired)

    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16
   * for "VideoContentUnit" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(")
    append("VideoContentUnit")
    append(')')
  }
}
