/*
 * Gives Gson JSON adapters for Wire protobuf types: WireEnum classes, AnyMessage, and Message
 * subclasses. For anything else it returns null, so Gson tries its next factory. For a message it
 * walks the adapter's field bindings in order and builds one Gson adapter per field. Each field
 * adapter comes from a formatter chosen by the field's ProtoAdapter, wrapped when the field is
 * repeated or a map. The field adapter list and the message adapter go together to
 * ZMessageTypeAdapter.
 */
package com.zomato.commons.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.squareup.wire.AnyMessage
import com.squareup.wire.AnyMessageTypeAdapter
import com.squareup.wire.EnumAdapter
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.RuntimeEnumAdapter as s0_2
import kotlin.jvm.javaObjectType
import com.squareup.wire.internal.DurationJsonFormatter
import com.squareup.wire.internal.FieldBinding
import com.squareup.wire.internal.InstantJsonFormatter
import wireruntime.MessageAdapterFactory
import java.lang.reflect.Type

/**
 * Holds no state apart from the empty adapterByTypeUrl map, so one instance can serve any number
 * of Gson builds; Gson caches the adapter it gets for each type.
 */
class ZWireTypeAdapterFactory : TypeAdapterFactory {
    /**
     * Passed to AnyMessageTypeAdapter. It is an empty map that cannot be reassigned, so no type
     * URL has an adapter registered through it.
     */
    @JvmField
    val adapterByTypeUrl: Map<String, ProtoAdapter<*>> = emptyMap()
    /**
     * Every adapter returned here except the AnyMessage one is wrapped in nullSafe. A JSON null
     * therefore reads as null, and a null value writes as null, without reaching the wrapped
     * adapter.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (WireEnum::class.java.isAssignableFrom(rawType)) {
            // The cast to Class<Nothing> only satisfies the generic signatures of the Wire calls;
            // it is erased and checks nothing at run time.
            val enumType = rawType as Class<Nothing>
            val adapter: ProtoAdapter<Any> =
                ProtoAdapter.a_2.a(enumType) as ProtoAdapter<Any>
            // The enum's ProtoAdapter field d is passed into Wire's RuntimeEnumAdapter, imported
            // as s0_2, and ZEnumJsonFormatter formats values through that adapter.
            val jsonFormatter = ZEnumJsonFormatter(s0_2(enumType, adapter.d))

            return ZEnumTypeAdapter(jsonFormatter).nullSafe() as TypeAdapter<T>
        }

        return when (rawType) {
            AnyMessage::class.java -> {
                AnyMessageTypeAdapter(
                    gson, adapterByTypeUrl
                ) as TypeAdapter<T>
            }

            else -> {
                if (Message::class.java.isAssignableFrom(rawType)) {
                    val messageType = rawType as Class<Nothing>
                    // The message adapter is created with the message class's own class loader.
                    // fieldBindings keeps the order of its fields map, and fieldAdapters gets
                    // exactly one entry per binding, in that order.
                    val messageAdapter = MessageAdapterFactory.create(messageType, messageType.classLoader)
                    val fieldBindings =
                        messageAdapter.fields.values.toTypedArray()
                    val fieldAdapters: MutableList<TypeAdapter<*>> =
                        ArrayList(fieldBindings.size)
                    for (fieldBinding in fieldBindings) {
                        val syntax = messageAdapter.syntax
                        val fieldAdapter: TypeAdapter<*> = when {
                            // When singleAdapter().i() is true, the field is written through
                            // Gson's Object adapter with serializeNulls from ZGsonJsonIntegration.
                            // This skips the formatter choice and the list or map wrapping below.
                            fieldBinding.singleAdapter().i() -> {
                                val objectAdapter = gson.getAdapter(Any::class.java)
                                with(ZGsonJsonIntegration) { objectAdapter.serializeNulls() }.nullSafe()
                            }
                            else -> {
                                val id: ProtoAdapter<*> = fieldBinding.singleAdapter()
                                val is64BitIntegerAdapter: Boolean =
                                    id == ProtoAdapter.t || id == ProtoAdapter.C
                                // Branches are tried top to bottom and the first match wins. Under
                                // PROTO_2 syntax only o and A get a formatter in that branch, and
                                // any other adapter not matched earlier yields null. So the j, l,
                                // B, n, r, p, z, q and later o and A branches are reached only for
                                // other syntaxes. Example: a PROTO_2 field whose adapter is j
                                // falls back to Gson's own adapter, while under another syntax it
                                // gets ZUnsignedIntAdapter.
                                val formatter = when {
                                    is64BitIntegerAdapter -> {
                                        ZByteStringAdapter.instance
                                    }
                                    id == ProtoAdapter.D -> {
                                        DurationJsonFormatter.instance
                                    }
                                    id == ProtoAdapter.E -> {
                                        InstantJsonFormatter.instance
                                    }
                                    id is EnumAdapter<*> -> {
                                        ZEnumJsonFormatter(id)
                                    }
                                    syntax === Syntax.PROTO_2 -> {
                                        when (id) {
                                            ProtoAdapter.o -> {
                                                ZUnsignedLongAdapter.instance
                                            }
                                            ProtoAdapter.A -> {
                                                ZUnsignedLongAdapter.instance
                                            }
                                            else -> {
                                                null
                                            }
                                        }
                                    }
                                    id == ProtoAdapter.j -> {
                                        ZUnsignedIntAdapter.instance
                                    }
                                    id == ProtoAdapter.l -> {
                                        ZUnsignedIntAdapter.instance
                                    }
                                    id == ProtoAdapter.B -> {
                                        ZUnsignedIntAdapter.instance
                                    }
                                    id == ProtoAdapter.n -> {
                                        ZLongStringAdapter.instance
                                    }
                                    id == ProtoAdapter.r -> {
                                        ZLongStringAdapter.instance
                                    }
                                    id == ProtoAdapter.p -> {
                                        ZLongStringAdapter.instance
                                    }
                                    id == ProtoAdapter.z -> {
                                        ZLongStringAdapter.instance
                                    }
                                    id == ProtoAdapter.q -> {
                                        ZUnsignedLongStringAdapter.instance
                                    }
                                    id == ProtoAdapter.o -> {
                                        ZUnsignedLongStringAdapter.instance
                                    }
                                    id == ProtoAdapter.A -> {
                                        ZUnsignedLongStringAdapter.instance
                                    }
                                    else -> {
                                        null
                                    }
                                }
                                // A null formatter means Gson's adapter for the boxed Java class
                                // of singleAdapter().b. For example, Int::class resolves to the
                                // adapter for java.lang.Integer rather than int.
                                val typeAdapter: TypeAdapter<Any?> =
                                    if (formatter != null) {
                                        ZGsonJsonIntegration.FormatterJsonAdapter(formatter)
                                            .nullSafe() as TypeAdapter<Any?>
                                    } else {
                                        gson.getAdapter(
                                            TypeToken.get(fieldBinding.singleAdapter().b?.javaObjectType as Type)
                                        ).nullSafe() as TypeAdapter<Any?>
                                    }
                                val mfb = fieldBinding as FieldBinding<*, *>
                                // A repeated field wraps the element adapter in a list adapter,
                                // and a map field uses it as the value adapter. Every other field
                                // uses it as is. The repeated test comes first.
                                val adapter: TypeAdapter<*> =
                                    when {
                                        mfb.label.isRepeated() -> {
                                            ZGsonJsonIntegration.ListJsonAdapter(typeAdapter).nullSafe()
                                        }

                                        fieldBinding.isMap() -> {
                                            val keyAdapter: ProtoAdapter<Any> =
                                                ProtoAdapter.a_2.b(
                                                    mfb.classLoader,
                                                    mfb.keyAdapterString
                                                ) as ProtoAdapter<Any>
                                            // JSON object keys are strings, so each accepted key
                                            // adapter maps to a string formatter; j and l use
                                            // ZUnsignedIntStringAdapter here, while field values
                                            // use ZUnsignedIntAdapter. Any other key adapter
                                            // throws IllegalStateException out of create, so Gson
                                            // gets no adapter for the whole message.
                                            val keyFormatter = when (keyAdapter) {
                                                ProtoAdapter.u -> ZPlainStringAdapter.instance
                                                ProtoAdapter.i -> ZIntStringAdapter.instance
                                                ProtoAdapter.k -> ZIntStringAdapter.instance
                                                ProtoAdapter.m -> ZIntStringAdapter.instance
                                                ProtoAdapter.l ->
                                                    ZUnsignedIntStringAdapter.instance
                                                ProtoAdapter.j ->
                                                    ZUnsignedIntStringAdapter.instance
                                                ProtoAdapter.n ->
                                                    ZLongStringAdapter.instance
                                                ProtoAdapter.r ->
                                                    ZLongStringAdapter.instance
                                                ProtoAdapter.p ->
                                                    ZLongStringAdapter.instance
                                                ProtoAdapter.q ->
                                                    ZUnsignedLongStringAdapter.instance
                                                ProtoAdapter.o ->
                                                    ZUnsignedLongStringAdapter.instance
                                                else ->
                                                    throw IllegalStateException(
                                                        "Unexpected map key type: ${keyAdapter.b}"
                                                    )
                                            }
                                            // Keys are converted through keyFormatter, and values
                                            // through the element adapter chosen above.
                                            ZGsonJsonIntegration.MapJsonAdapter(
                                                keyFormatter,
                                                typeAdapter
                                            ).nullSafe()
                                        }

                                        else -> typeAdapter
                                    }
                                adapter as TypeAdapter<*>
                            }
                        }
                        fieldAdapters.add(fieldAdapter)
                    }
                    ZMessageTypeAdapter(messageAdapter, fieldAdapters).nullSafe() as TypeAdapter<T>
                } else {
                    // Returning null lets Gson ask its remaining factories for this type.
                    null
                }
            }
        }
    }
}
