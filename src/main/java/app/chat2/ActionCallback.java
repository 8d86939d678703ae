/*
 * Bundles three no-argument callbacks in one Function0, with kind choosing both the type target is
 * cast to and the action, and every branch returns Unit. Kind 0 copies the configured input hint
 * onto a chat fragment's input snippet. Kind 1 runs a wrapped Function0. Any other kind hides an
 * attachment fragment's container and pops the fragment, which is what FragmentClickListener
 * passes to revealThen.
 */
package app.chat2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ui2.ChatConfig;
import app.chat.ui2.MediaUtils;
import com.zomato.chatsdk.chatuikit.snippets.BaseTicketInputSnippet;

public final class ActionCallback implements Function0 {
    public final Object target;

    // Selects what the target is and which action runs.
    public final int kind;

    public ActionCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // A target whose class does not match its kind fails with ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                BaseTicketInputSnippet inputSnippet = ((ChatFragment2) this.target).inputSnippet;
                if (inputSnippet != null) {
                    inputSnippet.setInputHintText(ChatConfig.inputBoxHint);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 function0 = (Function0) this.target;
                // The wrapped function's own result is dropped, and the caller gets Unit instead.
                function0.invoke();
                return Unit.INSTANCE;
            }
            default: {
                AddAttachmentFragment addAttachmentFragment = (AddAttachmentFragment) this.target;
                View fabImage = addAttachmentFragment.attachmentContainer;
                if (fabImage != null) {
                    // The shrunk container is hidden before the fragment is popped; a missing one is skipped.
                    fabImage.setVisibility(View.GONE);
                }
                MediaUtils.popBackStack2(addAttachmentFragment);
                return Unit.INSTANCE;
            }
        }
    }
}
