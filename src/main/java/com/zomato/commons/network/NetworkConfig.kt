/*
 * Holds a process-wide retry count, zero by default, and an optional logger.
 */
package com.zomato.commons.network

import app.zalvozo.ChatScreenResolver

object NetworkConfig {
    var maxRetries: Int = 0
    var logger: ChatScreenResolver? = null
}
