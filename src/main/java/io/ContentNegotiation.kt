/*
 * Registers a converter for a content type: applies the configuration block, picks a matcher and
 * appends an entry.
 */
package io

interface ContentNegotiation {

    fun register(contentType: go.e, converter: b, configuration: b.() -> Unit = {}) {
        val matcher: go.f = if (contentType == go.e.a_2.a) yn.j.a else yn.b(contentType)

        (this as yn.a_2.a_3)
            .b
            .add(yn.a_2.a_3.a_4(converter.apply(configuration), contentType, matcher))
    }
}
