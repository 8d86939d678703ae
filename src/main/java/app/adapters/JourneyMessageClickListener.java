/*
 * Click listener for an AI journey message row that reports the message and the row's current
 * position to one of two adapter callbacks chosen by kind.
 */
package app.adapters;

import android.view.View;

import com.elsator.android.views.aiChat.AiChatSuggestionListener;
import com.elsator.android.views.aiChat.AiJourneyLatestMessage;

public final class JourneyMessageClickListener implements View.OnClickListener {
    public final AiJourneyLatestMessage m;
    /**
     * 0 and any value other than 1 route to continueListener; 1 routes to deleteListener.
     */
    public final int kind;
    public JourneyMessageClickListener(JourneyAdapter adapter, AiJourneyLatestMessage aiJourneyLatestMessage, JourneyAdapter.JourneyViewHolder journeyViewHolder, int type) {
        this.kind = type;
        this.adapter = adapter;
        this.m = aiJourneyLatestMessage;
        this.holder = journeyViewHolder;
    }

    public final JourneyAdapter adapter;
    public final JourneyAdapter.JourneyViewHolder holder;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AiChatSuggestionListener aiChatSuggestionListener = adapter.continueListener;
                // Position is read when clicked, not when bound, and boxed to Integer for the
                // callback; an unbound holder yields RecyclerView.NO_POSITION (-1).
                Integer adapterPosition = holder.getAbsoluteAdapterPosition();
                aiChatSuggestionListener.invoke(m, adapterPosition);
                break;
            case 1:
                // The delete path differs from the others only in which adapter callback it reads.
                AiChatSuggestionListener aiChatSuggestionListener2 = adapter.deleteListener;
                Integer adapterPosition2 = holder.getAbsoluteAdapterPosition();
                aiChatSuggestionListener2.invoke(m, adapterPosition2);
                break;
            default:
                AiChatSuggestionListener aiChatSuggestionListener3 = adapter.continueListener;
                Integer adapterPosition3 = holder.getAbsoluteAdapterPosition();
                aiChatSuggestionListener3.invoke(m, adapterPosition3);
                break;
        }
    }
}
