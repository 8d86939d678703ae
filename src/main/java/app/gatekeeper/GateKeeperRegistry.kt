/*
 * Keeps GateKeeper values keyed by string in a map that several threads may share.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {
    val entries = ConcurrentHashMap<String, GateKeeper>()
}
