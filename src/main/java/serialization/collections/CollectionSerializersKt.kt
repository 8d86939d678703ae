/*
 * Thin wrappers that build kotlinx.serialization serializers for strings, lists, maps and nullable
 * types.
 */
package serialization.collections

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

fun String.Companion.initStringSerializer()
{
    String.serializer()
}
fun <T> listSerializer(elementSerializer: KSerializer<T>) = ListSerializer(elementSerializer)

fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>) = MapSerializer(keySerializer, valueSerializer)

/**
 * Returns the receiver unchanged when its descriptor already allows null, so an already-nullable
 * serializer is not wrapped a second time; otherwise it wraps the receiver with nullable.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> = if (descriptor.isNullable) this as KSerializer<T?> else this.nullable
