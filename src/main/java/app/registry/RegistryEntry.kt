package app.registry

/** An entry TrackingUtils.registryEntry looks up by name. */
class RegistryEntry
