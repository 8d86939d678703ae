/*
 * Converts CategoryItemsResponse to and from JSON with Moshi, mapping the snake_case keys in
 * options to the model's ten properties. fromJson reads each known key into a local through a
 * nested adapter and clears one bit of a mask for each key it sees. It then calls the plain
 * constructor when all ten keys were present. Otherwise it calls a reflected default-argument
 * constructor, cached in constructorRef, so the class's own defaults fill the gaps. toJson writes
 * all ten properties back under the same keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CategoryItemsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryItemsResponse>() {
    /**
     * The default-argument constructor is looked up lazily and reused by later calls. Volatile
     * lets other threads see it once it is set, and a race between threads only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryItemsResponse>? = null

    /**
     * Key order fixes both the index selectName returns and the mask bit that key clears: index n
     * clears bit n, so has_more at 8 clears 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "category", "topic",
            "group", "tabs", "plan", "restart_mandate_popup", "list_plans_on_cta", "has_more",
            "favorite_coach_mark_counter")

    private val nullableListOfHomeDataItemAdapter: JsonAdapter<List<HomeDataItem>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, HomeDataItem::class.java), emptySet(), "items")

    private val nullableCategoryAdapter: JsonAdapter<Category?> =
            moshi.adapter(Category::class.java, emptySet(), "category")

    /**
     * One adapter serves both topic and group, since both hold Topic values.
     */
    private val nullableTopicAdapter: JsonAdapter<Topic?> =
            moshi.adapter(Topic::class.java, emptySet(), "topic")

    private val nullableListOfElsatorTabAdapter: JsonAdapter<List<ElsatorTab>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, ElsatorTab::class.java), emptySet(), "tabs")

    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
            moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    private val nullableSubsRestartPopupAdapter: JsonAdapter<SubsRestartPopup?> =
            moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartMandatePopup")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "listPlansOnCta")

    /**
     * These two adapters use primitive types, yet fromJson still checks their results for null
     * before storing them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "favoriteCoachMarkCounter")

    /**
     * Capacity 43 is the exact output length: 21 characters of prefix, 21 of class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CategoryItemsResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): CategoryItemsResponse {
        var items: List<HomeDataItem>? = null
        var category: Category? = null
        var topic: Topic? = null
        var group: Topic? = null
        var tabs: List<ElsatorTab>? = null
        var plan: PremiumItemPlan? = null
        var restartMandatePopup: SubsRestartPopup? = null
        var listPlansOnCta: Boolean? = null
        // These start non-null because the reflective constructor takes primitive boolean and int
        // here, and Constructor.newInstance throws IllegalArgumentException if a primitive slot
        // receives null.
        var hasMore: Boolean? = false
        var favoriteCoachMarkCounter: Int? = 0
        // Each bit still set marks a property that was absent and keeps its constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, and its bit is simply
            // cleared a second time.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = nullableListOfHomeDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    category = nullableCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    topic = nullableTopicAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    group = nullableTopicAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    tabs = nullableListOfElsatorTabAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    plan = nullablePremiumItemPlanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    restartMandatePopup = nullableSubsRestartPopupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    listPlansOnCta = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // A null result throws the JsonDataException built by Util.unexpectedNull,
                    // which names the property, its key and the reader path; an absent key is not
                    // an error.
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more",
                            reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    favoriteCoachMarkCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoriteCoachMarkCounter", "favorite_coach_mark_counter", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has bits 0 to 9 clear, so this test passes only when all ten keys appeared.
        // For example, a body with just items and has_more leaves mask0 = 0xfffffefe and takes the
        // reflective branch instead.
        if (mask0 == 0xfffffc00.toInt()) {
            return CategoryItemsResponse(
                items = items,
                category = category,
                topic = topic,
                group = group,
                tabs = tabs,
                plan = plan,
                restartMandatePopup = restartMandatePopup,
                listPlansOnCta = listPlansOnCta,
                hasMore = hasMore as Boolean,
                favoriteCoachMarkCounter = favoriteCoachMarkCounter as Int
            )
        } else {
            // The parameter types follow property order, then one primitive int for the mask and
            // the marker type that identifies Kotlin's default-argument constructor.
            val localConstructor: Constructor<CategoryItemsResponse> = this.constructorRef
                    ?: CategoryItemsResponse::class.java.getDeclaredConstructor(List::class.java,
                            Category::class.java, Topic::class.java, Topic::class.java, List::class.java,
                            PremiumItemPlan::class.java, SubsRestartPopup::class.java,
                            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits still set in mask0 tell the constructor which arguments to replace with
            // defaults; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                items,
                category,
                topic,
                group,
                tabs,
                plan,
                restartMandatePopup,
                listPlansOnCta,
                hasMore,
                favoriteCoachMarkCounter,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CategoryItemsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is handed to its adapter, nulls included, and the writer's own settings
        // decide how a null shows up in the output.
        writer.beginObject()
        writer.name("items")
        nullableListOfHomeDataItemAdapter.toJson(writer, value_.items)
        writer.name("category")
        nullableCategoryAdapter.toJson(writer, value_.category)
        writer.name("topic")
        nullableTopicAdapter.toJson(writer, value_.topic)
        writer.name("group")
        nullableTopicAdapter.toJson(writer, value_.group)
        writer.name("tabs")
        nullableListOfElsatorTabAdapter.toJson(writer, value_.tabs)
        writer.name("plan")
        nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
        writer.name("restart_mandate_popup")
        nullableSubsRestartPopupAdapter.toJson(writer, value_.restartMandatePopup)
        writer.name("list_plans_on_cta")
        nullableBooleanAdapter.toJson(writer, value_.listPlansOnCta)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("favorite_coach_mark_counter")
        intAdapter.toJson(writer, value_.favoriteCoachMarkCounter)
        writer.endObject()
    }
}
