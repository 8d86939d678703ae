/*
 * Gives Gson the full generic type ArrayList<VideoContentUnit> for deserializing lists.
 */
package app.preferences

import com.elsator.android.data.model.VideoContentUnit

import java.util.ArrayList

import com.google.gson.reflect.TypeToken

class VideoContentUnitListType : TypeToken<ArrayList<VideoContentUnit>>()
