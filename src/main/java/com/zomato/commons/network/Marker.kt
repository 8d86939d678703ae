/*
 * Declares an empty interface whose type parameter is contravariant (in T).
 */
package com.zomato.commons.network

interface Marker<in T> {
}
