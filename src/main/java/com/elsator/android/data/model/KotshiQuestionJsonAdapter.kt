/*
 * Converts Question to and from a JSON object with fourteen keys. Scalar keys are read straight
 * from the reader, while user, options and community go through adapters taken from the Moshi
 * instance at construction. fromJson clears one mask bit for each key it sees, following the order
 * of the options list. It calls the primary constructor only when all fourteen bits are clear; any
 * other mask goes to the cached defaults constructor, which fills each unseen property with its
 * declared default.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

internal class KotshiQuestionJsonAdapter(
                moshi: Moshi) : NamedJsonAdapter<Question>("KotshiJsonAdapter(Question)") {
    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, setOf(), "user")
    private val optionsAdapter: JsonAdapter<List<Option>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), setOf(), "options")
    private val elsatorCommunityAdapter: JsonAdapter<ElsatorCommunity?> = moshi.adapter(ElsatorCommunity::class.java, setOf(), "elsatorCommunity")
    /**
     * The index in this list is both the selectName result and the position of the mask bit: "id"
     * is 0 and bit 0x1, and "community" is 13 and bit 0x2000. The parsed list is kept in
     * optionsList, separate from this field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created_on", "image", "type", "title", "question", "user", "options", "is_followed", "n_followings", "n_answers", "n_shares", "short_link", "community")

        override fun toJson(writer: JsonWriter, value: Question?) {
            if (value == null) {
                writer.nullValue()
                return
            }

            
            
            // Keys are written in the same order as the options list. fromJson does not depend on
            // that order, because it accepts keys in any order.
            writer.beginObject()
                .name("id").value(value.id)
                .name("created_on").value(value.createdOn)
                .name("image").value(value.image)
                .name("type").value(value.type)
                .name("title").value(value.title)
                .name("question").value(value.question)
                .name("user")
            // The fluent chain stops here because a delegate's toJson returns nothing to chain on.
            // Writing resumes on writer for the next name.
            userAdapter.toJson(writer, value.user)
            writer.name("options")
            optionsAdapter.toJson(writer, value.options)
            // isFollowed is written under "is_followed", and elsatorCommunity under "community".
            writer.name("is_followed").value(value.isFollowed)
                .name("n_followings").value(value.nFollowings)
                .name("n_answers").value(value.nAnswers)
                .name("n_shares").value(value.nShares)
                .name("short_link").value(value.shortLink)
                .name("community")
            elsatorCommunityAdapter.toJson(writer, value.elsatorCommunity)
            writer.endObject()
        }

        override fun fromJson(reader: JsonReader): Question? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            }

            // All bits start set, and bit i is cleared when key i is seen. The fourteen keys use
            // bits 0x1 through 0x2000, so the value when every key is seen is 0x3fff.inv() =
            // -16384.
            var mask = -1

            var id: Int? = null
            var createdOn: String? = null
            var image: String? = null
            var type: String? = null
            var title: String? = null
            var question: String? = null
            var user: User? = null
            var optionsList: List<Option>? = null
            var isFollowed: Boolean? = null
            var nFollowings: Int? = null
            var nAnswers: Int? = null
            var nShares: Int? = null
            var shortLink: String? = null
            var elsatorCommunity: ElsatorCommunity? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    // A JSON null is skipped, but the bit is still cleared, so id stays null instead of taking its
    // default. Every scalar key below behaves the same way.
    id = reader.nextInt()
}
mask = mask and 0x1.inv()
                    }
                    1 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    createdOn = reader.nextString()
}
mask = mask and 0x2.inv()
                    }
                    2 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    image = reader.nextString()
}
mask = mask and 0x4.inv()
                    }
                    3 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    type = reader.nextString()
}
mask = mask and 0x8.inv()
                    }
                    4 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    title = reader.nextString()
}
mask = mask and 0x10.inv()
                    }
                    5 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    question = reader.nextString()
}
mask = mask and 0x20.inv()
                    }
                    6 -> {
                        
user = userAdapter.fromJson(reader)
mask = mask and 0x40.inv()
                    }
                    7 -> {
                        
optionsList = optionsAdapter.fromJson(reader)
// This is the only place where the bit is cleared conditionally. A missing or null "options"
// leaves bit 0x80 set and forces the defaults path.
if (optionsList != null) {
    mask = mask and 0x80.inv()
}
                    }
                    8 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    isFollowed = reader.nextBoolean()
}
mask = mask and 0x100.inv()
                    }
                    9 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    nFollowings = reader.nextInt()
}
mask = mask and 0x200.inv()
                    }
                    10 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    nAnswers = reader.nextInt()
}
mask = mask and 0x400.inv()
                    }
                    11 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    nShares = reader.nextInt()
}
mask = mask and 0x800.inv()
                    }
                    12 -> {
                        
if (reader.peek() == JsonReader.Token.NULL) {
    reader.skipValue()
} else {
    shortLink = reader.nextString()
}
mask = mask and 0x1000.inv()
                    }
                    13 -> {
                        
// A nested value goes through its delegate whether or not the token is null, and the bit is
// cleared either way.
elsatorCommunity = elsatorCommunityAdapter.fromJson(reader)
mask = mask and 0x2000.inv()
                    }
                    
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Every field present: use the primary constructor, otherwise let the defaults fill in.
            return if (mask == 0x3fff.inv()) {
                     

                // On this branch optionsList!! holds, because bit 0x80 is cleared only after a
                // non-null list was read.
                Question(
                    id = id,
                    createdOn = createdOn,
                    image = image,
                    type = type,
                    title = title,
                    question = question,
                    user = user,
                    options = optionsList!!,
                    isFollowed = isFollowed,
                    nFollowings = nFollowings,
                    nAnswers = nAnswers,
                    nShares = nShares,
                    shortLink = shortLink,
                    elsatorCommunity = elsatorCommunity
                )
            } else {
                // The constructor is found once and kept in defaultConstructor. Two threads that
                // reach this point first may both look it up, and either stored result works
                // because both refer to the same constructor.
                val localConstructor = defaultConstructor
                    ?: Question::class.java.getDeclaredConstructor(*KOTSHI_DEFAULT_CTOR).also { defaultConstructor = it }
                // The null after the mask fills the DefaultConstructorMarker slot. The arguments
                // follow the property order of the constructor.
                val _result = localConstructor.newInstance(
                    id,
                    createdOn,
                    image,
                    type,
                    title,
                    question,
                    user,
                    optionsList,
                    isFollowed,
                    nFollowings,
                    nAnswers,
                    nShares,
                    shortLink,
                    elsatorCommunity,
                    mask,
                    null
                )
                _result
            }
        }

    @Volatile
    private var defaultConstructor: Constructor<Question>? = null
}

/**
 * The nullable Int and Boolean properties map to their boxed classes through javaObjectType. The
 * String and nested properties map to their own classes, and the trailing Int::class.java is the
 * primitive mask.
 */
private val KOTSHI_DEFAULT_CTOR: Array<Class<out Any?>> = arrayOf(
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        User::class.java,
        List::class.java,
        Boolean::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        ElsatorCommunity::class.java,
                Int::class.java,
        DefaultConstructorMarker::class.java
)
