/*
 * Defines the event-name strings as compile-time constants in one stateless singleton, so callers
 * write a name such as EventConstants.HOME_API_LOADED instead of repeating the literal. Each entry
 * is a Kotlin const val String, so its value is inlined into every call site at compile time.
 * Editing a value therefore reaches only code that is recompiled against it. The comment headers
 * group names by screen or feature, but many names sit outside their apparent group. Most values
 * are the constant name in lower snake case, and the comments below point out where the string and
 * the name differ.
 */
package com.elsator.android.constants

/**
 * A Kotlin object needs no construction, and because every member is const, reading a member does
 * not touch the object at run time; the object has no mutable state and no methods.
 */
object EventConstants {
    //DEFINE NEW CONSTANTS IN CAPITALS

    const val USER_ONBOARDED = "user_onboarded"
    const val USER_LOGGED_OUT = "user_logged_out"
    const val USER_LOGGED_IN = "user_logged_in"

    /**
     * Payment names share the "payment_" prefix. A prefix match on it selects the eight entries
     * from PAYMENT_COMPLETED to PAYMENT_MODE_SELECTED, plus PAYMENT_INITIATE_SUCCESS and
     * PAYMENT_FUNNEL further down, but not PAYWALL_VIEWED or the PREMIUM_* payment names.
     */
    const val PAYMENT_COMPLETED = "payment_completed"
    /**
     * The four acknowledge-screen strings share "payment_acknowledge_screen_" and differ only in
     * their last word or two: back_clicked, more_clicked, show_clicked and viewed.
     */
    const val PAYMENT_ACKNOWLEDGE_SCREEN_BACK_CLICKED = "payment_acknowledge_screen_back_clicked"
    const val PAYMENT_ACKNOWLEDGE_SCREEN_MORE_CLICKED = "payment_acknowledge_screen_more_clicked"
    const val PAYMENT_ACKNOWLEDGE_SCREEN_SHOW_CLICKED = "payment_acknowledge_screen_show_clicked"
    const val PAYMENT_ACKNOWLEDGE_SCREEN_VIEWED = "payment_acknowledge_screen_viewed"
    const val PAYMENT_INITIATED = "payment_initiated"
    const val PAYMENT_FAILURE = "payment_failure"
    const val PAYMENT_MODE_SELECTED = "payment_mode_selected"
    /**
     * The string ends in "popup_viewed" and is identical to the value of
     * PHONE_LOGIN_TRUECALLER_POPUP_VIEWED below. An event emitted through either name carries the
     * same text and cannot be told apart by name alone.
     */
    const val PHONE_LOGIN_TRUECALLER_SHARED = "phone_login_truecaller_popup_viewed"
    /**
     * Follow and unfollow each use three strings: a *_clicked for the tap, a past-tense success
     * (user_followed, user_unfollowed) and a *_failed. Video like and dislike further down use the
     * same three-part shape.
     */
    const val USER_FOLLOW_CLICKED = "user_follow_clicked"
    const val USER_FOLLOW_FAILED = "user_follow_failed"
    const val USER_FOLLOWED = "user_followed"
    const val USER_UNFOLLOW_CLICKED = "user_unfollow_clicked"
    const val USER_UNFOLLOW_FAILED = "user_unfollow_failed"
    const val USER_UNFOLLOWED = "user_unfollowed"

    /**
     * The PHONE_LOGIN_SCREEN_* strings all carry "screen_". PHONE_LOGIN_SUCCESSFUL two lines down
     * lacks it, so "phone_login_screen_login_successful" and "phone_login_successful" are separate
     * events.
     */
    const val PHONE_LOGIN_SCREEN_LOGIN_CLICKED = "phone_login_screen_login_clicked"
    const val PHONE_LOGIN_SCREEN_LOGIN_FAILED = "phone_login_screen_login_failed"
    const val PHONE_LOGIN_SCREEN_LOGIN_SUCCESSFUL = "phone_login_screen_login_successful"
    const val PHONE_LOGIN_SCREEN_SKIP_CLICKED = "phone_login_screen_skip_clicked"
    const val PHONE_LOGIN_SCREEN_VIEWED = "phone_login_screen_viewed"
    const val PHONE_LOGIN_SUCCESSFUL = "phone_login_successful"
    const val LOGIN_SUCCESSFUL = "login_succesful"
    /**
     * Three hint strings start with "phone_login_hint_" and end in dismissed, clicked and
     * none_clicked. Because "phone_login_hint_clicked" is not a prefix of
     * "phone_login_hint_none_clicked", an exact match on the first string selects only that event.
     */
    const val PHONE_LOGIN_HINT_DISMISSED = "phone_login_hint_dismissed"
    const val PHONE_LOGIN_HINT_CLICKED = "phone_login_hint_clicked"
    const val PHONE_LOGIN_HINT_NONE_CLICKED = "phone_login_hint_none_clicked"
    const val PHONE_LOGIN_LANGUAGE_CHANGED = "phone_login_language_changed"
    const val PHONE_LOGIN_TRUECALLER_POPUP_VIEWED = "phone_login_truecaller_popup_viewed"

    /**
     * The two ELSATOR_* strings keep that prefix in their values, so APP_UPDATE_POPUP
     * ("app_update_popup") and ELSATOR_APP_UPDATE ("elsator_app_update") share no common prefix.
     */
    const val ELSATOR_FIREBASE_AUTH = "elsator_firebase_auth"
    const val ELSATOR_APP_UPDATE = "elsator_app_update"
    const val APP_UPDATE_POPUP = "app_update_popup"
    /**
     * ADVERTISEMENT is a bare noun with no action word, unlike the screen_action strings around
     * it.
     */
    const val ADVERTISEMENT = "advertisement"

    /**
     * All seven strings in this run begin with "see_all_creators_". The category ones add
     * "category_", so a prefix of "see_all_creators_category_" selects four of them:
     * screen_viewed, clicked, refreshed and item_clicked.
     */
    const val SEE_ALL_CREATORS_BACK_CLICKED = "see_all_creators_back_clicked"
    const val SEE_ALL_CREATORS_SCREEN_VIEWED = "see_all_creators_screen_viewed"
    const val SEE_ALL_CREATORS_CATEGORY_SCREEN_VIEWED = "see_all_creators_category_screen_viewed"
    const val SEE_ALL_CREATORS_CATEGORY_CLICKED = "see_all_creators_category_clicked"
    const val SEE_ALL_CREATORS_CATEGORY_REFRESHED = "see_all_creators_category_refreshed"
    const val SEE_ALL_CREATORS_CATEGORY_ITEM_CLICKED = "see_all_creators_category_item_clicked"
    const val SEE_ALL_CREATORS_ITEM_CLICKED = "see_all_creators_item_clicked"

    //LOGIN
    const val GOOGLE_LOGIN_CLICKED = "google_login_clicked"
    /**
     * Google has both a click name and an auth-completed name, while Facebook has only
     * FACEBOOK_LOGIN_AUTH_COMPLETED here.
     */
    const val GOOGLE_LOGIN_AUTH_COMPLETED = "google_login_auth_completed"
    const val FACEBOOK_LOGIN_AUTH_COMPLETED = "facebook_login_auth_completed"

    //OBJECTIVE SURVEY
    const val ENTER_USER_NAME_SUBMITTED = "enter_user_name_submitted"
    /**
     * OBJECTIVE_ONBOARDING is a feature-level name with no action suffix. The submitted step above
     * it has its own string.
     */
    const val OBJECTIVE_ONBOARDING = "objective_onboarding"


    //Steps to Access
    const val STEPS_TO_ACCESS_CLICKED = "steps_to_access_clicked"


    //Screens
    const val MAIN_ACTIVITY_VIEWED = "main_screen_viewed"
    const val HOME_FEED_SCREEN_VIEWED = "home_feed_screen_viewed"
    const val FREEMIUM_SCREEN_VIEWED = "freemium_screen_viewed"
    const val PREMIUM_SCREEN_VIEWED = "premium_screen_viewed"
    const val ELSATOR_MIX_SCREEN_VIEWED = "elsator_mix_screen_viewed"
    /**
     * The premium tab has a *_viewed, *_api_loaded and *_api_failure triple. Community, profile
     * and refer_n_earn repeat that shape, and home and new_hot do so in part. The members of each
     * set are scattered through the object rather than kept together.
     */
    const val PREMIUM_TAB_VIEWED = "premium_tab_viewed"
    const val PREMIUM_TAB_API_LOADED = "premium_tab_api_loaded"
    const val PREMIUM_TAB_API_FAILURE = "premium_tab_api_failure"
    const val EXPLORE_SCREEN_VIEWED = "explore_screen_viewed"
    /**
     * EXPLORE_TAB and ACTIVITY further down are bare nouns with no action word.
     */
    const val EXPLORE_TAB = "explore_tab"
    const val COMMUNITY_SCREEN_VIEWED = "community_screen_viewed"
    const val PROFILE_SCREEN_VIEWED = "profile_screen_viewed"
    const val PROFILE_SCREEN_BACK_CLICKED = "profile_screen_back_clicked"
    const val PROFILE_SETTINGS_CLICKED = "profile_settings_clicked"
    const val PROFILE_OPEN = "profile_open"
    const val PROFILE_TAB_VIEWED = "profile_tab_viewed"
    const val COMMUNITY_TAB_VIEWED = "community_tab_viewed"
    const val SPLASH_VIEWED = "splash_viewed"
    const val COMMUNITY_TAB_API_LOADED = "community_tab_api_loaded"
    const val COMMUNITY_TAB_API_FAILURE = "community_tab_api_failure"
    const val CATEGORY_SCREEN_VIEWED = "category_screen_viewed"
    const val PROFILE_TAB_API_LOADED = "profile_tab_api_loaded"
    const val PROFILE_TAB_API_FAILURE = "profile_tab_api_failure"
    const val ACTIVITY = "activity"

    const val FRESHCHAT_EVENT = "freshchat_event"

    /**
     * SAVE_SERIES emits only "save", and FOR_YOU, QUIZZ and COURSE are also short single-word
     * values. They do not name a screen or action the way most strings here do.
     */
    const val SAVE_SERIES = "save"
    const val FOR_YOU = "for_you"
    /**
     * "new_n_hot" abbreviates "and" to "n". A prefix match on "new_n_hot" selects this entry plus
     * tab_selected, tab_unselected, refreshed and scroll_back_to_top, five in all. It misses
     * NEW_HOT_API_LOADED and NEW_HOT_API_FAILURE, whose strings start "new_hot_" with no "n".
     */
    const val NEW_AND_HOT = "new_n_hot"
    const val QUIZZ = "quizz"
    const val COURSE = "course"
    const val NEW_AND_HOT_TAB_SELECTED = "new_n_hot_tab_selected"
    const val NEW_AND_HOT_TAB_UNSELECTED = "new_n_hot_tab_unselected"
    const val NEW_HOT_API_LOADED = "new_hot_api_loaded"
    const val NEW_HOT_API_FAILURE = "new_hot_api_failure"
    /**
     * CREATION_FLOW has no screen prefix, unlike its neighbours.
     */
    const val CREATION_FLOW = "creation_flow"

    //Home
    const val HOME_SCREEN = "home_screen"
    const val HOME_SCREEN_VIEWED = "home_screen_viewed"
    const val HOME_SCREEN_TAB_VIEWED = "home_screen_tab_viewed"
    const val HOME_CATEGORY_SECTION_TITLE_CLICKED = "home_category_section_title_clicked"
    const val HOME_CATEGORY_SECTION_GURU_CLICKED = "home_category_section_guru_clicked"
    /**
     * Tabs use a selected and unselected pair of strings. The same pair exists for NEW_AND_HOT_TAB
     * and CATEGORY_TAB.
     */
    const val HOME_TAB_SELECTED = "home_tab_selected"
    const val HOME_TAB_UNSELECTED = "home_tab_unselected"
    const val HOME_REFRESHED = "home_refreshed"
    const val HOME_USER_CLICKED = "home_user_clicked"
    const val HOME_VIDEO_CLICKED = "home_video_clicked"
    const val HOME_RECYCLERVIEW_SCROLLED = "home_recyclerview_scrolled"
    const val HOME_CATEGORY_CLICKED = "home_category_clicked"
    const val HOME_API_LOADED = "home_api_loaded"
    const val HOME_API_FAILURE = "home_api_failure"
    const val HOME_CATEGORY_SECTION_VIEW_ALL_CLICKED = "home_category_section_view_all_clicked"
    const val HOME_CATEGORY_SECTION_VIDEO_CLICKED = "home_category_section_video_clicked"
    /**
     * These EXPLORE_* entries sit under the Home header, but their strings begin with "explore_",
     * so a "home_" prefix match does not include them.
     */
    const val EXPLORE_CATEGORY_SECTION_VIEW_ALL_CLICKED = "explore_category_section_view_all_clicked"
    const val EXPLORE_CATEGORY_SECTION_TITLE_CLICKED = "explore_category_section_title_clicked"
    const val EXPLORE_SERIES_CATEGORY_CLICKED = "explore_series_category_clicked"
    const val HOME_SERIES_CATEGORY_CLICKED = "home_series_category_clicked"
    /**
     * "onboarding" is a prefix of "onboarding_page_series_selection", so the two are told apart
     * only by exact match.
     */
    const val ONBOARDING = "onboarding"
    const val ONBOARDING_PAGE_SERIES_SELECTION = "onboarding_page_series_selection"
    const val TOPIC_CLICKED = "topic_clicked"
    const val CATEGORY_BACK_CLICKED = "category_back_clicked"
    const val TOPIC_BACK_CLICKED = "topic_back_clicked"
    const val GUIDEBOOK_PAGE = "guidebook_page"
    const val GUIDEBOOK_BANNER = "guidebook_banner"
    const val HOME_WHATSAPP_CLICKED = "home_whatsapp_clicked"
    const val ASK_GURUJI = "ask_guruji"
    /**
     * Four strings start with "fb_app_link_". "fb_app_link_processed" is a prefix of
     * "fb_app_link_processed_post_login", so an exact match is needed to keep the two events
     * apart.
     */
    const val FB_APP_LINK_STORED = "fb_app_link_stored"
    const val FB_APP_LINK_PROCESSED = "fb_app_link_processed"
    const val FB_APP_LINK_PROCESSED_POST_LOGIN = "fb_app_link_processed_post_login"
    const val FB_APP_LINK_IS_EMPTY = "fb_app_link_is_empty"
    const val TODAY_PAGE = "today_page"
    const val MY_WALLET = "my_wallet"
    /**
     * "share" (SHARE, under Common Events) is a prefix of share_clicked,
     * share_popup_medium_clicked and share_loading_popup_dismissed. SETTINGS_SHARE_CLICKED does
     * not start with it.
     */
    const val SHARE_CLICKED = "share_clicked"
    const val SHARE_POPUP_MEDIUM_CLICKED = "share_popup_medium_clicked"
    const val CATEGORIES_API_LOADED = "categories_api_loaded"
    const val CATEGORY_CLICKED = "category_clicked"
    const val CATEGORY_VIDEO_CLICKED = "category_video_clicked"
    const val CATEGORY_ITEMS_API_LOADED = "category_items_api_loaded"
    const val CATEGORY_TAB_SELECTED = "category_tab_selected"
    const val CATEGORY_TAB_UNSELECTED = "category_tab_unselected"
    const val CATEGORY_SECTION_VIEW_ALL_CLICKED = "category_section_view_all_clicked"
    const val CATEGORY_SECTION_VIDEO_CLICKED = "category_section_video_clicked"
    const val EXPLORE_CATEGORY_CLICKED = "explore_category_clicked"
    const val CATEGORY_SECTION_USER_CLICKED = "category_section_user_clicked"
    /**
     * Scroll-back-to-top and refreshed strings recur per screen: category, home, explore,
     * new_n_hot, profile, notification_centre and my_orders. Explore has no matching refreshed
     * entry in this object.
     */
    const val CATEGORY_SCROLL_BACK_TO_TOP = "category_scroll_back_to_top"
    const val CATEGORY_REFRESHED = "category_refreshed"
    const val SHARE_LOADING_POPUP_DISMISSED = "share_loading_popup_dismissed"

    //Notification
    const val NOTIFICATION_CLICKED = "notification_clicked"
    const val NOTIFICATION_VIEWED = "notification_viewed"
    const val NOTIFICATION = "notification"
    /**
     * The string ends in "processed", not "found". The NOT_FOUND and ERROR siblings below do carry
     * their names in their values.
     */
    const val APPSFLYER_DEEPLINK_FOUND = "appsflyer_deeplink_processed"
    const val APPSFLYER_DEEPLINK_NOT_FOUND = "appsflyer_deeplink_not_found"
    const val APPSFLYER_DEEPLINK_ERROR = "appsflyer_deeplink_error"
    /**
     * The conversion-data group has success, failure and error strings. The bare
     * APPSFLYER_CONVERSION_DATA value is a prefix of all three.
     */
    const val APPSFLYER_CONVERSION_DATA_SUCCESS = "appsflyer_conversion_data_success"
    const val APPSFLYER_CONVERSION_DATA_FAILURE = "appsflyer_conversion_data_failure"
    const val APPSFLYER_CONVERSION_DATA_ERROR = "appsflyer_conversion_data_error"
    const val APPSFLYER_CONVERSION_DATA = "appsflyer_conversion_data"
    const val NOTIFICATION_REFRESHED = "notification_refreshed"


    /**
     * These entries are feature-level nouns with no action suffix.
     */
    const val INSTALL_REFERRER = "install_referrer"
    const val DAILY_STREAK = "daily_streak"
    const val POST_D0_OPEN = "post_d0_open"
    const val NOTIFICATION_UPGRADE = "notification_upgrade"
    const val TIPPING_FEATURE = "tipping_feature"
    const val NATIVE_PAYMENT = "native_payment"


    /**
     * SHOW is the only entry in its block and emits a single word.
     */
    const val SHOW = "show"


    //Rating system events
    const val RATING = "rating"
    /**
     * "feedback" is likewise a prefix of the four feedback_* strings defined further down.
     */
    const val FEEDBACK = "feedback"
    const val RATING_POPUP = "rating_popup"
    const val RATING_POPUP_DISMISSED = "rating_popup_dismissed"
    const val RATING_POPUP_RATING_CHANGED = "rating_popup_rating_changed"
    const val RATING_POPUP_PLAYSTORE_BUTTON_CLICKED = "rating_popup_playstore_button_clicked"
    const val RATING_POPUP_FEEDBACK_BUTTON_CLICKED = "rating_popup_feedback_button_clicked"
    /**
     * SILENT_NOTIFICATION sits under the rating header. Its value is a prefix of
     * SILENT_NOTIFICATION_DIALOG's value.
     */
    const val SILENT_NOTIFICATION = "silent_notification"

    const val SILENT_NOTIFICATION_DIALOG = "silent_notification_dialog"
    const val RATING_BOTTOM_BAR_VIEWED = "rating_bottom_bar_viewed"
    const val RATING_BOTTOM_BAR_DISMISSED = "rating_bottom_bar_dismissed"
    const val RATING_BOTTOM_BAR_RATED = "rating_bottom_bar_rated"

    //Premium system events
    const val PREMIUM_BOTTOM_BAR = "premium_bottom_bar"
    const val UNLOCK_PREMIUM_BOTTOM_BAR = "unlock_premium_bottom_bar"
    const val PREMIUM_BOTTOM_BAR_DISMISSED = "premium_bottom_bar_dismissed"
    const val PREMIUM_BOTTOM_BAR_SEE_MORE_CLICKED = "premium_bottom_bar_see_more_clicked"
    const val UNLOCK_PREMIUM_DIALOG = "unlock_premium_dialog"
    const val PREMIUM_POPUP = "premium_popup"
    const val PREMIUM_DIALOG_VIEWED = "premium_dialog_viewed"
    const val PREMIUM_DIALOG_CLOSED = "premium_dialog_closed"
    const val PREMIUM_DIALOG_CONFIRM_CLICKED = "premium_dialog_confirm_clicked"
    /**
     * Several names under the premium header, such as the TRUECALLER_*, FIVE_SECONDS_MEDIA_PLAYED
     * and COMPLETE_PROFILE_* entries, carry no "premium" in their strings.
     */
    const val TRUECALLER_AVAILABLE = "truecaller_available"
    const val FIVE_SECONDS_MEDIA_PLAYED = "five_seconds_media_played"
    const val COMPLETE_PROFILE_STRIP = "complete_profile_strip"
    /**
     * "complete_profile_strip" is a prefix of "complete_profile_strip_v1", so the two are told
     * apart only by exact match.
     */
    const val COMPLETE_PROFILE_STRIP_V1 = "complete_profile_strip_v1"
    const val NOTIFICATION_IMAGE_LOADING_FAILED = "notification_image_loading_failed"
    /**
     * TRUECALLER_PROFILE_GRANTED and TRUECALLER_DIALOG_PROFILE_GRANTED are separate strings.
     */
    const val TRUECALLER_PROFILE_GRANTED = "truecaller_profile_granted"
    const val TRUECALLER_DIALOG_INIT = "truecaller_dialog_init"
    const val TRUECALLER_DIALOG_FAILURE = "truecaller_dialog_failure"
    const val TRUECALLER_DIALOG_PROFILE_GRANTED = "truecaller_dialog_profile_granted"

    const val SERIES_PARTNER_CTA_CLICKED = "series_partner_cta_clicked"
    const val SUBSCRIPTION_DETAIL = "subscription_detail"
    const val RENEWAL = "renewal"
    const val SNG_LOGIN = "sng_login"
    /**
     * "payment_initiate_success", "payment_initiated" and "premium_initiate_payment_success" are
     * three distinct strings despite their similar meaning by name.
     */
    const val PAYMENT_INITIATE_SUCCESS = "payment_initiate_success"
    const val MANDATE_CANCELLATION_FLOW = "mandate_cancellation_flow"


    //Premium tab events
    const val PREMIUM_ACTIONS = "premium_actions"
    const val BUY_CLICKED = "buy_clicked"
    const val WORKSHOP_ACTION = "workshop_action"
    const val GROUP_ACTION = "group_action"
    const val GROUP_BACK_CLICKED = "group_back_clicked"

    //Common Events
    const val SHARE = "share"
    const val SEARCH = "search"
    const val TRACK = "track"
    const val WEB_VIEW = "web_view"
    const val ITEM_VIEWED = "item_viewed"
    const val PROFILE_ACTION = "profile_action"
    const val REFER_N_EARN = "refer_n_earn"
    const val REFER_N_EARN_API_FAILURE = "refer_n_earn_api_failure"
    const val REFER_N_EARN_API_LOADED = "refer_n_earn_api_loaded"
    const val REFER_N_EARN_SCREEN_VIEWED = "refer_n_earn_screen_viewed"
    const val REFER_N_EARN_TAB_VIEWED = "refer_n_earn_tab_viewed"
    /**
     * The series lifecycle uses separate strings for open, left, viewed, started and completed.
     * SERIES_OPEN and SERIES_INFO_OPEN do not share a prefix beyond "series_".
     */
    const val SERIES_OPEN = "series_open"
    const val SERIES_LEFT = "series_left"
    const val SERIES_ACTIONS = "series_actions"
    const val SERIES_COMMENT_DIALOG_VIEW_EVENT = "series_comment_dialog_view_event"
    const val VIDEO_SCREEN_VIEWED = "video_screen_viewed"
    const val SERIES_AUTO_PLAY = "series_auto_play"
    const val SERIES_VIEWED = "series_viewed"
    const val SERIES_STARTED = "series_started"
    const val SERIES_COMPLETED = "series_completed"
    const val SERIES_INFO_OPEN = "series_info_open"
    const val SERIES_RATING_SELECTED = "series_rating_selected"
    /**
     * Video playback states each get their own string. VIDEO_PLAY_COMPLETED and
     * VIDEO_PLAY_ALL_CLICKED share "video_play_".
     */
    const val VIDEO_STARTED = "video_started"
    const val VIDEO_PAUSED = "video_paused"
    const val VIDEO_SKIPPED = "video_skipped"
    const val VIDEO_RESUMED = "video_resumed"
    const val VIDEO_BUFFERING = "video_buffering"
    const val VIDEO_SCROLLED_MANUAL = "video_scrolled_manual"
    const val VIDEO_PLAY_COMPLETED = "video_play_completed"
    const val VIDEO_BACK_CLICKED = "video_back_clicked"
    const val VIDEO_PLAY_ALL_CLICKED = "video_play_all_clicked"
    const val VIDEO_URL_EVENT = "video_url_event"
    const val VIDEO_COMMENT_DIALOG_VIEW_EVENT = "video_comment_dialog_view_event"
    const val VIDEO_COMMENT_DIALOG_ACTIONS = "video_comment_dialog_actions"
    const val QNA = "qna"
    const val QNA_SCREEN_VIEWED = "qna_screen_viewed"
    const val PREMIUM_BUY_CTA_VIEWED = "premium_buy_cta_viewed"
    const val PREMIUM_BUY_CLICKED = "premium_buy_clicked"
    const val MY_COURSES_SCREEN_VIEWED = "my_courses_screen_viewed"
    const val COURSE_DETAIL_SCREEN_VIEWED = "course_detail_screen_viewed"
    const val COURSE_DETAIL_SCREEN_BACK_CLICKED = "course_detail_screen_back_clicked"
    /**
     * Settings strings all begin with "settings_". SETTINGS_CONTACT_US_CLICKED's value is a prefix
     * of the call_clicked variant, while the feedback_clicked and dialog_viewed variants add a
     * further word after "contact_us_".
     */
    const val SETTINGS_LANGUAGE_CLICKED = "settings_language_clicked"
    const val SETTINGS_LANGUAGE_CHANGED = "settings_language_changed"
    const val SETTINGS_SHARE_CLICKED = "settings_share_clicked"
    const val SETTINGS_MY_COURSES_CLICKED = "settings_my_courses_clicked"
    const val SETTINGS_LIBRARY_CLICKED = "settings_library_clicked"
    const val SETTINGS_CONTACT_US_CLICKED = "settings_contact_us_clicked"
    const val SETTINGS_RATING_CLICKED = "settings_rating_clicked"
    const val SETTINGS_CONTACT_US_CALL_CLICKED = "settings_contact_us_call_clicked"
    const val SETTINGS_PRIVACY_POLICY_CLICKED = "settings_privacy_policy_clicked"
    const val SETTINGS_TNC_CLICKED = "settings_tnc_clicked"
    const val SETTINGS_REFUND_POLICY_CLICKED = "settings_refund_policy_clicked"
    const val SETTINGS_CONTACT_US_FEEDBACK_CLICKED = "settings_contact_us_feedback_clicked"
    const val SETTINGS_SCREEN_VIEWED = "settings_screen_viewed"
    /**
     * The two ENTER_OTP_SCREEN_* entries sit inside the settings run, but their strings start with
     * "enter_otp_screen_".
     */
    const val ENTER_OTP_SCREEN_SUBMITTED = "enter_otp_screen_submitted"
    const val ENTER_OTP_SCREEN_RESEND_CLICKED = "enter_otp_screen_resend_clicked"
    const val SETTINGS_CONTACT_US_DIALOG_VIEWED = "settings_contact_us_dialog_viewed"
    const val SETTINGS_THEME_CLICKED = "settings_theme_clicked"
    const val SETTINGS_BACK_VIEWED = "settings_back_viewed"
    const val SETTINGS_SEE_ALL_CREATORS_CLICKED = "settings_see_all_creators_clicked"
    const val SETTINGS_LOGOUT_CLICKED = "settings_logout_clicked"
    const val ELSATOR_COMMUNITY = "elsator_community"
    const val PROFILE_VIDEO_CREATE_CAMERA_CLICKED = "profile_video_create_camera_clicked"
    const val PROFILE_VIDEO_CREATE_GALLERY_CLICKED = "profile_video_create_gallery_clicked"
    const val PROFILE_VIDEO_CREATE_CLICKED = "profile_video_create_clicked"
    const val PROFILE_VIDEO_CLICKED = "profile_video_clicked"
    const val PROFILE_VIDEO_DELETE_CLICKED = "profile_video_delete_clicked"
    const val PROFILE_VIDEO_DELETE_STATUS = "profile_video_delete_status"
    /**
     * The granted value spells "permission" while the denied one below spells "perms". The pair's
     * strings therefore differ in more than their last word.
     */
    const val PROFILE_VIDEO_CREATE_PERMS_GRANTED = "profile_video_create_permission_granted"
    const val PROFILE_VIDEO_CREATE_PERMS_DENIED = "profile_video_create_perms_denied"
    const val APP_CLOSED = "app_closed"
    /**
     * The premium checkout names come in success and failure pairs for order_create,
     * initiate_payment, razorpay and verify_payment. Razorpay also has a started string.
     */
    const val PREMIUM_RAZORPAY_STARTED = "premium_razorpay_started"
    const val PREMIUM_RAZORPAY_FAILURE = "premium_razorpay_failure"
    const val PREMIUM_ORDER_CREATE_FAILURE = "premium_order_create_failure"
    const val PREMIUM_INITIATE_PAYMENT_FAILURE = "premium_initiate_payment_failure"
    const val PREMIUM_ORDER_CREATE_SUCCESS = "premium_order_create_success"
    const val PREMIUM_INITIATE_PAYMENT_SUCCESS = "premium_initiate_payment_success"
    const val PREMIUM_RAZORPAY_SUCCESS = "premium_razorpay_success"
    const val PREMIUM_VERIFY_PAYMENT_FAILURE = "premium_verify_payment_failure"
    const val PREMIUM_VERIFY_PAYMENT_SUCCESS = "premium_verify_payment_success"

    //LIBRARY
    const val LIBRARY = "library"
    const val LOGIN_FLOW = "login_flow"

    //CU
    const val CU_ADDED_TO_LIBRARY = "cu_added_to_library"
    const val CU_REMOVED_FROM_LIBRARY = "cu_removed_from_library"

    //Time Spent
    const val TIME_SPENT = "time_spent"
    const val ELSATOR_BITE = "elsator_bite"

    /**
     * "series_detail_intro" (the next entry) is a prefix of this dialog string.
     */
    const val SERIES_DETAIL_INTRO_DIALOG = "series_detail_intro_dialog"
    const val SERIES_DETAIL_INTRO = "series_detail_intro"
    const val PREMIUM_SERIES_DAILY_TARGET = "premium_series_daily_target"
    const val PREMIUM_SERIES_DIALY_GOAL_COMPLETED = "premium_series_dialy_goal_completed"
    const val OCCUPATION_SUBMIT_RESULT = "occupation_submit_result"
    const val PROFILE_REFRESHED = "profile_refreshed"
    const val MY_ORDER_ITEMS_API_LOADED = "my_order_items_api_loaded"
    const val OCCUPATION_ITEM_SELECTED = "occupation_item_selected"
    const val OCCUPATION_ITEM_REMOVED = "occupation_item_removed"
    const val MY_ORDERS_CLICKED = "my_orders_clicked"
    const val MY_ORDERS_BACK_CLICKED = "my_orders_back_clicked"
    const val MY_ORDERS_BACK_TO_TOP = "my_orders_back_to_top"
    const val MY_ORDERS_REFRESHED = "MY_ORDERS_REFRESHED"
    /**
     * The five report-content strings share "report_content_". The dialog ones add "dialog_"
     * before their last word.
     */
    const val REPORT_CONTENT_DIALOG_ITEM_CLICKED = "report_content_dialog_item_clicked"
    const val REPORT_CONTENT_DIALOG_SUBMITTED = "report_content_dialog_submitted"
    const val REPORT_CONTENT_DIALOG_DISMISSED = "report_content_dialog_dismissed"
    const val REPORT_CONTENT_CLICKED = "report_content_clicked"
    const val REPORT_CONTENT_DIALOG_VIEWED = "report_content_dialog_viewed"
    /**
     * Create-form strings use "vi_create_form_". The edit form further down mirrors the category
     * dialog, gallery and camera names but has no back, crop or submit entries here.
     */
    const val VI_CREATE_FORM_BACK_CLICKED = "vi_create_form_back_clicked"
    const val VI_CREATE_FORM_GALLERY_CLICKED = "vi_create_form_gallery_clicked"
    const val VI_CREATE_FORM_CATEGORY_DIALOG_VIEWED = "vi_create_form_category_dialog_viewed"
    const val VI_CREATE_FORM_CATEGORY_DIALOG_SUBMITTED = "vi_create_form_category_dialog_submitted"
    const val VI_CREATE_FORM_CATEGORY_DIALOG_DISMISSED = "vi_create_form_category_dialog_dismissed"
    const val VI_CREATE_FORM_CATEGORY_SELECTED = "vi_create_form_category_selected"
    const val VI_CREATE_FORM_CATEGORY_REMOVED = "vi_create_form_category_removed"
    const val VI_CREATE_FORM_IMAGE_CROP_VIEWED = "vi_create_form_image_crop_viewed"
    const val VI_CREATE_FORM_CAMERA_CLICKED = "vi_create_form_camera_clicked"
    const val VI_CREATE_FORM_SCREEN_VIEWED = "vi_create_form_screen_viewed"
    const val VI_CREATE_FORM_SUBMIT_CLICKED = "vi_create_form_submit_clicked"
    const val VI_CREATE_FORM_SUBMIT_STATUS = "vi_create_form_submit_status"
    /**
     * "vi_upload_service" is a prefix of all ten upload-service strings: stoped, started, the two
     * upload_* values, the three publish_api_* values and the three transfer_* values.
     */
    const val VI_UPLOAD_SERVICE_STOPED = "vi_upload_service_stoped"
    const val VI_UPLOAD_SERVICE = "vi_upload_service"
    const val VI_UPLOAD_SERVICE_STARTED = "vi_upload_service_started"
    const val VI_UPLOAD_SERVICE_UPLOAD_FAILED = "vi_upload_service_upload_failed"
    const val VI_UPLOAD_SERVICE_UPLOAD_FINISHED = "vi_upload_service_upload_finished"
    const val VI_UPLOAD_SERVICE_PUBLISH_API_SUCCESS = "vi_upload_service_publish_api_success"
    const val VI_UPLOAD_SERVICE_PUBLISH_API_CALLED = "vi_upload_service_publish_api_called"
    const val VI_UPLOAD_SERVICE_PUBLISH_API_FAILED = "vi_upload_service_publish_api_failed"
    const val VI_UPLOAD_SERVICE_TRANSFER_STATUS = "vi_upload_service_transfer_status"
    const val VI_UPLOAD_SERVICE_TRANSFER_FAILED = "vi_upload_service_transfer_failed"
    const val VI_UPLOAD_SERVICE_TRANSFER_FINISHED = "vi_upload_service_transfer_finished"
    const val VI_EDIT_FORM_CATEGORY_DIALOG_VIEWED = "vi_edit_form_category_dialog_viewed"
    const val VI_EDIT_FORM_SCREEN_VIEWED = "vi_edit_form_screen_viewed"
    const val VI_EDIT_FORM_GALLERY_CLICKED = "vi_edit_form_gallery_clicked"
    const val VI_EDIT_FORM_CAMERA_CLICKED = "vi_edit_form_camera_clicked"
    const val VI_EDIT_FORM_CATEGORY_DIALOG_DISMISSED = "vi_edit_form_category_dialog_dismissed"
    const val VI_EDIT_FORM_CATEGORY_DIALOG_SUBMITTED = "vi_edit_form_category_dialog_submitted"
    const val VI_EDIT_FORM_CATEGORY_SELECTED = "vi_edit_form_category_selected"
    const val VI_EDIT_FORM_CATEGORY_REMOVED = "vi_edit_form_category_removed"

    //Comment Hide
    const val COMMENT_HIDE = "comment_hide"
    const val REPLY_HIDE = "reply_hide"

    //Chat Events
    const val CHAT = "chat"
    const val BLOCK_USER = "block_user"
    const val BLOCKED_USER = "blocked_user"

    //Bottom Player
    const val BOTTOM_PLAYER = "bottom_player"

    const val HOME_CONTINUE_LEARNING_CLICKED = "home_continue_learning_clicked"

    const val HOME_SCROLL_BACK_TO_TOP = "home_scroll_back_to_top"

    //Elsator Bottom Bar click
    const val BOTTOM_NAV_TAB = "bottom_nav_tab"
    const val TOP_NAV_STORIES = "top_nav_stories"
    const val TOP_NAV_STORY = "top_nav_story"
    const val BOTTOM_NAV_HOME_CLICKED = "bottom_nav_home_clicked"
    const val BOTTOM_NAV_LIBRARY_CLICKED = "bottom_nav_library_clicked"
    const val BOTTOM_NAV_PROFILE_CLICKED = "bottom_nav_profile_clicked"

    /**
     * Image loading uses a started and ended pair of strings.
     */
    const val IMAGE_LOAD_STARTED = "image_load_started"
    const val IMAGE_LOAD_ENDED = "image_load_ended"


    const val FEEDBACK_CLICKED = "feedback_clicked"
    const val FEEDBACK_POPUP_VIEWED = "feedback_popup_viewed"
    const val FEEDBACK_POPUP_DISMISSED = "feedback_popup_dismissed"
    const val FEEDBACK_POPUP_SEND_CLICKED = "feedback_popup_send_clicked"

    /**
     * Ten cover-screen strings share "vi_edit_cover_screen_". They include separate play and pause
     * clicks and an image_crop_viewed step.
     */
    const val VI_EDIT_COVER_SCREEN_CLOSE_CLICKED = "vi_edit_cover_screen_close_clicked"
    const val VI_EDIT_COVER_SCREEN_DONE_CLICKED = "vi_edit_cover_screen_done_clicked"
    const val VI_EDIT_COVER_SCREEN_SLIDER_DRAGGED = "vi_edit_cover_screen_slider_dragged"
    const val VI_EDIT_COVER_SCREEN_PLAY_CLICKED = "vi_edit_cover_screen_play_clicked"
    const val VI_EDIT_COVER_SCREEN_PAUSE_CLICKED = "vi_edit_cover_screen_pause_clicked"
    const val VI_EDIT_COVER_SCREEN_VIEWED = "vi_edit_cover_screen_viewed"
    const val VI_EDIT_COVER_SCREEN_ADD_COVER_CLICKED = "vi_edit_cover_screen_add_cover_clicked"
    const val VI_EDIT_COVER_SCREEN_GALLERY_CLICKED = "vi_edit_cover_screen_gallery_clicked"
    const val VI_EDIT_COVER_SCREEN_CAMERA_CLICKED = "vi_edit_cover_screen_camera_clicked"
    const val VI_EDIT_COVER_SCREEN_IMAGE_CROP_VIEWED = "vi_edit_cover_screen_image_crop_viewed"

    /**
     * The record screen has separate strings for each tap and the state it triggers, such as
     * start_clicked against recording_started and stop_clicked against recording_stopped. The
     * timer has selected, started and finished.
     */
    const val VI_RECORD_SCREEN_DONE_CLICKED = "vi_record_screen_done_clicked"
    const val VI_RECORD_SCREEN_CLOSE_CLICKED = "vi_record_screen_close_clicked"
    const val VI_RECORD_SCREEN_TIMER_SELECTED = "vi_record_screen_timer_selected"
    const val VI_RECORD_SCREEN_FILTER_SELECTED = "vi_record_screen_filter_selected"
    const val VI_RECORD_SCREEN_TIMER_STARTED = "vi_record_screen_timer_started"
    const val VI_RECORD_SCREEN_TIMER_FINISHED = "vi_record_screen_timer_finished"
    const val VI_RECORD_SCREEN_RECORDING_STARTED = "vi_record_screen_recording_started"
    const val VI_RECORD_SCREEN_START_CLICKED = "vi_record_screen_start_clicked"
    const val VI_RECORD_SCREEN_VIEWED = "vi_record_screen_viewed"
    const val VI_RECORD_SCREEN_RECORDING_STOPPED = "vi_record_screen_recording_stopped"
    const val VI_RECORD_SCREEN_STOP_CLICKED = "vi_record_screen_stop_clicked"

    //Payment funnel
    const val PAYMENT_FUNNEL = "payment_funnel"
    const val PAYWALL_VIEWED = "paywall_viewed"
    const val SERIES_DEBUG = "series_debug"
    const val TRIAL_PAYMENT_VERIFIED_SUCCESS = "trial_payment_verified_success"
    const val LOCKED_SERIES_TRAILER = "locked_series_trailer"

    //Series trailer with background play
    const val SERIES_BACKGROUND_PLAY = "series_background_play"
    const val SERIES_BACKGROUND_PLAY_VIDEO_CHANGED = "series_background_play_video_changed"

    const val HOME_CONTACT_US_SECTION_CLICKED = "home_contact_us_section_clicked"
    const val HOME_SERIES_TOPIC_CLICKED = "home_series_topic_clicked"

    /**
     * The string is "home_row_topic_clicked", with a word the name lacks. It stays distinct from
     * HOME_SERIES_TOPIC_CLICKED's "home_series_topic_clicked".
     */
    const val HOME_ROW_CLICKED = "home_row_topic_clicked"
    const val PREMIUM_SHOW_COURSE_CLICKED = "premium_show_course_clicked"

    const val INVITE_OPTIONS_POPUP_CLICKED = "invite_options_popup_clicked"

    const val EXPLORE_API_LOADED = "explore_api_loaded"
    const val HOME_7_DAY_TRIAL_STRIP = "home_7_day_trial_strip"
    const val EXPLORE_SCROLL_BACK_TO_TOP = "explore_scroll_back_to_top"
    const val NEW_AND_HOT_REFRESHED = "new_n_hot_refreshed"
    const val FAVOURITE_SCREEN_VIEWED = "favourite_screen_viewed"
    const val FAVOURITE_SCREEN_VIDEO_CLICKED = "favourite_screen_video_clicked"
    const val FAVOURITE_SCREEN_BACK_CLICKED = "favourite_screen_back_clicked"
    const val DUPLICATE_NOTIFICATION = "duplicate_notification"
    const val NEW_AND_HOT_SCROLL_BACK_TO_TOP = "new_n_hot_scroll_back_to_top"
    const val PROFILE_SCROLL_BACK_TO_TOP = "profile_scroll_back_to_top"
    const val NOTIFICATION_CENTRE_SCROLL_BACK_TO_TOP = "notification_centre_scroll_back_to_top"
    const val NOTIFICATION_CENTRE_REFRESHED = "notification_centre_refreshed"
    const val NOTIFICATION_CENTRE_VIEWED = "notification_centre_viewed"
    const val TRAILER = "trailer"
    const val VIDEO_PLAYBACK_ERROR = "video_playback_error"

    /**
     * HOME_FEED_ACTIONS and HOME_FEED_SERIES_VIEWED share "home_feed_", as does
     * HOME_FEED_SCREEN_VIEWED near the top.
     */
    const val HOME_FEED_ACTIONS = "home_feed_actions"
    const val NOTIFICATION_CENTRE_ACTIONS = "notification_centre_actions"
    const val HOME_FEED_SERIES_VIEWED = "home_feed_series_viewed"
    const val VIDEO_LIKE_CLICKED = "video_like_clicked"
    const val VIDEO_LIKED = "video_liked"
    const val VIDEO_LIKE_FAILED = "video_like_failed"
    const val VIDEO_DISLIKE_CLICKED = "video_dislike_clicked"
    const val VIDEO_DISLIKED = "video_disliked"
    const val VIDEO_DISLIKE_FAILED = "video_dislike_failed"
    const val DEEPLINK_OPEN_FAILED = "deeplink_open_failed"

    //Edit Profile Logs
    const val EDIT_PROFILE_CAMERA_CLICKED = "edit_profile_camera_clicked"
    const val EDIT_PROFILE_IMAGE_CROP_VIEWED = "edit_profile_image_crop_viewed"
    const val EDIT_PROFILE_CATEGORY_CLICKED = "edit_profile_category_clicked"
    const val EDIT_PROFILE_CATEGORY_DIALOG_VIEWED = "edit_profile_category_dialog_viewed"
    const val EDIT_PROFILE_CATEGORY_DIALOG_SUBMITTED = "edit_profile_category_dialog_submitted"
    const val EDIT_PROFILE_CATEGORY_DIALOG_DISMISSED = "edit_profile_category_dialog_dismissed"
    const val EDIT_PROFILE_SUBMIT_RESULT = "edit_profile_submit_result"
    const val UPDATE_PROFILE_SUBMIT_RESULT = "update_profile_submit_result"
    const val EDIT_PROFILE_GALLERY_CLICKED = "edit_profile_gallery_clicked"
    const val EDIT_PROFILE_SKIP_CLICKED = "edit_profile_skip_clicked"
    const val EDIT_PROFILE_SCREEN_VIEWED = "edit_profile_screen_viewed"
    const val EDIT_PROFILE_GET_CONFIG = "edit_profile_get_config"
    const val EDIT_PROFILE_SUBMITTED = "edit_profile_submitted"

    //Phone number signup
    const val PHONE_SIGNUP_SUCCESSFUL = "phone_signup_successful"
}
