/*
 * Groups name-keyed registry and permission lookups that return fixed results after calling
 * ComponentRegistry, plus lifecycle logging under two names.
 */
package app.tracking2

import app.registry.ComponentRegistry
import app.registry.PermissionType
import app.registry.RegistryEntry
import app.tracking3.EntryPoint
import app.tracking3.LifecycleState

/**
 * Name-based lookups. The name defaults to null and is always passed to
 * ComponentRegistry.assertAbsent first.
 */
object TrackingUtils {

    fun registryEntry(name: String? = null): RegistryEntry? { ComponentRegistry.assertAbsent(name); return null }

    fun registryName(name: String? = null): String { ComponentRegistry.assertAbsent(name); return "" }

    fun permissionMessage(type: PermissionType, name: String? = null): String { ComponentRegistry.assertAbsent(name); return "" }

    fun permissionDescription(type: PermissionType, name: String? = null): String { ComponentRegistry.assertAbsent(name); return "" }

    /**
     * Reads ComponentRegistry.cache and returns Unit. trackLifecycleEvent delegates here, so both
     * names behave the same.
     */
    fun logUiState(screenName: String, uiType: EntryPoint, uiState: LifecycleState) { ComponentRegistry.cache }

    // TrackedActivity's name for logUiState.
    fun trackLifecycleEvent(screenName: String, uiType: EntryPoint, uiState: LifecycleState) = logUiState(screenName, uiType, uiState)

    /**
     * Calls assertAbsent with null, the same as the lookups do when no name is given.
     */
    fun trackResource() { ComponentRegistry.assertAbsent(null) }
}
