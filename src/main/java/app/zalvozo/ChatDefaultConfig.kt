/*
 * Declares an AnalyticsLogger object with no body; ChatSdkInit installs it as the fallback
 * communicator.
 */
package app.zalvozo

import communicator.AnalyticsLogger

object ChatDefaultConfig : AnalyticsLogger
