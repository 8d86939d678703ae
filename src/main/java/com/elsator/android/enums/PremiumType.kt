/*
 * Lists premium offering types, each paired with a lowercase snake_case slug.
 */
package com.elsator.android.enums

enum class PremiumType(val slug: String) {
    RECORDED_COURSES_ON_OTHER_PLATFORM("recorded_course_on_other_platform"),
    CONSULTATION_CALL("consultation_call"),
    LIVE_CLASSES_ON_OTHER_PLATFORM("live_classes_on_other_platform")
}
