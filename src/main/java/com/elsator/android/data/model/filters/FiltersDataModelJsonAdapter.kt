/*
 * Converts FiltersDataModel to and from JSON with Moshi, passing the values array to a
 * List<FilterDataModel> adapter taken from the same Moshi instance. fromJson requires filter_by
 * and values: an explicit null is rejected as soon as it is read, and a missing key is rejected
 * after the object closes. Only title has a default, and bit 4 of a mask tracks whether it
 * appeared. toJson writes the three keys in a fixed order.
 */
package com.elsator.android.data.model.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FiltersDataModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FiltersDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filter_by", "values", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "filterBy")

  /**
   * Built from a parameterized List type so that each array element is parsed as a
   * FilterDataModel.
   */
  private val listOfFilterDataModelAdapter: JsonAdapter<List<FilterDataModel>> =
      moshi.adapter<List<FilterDataModel>>(Types.newParameterizedType(List::class.java,
      FilterDataModel::class.java), emptySet(), "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  /**
   * Cached after the first reflective lookup; volatile so other threads see the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<FiltersDataModel>? = null

  public override fun fromJson(reader: JsonReader): FiltersDataModel {
    var filterBy: String? = null
    var values: List<FilterDataModel>? = null
    var title: String? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> filterBy = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("filterBy", "filter_by", reader)
        1 -> values = listOfFilterDataModelAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("values", "values", reader)
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -5 is -1 with bit 4 cleared, meaning title appeared, even as JSON null; when title is absent
    // the mask stays -1 and the reflective path below runs.
    if (mask0 == -5) {
      return FiltersDataModel(
          filterBy = filterBy ?: throw Util.missingProperty("filterBy", "filter_by", reader),
          values = values ?: throw Util.missingProperty("values", "values", reader),
          title = title
      )
    }
    // The title was absent; the synthetic default constructor fills it in
    val localConstructor: Constructor<FiltersDataModel> = this.constructorRef
        ?: FiltersDataModel::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // With mask -1 the constructor substitutes the default null title; the bits for filterBy and
    // values are also set but have no effect, because those parameters have no defaults.
    return localConstructor.newInstance(
        filterBy ?: throw Util.missingProperty("filterBy", "filter_by", reader),
        values ?: throw Util.missingProperty("values", "values", reader),
        title,
        mask0,
        null
    )
  }

  /**
   * A null title is still handed to the writer, whose null setting decides whether the title key
   * is written.
   */
  public override fun toJson(writer: JsonWriter, value_: FiltersDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter_by")
    stringAdapter.toJson(writer, value_.filterBy)
    writer.name("values")
    listOfFilterDataModelAdapter.toJson(writer, value_.values)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of the resulting string.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FiltersDataModel").append(')') }
}
