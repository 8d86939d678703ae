/*
 * Returns a freshly created, empty HashMap keyed and valued by Any on every call.
 */
package app.log

import common.map.HashMapProvider

class CacheMapFactory : HashMapProvider {
    override fun getHashMap() = hashMapOf<Any, Any>()
}
