/*
 * Common Serializable base type for span layout configurations such as SpanLayoutConfig.
 */
package app.recyclerview.spacing

import java.io.Serializable

abstract class BaseSpanConfig : Serializable
