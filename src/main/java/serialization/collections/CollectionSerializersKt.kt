package serialization.collections

import kotlinx.serialization.KSerializer as b
import kotlinx.serialization.internal.LinkedHashMapSerializer as c1_2
import kotlinx.serialization.internal.ArrayListSerializer as f
import kotlinx.serialization.internal.NullableSerializer as r1_2
import kotlinx.serialization.internal.StringSerializer as v2_2

fun String.Companion.initStringSerializer()
{
    v2_2
}
fun <T> listSerializer(elementSerializer: b<T>) = f(elementSerializer)

fun <K, V> mapSerializer(keySerializer: b<K>, valueSerializer: b<V>) = c1_2(keySerializer, valueSerializer)

@Suppress("UNCHECKED_CAST")
fun <T : Any> b<T>.nullableSerializer(): b<T?> = if (descriptor.b()) this as b<T?> else r1_2(this)
