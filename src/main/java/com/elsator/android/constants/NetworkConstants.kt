/*
 * Collects the strings and numbers used by the API layer: a base host, versioned path prefixes,
 * resource segment names and query parameter keys. It also holds a page size, a timeout, and a few
 * payload and gateway keys. Every versioned prefix is a compile-time template on PATH, so changing
 * PATH shifts all of them together. None of these values holds state or behavior.
 */
package com.elsator.android.constants

/**
 * Constants related to network, API layer
 */
object NetworkConstants {

    ///////////////////////////////////////////////////////////////////////////
    // API related constants
    ///////////////////////////////////////////////////////////////////////////

    // Urls
    const val STAGING_URL = "http://staging1.example"

    /**
     * PATH begins with a slash and has none at the end, so each prefix below takes a form such as
     * "/api/v1.5". The resource segments further down have no slashes, so joining a prefix to a
     * segment needs a separator between them.
     */
    const val PATH = "/api"
    /**
     * The version text is plain string, not a number, so V1_10 yields "/api/v1.10", which is a
     * different string from V1_1's "/api/v1.1".
     */
    const val V1 = "$PATH/v1"
    const val V1_1 = "$PATH/v1.1"
    const val V1_2 = "$PATH/v1.2"
    const val V1_3 = "$PATH/v1.3"
    const val V1_4 = "$PATH/v1.4"
    const val V1_5 = "$PATH/v1.5"
    const val V1_6 = "$PATH/v1.6"
    const val V1_7 = "$PATH/v1.7"
    const val V1_8 = "$PATH/v1.8"
    const val V1_9 = "$PATH/v1.9"
    const val V1_10 = "$PATH/v1.10"
    const val V1_11 = "$PATH/v1.11"
    const val V1_12 = "$PATH/v1.12"
    const val V1_13 = "$PATH/v1.13"
    const val V1_14 = "$PATH/v1.14"
    const val V1_15 = "$PATH/v1.15"
    const val V1_16 = "$PATH/v1.16"
    const val V1_17 = "$PATH/v1.17"
    const val V1_18 = "$PATH/v1.18"
    const val V1_19 = "$PATH/v1.19"
    const val V1_20 = "$PATH/v1.20"
    const val V1_21 = "$PATH/v1.21"
    const val V1_22 = "$PATH/v1.22"
    const val V1_23 = "$PATH/v1.23"
    const val V1_24 = "$PATH/v1.24"
    const val V1_25 = "$PATH/v1.25"
    const val V1_26 = "$PATH/v1.26"
    const val V1_27 = "$PATH/v1.27"
    const val V1_28 = "$PATH/v1.28"
    const val V1_29 = "$PATH/v1.29"
    const val V1_30 = "$PATH/v1.30"
    const val V1_31 = "$PATH/v1.31"
    const val V1_32 = "$PATH/v1.32"
    /**
     * The v2 series starts again at V2 and runs to V2_8, following the same pattern as the v1
     * series.
     */
    const val V2 = "$PATH/v2"
    const val V2_1 = "$PATH/v2.1"
    const val V2_2 = "$PATH/v2.2"
    const val V2_3 = "$PATH/v2.3"
    const val V2_4 = "$PATH/v2.4"
    const val V2_5 = "$PATH/v2.5"
    const val V2_6 = "$PATH/v2.6"
    const val V2_7 = "$PATH/v2.7"
    const val V2_8 = "$PATH/v2.8"

    // API Path constants
    const val HOME = "home"
    const val SERIES = "series"
    const val COMMUNITY = "community"
    /**
     * PAGE_SIZE is an item count of 10. By contrast, API_PATH_QUERY_PAGE_SIZE is only the name of
     * a query key, not a count.
     */
    const val PAGE_SIZE = 10

    // API Paths
    const val USERS = "users"
    const val CATEGORIES = "categories"
    const val UNITS = "units"

    /**
     * These are query parameter names, used as the key side of key=value pairs. Most match their
     * constant's suffix in lower case, but some do not, such as SEARCH, which maps to "q", and
     * EXTENSION, which maps to "media_extension".
     */
    const val API_PATH_QUERY_TYPE = "type"
    const val API_PATH_QUERY_CATEGORY = "category"
    const val API_PATH_QUERY_SOURCE = "source"
    const val API_PATH_QUERY_SOURCE_SECTION = "source_section"
    const val API_PATH_QUERY_SERIES = "series"
    const val API_PATH_QUERY_SEARCH = "q"
    const val API_PATH_QUERY_EXTENSION = "media_extension"
    const val API_PATH_QUERY_FILE_TYPE = "file_type"
    const val API_PATH_QUERY_QUESTION = "question"
    const val API_PATH_QUERY_DURATION = "duration"
    const val API_PATH_QUERY_VERSION = "version"
    const val API_PATH_QUERY_VERSION_CODE = "version_code"
    const val API_PATH_QUERY_LANG = "lang"
    const val API_PATH_QUERY_HOME_CONFIG = "home_config"
    const val API_PATH_QUERY_SERIES_SLUG = "series_slug"
    const val API_PATH_QUERY_SERIES_ID = "series_id"
    const val API_PATH_QUERY_CATEGORY_SLUG = "category_slug"
    const val API_PATH_QUERY_CATEGORY_ID = "category_id"
    const val API_PATH_QUERY_CONTENT_UNIT = "content_unit"

    const val API_PATH_QUERY_ANSWER = "answer"

    const val API_PATH_QUERY_ADD = "add"

    const val API_PATH_QUERY_PAGE = "page"
    const val API_PATH_QUERY_PAGE_SIZE = "page_size"
    const val API_PATH_QUERY_PAGE_REFRESH = "refresh"
    const val API_PATH_QUERY_INTRO = "intro"
    const val API_PATH_QUERY_UNIT = "unit"
    const val API_PATH_QUERY_PROFILE = "profile"
    const val API_PATH_QUERY_MODULE = "module"
    const val API_PATH_QUERY_LAST_COMMENT_TIME = "last_comment_time"
    const val API_PATH_QUERY_EXCLUDE_UNIT = "exclude_unit"
    const val API_PATH_QUERY_LAST_CONTENT_UNIT = "last_content_unit"
    const val API_PATH_QUERY_INCLUDE_SAME_CU = "include_same_cu"

    // Community
    const val API_PATH_QUERY_COMMUNITY_POST = "post"
    const val API_PATH_QUERY_COMMUNITY_SLUG = "community_slug"
    const val API_PATH_QUERY_POST_ID = "post_id"

    const val API_PATH_QUERY_LATEST = "latest"

    const val API_PATH_QUERY_PREMIUM = "premium"
    const val API_PATH_QUERY_DRAFT_ONLY = "draft_only"

    /**
     * TIME_OUT is the Long value 100, with no unit attached in this object.
     */
    const val TIME_OUT = 100L
    const val ADSET = "adset"
    const val APPSFLYER_ATTRIBUTION_DATA = "appsflyer_attribution_data"
    const val FB_TARGET_URI = "fb_target_uri"

    /**
     * The second gateway key here holds the same text as Constants.PAYMENT_GATEWAY, so comparing a
     * value against either one gives the same result.
     */
    const val PAYMENT_GATEWAY_PAYTM = "paytm"
    const val PAYMENT_GATEWAY_RAZORPAY = "razorpay"
}
