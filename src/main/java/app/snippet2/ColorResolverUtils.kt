package app.snippet2

object ColorResolverUtils {
    /**
     * Colour names match without case or surrounding spaces: " Red" gives "red"; null stays null.
     */
    fun normalizeColorName(name: String?): String? = name?.trim()?.lowercase()
}
