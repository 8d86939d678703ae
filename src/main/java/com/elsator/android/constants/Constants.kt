/*
 * Groups app-wide fixed values under one object: integer request codes, tab positions, list-type
 * and notification identifiers, video limits, update modes, and assorted string keys and numbers.
 * Nested interfaces keep their values in companion objects, so callers reach them through paths
 * such as Constants.RequestCodes.PAGINATION. Only two parts do more than hold a literal.
 * NotificationType.Type maps a notification slug string to an enum entry that carries an integer
 * id and a channel display name. NOTIFICATION_ID is a single mutable counter shared by the whole
 * process.
 */
package com.elsator.android.constants

import java.util.concurrent.atomic.AtomicInteger

/**
 * Constants for the full application
 */
object Constants {

    ///////////////////////////////////////////////////////////////////////////
    // Request codes
    ///////////////////////////////////////////////////////////////////////////
    interface RequestCodes {
        /**
         * The negative codes run in order from -1001 down to -1020, one step apart. The positive
         * codes sit in a separate range starting at 123, so the two groups never collide by sign.
         */
        companion object {
            const val PAGINATION = -1001
            const val SHOW_SCROLLBACK = -1002
            const val HIDE_SCROLLBACK = -1003
            const val SELECTION_IN_PROGRESS = -1004
            const val OPEN_CONTINUE_LISTENING = -1005
            const val ITEM_NEGATIVE = -1006
            const val USER = -1007
            const val CATEGORY = -1008
            const val VIDEO_CONTENT_UNIT = -1009
            const val SERIES = -1010
            const val GROUP = -1011
            const val BANNER = -1012
            const val SERIES_ACTIVITIES = -1013
            const val FOLLOW_CREATOR = -1014
            const val PREMIUM_SERIES = -1015
            const val WORKSHOPS = -1016
            const val WORKSHOP_JOIN_CLICKED = -1017
            const val WORKSHOP_DETAIL = -1018
            const val TOPIC = -1019
            const val SHOW = -1020
            const val OCCUPATION = 125      //Occupational request code
            const val RC_GALLERY = 123
            const val RC_CAMERA = 124
            const val REQUEST_TAKE_GALLERY_VIDEO = 125
            const val PICK_VIDEOS = 126
            const val VIDEO_EDIT_COVER = 126
        }
    }

    /**
     * Tab positions are zero-based and contiguous, from 0 through 3, so they can serve directly as
     * indices.
     */
    interface Tabs {
        companion object {
            const val HOME = 0
            const val ELSATOR_MIX = 1
            const val LIBRARY = 2
            const val PROFILE = 3
        }
    }

    interface HomeItemTypes {
        companion object {
            const val EMPTY_ITEM = "empty_item"
        }
    }

    /**
     * Each list type is a negative int counting down from -1001, so the type is told apart by its
     * exact value.
     */
    interface VideoListType {
        companion object {
            const val FAVOURITE = -1001
            const val PROFILE = -1002
            const val PLAY_ALL_VIDEO = -1003
            const val SIMILAR_CUS = -1004
            const val SIMILAR_CUS_V2 = -1005
        }
    }

    /**
     * These slug strings are the keys that Type.getTypeBySlug compares against, so each string
     * must match the slug of exactly one Type entry.
     */
    interface NotificationType {
        companion object {
            const val USER = "user"
            const val WEBVIEW = "webview"
            const val PROFILE_FOLLOW = "profile_follow"
            const val GROUP_PROFILE_FOLLOW = "group_profile_follow"
            const val HOME = "home"
            const val PROFILE = "profile"
            const val SERIES = "series"
            const val WEBVIEW_LINK = "webview_link"
            const val DEFAULT = "default"
            const val CONTINUE_LEARNING = "continue_learning"
            const val TITLE_IMAGE = "title_image"
            const val TITLE_TIMER_3 = "title_timer_3"
            const val TITLE_BANNER = "title_banner"
            const val TITLE_IMAGE_PLAY = "title_image_play"
            const val PROMOTIONAL = "promotional"
            const val SILENT = "silent"
        }

        /**
         * Each entry ties a slug to an integer id and a readable channel name. The ids run from
         * 1001 to 1016 in declaration order, so a new entry should take the next free id.
         */
        enum class Type(val slug: String, val id: Int, val channelName: String) {
            USER(slug = NotificationType.USER, id = 1001, channelName = "User"),
            WEBVIEW(slug = NotificationType.WEBVIEW, id = 1002, channelName = "Web View"),
            PROFILE_FOLLOW(slug = NotificationType.PROFILE_FOLLOW, id = 1003, channelName = "Profile Communication"),
            GROUP_PROFILE_FOLLOW(slug = NotificationType.GROUP_PROFILE_FOLLOW, id = 1004, channelName = "Group Profile Communication"),
            HOME(slug = NotificationType.HOME, id = 1005, channelName = "Tab"),
            PROFILE(slug = NotificationType.PROFILE, id = 1006, channelName = "Profile"),
            SERIES(slug = NotificationType.SERIES, id = 1007, channelName = "Series"),
            WEBVIEW_LINK(slug = NotificationType.WEBVIEW_LINK, id = 1008, channelName = "Webview Link"),
            DEFAULT(slug = NotificationType.DEFAULT, id = 1009, channelName = "Default"),
            CONTINUE_LEARNING(slug = NotificationType.CONTINUE_LEARNING, id = 1010, channelName = "Continue Learning"),
            TITLE_IMAGE(slug = NotificationType.TITLE_IMAGE, id = 1011, channelName = "Title Image"),
            TITLE_TIMER_3(slug = NotificationType.TITLE_TIMER_3, id = 1012, channelName = "Title Timer 3"),
            TITLE_BANNER(slug = NotificationType.TITLE_BANNER, id = 1013, channelName = "Title Banner"),
            TITLE_IMAGE_PLAY(slug = NotificationType.TITLE_IMAGE_PLAY, id = 1014, channelName = "Title Image Play"),
            PROMOTIONAL(slug = NotificationType.PROMOTIONAL, id = 1015, channelName = "Promotional"),
            SILENT(slug = NotificationType.SILENT, id = 1016, channelName = "Silent");

            companion object {
                /**
                 * Scans every entry in declaration order and compares slugs without regard to
                 * case, so "SERIES" and "series" both return SERIES. A slug that matches nothing
                 * falls back to DEFAULT instead of throwing, which means the result is never null.
                 */
                fun getTypeBySlug(slug: String): Type = values().firstOrNull { type -> type.slug.equals(slug, true) } ?: DEFAULT
            }
        }
    }

    /**
     * These are paired lower and upper bounds. MAX_TIME_1 is written as 10 * 60, which the
     * compiler folds to 600.
     */
    interface VideoParams {
        companion object {
            const val MIN_TIME = 10
            const val MAX_TIME = 60
            const val MIN_TIME1 = 5
            const val MAX_TIME_1 = 10 * 60
        }
    }

    /**
     * FLEXIBLE and IMMEDIATE each have a like-named request code (111 and 110) and error code (100
     * and 101) further down this object.
     */
    enum class UpdateMode {
        FLEXIBLE,
        IMMEDIATE
    }

    const val FOLLOW = "follow"
    const val SUBSCRIBE = "subscribe"
    const val UNFOLLOW = "unfollow"
    const val FEEDBACK_MEDIUM_GMAIL = "gmail"
    const val FEEDBACK_MEDIUM_WHATSAPP = "whatsapp"
    const val SPLASH = "splash"
    const val HOME = "home"
    const val COURSE = "course"
    const val FOLLOWING = "following"
    const val FOLLOWERS = "followers"
    const val PROFILE = "profile"
    const val PUBLIC_PROFILE = "public_profile"
    const val CREATE_VIDEO = "create_video"
    const val SUPR_SEND_N_PL = "supr_send_n_pl"

    const val EMAIL = "email"
    const val OCCUPATION = "occupation"
    /**
     * The two durations are 200 and 400, so the second is exactly double the first.
     */
    const val shortAnimationDuration = 200
    const val shortAnimationDuration1 = 400
    const val DEFAULT_SCREEN = "default_screen"
    const val DEFAULT_FRAGMENT = "default_fragment"
    const val PAYMENT_GATEWAY = "razorpay"

    const val MAX_VIDEOS_REQUIRED_IN_SERIES = 1

    const val MAX_CHAR_LENGTH = 5000

    /**
     * This is one shared counter for the whole process. Because it is an AtomicInteger, calls to
     * incrementAndGet from several threads still return distinct values, starting at 1 since the
     * counter begins at 0.
     */
    val NOTIFICATION_ID = AtomicInteger(0)

    /**
     * Both defaults hold the same six-digit hex color string, so changing one does not change the
     * other.
     */
    const val DEFAULT_GRADIENT_COLOR = "#4A90E2"
    const val DEFAULT_CREATOR_COLOR = "#4A90E2"

    const val ELSATOR_DATABASE = "elsator.db"
    const val ELSATOR_NOTIFICATIONS = "elsator_notifications"

    const val CONFIRMATION_REQUEST_CODE = 1008
    /**
     * TIMER_NOTIFICATION_ID is 1110, which lies outside the 1001 to 1016 ids used by
     * NotificationType.Type.
     */
    const val TIMER_NOTIFICATION_ID = 1110

    const val FLEXIBLE_UPDATE_REQUESTCODE = 111
    const val IMMEDIATE_UPDATE_REQUESTCODE = 110

    const val UPDATE_ERROR_START_APP_UPDATE_FLEXIBLE = 100
    const val UPDATE_ERROR_START_APP_UPDATE_IMMEDIATE = 101

    // Cache time in seconds
    const val FIREBASE_REMOTE_CONFIG_CACHE_EXPIRATION = 60 * 60L

}
