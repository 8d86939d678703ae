/*
 * Video quality presets, each with a display title, a description and a slug; getQualityBySlug
 * turns a slug back into a preset, ignoring case.
 */
package com.elsator.android.enums

enum class VideoQualityEnum(
    val title: String,
    val description: String,
    val slug: String
) {
    AUTO("Auto(Recommended)", "Adjusts to give you the best experience for your conditions", "auto"),
    HIGHEST_PICTURE_QUALITY(
        "Highest Picture Quality",
        "Uses more data",
        "highest_picture_quality"
    ),
    DATA_SAVER("Data Saver", "Lower picture quality", "data_saver"),
    ADVANCED("Advanced", "Select a specific resolution", "advanced");

    companion object {
        fun getQualityBySlug(slug: String): VideoQualityEnum {
            for (quality in VideoQualityEnum.values()) {
                if (quality.slug.equals(slug, ignoreCase = true)) {
                    return quality
                }
            }
            // Unmatched slugs yield AUTO: "Data_Saver" matches DATA_SAVER, but "data saver" falls
            // back to AUTO.
            return AUTO
        }
    }
}
