/*
 * Converts PostCreateResponse, a wrapper around one CommunityPost, to and from a JSON object with
 * the single key post. The post itself is read and written by the adapter Moshi resolves for
 * CommunityPost. This adapter handles only the wrapper object, unknown keys and the default for a
 * missing post.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPostCreateResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PostCreateResponse>("KotshiJsonAdapter(" + "PostCreateResponse" + ")"){

    @Volatile
    private var defaultConstructor: Constructor<PostCreateResponse>? = null

    /**
     * Resolved once, when the adapter is built, so the Moshi instance must already be able to
     * supply an adapter for CommunityPost.
     */
    private val postAdapter: JsonAdapter<CommunityPost?> = moshi.adapter(CommunityPost::class.java, setOf(), "post")

    private val options: JsonReader.Options = JsonReader.Options.of("post")

    override fun fromJson(reader: JsonReader): PostCreateResponse? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PostCreateResponse>()
        
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        var _post: CommunityPost? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Any value, null included, goes to the post adapter, and the bit is cleared.
                    _post = postAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        
        // A missing property goes through the synthetic constructor so its default applies
        val obj = if (mask == -2) {
            // A mask of -2 means the post key appeared, so its value is used as read.
            PostCreateResponse(
                _post
            )
        } else {
            // With no post key, mask stays -1, so the constructor applies post's default. The
            // trailing null fills the DefaultConstructorMarker slot.
            val constructor = defaultConstructor ?: PostCreateResponse::class.java.getDeclaredConstructor(
                CommunityPost::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            constructor.newInstance(_post, mask, null)
        }
        return obj
    }

    override fun toJson(writer: JsonWriter, value: PostCreateResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        
        writer.name("post"); postAdapter.toJson(writer, value.post)
        writer.endObject()
    }
}
