/*
 * Exposes a property returning FirebaseAppInitializer.getInstance() on every read.
 */
package app.ext

val getDefaultInstance: FirebaseAppInitializer
    get() = FirebaseAppInitializer.getInstance()
