/*
 * Abstract base with no members that makes every subclass Java-serializable.
 */
package app.indicator

import java.io.Serializable

abstract class IndicatorBase : Serializable
