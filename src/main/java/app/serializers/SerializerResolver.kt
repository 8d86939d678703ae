package app.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import io.ktor.util.reflect.TypeInfo

/**
 * Serializer-resolution helpers for values and type descriptions.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SerializerResolver {

    /**
     * Resolves the common [kotlinx.serialization.KSerializer] for a collection's
     * elements.  All non-null elements must agree on the same serializer; if they
     * differ an [IllegalStateException] is thrown.  An empty or all-null collection
     * falls back to [String.serializer].
     *
     * If any element is `null` (and the element type is not already nullable), the
     * resolved serializer is wrapped with `.nullable`.
     */
    @Suppress("UNCHECKED_CAST")
    fun findCommonSerializer(collection: Collection<*>, module: SerializersModule): KSerializer<Any> {
        val elementSerializers = collection
            .filterNotNull()
            .map { serializerForValue(it, module) }
            .distinctBy { it.descriptor.serialName }

        check(elementSerializers.size <= 1) {
            "Serializing collections of different element types is not yet supported. " +
                    "Selected serializers: ${elementSerializers.map { it.descriptor.serialName }}"
        }
        val serializer = (elementSerializers.singleOrNull() ?: String.serializer()) as KSerializer<Any>

        return if (serializer.descriptor.isNullable
            || collection.isEmpty()
            || collection.none { it == null }
        ) {
            serializer
        } else {
            serializer.nullable as KSerializer<Any>
        }
    }

    /**
     * Resolves a [kotlinx.serialization.KSerializer] for the given [value], dispatching
     * on its runtime type (null, List, Array, Set, Map, or a contextual/class lookup).
     */
    @Suppress("UNCHECKED_CAST")
    fun serializerForValue(value: Any?, module: SerializersModule): KSerializer<Any> = when (value) {
        null -> String.serializer().nullable
        is List<*> -> ListSerializer(findCommonSerializer(value, module))
        is Array<*> -> {
            // Arrays do not provide type information due to type erasure.
            // The first element's serializer is used; without a first element
            // this falls back to a list-of-String serializer.
            val elementSerializer = value.firstOrNull()
                ?.let { serializerForValue(it, module) }
                ?: ListSerializer(String.serializer())
            elementSerializer
        }
        is Set<*> -> SetSerializer(findCommonSerializer(value, module))
        is Map<*, *> -> MapSerializer(
            findCommonSerializer(value.keys, module),
            findCommonSerializer(value.values, module),
        )
        else -> {
            val kClass = value::class
            module.getContextual(kClass)
                ?: kClass.serializer()
        }
    } as KSerializer<Any>

    /**
     * Resolves a [kotlinx.serialization.KSerializer] for the type described by
     * [typeInfo], walking the following lookup chain:
     *
     * 1. Try full type resolution via [SerializersModule] for types with arguments.
     * 2. Try contextual lookup via [SerializersModule].
     * 3. Fall back to the class serializer, which throws if none is registered.
     *
     * Results of steps 2 and 3 are made nullable when the type is marked nullable.
     */
    @Suppress("UNCHECKED_CAST")
    fun serializerFor(
        module: SerializersModule,
        typeInfo: TypeInfo,
    ): KSerializer<Any> {
        val kType = typeInfo.kotlinType
        val kClass = typeInfo.type

        if (kType != null) {
            // Only types with arguments go through the full type lookup.
            kType.arguments.takeIf { it.isEmpty() }
                ?: module.serializerOrNull(kType)
                    ?.let { return it as KSerializer<Any> }
        }

        val serializer = module.getContextual(kClass)
            ?.let { if (kType?.isMarkedNullable == true) it.nullable else it }
            ?: kClass.serializer()
                .let { if (kType?.isMarkedNullable == true) it.nullable else it }

        return serializer as KSerializer<Any>
    }
}
