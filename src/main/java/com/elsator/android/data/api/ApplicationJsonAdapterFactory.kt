/*
 * Exposes Kotshi's generated Moshi adapter factory as a singleton through delegation.
 */
package com.elsator.android.data.api

import com.squareup.moshi.JsonAdapter
import se.ansman.kotshi.KotshiJsonAdapterFactory

@KotshiJsonAdapterFactory
object ApplicationJsonAdapterFactory : JsonAdapter.Factory by KotshiApplicationJsonAdapterFactory
