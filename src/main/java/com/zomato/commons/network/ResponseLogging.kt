/*
 * Function annotation kept at runtime, with one Boolean shouldLogResponseBody that defaults to
 * false.
 */
package com.zomato.commons.network

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ResponseLogging(val shouldLogResponseBody: Boolean = false)
