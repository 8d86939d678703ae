/*
 * Bottom sheet dialog tied to a fragment that decides what the back key does.
 */
package app.chat.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FragmentBottomSheetDialog extends BottomSheetDialog {
    public final LifecycleBottomSheetFragment fragment;

    public FragmentBottomSheetDialog(LifecycleBottomSheetFragment lifecycleBottomSheetFragment, FragmentActivity activity, int theme) {
        super(activity, theme);
        this.fragment = lifecycleBottomSheetFragment;
    }

    @Override
    public final void onBackPressed() {
        Fragment fragment = this.fragment;
        // Order matters. A fragment that implements BackPressHandler always handles back, and the
        // sheet is then dismissed. Otherwise a child back stack entry is popped when possible, and
        // the dialog's default back handling runs only when nothing pops.
        if (fragment instanceof BackPressHandler) {
            ((BackPressHandler) fragment).handleBack();
            dismiss();
            return;
        }
        if (fragment.getChildFragmentManager().getFragments().size() > 0
                && fragment.getChildFragmentManager().popBackStackImmediate()) {
            return;
        } else {
            super.onBackPressed();
        }
    }
}
