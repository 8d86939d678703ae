/*
 * Converts between JSON objects and UserResponse values using the keys user, is_self and token.
 * The nested user is delegated to a Moshi adapter for User. In fromJson, only the token key clears
 * a mask bit (bit 2); user and is_self never touch mask0. If exactly that bit is cleared, the
 * UserResponse constructor is called directly. Otherwise the default-arguments constructor is
 * found once by reflection, cached, and called with mask0, so parameters whose bits are set take
 * their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiUserResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UserResponse>("KotshiJsonAdapter(UserResponse)") {

    @Volatile
    private var defaultConstructor: Constructor<UserResponse>? = null

    /**
     * Resolved once here. fromJson hands it the user value, null included, with no null check of
     * its own, and toJson writes through it as well.
     */
    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, kotlin.collections.emptySet(), "user")

    private val options: JsonReader.Options = JsonReader.Options.of(
            "user", 
            "is_self", 
            "token")

    override fun fromJson(reader: JsonReader): UserResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<UserResponse>()
        }

        var mask0 = -1
        
        var user_value: User? = null
        var is_self_value: Boolean? = null
        var token_value: String? = null
        
        reader.beginObject() 
        while (reader.hasNext()) {
            val __name__ = reader.selectName(options)
            when (__name__) {                0 -> {
                    user_value = this.userAdapter.fromJson(reader) // Custom type
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        is_self_value = reader.nextBoolean()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        token_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // (1 shl 2).inv() is -5: all bits set except bit 2. This holds exactly when a token key
        // was read, whether its value was null or not.
        if (mask0 == (1 shl 2).inv()) {
          return UserResponse(
              user = user_value,
              isSelf = is_self_value,
              trueCallerToken = token_value
          )
        } else {
          // Reflectively invoke this class' primary constructor, which includes default values
          val localConstructor = this.defaultConstructor ?: UserResponse::class.java.getDeclaredConstructor(*arrayOf(User::class.java, kotlin.Boolean::class.javaObjectType, kotlin.String::class.java, LatestSubscriptionDetails::class.java, SubsciptionCta::class.java, kotlin.String::class.java, kotlin.Boolean::class.javaObjectType, kotlin.Boolean::class.javaObjectType, kotlin.Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)).apply { 
                  // The lookup signature is eight declared parameters, one Int mask and
                  // DefaultConstructorMarker. The five parameters after token get null
                  // placeholders below, and their mask bits, which are never cleared, select the
                  // defaults.
                  this@KotshiUserResponseJsonAdapter.defaultConstructor = this
                }
          return localConstructor.newInstance(
            user_value,
            is_self_value,
            token_value,
            null, null, null, null, null,
            mask0,
            null)
        }
    }

    /**
     * Writes user through the same adapter fromJson uses, and writes the token property under the
     * key "token".
     */
    override fun toJson(writer: JsonWriter, value_: UserResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject() 
        writer.name("user")
        this.userAdapter.toJson(writer, value_.user)
        writer.name("is_self")
        writer.value(value_.isSelf)
        writer.name("token")
        writer.value(value_.trueCallerToken)
        writer.endObject()
    }

}
