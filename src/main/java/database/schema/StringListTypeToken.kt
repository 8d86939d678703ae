package database.schema

import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * Fixes BaseListAdapter's type argument to List<String>. The class has no body.
 */
class StringListTypeToken : BaseListAdapter<List<String>>()
