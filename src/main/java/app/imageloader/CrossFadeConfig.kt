/*
 * Holds per-load cross-fade settings, and any null field falls back to ImageLoader's global
 * defaults.
 */
package app.imageloader

data class CrossFadeConfig(val isEnabled: Boolean?, val duration: Int?, val isForced: Boolean?)
