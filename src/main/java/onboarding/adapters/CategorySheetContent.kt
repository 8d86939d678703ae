package onboarding.adapters

import app.container.BaseViewModel

/**
 * Holds no state of its own and only carries the nested marker type.
 */
public class CategorySheetContent : BaseViewModel() {
  // Marker interface implemented by CategorySheetContentImpl.
  public interface CategorySheetContentMarker
}
