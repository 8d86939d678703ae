package database.schema

import adapter.BaseListAdapter

/**
 * Fixes BaseListAdapter's type argument to List<String>. The class has no body.
 */
class StringListTypeToken : BaseListAdapter<List<String>>()
