/*
 * Defines three deployment environments; declaration order fixes ordinals PREPROD=0, STAGING=1,
 * PRODUCTION=2.
 */
package app.garnemex

enum class Environment2 {
    PREPROD, STAGING, PRODUCTION
}
