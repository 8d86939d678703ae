/*
 * Gson TypeToken capturing List<String>, keeping the element type despite erasure.
 */
package database.schema

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
