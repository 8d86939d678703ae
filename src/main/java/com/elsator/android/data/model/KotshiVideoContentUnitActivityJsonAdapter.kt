/*
 * Converts VideoContentUnitActivity to and from JSON. Most properties map to flat values, but
 * user_activity and activity_type are read and written by adapters obtained from the Moshi
 * instance passed in. fromJson gathers fourteen keys in any order and marks each seen key by
 * clearing its bit in mask0. It uses the public constructor only when every key counted as
 * present; otherwise it calls the Kotlin synthetic default constructor, looked up once and cached
 * in defaultConstructor. The two primitive Boolean properties treat an explicit null like a
 * missing key, unlike the nullable ones.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiVideoContentUnitActivityJsonAdapter(moshi: Moshi) : NamedJsonAdapter<VideoContentUnitActivity>("KotshiJsonAdapter(VideoContentUnitActivity)") {
    /**
     * Each name's position is both its when branch and its bit in mask0. The keys seriesSlug,
     * seriesTitle, seriesShortLink and openComments are matched exactly as spelled here, in camel
     * case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "type", "image", "home_icon", "is_submitted", "user_activity", "activity_type", "seriesSlug", "seriesTitle", "seriesShortLink", "is_locked", "openComments")

    /**
     * Both nested adapters are resolved once, when this adapter is built, so a type Moshi cannot
     * handle fails at construction rather than during parsing.
     */
    private val userActivityAdapter: JsonAdapter<UserSubmittedActivity?> = moshi.adapter(UserSubmittedActivity::class.java, emptySet(), "userActivity")

    private val activityTypeAdapter: JsonAdapter<VideoActivityType?> = moshi.adapter(VideoActivityType::class.java, emptySet(), "activityType")

    @Volatile
    private var defaultConstructor: Constructor<VideoContentUnitActivity>? = null

    override fun toJson(data: JsonWriter, videoContentUnitActivity: VideoContentUnitActivity?) {
        if (videoContentUnitActivity == null) {
            data.nullValue()
            return
        }

        data.beginObject()
        data.name("id").value(videoContentUnitActivity.id)
        data.name("title").value(videoContentUnitActivity.title)
        data.name("slug").value(videoContentUnitActivity.slug)
        data.name("type").value(videoContentUnitActivity.type)
        data.name("image").value(videoContentUnitActivity.image)
        data.name("home_icon").value(videoContentUnitActivity.homeIcon)
        data.name("is_submitted").value(videoContentUnitActivity.isSubmitted)
        // The name is written first, and the nested adapter must then write exactly one value for
        // it.
        data.name("user_activity")
        userActivityAdapter.toJson(data, videoContentUnitActivity.userActivity)
        data.name("activity_type")
        activityTypeAdapter.toJson(data, videoContentUnitActivity.activityType)
        data.name("seriesSlug").value(videoContentUnitActivity.seriesSlug)
        data.name("seriesTitle").value(videoContentUnitActivity.seriesTitle)
        data.name("seriesShortLink").value(videoContentUnitActivity.seriesShortLink)
        data.name("is_locked").value(videoContentUnitActivity.isLocked)
        data.name("openComments").value(videoContentUnitActivity.openComments)
        data.endObject()
    }

    override fun fromJson(reader: JsonReader): VideoContentUnitActivity? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var type: String? = null
        var image: String? = null
        var homeIcon: String? = null
        var isSubmitted: Boolean? = null
        var userActivity: UserSubmittedActivity? = null
        var activityType: VideoActivityType? = null
        var seriesSlug: String? = null
        var seriesTitle: String? = null
        var seriesShortLink: String? = null
        // These are only placeholders for the two primitive Boolean properties; when their bits
        // stay set, the synthetic constructor ignores them and applies the declared defaults.
        var isLocked: Boolean = false
        var openComments: Boolean = false
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // As with every nullable field here, an explicit null still clears the bit, so
                    // the property becomes null rather than taking its default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else id = reader.nextInt()
                }

                1 -> {
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else title = reader.nextString()
                }

                2 -> {
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else slug = reader.nextString()
                }

                3 -> {
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else type = reader.nextString()
                }

                4 -> {
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else image = reader.nextString()
                }

                5 -> {
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else homeIcon = reader.nextString()
                }

                6 -> {
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else isSubmitted = reader.nextBoolean()
                }

                7 -> {
                    // There is no null check here: the nested adapter reads the value as it
                    // stands, and the bit is cleared only after it returns, so a value it rejects
                    // throws before the bit changes.
                    userActivity = userActivityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    activityType = activityTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else seriesSlug = reader.nextString()
                }

                10 -> {
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else seriesTitle = reader.nextString()
                }

                11 -> {
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else seriesShortLink = reader.nextString()
                }

                12 -> {
                    // Unlike the nullable fields, a null is skipped without clearing bit 12, so
                    // {"is_locked":null} behaves like a missing key and gets the declared default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isLocked = reader.nextBoolean()
                        mask0 = mask0 and 0xFFFFEFFF.toInt()
                    }
                }

                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        openComments = reader.nextBoolean()
                        mask0 = mask0 and 0xFFFFDFFF.toInt()
                    }
                }

                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property was present; otherwise the synthetic constructor fills in the defaults
        return if (mask0 == 0xFFFFC000.toInt()) {
            // Reached only when all fourteen keys appeared, with non-null values for the last two:
            // bits 0 through 13 cleared gives 0xFFFFC000.
            VideoContentUnitActivity(id, title, slug, type, image, homeIcon, isSubmitted, userActivity, activityType, seriesSlug, seriesTitle, seriesShortLink, isLocked, openComments)
        } else {
            // The types follow the constructor's parameter order: isSubmitted is a boxed Boolean
            // because it is nullable, while isLocked and openComments are primitive via
            // Boolean.TYPE. The Int mask and DefaultConstructorMarker come last, and any mismatch
            // makes the lookup throw NoSuchMethodException.
            val localConstructor = this.defaultConstructor
                ?: VideoContentUnitActivity::class.java.getDeclaredConstructor(Integer::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, UserSubmittedActivity::class.java, VideoActivityType::class.java, String::class.java, String::class.java, String::class.java, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, Integer.TYPE, DefaultConstructorMarker::class.java)
                    .also { this.defaultConstructor = it }
            // Example: a payload with every key except openComments, or with openComments null,
            // leaves bit 13 set, so mask0 is 0xFFFFE000 and only openComments takes its default.
            localConstructor.newInstance(id, title, slug, type, image, homeIcon, isSubmitted, userActivity, activityType, seriesSlug, seriesTitle, seriesShortLink, isLocked, openComments, mask0, null)
        }
    }
}
