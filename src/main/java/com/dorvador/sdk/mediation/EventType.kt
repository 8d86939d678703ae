/*
 * Lists the event kinds, from initialization request and response through ad requests, backfill,
 * adapter requests and responses, cache results, impressions and clicks, to exceptions.
 */
package com.dorvador.sdk.mediation

import com.google.gson.annotations.SerializedName

enum class EventType {
    /**
     * Each serialized name repeats its constant name. Renaming a constant while keeping the
     * annotation leaves the JSON string unchanged.
     */
    @SerializedName("INIT_REQUEST")
    INIT_REQUEST,

    @SerializedName("INIT_RESPONSE")
    INIT_RESPONSE,

    @SerializedName("AD_REQUEST")
    AD_REQUEST,

    @SerializedName("AD_REQUEST_BACKFILL")
    AD_REQUEST_BACKFILL,

    @SerializedName("AD_OPPORTUNITY")
    AD_OPPORTUNITY,

    @SerializedName("AD_REQUEST_ADAPTER")
    AD_REQUEST_ADAPTER,

    @SerializedName("AD_RESPONSE")
    AD_RESPONSE,

    @SerializedName("AD_CLICKED")
    AD_CLICKED,

    @SerializedName("AD_IMPRESSION")
    AD_IMPRESSION,

    @SerializedName("AD_CACHED")
    AD_CACHED,

    @SerializedName("AD_CACHE_HIT")
    AD_CACHE_HIT,

    @SerializedName("AD_CACHE_MISS")
    AD_CACHE_MISS,

    @SerializedName("EXCEPTION")
    EXCEPTION
}
