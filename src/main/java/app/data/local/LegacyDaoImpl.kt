/*
 * Implements LegacyDao; with no members required, the class is empty.
 */
package app.data.local

@Suppress("UNCHECKED_CAST")
class LegacyDaoImpl : LegacyDao
