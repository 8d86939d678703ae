/*
 * Converts PremiumItemCommon to and from a JSON object of eleven keys, handing list values and
 * trailer_info to adapters obtained from the Moshi instance and reading plain strings directly.
 * fromJson clears one mask bit for each key it meets, in key order from 0x1 for title to 0x400 for
 * trailer_info. It then uses the primary constructor only when every key was seen, and otherwise a
 * cached reflective default-arguments constructor that lets the class defaults fill the gaps.
 * toJson writes all eleven keys in the same order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPremiumItemCommonJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumItemCommon>("KotshiJsonAdapter(PremiumItemCommon)") {

  @Volatile
  private var defaultConstructor: Constructor<PremiumItemCommon>? = null

  private val seriesListAdapter : JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")
  /**
   * creatorListAdapter and userListAdapter are separate instances for the same List<User> type,
   * each requested under its own property name.
   */
  private val creatorListAdapter : JsonAdapter<List<User>> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(),
      "creatorList")
  private val userListAdapter : JsonAdapter<List<User>> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "userList")
  private val faqListAdapter : JsonAdapter<List<PremiumQnA>> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumQnA::class.java),
      emptySet(), "faqList")
  private val imageUrlsAdapter : JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "imageUrls")
  private val trailerInfoAdapter : JsonAdapter<Trailer> = moshi.adapter(Trailer::class.java, emptySet(), "trailerInfo")

  /**
   * selectName returns a key's position in this list, so the when branches and their mask bits
   * follow this order; image_url at index 5 and image_urls at index 8 are distinct keys with
   * different types.
   */
  private val options : JsonReader.Options = JsonReader.Options.of("title", "series_list", "creator_list", "user_list", "faq_list", "image_url",
      "offer_image_url", "video_url", "image_urls", "icon", "trailer_info")

  override fun fromJson(reader: JsonReader): PremiumItemCommon? = if (reader.peek() == JsonReader.Token.NULL) {
    reader.nextNull<PremiumItemCommon>()
  } else {
    reader.beginObject()
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask = -1
    var titleValue: String? = null
    var seriesListValue: List<Series>? = null
    var creatorListValue: List<User>? = null
    var userListValue: List<User>? = null
    var faqListValue: List<PremiumQnA>? = null
    var imageUrlValue: String? = null
    var offerImageUrlValue: String? = null
    var videoUrlValue: String? = null
    var imageUrlsValue: List<String>? = null
    var iconValue: String? = null
    var trailerInfoValue: Trailer? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0   -> {
          // The bit is cleared even when the value is JSON null, so an explicit null reaches the
          // constructor as null rather than being replaced by the class default; only a missing
          // key leads to the default.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else titleValue = reader.nextString()
          mask = mask and 0x1.inv()
        }
        1   -> {
          // List and trailer values are read by their delegate adapters, and the bit is cleared
          // whatever they return, so a null result is kept rather than defaulted.
          seriesListValue = seriesListAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2   -> {
          creatorListValue = creatorListAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3   -> {
          userListValue = userListAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4   -> {
          faqListValue = faqListAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5   -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else imageUrlValue = reader.nextString()
          mask = mask and 0x20.inv()
        }
        6   -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else offerImageUrlValue = reader.nextString()
          mask = mask and 0x40.inv()
        }
        7   -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else videoUrlValue = reader.nextString()
          mask = mask and 0x80.inv()
        }
        8   -> {
          imageUrlsValue = imageUrlsAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9   -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else iconValue = reader.nextString()
          mask = mask and 0x200.inv()
        }
        10  -> {
          trailerInfoValue = trailerInfoAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        -1  ->  {
          // Unknown keys give -1, and both the name and its whole value are consumed so the next
          // hasNext and selectName see the following name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2048 is -1 with the low eleven bits 0x1 through 0x400 cleared, which means every key
    // appeared, null or not; a repeated key clears the same bit again and its later value
    // overwrites the earlier one.
    if (mask == -2048) {
      PremiumItemCommon(
          title = titleValue,
          seriesList = seriesListValue,
          creatorList = creatorListValue,
          userList = userListValue,
          faqList = faqListValue,
          imageUrl = imageUrlValue,
          offerImageUrl = offerImageUrlValue,
          videoUrl = videoUrlValue,
          imageUrls = imageUrlsValue,
          icon = iconValue,
          trailerInfo = trailerInfoValue)
    } else {
      // Missing values fall back to the class defaults through the synthetic default-arguments constructor
      val constructor = defaultConstructor ?: PremiumItemCommon::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          Trailer::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { defaultConstructor = it }
      // Bits still set mark the parameters to default; for example, JSON holding only title and
      // icon gives -1 with 0x1 and 0x200 cleared, which is -514, so the other nine parameters fall
      // back to whatever defaults the class declares.
      constructor.newInstance(
          titleValue,
          seriesListValue,
          creatorListValue,
          userListValue,
          faqListValue,
          imageUrlValue,
          offerImageUrlValue,
          videoUrlValue,
          imageUrlsValue,
          iconValue,
          trailerInfoValue,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PremiumItemCommon?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("title")
      // A null String passed to value is written as a JSON null, or the pending name is dropped
      // when the writer does not serialize nulls.
      writer.value(value.title)
      writer.name("series_list")
      seriesListAdapter.toJson(writer, value.seriesList)
      writer.name("creator_list")
      creatorListAdapter.toJson(writer, value.creatorList)
      writer.name("user_list")
      userListAdapter.toJson(writer, value.userList)
      writer.name("faq_list")
      faqListAdapter.toJson(writer, value.faqList)
      writer.name("image_url")
      writer.value(value.imageUrl)
      writer.name("offer_image_url")
      writer.value(value.offerImageUrl)
      writer.name("video_url")
      writer.value(value.videoUrl)
      writer.name("image_urls")
      // image_urls is written through its list adapter, whereas image_url above is a single string
      // value.
      imageUrlsAdapter.toJson(writer, value.imageUrls)
      writer.name("icon")
      writer.value(value.icon)
      writer.name("trailer_info")
      trailerInfoAdapter.toJson(writer, value.trailerInfo)
      writer.endObject()
    }
  }

}
