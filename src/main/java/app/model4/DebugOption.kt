/*
 * Lists debug menu actions, each pairing a display title with a type string that identifies the
 * action.
 */
package app.model4

enum class DebugOption(
    val title: String,
    val type: String
) {
    SWICTH_TO_NEW_ACCOUNT("Switch to new Account", "new_account"),
    SIGNUP_PAYWALL("Signup Paywall", "signup_paywall"),
    DAILY_PAYWALL("Daily Paywall", "daily_paywall"),
    TRIAL_PAYWALL("Trial Paywall", "trial_paywall"),
    AI_CHAT("Ai Chat", "ai_chat"),
    STAGING("Switch to Staging", "staging"),
    PREPROD("Switch to Preprod", "preprod"),
    PRODUCTION("Switch to Production", "production"),
    OPEN_SERIES("Open Series", "open_series"),
    /**
     * The type string starts with a digit and differs from the constant name, so matching by type
     * needs 11_labs_audio.
     */
    PLAY_11_LABS_AUDIO("Play 11 Labs Audio", "11_labs_audio"),
    INTEREST_SELECTION("Test Interest Selection", "interest_selection"),
    LOG_OUT("Log Out", "log_out");

    companion object
}
