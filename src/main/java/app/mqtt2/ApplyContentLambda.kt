package app.mqtt2

/**
 * The object auth.ProviderFactory builds for index 12. Nothing reads a member of it; it only has to
 * exist as its own type.
 */
class ApplyContentLambda
