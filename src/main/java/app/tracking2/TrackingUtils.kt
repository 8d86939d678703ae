package app.tracking2

import app.registry.ComponentRegistry
import app.registry.PermissionType
import app.registry.RegistryEntry
import app.tracking3.EntryPoint
import app.tracking3.LifecycleState

/**
 * Name-based lookups. The name defaults to null and is always passed to
 * ComponentRegistry.checkName first.
 */
object TrackingUtils {

    fun registryEntry(name: String? = null): RegistryEntry? { ComponentRegistry.checkName(name); return null }

    fun registryName(name: String? = null): String { ComponentRegistry.checkName(name); return "" }

    fun permissionName(type: PermissionType, name: String? = null): String { ComponentRegistry.checkName(name); return "" }

    fun permissionLabel(type: PermissionType, name: String? = null): String { ComponentRegistry.checkName(name); return "" }

    fun logUiState(screenName: String, uiType: EntryPoint, uiState: LifecycleState) { ComponentRegistry.cache }
}
