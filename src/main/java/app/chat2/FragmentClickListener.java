/*
 * Handles back or close clicks for three fragment types, with kind naming the type target is cast
 * to. Kind 0 hides the keyboard and pops a chat fragment. Kind 1 calls goBack on a feedback
 * fragment. Other kinds hand the attachment fragment's revealThen an ActionCallback that later
 * hides its container and pops it.
 */
package app.chat2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.ui2.LifecycleLoggingFragment2;
import app.chat.ui2.MediaUtils;
import app.chat.ui3.ChatUiUtils;

public final class FragmentClickListener implements View.OnClickListener {
    public final LifecycleLoggingFragment2 target;

    // Selects which fragment type the target is and which action runs.
    public final int kind;

    public FragmentClickListener(LifecycleLoggingFragment2 lifecycleLoggingFragment2, int kind) {
        this.kind = kind;
        this.target = lifecycleLoggingFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Fragment chatFragment2 = (ChatFragment2) this.target;
                ChatUiUtils.hideKeyboardForFragment(chatFragment2, chatFragment2.getContext());
                MediaUtils.popBackStack2(chatFragment2);
                return;
            case 1:
                ChatUiUtils.goBack((MessageFeedbackFragment) this.target);
                return;
            default:
                AddAttachmentFragment addAttachmentFragment = (AddAttachmentFragment) this.target;
                // Kind 2 of ActionCallback lands in its default branch, the attachment one.
                addAttachmentFragment.revealThen(new ActionCallback(addAttachmentFragment, 2));
                return;
        }
    }
}
