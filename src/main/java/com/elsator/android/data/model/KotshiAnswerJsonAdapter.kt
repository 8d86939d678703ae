/*
 * Converts Answer objects to and from JSON objects for Moshi. When reading, each known key is
 * matched by its position in a fixed name list, and a bit mask records which of the thirteen
 * properties appeared. Strings, numbers and booleans are read directly, while user, question and
 * content go to nested adapters taken from the Moshi instance at construction. When every key was
 * present the primary constructor builds the result; otherwise a reflected defaults constructor,
 * looked up once and cached, fills in the absent properties. Writing emits all thirteen keys in
 * the same fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAnswerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Answer>("KotshiJsonAdapter(Answer)") {

    /**
     * Looked up on the first object that lacks some key and reused after that. Because the field
     * is volatile, a constructor stored by one thread is seen by the others, and two threads
     * racing at worst both do the lookup.
     */
    @Volatile
    private var defaultConstructor: Constructor<Answer>? = null

    /**
     * Adapters for the three object-valued properties, with the property name passed as the third
     * argument; fromJson hands each the whole value token, null included.
     */
    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")
    private val questionAdapter: JsonAdapter<Question?> = moshi.adapter(Question::class.java, emptySet(), "question")
    private val contentAdapter: JsonAdapter<VideoURL?> = moshi.adapter(VideoURL::class.java, emptySet(), "content")

    /**
     * The index of each name here is both the branch number in fromJson's when and the bit
     * position in its mask, so any reordering must be mirrored there; "duration_s" feeds the
     * duration property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text","id","created_on","image","user","question","is_liked","n_likes","n_comments","n_shares","short_link","duration_s","content")

    override fun fromJson(reader: JsonReader): Answer? {

        // A JSON null at the top level yields a null Answer rather than an object.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<com.elsator.android.data.model.Answer>()
        }
        var text: String? = null
        var id: Int? = null
        var createdOn: String? = null
        var image: String? = null
        var user: User? = null
        var question: Question? = null
        var isLiked: Boolean? = null
        var nLikes: Int? = null
        var nComments: Int? = null
        var nShares: Int? = null
        var shortLink: String? = null
        var duration: Long? = null
        var content: VideoURL? = null
        // One bit per property; a bit is cleared once its name has been seen.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        text = reader.nextString()
                    }
                    // The bit is cleared even when the value was null, so an explicit null reaches
                    // the constructor as null instead of being replaced by the property's default;
                    // every branch in this when does the same.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextInt()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        createdOn = reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        image = reader.nextString()
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // There is no null check here; the nested adapter reads whatever token comes
                    // next.
                    user = userAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    question = questionAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isLiked = reader.nextBoolean()
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nLikes = reader.nextInt()
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nComments = reader.nextInt()
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        nShares = reader.nextInt()
                    }
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        shortLink = reader.nextString()
                    }
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The value is read as a Long from the "duration_s" key.
                        duration = reader.nextLong()
                    }
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    content = contentAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Unknown keys were skipped above, so the reader is now positioned at the closing brace.
        reader.endObject()
        // -8192 is -1 with the low thirteen bits cleared, meaning every key was seen. For example,
        // if "image" and "duration_s" were absent, bits 3 and 11 stay set, mask becomes -6136, and
        // the else branch runs.
        return if (mask == -8192) {
            Answer(text,id,createdOn,image,user,question,isLiked,nLikes,nComments,nShares,shortLink,duration,content)
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            val constructor = this.defaultConstructor ?: Answer::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, User::class.java,
                Question::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, VideoURL::class.java,
                Int::class.java, DefaultConstructorMarker::class.java
            ).also { this.defaultConstructor = it }
            // The mask is passed as the defaults bitmask, where a set bit makes that parameter
            // take its default; the trailing null fills the DefaultConstructorMarker slot.
            constructor.newInstance(text,id,createdOn,image,user,question,isLiked,nLikes,nComments,nShares,shortLink,duration,content,mask,null)
        }
    }

    /**
     * Keys are written in the same order as options, using the nested adapters for user, question
     * and content; a null Answer is written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, answer: Answer?) {
        if (answer == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text");writer.value(answer.text)
        writer.name("id");writer.value(answer.id)
        writer.name("created_on");writer.value(answer.createdOn)
        writer.name("image");writer.value(answer.image)
        writer.name("user");userAdapter.toJson(writer, answer.user)
        writer.name("question");questionAdapter.toJson(writer, answer.question)
        writer.name("is_liked");writer.value(answer.isLiked)
        writer.name("n_likes");writer.value(answer.nLikes)
        writer.name("n_comments");writer.value(answer.nComments)
        writer.name("n_shares");writer.value(answer.nShares)
        writer.name("short_link");writer.value(answer.shortLink)
        writer.name("duration_s");writer.value(answer.duration)
        writer.name("content");contentAdapter.toJson(writer, answer.content)
        writer.endObject()
    }

}
