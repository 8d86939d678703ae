/*
 * Lists the supported languages with a short code, native-script title, slug, numeric id and
 * locale tag, and looks them up by code or by slug.
 */
package com.elsator.android.enums

enum class LanguageEnum(
    val code: String,
    val title: String,
    val slug: String,
    val id: Int,
    val languageCode: String,
) {
    HINDI("hi", "हिंदी", "hindi", 1, "hi-IN"),
    ENGLISH("en", "English", "english", 2, "en-US"),
    TELUGU("te", "తెలుగు", "telugu", 3, "te-IN"),
    MARATHI("mr", "मराठी", "marathi", 4, "mr-IN"),
    GUJARATI("gu", "ગુજરાતી", "gujarati", 5, "gu-IN"),
    /**
     * getLanguageBySlug expects "bengali" for this constant; "bangla" falls back to ENGLISH.
     */
    BANGLA("bn", "বাংলা", "bengali", 6, "bn-IN");

    companion object {
        /**
         * Matching ignores case, so "HI" gives HINDI, and an unknown code gives ENGLISH rather
         * than null.
         */
        fun getLanguageByCode(code: String): LanguageEnum =
            LanguageEnum.values().find { it.code.equals(code, true) } ?: ENGLISH

        fun getLanguageBySlug(slug: String): LanguageEnum =
            LanguageEnum.values().find { it.slug.equals(slug, true) } ?: ENGLISH
    }
}
