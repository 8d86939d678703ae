package websocket

import io.ktor.client.engine.HttpClientEngineCapability as Capability

/**
 * A stateless singleton. toString gives its name instead of the default hash form.
 */
public object WebSocketCapability : Capability<Unit> {
    override fun toString(): String {
        return "WebSocketCapability"
    }
}
