/*
 * Holds an authorization code, the granted scope names and the state string.
 */
package com.prirador.longclaw.tc

data class OTOAuthData(val authorizationCode : String, val scopesGranted: List<String>, val state : String)
