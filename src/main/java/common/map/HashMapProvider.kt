/*
 * Defines one contract: an implementer returns a HashMap whose key and value types are left open.
 */
package common.map

interface HashMapProvider {
    fun getHashMap(): HashMap<*, *>
}
