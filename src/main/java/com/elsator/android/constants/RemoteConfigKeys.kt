/*
 * Collects the string keys used to look up values in the remote config as compile-time constants
 * in a single object, giving callers one shared spelling per key. Every value is the constant's
 * own name in lower case, so a new key should follow that pattern to stay consistent.
 */
package com.elsator.android.constants

/**
 * As const val entries, each key is inlined as a literal wherever it is used, so changing a value
 * alters the key requested by all callers once they are recompiled.
 */
object RemoteConfigKeys {
    /*
     * keys of the values read from the remote config
     */
    const val PLAY_BILLING_DIALOG_DATA = "play_billing_dialog_data"

    const val WHATSAPP_NUMBER = "whatsapp_number"
    const val PREMIUM_SUPPORT_PHONE = "premium_support_phone"
    const val PREMIUM_SUPPORT_MAIL = "premium_support_mail"
    const val PREMIUM_POPUP_COUNT = "premium_popup_count"
    const val DEFAULT_HOME_TAB = "default_home_tab"
    const val PREMIUM_EMAIL = "premium_email"
    const val PREMIUM_POPUP_DELAYED_TIME = "premium_popup_delayed_time"

    /**
     * Holds only the lookup name; the encryption key itself comes back as the remote value stored
     * under this name.
     */
    const val OTP_ENCRYPTION_KEY = "otp_encryption_key"
    const val RATING_POPUP_COUNT = "rating_popup_count"
    const val RATING_DELAYED_TIME = "rating_delayed_time"
    const val TERMS_N_CONDITION = "terms_n_condition"
    const val PRIVACY_POLICY = "privacy_policy"
    const val FEEDBACK_URI = "feedback_uri"

    const val FEEDBACK_RATING_URI = "feedback_rating_uri"
    const val REPORT_ISSUE_REASONS = "report_issue_reasons"
    const val ALARM_NOTIFICATION_DATA = "alarm_notification_data"
    const val ENABLE_APPSFLYER = "enable_appsflyer"
    const val UXCAM_ENABLED = "uxcam_enabled"
    const val ENABLE_PERFORMANCE_MONITORING = "enable_performance_monitoring"
    const val CONTINUE_SCREEN_AFTER_PAYMENT = "continue_screen_after_payment"
    const val SHOW_PREMIUM_BOTTOM_LAYOUT = "show_premium_bottom_layout"
    const val SHOW_SERIES_FREE_TAG = "show_series_free_tag"
    const val PLAY_FREE_SERIES_TRAILER = "play_free_series_trailer"
    const val SHOW_NOTIFICATION_POPUP_COUNT = "show_notification_popup_count"
    const val NOTIFICATION_ELAPSE_TIME = "notification_elapse_time"
    const val NOTIFICATION_UPGRADE_V2 = "notification_upgrade_v2"
    const val SHOW_PAYWALL_DAILY = "show_paywall_daily"

    const val QUALITY_APPROVE_CREATOR_FORM = "quality_approve_creator_form"

    /**
     * Mandatory and skippable sign-up are separate keys read independently, so nothing in this
     * object keeps their two remote values consistent with each other.
     */
    const val SIGN_UP_MANDATORY = "sign_up_mandatory"
    const val SIGN_UP_SKIPPABLE = "sign_up_skippable"
    const val SPLASH_NAVIGATION_DELAY = "splash_navigation_delay"
    const val OPEN_FRESHCHAT = "open_freshchat"
    const val GST_COEFFICIENT = "gst_coefficient"
    const val PLAY_NEXT_VIDEO_ON_COMPLETE = "play_next_video_on_complete"
    const val HIDE_HELP_IN_PROFILE = "hide_help_in_profile"

    //series performance dashboard endpoint
    const val SERIES_PERFORMANCE_DASHBOARD_URL = "series_performance_dashboard_url"

    const val HOME_SCREEN_TOP_LOGO = "home_screen_top_logo"
    const val SHOW_RATING_OPTION_IN_SETTINGS = "show_rating_option_in_settings"
    const val SERIES_END_PLAY_NEXT = "series_end_play_next"

    const val SPLASH_SCREEN_LOGO = "splash_screen_logo"
    const val SPLASH_SCREEN_MIDDLE_IMAGE = "splash_screen_middle_image"
    const val SPLASH_SCREEN_TEXT_LOGO = "splash_screen_text_logo"

    const val ENABLE_MOSHI = "enable_moshi"

    /**
     * Only the key is defined here; the duration's unit and range come from the remote value.
     */
    const val API_RESPONSE_CACHING_DURATION = "api_response_caching_duration"

    //feedback contacts
    const val FEEDBACK_CONTACT_NO = "feedback_contact_no"
    const val FEEDBACK_EMAIL_ID = "feedback_email_id"

    const val SHOW_TOP_NAV_STORIES = "show_top_nav_stories"
    const val SHOW_APP_RATING_LAYOUT = "show_app_rating_layout"
    /**
     * Keys must stay unique strings; two constants sharing a value would read the same remote
     * entry.
     */
    const val REFUND_POLICY_LINK = "refund_policy_link"
}
