package app.log

abstract class MapCache {
    /**
     * One map for the whole process. HashMap does no synchronisation of its own.
     */
    companion object {
        @JvmField
        val cache: HashMap<Any, Any?> = hashMapOf()

        /** Registers the shared instance kept under [key] (ChatSdkInit puts the CHAT resolver here). */
        @JvmStatic
        fun setSharedInstance(key: Any, value: Any?) {
            cache[key] = value
        }

        @JvmStatic
        fun get(key: Any): Any? = cache[key]
    }
}
