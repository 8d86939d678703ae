package app.preferences

import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * Subclassing records HashMap<String, Int> in the class signature, where reflection can read it.
 */
class StringIntMapTypeToken : BaseListAdapter<HashMap<String, Int>>()
