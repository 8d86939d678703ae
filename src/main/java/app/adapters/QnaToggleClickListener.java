/*
 * Click handler for a premium Q&A row that shows or hides the answer container, swaps the chevron
 * icon to match, and then tells the adapter's listener which item changed and whether it is now
 * expanded. The binding and item are captured at construction, so each click acts on the row this
 * listener was created for.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.elsator.android.R;
import com.elsator.android.data.model.PremiumQnA;
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter;

import com.elsator.android.databinding.ItemPremiumQnaBinding;

public final class QnaToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final PremiumQnA item;
    public final ItemPremiumQnaBinding binding;

    /**
     * kind selects the branch; case 0 and the default run the same toggle, so any value behaves
     * alike.
     */
    public QnaToggleClickListener(ItemPremiumQnaBinding itemPremiumQnaBinding, PremiumQnaAdapter premiumQnaAdapter, int position, PremiumQnA premiumQnA, int kind) {
        this.kind = kind;
        this.adapter = premiumQnaAdapter;
        this.item = premiumQnA;
        this.binding = itemPremiumQnaBinding;
    }

    public final PremiumQnaAdapter adapter;

    // Expands or collapses the answer and reports the new state to the listener.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PremiumQnaAdapter.QnaToggleListener listener = this.adapter.listener;
                // answerCont's visibility serves as the row's expanded state; no separate flag is
                // kept.
                View answerLayout = binding.answerCont;
                AppCompatImageButton chevronButton = binding.ivArrow;
                PremiumQnA item = this.item;
                // The state is read from the view itself, so
                // the toggle follows whatever visibility the row currently shows, including after
                // rebinding.
                if (answerLayout.getVisibility() == View.GONE) {
                    // Collapsed row: the answer becomes visible, the chevron points up, and the
                    // listener gets true only after the view has changed.
                    answerLayout.setVisibility(View.VISIBLE);
                    chevronButton.setImageResource(R.drawable.icon_chevron_up);
                    listener.onAnswerToggled(item, true);
                } else {
                    // Any visibility other than GONE, including INVISIBLE, counts as expanded, so
                    // such a row collapses to GONE and the listener gets false.
                    answerLayout.setVisibility(View.GONE);
                    chevronButton.setImageResource(R.drawable.icon_chevron_down);
                    listener.onAnswerToggled(item, false);
                }
                break;
            default:
                PremiumQnaAdapter.QnaToggleListener listener2 = this.adapter.listener;
                View answerLayout2 = binding.answerCont;
                AppCompatImageButton chevronButton2 = binding.ivArrow;
                PremiumQnA item2 = this.item;
                if (answerLayout2.getVisibility() == View.GONE) {
                    answerLayout2.setVisibility(View.VISIBLE);
                    chevronButton2.setImageResource(R.drawable.icon_chevron_up);
                    listener2.onAnswerToggled(item2, true);
                } else {
                    answerLayout2.setVisibility(View.GONE);
                    chevronButton2.setImageResource(R.drawable.icon_chevron_down);
                    listener2.onAnswerToggled(item2, false);
                }
                break;
        }
    }
}
