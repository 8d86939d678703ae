package app.alert.data

import java.io.Serializable

/**
 * Common base of the bubble/tag payloads in this package (ContainerStyleData, TagBaseData). Their
 * fields are read straight from JSON; the base adds no state of its own.
 */
abstract class BubbleContentBase : Serializable
