package app.preferences

import com.elsator.android.data.model.Category

import java.util.ArrayList

import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * Binds BaseListAdapter to ArrayList<Category> and adds nothing else.
 */
class CategoryListType : BaseListAdapter<ArrayList<Category>>()
