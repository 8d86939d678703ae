/*
 * Converts WatchHistoryResponse to and from a JSON object with the keys "items" and "has_more"
 * through Moshi. fromJson matches keys by their index in options, skips unknown keys and records
 * in a bitmask which fields were actually read. When both fields were read, it calls the primary
 * constructor directly. Otherwise it calls Kotlin's default-argument constructor, which it caches
 * in constructorRef, so missing fields take the class defaults. toJson always writes both keys and
 * hands the list to itemsAdapter.
 */
package com.elsator.android.mylibrary.history

import se.ansman.kotshi.NamedJsonAdapter
import com.elsator.android.data.model.HomeDataItem
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiWatchHistoryResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<WatchHistoryResponse>("KotshiJsonAdapter(WatchHistoryResponse)"){
  private val options: JsonReader.Options = JsonReader.Options.of("items", "has_more")

  private val itemsAdapter: JsonAdapter<List<HomeDataItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java), emptySet<Annotation>(), "items")

  /**
   * Volatile so a constructor cached on one thread is seen by others; if two threads race, each
   * simply looks it up once.
   */
  @Volatile
  private var constructorRef:Constructor<WatchHistoryResponse>? = null

  override fun fromJson(jsonReader: JsonReader): WatchHistoryResponse? {
    if (jsonReader.peek() === JsonReader.Token.NULL) {
      jsonReader.nextNull<Any>()
      return null
    }
    var items:List<HomeDataItem>? = null
    var has_more:Boolean = false
    // Bit 0 stands for items and bit 1 for has_more; a cleared bit means the value came from the
    // JSON, and a set bit means the constructor default applies.
    var mask0:Int = -1
    jsonReader.beginObject()
    while (jsonReader.hasNext()) {
      when (jsonReader.selectName(options)) {
        -1 -> {
          jsonReader.skipName()
          jsonReader.skipValue()
        }
        0 -> {
          items = itemsAdapter.fromJson(jsonReader)
          // A null list leaves bit 0 set, so the constructor default is used instead of null.
          if (items == null) continue
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A JSON null for has_more is consumed and ignored, which keeps bit 1 set.
          has_more = if (jsonReader.peek() === JsonReader.Token.NULL) {
            jsonReader.skipValue()
            continue
          }
          else jsonReader.nextBoolean()
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    jsonReader.endObject()
    val localResult:WatchHistoryResponse
    // Equals -1 with both low bits cleared, that is, both keys were present with non-null values.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      localResult = WatchHistoryResponse(items as List<HomeDataItem>, has_more)
    }
    else {
      var localConstructorRef:Constructor<WatchHistoryResponse>? = this.constructorRef
      if (localConstructorRef == null) {
        // The default-argument constructor takes the normal parameters, then the int mask, then a
        // DefaultConstructorMarker passed as null.
        localConstructorRef = WatchHistoryResponse::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructorRef
      }
      localResult = localConstructorRef.newInstance(items, has_more, mask0, null)
    }
    return localResult
  }

  override fun toJson(jsonWriter: JsonWriter, watchHistoryResponse: WatchHistoryResponse?) {
    if (watchHistoryResponse == null) {
      jsonWriter.nullValue()
    }
    else {
      jsonWriter.beginObject()
      jsonWriter.name("items")
      itemsAdapter.toJson(jsonWriter, watchHistoryResponse.items)
      jsonWriter.name("has_more").value(watchHistoryResponse.hasMore)
      jsonWriter.endObject()
    }
  }
  
}
