/*
 * Click listener for a net-banking bank row that passes the bank it was built with to the
 * adapter's listener callback.
 */
package app.adapters;

import android.view.View;

import com.elsator.android.data.model.RazorPayNetBankingBank;

public final class BankClickListener implements View.OnClickListener {
    public final int kind;
    public final RazorPayNetBankingBank bank;

    public BankClickListener(NetBankingAdapter adapter, RazorPayNetBankingBank item, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.bank = item;
    }

    public final NetBankingAdapter adapter;

    @Override
    public final void onClick(View view) {
        // Case 0 and every other kind run the same call, so kind has no effect on what the
        // listener receives.
        switch (kind) {
            case 0:
                RazorPayNetBankingBank item = this.bank;
                adapter.listener.invoke(item);
                break;
            default:
                RazorPayNetBankingBank item2 = this.bank;
                adapter.listener.invoke(item2);
                break;
        }
    }
}
