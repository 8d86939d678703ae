/*
 * Describes one option entry with a type, ids, untyped content and a snippet config. Gson builds
 * it through a custom deserializer named on the class.
 */
package app.chat.model3

import app.rating2.SnippetConfig
import com.zomato.chatsdk.chatcorekit.network.deserializers.ZiaOptionTypeDeserializer
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson passes this type to ZiaOptionTypeDeserializer instead of reading the annotated fields
 * itself, so the keys below apply only as far as that deserializer uses them. content is typed
 * Any?, so Java serialization works only when the object stored there is itself Serializable.
 */
@JsonAdapter(ZiaOptionTypeDeserializer::class)
data class ZiaOptionData(

    @Expose
    @SerializedName("type")
    val type: String?,

    @Expose
    @SerializedName("id")
    val id: Long?,

    @Expose
    @SerializedName("valueId")
    val valueId: String?,

    @Expose
    @SerializedName("content")
    val content: Any?,

    @Expose
    @SerializedName("snippet_config")
    val snippetConfig: SnippetConfig?,

    ): Serializable
