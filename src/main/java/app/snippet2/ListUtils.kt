/*
 * getOrNull holds the only bounds check; the six other index readers forward to it unchanged, so
 * all of them return the same values.
 */
package app.snippet2

/**
 * Index reads that answer null instead of throwing when the list is null or too short.
 */
object ListUtils {

    /**
     * With three items, indices 0 to 2 read the list and -1 or 3 give null; a stored null element
     * also gives null.
     */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>?): T? =
        if (list != null && index >= 0 && index < list.size) list[index] else null

    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T>?): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> getSafely(index: Int, list: List<T>?): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> getItem(index: Int, list: List<T>?): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> getItemSafely(index: Int, list: List<T>?): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> safeGet(index: Int, list: List<T>?): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> getItemOrNull(index: Int, list: List<T>?): T? = getOrNull(index, list)

    /**
     * Overloads are picked by static type; a null String or CharSequence becomes the empty string.
     */
    @JvmStatic
    fun nullToEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun nullToEmpty(text: CharSequence?): CharSequence = text ?: ""
}
