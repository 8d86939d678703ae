package app.preferences

import json.BaseListAdapter

/**
 * Subclassing records HashMap<String, Int> in the class signature, where reflection can read it.
 */
class StringIntMapTypeToken : BaseListAdapter<HashMap<String, Int>>()
