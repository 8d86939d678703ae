/*
 * An IOException subtype that carries only a caller-supplied message and adds no fields or
 * behaviour of its own.
 */
package com.elsator.android.network

import androidx.compose.runtime.internal.StabilityInferred
import java.io.IOException

@StabilityInferred(parameters = 0)
class NoNetworkException(message: String) : IOException(message)
