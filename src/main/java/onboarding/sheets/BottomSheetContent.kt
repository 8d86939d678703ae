package onboarding.sheets

import app.container.BaseViewModel

/**
 * Holds no state of its own and only carries the nested marker type.
 */
public class BottomSheetContent : BaseViewModel() {
  // Marker interface implemented by BottomSheetContentImpl.
  public interface BottomSheetContentMarker
}
