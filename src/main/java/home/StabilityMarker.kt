/*
 * Declares an empty abstract base type with no members or behavior.
 */
package home

abstract class StabilityMarker
