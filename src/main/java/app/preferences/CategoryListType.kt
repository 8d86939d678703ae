/*
 * Gives Gson the full generic type ArrayList<Category> for deserializing lists.
 */
package app.preferences

import com.elsator.android.data.model.Category

import java.util.ArrayList

import com.google.gson.reflect.TypeToken

class CategoryListType : TypeToken<ArrayList<Category>>()
