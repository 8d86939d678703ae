/*
 * Converts an ElsatorCommunity to and from a JSON object with eleven snake_case keys. toJson
 * writes every property in declaration order. fromJson fills local variables and clears one bit of
 * mask0 for each key it takes. If all eleven bits are cleared, it calls the normal constructor.
 * Otherwise it calls the reflected defaults constructor, passing the mask, so absent properties
 * get their Kotlin defaults. That constructor is cached in defaultConstructor after the first
 * lookup.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiElsatorCommunityJsonAdapter : NamedJsonAdapter<ElsatorCommunity>("KotshiJsonAdapter(ElsatorCommunity)") {
  /**
   * The option index is the when arm number and also the mask bit in fromJson. For example,
   * "n_users" is index 6 and bit 0x40. Adding or reordering names needs all three to change
   * together.
   */
  private val options: Options = Options.of("id", "title", "slug", "short_link", "is_selected", "is_premium", "n_users", "icon", "uri", "create_post_permission", "premium_message")
  @Volatile
  private var defaultConstructor:  Constructor<ElsatorCommunity>? = null

  /**
   * Null properties are passed to writer.value too. Whether they show up as JSON null or are left
   * out depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value:  ElsatorCommunity?) {
    if (value == null) {
      writer.nullValue();
      return
    }
    writer.beginObject();
    writer.name("id")
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("slug")
    writer.value(value.slug)
    writer.name("short_link")
    writer.value(value.shortLink)
    writer.name("is_selected")
    writer.value(value.isSelected)
    writer.name("is_premium")
    writer.value(value.isPremium)
    writer.name("n_users")
    writer.value(value.nUsers)
    writer.name("icon")
    writer.value(value.icon)
    writer.name("uri")
    writer.value(value.uri)
    writer.name("create_post_permission")
    writer.value(value.createPostPermission)
    writer.name("premium_message")
    writer.value(value.premiumMessage)
    writer.endObject();
  }

  override fun fromJson(reader: JsonReader):  ElsatorCommunity? {
     if (reader.peek() == Token.NULL) {
       return reader.nextNull()
     }
    var id: Int? = null
    var title: String? = null
    var slug: String? = null
    var shortLink: String? = null
    var isSelected: Boolean? = null
    var isPremium: Boolean = false
    var nUsers: Int? = null
    var icon: String? = null
    var uri: String? = null
    var createPostPermission: Boolean = false
    var premiumMessage: String? = null
    // Bit i stands for option i. After all eleven keys, mask0 is -1 with bits 0 to 10 cleared,
    // which is -2048.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            // A JSON number that is not an integer, or does not fit in an Int, makes nextInt throw
            // instead of giving a value.
            reader.nextInt()
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          title = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          slug = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          shortLink = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          isSelected = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextBoolean()
          }
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          // isPremium is non-null. An explicit null is skipped and its bit stays set, so it is
          // treated like an absent key and the default applies.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            isPremium = reader.nextBoolean()
            mask0 = mask0 and (0x20.inv())
          }
        }
        6 -> {
          nUsers = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextInt()
          }
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          icon = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (0x80.inv())
        }
        8 -> {
          uri = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (0x100.inv())
        }
        9 -> {
          // createPostPermission follows the same rule as isPremium: null leaves bit 0x200 set, so
          // the default is used.
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            createPostPermission = reader.nextBoolean()
            mask0 = mask0 and (0x200.inv())
          }
        }
        10 -> {
          premiumMessage = if (reader.peek() == Token.NULL) {
            reader.skipValue()
            null
          } else {
            reader.nextString()
          }
          mask0 = mask0 and (0x400.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: ElsatorCommunity
    // The direct path is taken only when every key was present. This includes the case where a
    // nullable key's value was an explicit null.
    if (mask0 == -2048) {
      result = ElsatorCommunity(
          id = id,
          title = title,
          slug = slug,
          shortLink = shortLink,
          isSelected = isSelected,
          isPremium = isPremium,
          nUsers = nUsers,
          icon = icon,
          uri = uri,
          createPostPermission = createPostPermission,
          premiumMessage = premiumMessage
      )
    }
    else {
      @Suppress("UNCHECKED_CAST")
      var localDefaultConstructor = defaultConstructor
      if (localDefaultConstructor == null) {
        // The parameter classes must match the constructor exactly. Nullable Int and Boolean use
        // the boxed javaObjectType, non-null Booleans use the primitive type, and the trailing Int
        // is the mask. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        localDefaultConstructor = ElsatorCommunity::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.defaultConstructor = localDefaultConstructor
      }
      // The local values are passed even for properties whose bit is still set, such as isPremium
      // = false. The constructor ignores them in favour of the declared default.
      result = localDefaultConstructor.newInstance(
          id,
          title,
          slug,
          shortLink,
          isSelected,
          isPremium,
          nUsers,
          icon,
          uri,
          createPostPermission,
          premiumMessage,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    return result
  }

}
