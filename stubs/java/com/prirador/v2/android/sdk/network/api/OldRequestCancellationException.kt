package com.prirador.v2.android.sdk.network.api

/**
 * STAND-IN (headless sign-in SDK, not part of this program): the failure of a request that a newer
 * one of the same kind replaced. ApiCallWrapper reports it as error 9110.
 */
class OldRequestCancellationException(message: String? = null) : Exception(message)
