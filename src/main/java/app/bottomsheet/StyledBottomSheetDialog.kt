/*
 * Gives the bottom sheet fragments their own BottomSheetDialog type, built from a context and
 * theme.
 */
package app.bottomsheet

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog

class StyledBottomSheetDialog(context: Context, themeResId: Int) : BottomSheetDialog(context, themeResId)
