package app.network4

import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * Subclassing captures the nullable Map<String, Any> type argument so it survives erasure.
 */
class ObjectMapTypeToken : BaseListAdapter<Map<String, Any>?>()
