/*
 * Captures PostBodyData as a full generic type token for Gson.
 */
package app.pagedata

import com.google.gson.reflect.TypeToken
import search.model.PostBodyData

class PageCustomDataAdapter : TypeToken<PostBodyData>()
