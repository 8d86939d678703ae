package app.preferences

import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * Subclassing records ArrayList<String> in the class signature, where reflection can read it.
 */
class StringListTypeToken : BaseListAdapter<ArrayList<String>>()
