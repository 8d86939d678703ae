package app.preferences

import com.elsator.android.data.model.VideoContentUnit

import java.util.ArrayList

import com.google.gson.reflect.TypeToken as BaseListAdapter

/**
 * Has the same type argument as VideoContentUnitListType, ArrayList<VideoContentUnit>.
 */
class VideoContentUnitListTypeToken : BaseListAdapter<ArrayList<VideoContentUnit>>()
