package text

/** String building that the callers do in one call (what a string template compiles to). */
object StringUtils {
    /** Appends every part, in order, to builder and returns the whole text; null parts print "null". */
    @JvmStatic
    fun concat(builder: StringBuilder, vararg parts: Any?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}
