/*
 * Holds string key-value properties that are copied into analytics event parameters.
 */
package app.analytics

data class AnalyticsData(val properties: Map<String, String>)
