package app.api

object ApiUrls {
    /**
     * Default URLs in the API interfaces read this value each time a call is made, so a change
     * applies to later requests. With "builder", resolveUrl leaves paths unprefixed.
     */
    @JvmField
    var prefix = ""

    /**
     * Prepends the "builder/" namespace to the given [endpoint] when a non-empty [prefix] is set.
     *
     * Returns [endpoint] unchanged when no prefix is configured.
     */
    internal fun withBuilderPrefix(endpoint: String) =
        if (prefix == "") endpoint
        else "builder/$endpoint"

    /**
     * Prepends [prefix] to a relative [url], producing a path of the form "<prefix>/<url>".
     *
     * If the prefix is empty or "builder", the [url] is returned as-is.
     *
     * @param url The relative endpoint path to be prefixed.
     * @return The resolved URL with [prefix] applied, otherwise [url].
     */
    fun resolveUrl(url: String, prefix: String = ApiUrls.prefix) =
        if (prefix == "" || prefix == "builder") {
            url
        } else {
            "$prefix/$url"
        }

    /**
     * With prefix "builder" this gives "builder/user/messages". With prefix "x" it gives
     * "x/user/users/messages", and with an empty prefix "user/users/messages".
     */
    fun getMessagesPath(): String {
        return if (prefix == "builder") {
            withBuilderPrefix("user/messages")
        } else {
            resolveUrl("user/users/messages")
        }
    }
}
