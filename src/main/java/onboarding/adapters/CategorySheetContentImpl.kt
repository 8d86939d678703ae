/*
 * Combines PingViewModel with the CategorySheetContent marker interface, adding no members of its
 * own.
 */
package onboarding.adapters

import app.container.PingViewModel

public class CategorySheetContentImpl :
  PingViewModel(),
  CategorySheetContent.CategorySheetContentMarker
