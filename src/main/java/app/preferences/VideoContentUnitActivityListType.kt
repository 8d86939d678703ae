/*
 * Gives Gson the full generic type ArrayList<VideoContentUnitActivity> for deserializing lists.
 */
package app.preferences

import com.elsator.android.data.model.VideoContentUnitActivity

import java.util.ArrayList

import com.google.gson.reflect.TypeToken

class VideoContentUnitActivityListType : TypeToken<ArrayList<VideoContentUnitActivity>>()
