/*
 * Subclassing TypeToken captures TriangleData as a reflected type for Gson.
 */
package app.rating2

import com.google.gson.reflect.TypeToken

class TriangleDataWrapper : TypeToken<TriangleData>() {
}
