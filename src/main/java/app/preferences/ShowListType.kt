/*
 * Gives Gson the full generic type ArrayList<Show> for deserializing lists.
 */
package app.preferences

import com.elsator.android.data.model.Show

import java.util.ArrayList

import com.google.gson.reflect.TypeToken

class ShowListType : TypeToken<ArrayList<Show>>()
