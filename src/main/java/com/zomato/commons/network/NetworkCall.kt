package com.zomato.commons.network

/**
 * [NetworkCall] marks network call functions. It is retained at runtime so it can be
 * read by reflection.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkCall
