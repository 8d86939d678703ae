package app.network4

import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * Subclassing captures the nullable Map<String, String> type argument so it survives erasure.
 */
class StringMapTypeToken : BaseListAdapter<Map<String, String>?>()
