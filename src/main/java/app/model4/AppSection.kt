package app.model4

/**
 * An enum representing the different sections of the app.
 */
enum class AppSection {
    /**
     * Represents the main home tab of the app.
     */
    HOME,

    /**
     * Represents the premium section of the app.
     */
    ELSATOR_PREMIUM,

    /**
     * Represents the new and hot content section of the app.
     */
    NEW_AND_HOT,

    /**
     * Represents the user's library section of the app.
     */
    MY_LIBRARY,

    /**
     * Represents the explore section of the app.
     */
    EXPLORE_V4,

    /**
     * Represents the learning journey chat section of the app.
     */
    LEARNING_JOURNEY_CHAT,

    /**
     * Represents the shorts section of the app.
     */
    ELSATOR_SHORTS
}
