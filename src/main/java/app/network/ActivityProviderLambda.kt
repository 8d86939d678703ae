/*
 * Each call builds a new LinkResolver from the owner's current activity and the gateway's current
 * link config value.
 */
package app.network

import app.cellular.LinkResolver

class ActivityProviderLambda(private val owner: NetworkClient) : () -> LinkResolver {
    override fun invoke(): LinkResolver {
        return LinkResolver(owner.activity, owner.apiGateway.linkConfig.value)
    }
}
