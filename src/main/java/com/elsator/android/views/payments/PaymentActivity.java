/*
 * Sets up the payment screen: it inflates the payment layout, then gets a PaymentViewModel from a
 * ViewModelProvider scoped to this activity. The provider uses a factory that is given the
 * activity itself.
 */
package com.elsator.android.views.payments;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.elsator.android.R;
import com.elsator.android.views.base.ActivityViewModelFactory;
import com.elsator.android.views.base.BaseActivity;

public final class PaymentActivity extends BaseActivity implements PaymentModule.Listener {

    private PaymentViewModel viewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        viewModel = new ViewModelProvider(this, new ActivityViewModelFactory(this)).get(PaymentViewModel.class);
    }
}
