package serialization.collections

import kotlinx.serialization.KSerializer as b
import kotlinx.serialization.builtins.MapSerializer as c1_2
import kotlinx.serialization.builtins.ListSerializer as f
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

fun String.Companion.initStringSerializer()
{
    String.serializer()
}
fun <T> listSerializer(elementSerializer: b<T>) = f(elementSerializer)

fun <K, V> mapSerializer(keySerializer: b<K>, valueSerializer: b<V>) = c1_2(keySerializer, valueSerializer)

@Suppress("UNCHECKED_CAST")
fun <T : Any> b<T>.nullableSerializer(): b<T?> = if (descriptor.isNullable) this as b<T?> else this.nullable
