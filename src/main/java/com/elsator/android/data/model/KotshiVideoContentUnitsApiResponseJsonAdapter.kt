/*
 * Converts VideoContentUnitsApiResponse to and from a JSON object holding a profile, a list of
 * content units, a single content unit and a has_more flag. The three object-valued properties are
 * delegated to adapters obtained from the Moshi instance, including a List<VideoContentUnit>
 * adapter built with Types. fromJson records seen keys in mask0 and uses the reflected synthetic
 * default constructor, cached in defaultConstructor, whenever any of the four keys counts as
 * missing.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiVideoContentUnitsApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<VideoContentUnitsApiResponse>("KotshiJsonAdapter(VideoContentUnitsApiResponse)") {
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "content_units", "content_unit", "has_more")
    private val profileAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "profile")
    /**
     * The list type is built with Types.newParameterizedType so that Moshi resolves a collection
     * adapter reading each element with the VideoContentUnit adapter.
     */
    private val videoContentUnitsAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "videoContentUnits")
    private val contentUnitAdapter: JsonAdapter<VideoContentUnit?> = moshi.adapter(VideoContentUnit::class.java, emptySet(), "contentUnit")

    @Volatile
    private var defaultConstructor: Constructor<VideoContentUnitsApiResponse>? = null

    override fun toJson(data: JsonWriter, videoContentUnitsApiResponse: VideoContentUnitsApiResponse?) {
        if (videoContentUnitsApiResponse == null) {
            data.nullValue()
            return
        }

        data.beginObject()
        data.name("profile")
        profileAdapter.toJson(data, videoContentUnitsApiResponse.profile)
        data.name("content_units")
        videoContentUnitsAdapter.toJson(data, videoContentUnitsApiResponse.videoContentUnits)
        data.name("content_unit")
        contentUnitAdapter.toJson(data, videoContentUnitsApiResponse.contentUnit)
        // hasMore is a primitive Boolean, so it is always written as true or false, never null.
        data.name("has_more").value(videoContentUnitsApiResponse.hasMore)
        data.endObject()
    }

    override fun fromJson(reader: JsonReader): VideoContentUnitsApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var profile: User? = null
        var videoContentUnits: List<VideoContentUnit>? = null
        var contentUnit: VideoContentUnit? = null
        var hasMore: Boolean = false
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nested adapters receive nulls as well, and the bit is cleared after they
                    // return, so a null the adapter accepts counts as present and the property
                    // stays null.
                    profile = profileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    videoContentUnits = videoContentUnitsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    contentUnit = contentUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    // A null has_more is skipped without clearing bit 3, so it behaves like a
                    // missing key and hasMore takes its declared default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hasMore = reader.nextBoolean()
                        mask0 = mask0 and 0xFFFFFFF7.toInt()
                    }
                }

                -1 -> {
                    // The unknown name is still unread after selectName, so it is skipped along
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property was present; otherwise the synthetic constructor fills in the defaults
        return if (mask0 == 0xFFFFFFF0.toInt()) {
            // Reached only when all four keys appeared with a non-null has_more: bits 0 through 3
            // cleared turn -1 into 0xFFFFFFF0.
            VideoContentUnitsApiResponse(profile, videoContentUnits, contentUnit, hasMore)
        } else {
            // The types mirror the constructor: the list as the raw List class, hasMore as
            // primitive boolean, then the Int mask and DefaultConstructorMarker.
            val localConstructor = this.defaultConstructor
                ?: VideoContentUnitsApiResponse::class.java.getDeclaredConstructor(User::class.java, List::class.java, VideoContentUnit::class.java, java.lang.Boolean.TYPE, Integer.TYPE, DefaultConstructorMarker::class.java)
                    .also { this.defaultConstructor = it }
            // Example: {"content_units":[],"has_more":true} leaves bits 0 and 2 set, so mask0 is
            // 0xFFFFFFF5; profile and contentUnit take their defaults, while the parsed list and
            // flag are kept.
            localConstructor.newInstance(profile, videoContentUnits, contentUnit, hasMore, mask0, null)
        }
    }
}
