package analytics5

import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * Fixes BaseListAdapter's item type to Any for untyped lists.
 */
class AnyTypeToken : BaseListAdapter<Any>()
