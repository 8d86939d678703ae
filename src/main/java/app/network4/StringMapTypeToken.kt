package app.network4

import reflect.BaseListAdapter

/**
 * Subclassing captures the nullable Map<String, String> type argument so it survives erasure.
 */
class StringMapTypeToken : BaseListAdapter<Map<String, String>?>()
