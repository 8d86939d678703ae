/*
 * Describes the seven supported languages, each with a two-letter code, a native-script title, a
 * slug, a numeric id from 1 to 7 and a region-qualified locale tag. Moshi reads and writes each
 * constant under its slug through the Json annotations, and findByCode turns a code string back
 * into a constant.
 */
package app.model4

import com.squareup.moshi.Json

enum class Language(
    val code: String,

    val title: String,

    val slug: String,

    val id: Int,

    val languageCode: String,
) {
    /**
     * Each Json name equals the constant's slug, so JSON carries the slug rather than the constant
     * name.
     */
    @Json(name = "hindi")
    HINDI(
        code = "hi",
        title = "हिंदी",
        slug = "hindi",
        id = 1,
        languageCode = "hi-IN"
    ),

    @Json(name = "english")
    ENGLISH(
        code = "en",
        title = "English",
        slug = "english",
        id = 2,
        languageCode = "en-US"
    ),

    @Json(name = "telugu")
    TELUGU(
        code = "te",
        title = "తెలుగు",
        slug = "telugu",
        id = 3,
        languageCode = "te-IN"
    ),

    @Json(name = "marathi")
    MARATHI(
        code = "mr",
        title = "मराठी",
        slug = "marathi",
        id = 4,
        languageCode = "mr-IN"
    ),

    @Json(name = "gujarati")
    GUJARATI(
        code = "gu",
        title = "ગુજરાતી",
        slug = "gujarati",
        id = 5,
        languageCode = "gu-IN"
    ),

    /**
     * The constant name BANGLA differs from its Json name and slug, so JSON uses bengali.
     */
    @Json(name = "bengali")
    BANGLA(
        code = "bn",
        title = "বাংলা",
        slug = "bengali",
        id = 6,
        languageCode = "bn-IN"
    ),

    @Json(name = "tamil")
    TAMIL(
        code = "ta",
        title = "தமிழ்",
        slug = "tamil",
        id = 7,
        languageCode = "ta-IN"
    );

    companion object {
        /**
         * Matches against every constant's code ignoring case, so "HI" gives HINDI; an unknown
         * code falls back to ENGLISH instead of null.
         */
        fun findByCode(code: String): Language {
            return values().find { it.code.equals(code, ignoreCase = true) } ?: ENGLISH
        }
    }

}
