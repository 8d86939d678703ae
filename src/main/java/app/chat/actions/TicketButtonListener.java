/*
 * Click listener for two buttons on the new ticket screen, chosen by kind. Kind 0 logs the
 * left-button event and goes back. Every other kind logs the right-button event, hides the
 * keyboard and asks the item list view model to load its next page.
 */
package app.chat.actions;

import android.view.View;

import com.zomato.chatsdk.activities.NewTicketActivity;

import app.analytics3.Analytics;
import app.chat.ui3.ChatUiUtils;
import app.chat4.ItemListViewModel;

public final class TicketButtonListener implements View.OnClickListener {

    public final int kind;
    public final NewTicketActivity activity;

    public TicketButtonListener(NewTicketActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

@Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                Analytics.INSTANCE.logEventWithParams("TICKET_PAGE_LEFT_BUTTON_CLICKED", null, null, null, null);
                activity.onBackPressed();
                break;
            default:
                Analytics.INSTANCE.logEventWithParams("TICKET_PAGE_RIGHT_BUTTON_CLICKED", null, null, null, null);
                ChatUiUtils.hideKeyboardForActivity(activity, activity);
                final ItemListViewModel viewModel = activity.viewModel;
                // If the view model is not set yet, the click only logs the event and hides the
                // keyboard.
                if (viewModel != null) {
                    viewModel.loadNextPage();
                }
        }
    }
}
