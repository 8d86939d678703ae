/*
 * Plain list of screen identifiers with no attached values, so only the constant names and their
 * ordinals tell them apart.
 */
package com.elsator.android.enums

enum class DefaultFragment {
    HOME_FEED,
    HOME,
    MIX_VIDEOS,
    FAVOURITE,
    SELF_PROFILE,
    EXPLORE,
    ELSATOR_PREMIUM,
    NEW_AND_HOT,
    MY_LIBRARY,
    NOTIFICATION_CENTRE,
    COMMUNITY_WALL,
    QNA_WALL,
    TODAY,
    INVITE,
    CHAT
}
