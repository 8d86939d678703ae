package serialization.collections

import mq.b
import qq.c1_2
import qq.f
import qq.r1_2
import qq.v2_2

fun String.Companion.initStringSerializer()
{
    v2_2
}
fun <T> listSerializer(elementSerializer: b<T>) = f(elementSerializer)

fun <K, V> mapSerializer(keySerializer: b<K>, valueSerializer: b<V>) = c1_2(keySerializer, valueSerializer)

@Suppress("UNCHECKED_CAST")
fun <T : Any> b<T>.nullableSerializer(): b<T?> = if (descriptor.b()) this as b<T?> else r1_2(this)
