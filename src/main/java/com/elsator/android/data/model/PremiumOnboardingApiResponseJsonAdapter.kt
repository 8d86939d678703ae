/*
 * Reads and writes PremiumOnboardingApiResponse as a JSON object whose only known key is
 * questions. Each list element is handled by the adapter Moshi returns for List<Question>, and any
 * other keys are skipped. When questions is absent, the mask stays at -1, and the cached
 * default-argument constructor applies the null default.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiumOnboardingApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PremiumOnboardingApiResponse>() {

    private val options = JsonReader.Options.of("questions")
    /**
     * Built from a parameterized type, so Moshi picks a list adapter that delegates each element
     * to Question.
     */
    private val nullableListOfQuestionAdapter = moshi.adapter<List<Question>?>(
        Types.newParameterizedType(List::class.java, Question::class.java),
        emptySet(),
        "questions"
    )

    /**
     * Looked up only when a response lacks questions, then reused.
     */
    @field:Volatile
    private var constructorRef: Constructor<PremiumOnboardingApiResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PremiumOnboardingApiResponse)"

    override fun fromJson(reader: JsonReader): PremiumOnboardingApiResponse {
        var questions: List<Question>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    questions = nullableListOfQuestionAdapter.fromJson(reader)
                    // Assigning -2 clears bit 0, the one flag for questions. The test below checks
                    // for the same value.
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the questions key was present, even with a null value, so a direct constructor
        // call is used.
        return if (mask == -2) {
            PremiumOnboardingApiResponse(questions)
        } else {
            val localConstructor = constructorRef
                ?: PremiumOnboardingApiResponse::class.java.getDeclaredConstructor(
                    java.util.List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // Here the mask is -1, which tells the synthetic constructor to use the default for
            // questions.
            localConstructor.newInstance(questions, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PremiumOnboardingApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questions")
        nullableListOfQuestionAdapter.toJson(writer, value.questions)
        writer.endObject()
    }
}
