/*
 * Creates and returns a new empty Any-to-Any HashMap each time it is asked.
 */
package app.log

import common.map.HashMapProvider

class StateMapFactory : HashMapProvider {
    override fun getHashMap() = hashMapOf<Any, Any>()
}
