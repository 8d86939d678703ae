package chat

/**
 * The closing message of the creator chat; it carries nothing beyond the fixed
 * unable_to_respond text its view shows.
 */
class EndMessageState
