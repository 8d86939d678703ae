package websocket

import engine.Capability

/**
 * A stateless singleton. toString gives its name instead of the default hash form.
 */
public object WebSocketCapability : Capability<Unit> {
    override fun toString(): String {
        return "WebSocketCapability"
    }
}
