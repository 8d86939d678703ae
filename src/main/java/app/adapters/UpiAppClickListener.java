/*
 * Click listener for a UPI app row that hands the app detail it was built with to the adapter's
 * listener.
 */
package app.adapters;

import android.view.View;

import com.elsator.android.data.model.UPIAppDetail;

public final class UpiAppClickListener implements View.OnClickListener {
    public final int kind;
    public final UPIAppDetail appDetail;

    public UpiAppClickListener(UpiAppAdapter upiAppAdapter, UPIAppDetail uPIAppDetail, int i) {
        this.kind = i;
        this.adapter = upiAppAdapter;
        this.appDetail = uPIAppDetail;
    }

    public final UpiAppAdapter adapter;

    @Override
    public final void onClick(View view) {
        // Case 0 and the default make the same call, so kind does not alter which listener runs or
        // what it receives.
        switch (this.kind) {
            case 0:
                UPIAppDetail uPIAppDetail = this.appDetail;
                this.adapter.listener.invoke(uPIAppDetail);
                break;
            default:
                UPIAppDetail uPIAppDetail2 = this.appDetail;
                this.adapter.listener.invoke(uPIAppDetail2);
                break;
        }
    }
}
