package com.elsator.android.views.widgets

/** The value, or 0 when it is null. */
fun Int?.nullSafe(): Int = this ?: 0

/** The value, or default when it is null. */
@JvmName("nullSafeExt")
fun Boolean?.nullSafe(default: Boolean): Boolean = this ?: default

/** value, or default when it is null. */
fun nullSafe(value: Boolean?, default: Boolean): Boolean = value ?: default

/** value, or default when it is null. */
fun nullSafe(value: String?, default: String): String = value ?: default
