/*
 * Engine capability marker for WebSockets, printed by its own name.
 */
package websocket

import io.ktor.client.engine.HttpClientEngineCapability

public object WebSocketCapability : HttpClientEngineCapability<Unit> {
    override fun toString(): String {
        return "WebSocketCapability"
    }
}
