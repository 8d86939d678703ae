/*
 * Converts a SeeAllCreatorsResponse to and from a JSON object with "users" and "hasMore". It gets
 * a List<User> adapter from the Moshi instance passed in and uses it to read and write the users
 * array. hasMore is a nullable Boolean that the adapter reads itself. fromJson uses mask0 to pick
 * between the normal constructor and a defaults constructor, which it finds by reflection and
 * caches.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiSeeAllCreatorsResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SeeAllCreatorsResponse>("KotshiJsonAdapter(SeeAllCreatorsResponse)") {
  /**
   * Resolved once when this adapter is constructed, so the given Moshi instance must already be
   * able to supply an adapter for User.
   */
  private val usersAdapter: JsonAdapter<List<User>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "users")
  private val options: Options = Options.of("users", "hasMore")
  @Volatile
  private var defaultConstructor:  Constructor<SeeAllCreatorsResponse>? = null

  override fun toJson(writer: JsonWriter, value:  SeeAllCreatorsResponse?) {
    if (value == null) {
      writer.nullValue();
      return
    }
    writer.beginObject();
    writer.name("users")
    // Null handling for the list, and the format of each User, are left to usersAdapter.
    usersAdapter.toJson(writer, value.users)
    writer.name("hasMore")
    writer.value(value.hasMore)
    writer.endObject();
  }

  override fun fromJson(reader: JsonReader):  SeeAllCreatorsResponse? {
     if (reader.peek() == Token.NULL) {
       return reader.nextNull()
     }
    var users: List<User>? = null
    var hasMore: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Delegated entirely to usersAdapter, so a JSON null here gives whatever that adapter
          // returns. This arm clears no mask bit.
          users = usersAdapter.fromJson(reader)
        }
        1 -> {
          hasMore = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextBoolean()
          }
          // Only bit 1 is cleared for hasMore, even when the value was an explicit null.
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: SeeAllCreatorsResponse
    // -1 with bit 1 cleared is -3. This is reached whenever the "hasMore" key was read, whether or
    // not "users" appeared.
    if (mask0 == -3) {
      result = SeeAllCreatorsResponse(
          users = users,
          hasMore = hasMore
      )
    }
    else {
      @Suppress("UNCHECKED_CAST")
      var localDefaultConstructor = defaultConstructor
      if (localDefaultConstructor == null) {
        localDefaultConstructor = SeeAllCreatorsResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.defaultConstructor = localDefaultConstructor
      }
      // Used when "hasMore" was absent. The mask still has bit 1 set, which tells the constructor
      // to apply hasMore's declared default.
      result = localDefaultConstructor.newInstance(
          users,
          hasMore,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    return result
  }

}
