/*
 * Captures ArrayList<ReportIssue> as a Gson type for deserializing report issue lists.
 */
package com.elsator.android.views.videoActivity

import com.google.gson.reflect.TypeToken
import com.elsator.android.data.model.ReportIssue

class ReportIssueItemsType : TypeToken<ArrayList<ReportIssue>>()
