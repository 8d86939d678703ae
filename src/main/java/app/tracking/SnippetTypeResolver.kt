package app.tracking

import app.snippet.ActionSnippetType2Data
import app.snippet.SnippetHeaderType4DataV2
import app.snippet.TextSnippetType3Data
import app.timer.ActionDataListTypeToken
import app.timer.AnimationListTypeToken
import app.timer.ButtonListTypeToken
import app.timer.CardDataListTypeToken
import app.timer.FieldListTypeToken
import app.timer.FormFieldListTypeToken
import app.timer.SnippetDataListTypeToken
import app.timer.TimerDataTypeToken
import app.timer.TimerStateTypeToken
import app.timer.ViewModelTypeToken
import app.log.LoggerListener
import java.lang.reflect.Type
import java.util.Locale

/**
 * Maps a snippet type string to the Type its data is deserialized into.
 *
 * Returns null for unknown types.
 */
object SnippetTypeResolver : LoggerListener {

    /**
     * Resolves a snippet type string (case-insensitive) to a Type.
     *
     * @param snippetType The snippet type
     * @return The corresponding Type, or null if no mapping exists
     */
    override fun resolveType(snippetType: String?): Type? {
        // Lowercased with the root locale; every key is lowercase, so matching ignores case.
        // Null or unknown types return null. Some entries take their Type from a token object,
        // others map directly to a data class.
        return when (snippetType?.lowercase(Locale.ROOT)) {
            "empty_snippet" -> ViewModelTypeToken().type
            "text_snippet_type_3" -> TextSnippetType3Data::class.java
            "action_snippet_type_2" -> ActionSnippetType2Data::class.java
            "snippet_header_type_4" -> SnippetHeaderType4DataV2::class.java
            "separator_snippet" -> TimerStateTypeToken().type
            "image_text_snippet_type_27" -> ButtonListTypeToken().type
            "v2_image_text_snippet_type_37" -> ActionDataListTypeToken().type
            "image_text_snippet_type_45" -> AnimationListTypeToken().type
            "v2_image_text_snippet_type_79" -> SnippetDataListTypeToken().type
            "v3_image_text_snippet_type_30" -> FormFieldListTypeToken().type
            "radio_button_snippet_type_3" -> FieldListTypeToken().type
            "v2_image_text_snippet_type_9" -> CardDataListTypeToken().type
            "multiselect_dropdown_checkbox_snippet" -> TimerDataTypeToken().type
            else -> null
        }
    }
}
