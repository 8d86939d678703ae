package app.log

abstract class MapCache {
    /**
     * One map for the whole process. HashMap does no synchronisation of its own.
     */
    companion object {
        @JvmField
        val cache: HashMap<Any, Any?> = hashMapOf()
    }
}
