/*
 * Combines PingViewModel with the BottomSheetContent marker interface, adding no members of its
 * own.
 */
package onboarding.sheets

import app.container.PingViewModel

public class BottomSheetContentImpl :
  PingViewModel(),
  BottomSheetContent.BottomSheetContentMarker
