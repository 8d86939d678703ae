package app.registry

object ComponentRegistry {

    /**
     * Insertion order is kept, so the first value is always the earliest stored entry.
     */
    @JvmField
    val cache = LinkedHashMap<String, Any?>()

    // Throws when an entry is stored under the key or, without a key, when any entry is stored.
    @JvmStatic
    fun assertAbsent(type: String?) {
        if (type == null) {
            if (cache.values.firstOrNull() != null) {
                throw ClassCastException()
            }
        } else {
            // A key with no entry falls back to the first stored value, so that value still
            // throws.
            if (cache.getOrDefault(type, cache.values.firstOrNull()) != null) {
                throw ClassCastException()
            }
        }
    }
}
