package app.preferences

import json.BaseListAdapter

/**
 * Subclassing records ArrayList<String> in the class signature, where reflection can read it.
 */
class StringListTypeToken : BaseListAdapter<ArrayList<String>>()
