package com.elsator.android.views.videoActivity

import com.elsator.android.data.model.ReportIssue

import java.util.ArrayList

import com.google.gson.reflect.TypeToken as a_2

/**
 * Subclass of a_2 with ArrayList<ReportIssue> as its type argument.
 */
class ReportIssueListType : a_2<ArrayList<ReportIssue>>()
