package analytics5

import app.adapter.BaseListAdapter

/**
 * Fixes BaseListAdapter's item type to Any for untyped lists.
 */
class AnyTypeToken : BaseListAdapter<Any>()
