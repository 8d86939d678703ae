/*
 * Enumerates home item types, pairing each with an integer id and a string slug; no lookup helpers
 * are defined here, so matching ids or slugs to constants is left to callers.
 */
package com.elsator.android.enums

enum class HomeItemsEnum(val id: Int, val slug: String) {
    TYPE_BANNER(0, "banner"),
    /**
     * The id is not unique, because TYPE_BANNER also uses 0, so only the slug or the constant
     * itself separates these two.
     */
    TYPE_MIXED_CATEGORY_ITEMS(0, "mixed_items"),
    TYPE_CONTINUE_LEARNING(1, "continue_learning"),
    TYPE_CONTINUE_LEARNING_V2(2, "continue_learning_v2"),
    TYPE_CATEGORY_SERIES(3, "category_series"),
    TYPE_TOPIC_SERIES(4, "topic_series"),
    TYPE_CATEGORY_SERIES_V2(5, "category_series_v2"),
    TYPE_GROUP_SERIES(6, "group_series"),
    TYPE_GROUP_SERIES_V2(7, "group_series_v2"),
    TYPE_PREMIUM_PROMOTION(8, "premium_promotion"),
    TYPE_FREE_SERIES(9, "free_series"),
    TYPE_MODULE_SERIES(10, "module_series"),
    TYPE_TOP_10_SERIES(11, "top_10_series"),
    TYPE_TOP_10_SERIES_V2(12, "top_10_series_v2"),
    TYPE_EXPLORE_CATEGORY(13, "explore_category"),
    TYPE_DISCOUNT_QUIZ(14, "discount_quiz"),
    TYPE_PROGRESS(15, "progress"),
    TYPE_CONTACT_US(16, "contact_us")

}
