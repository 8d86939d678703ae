package app.auth2

import app.adapter.BaseListAdapter

/**
 * It adds no members and only fixes the element type to Any.
 */
class ObjectTypeToken : BaseListAdapter<Any>()
