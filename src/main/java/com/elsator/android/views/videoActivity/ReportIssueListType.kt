package com.elsator.android.views.videoActivity

import com.elsator.android.data.model.ReportIssue

import java.util.ArrayList

import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with ArrayList<ReportIssue> as its type argument.
 */
class ReportIssueListType : TypeToken<ArrayList<ReportIssue>>()
