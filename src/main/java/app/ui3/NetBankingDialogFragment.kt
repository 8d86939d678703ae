package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.NetBankingAdapter
import app.payment.ActivityHolder
import app.popularshows.ActionDispatcher
import com.elsator.android.data.model.RazorPayNetBankingBank
import com.elsator.android.databinding.CommonRecyclerviewWrapBinding
import com.razorpay.Razorpay
import com.elsator.android.R

class NetBankingDialogFragment(): DialogFragment() {

    lateinit var razorPay: Razorpay
    lateinit var razorPayNetBankingBanks: ArrayList<RazorPayNetBankingBank>
    lateinit var itemClick: ActivityHolder

    constructor(
        razorPay: Razorpay,
        razorPayNetBankingBanks: ArrayList<RazorPayNetBankingBank>,
        itemClick: ActivityHolder
    ) : this() {
        this.razorPay = razorPay
        this.razorPayNetBankingBanks = razorPayNetBankingBanks
        this.itemClick = itemClick
    }

    lateinit var binding: CommonRecyclerviewWrapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the fragment manager (rotation, restored process) through the no-arg
        // constructor: the Razorpay instance and the payment screen can't be kept in a Bundle, so
        // the dialog closes and the bank list opens again from the payment screen.
        if (!::razorPay.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.common_recyclerview_wrap, container, false)
        // The view was inflated with attachToRoot false, so the container only supplies layout
        // params and the fragment manager attaches the view.
        binding = CommonRecyclerviewWrapBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter needs the host activity; requireActivity throws if the fragment is detached.
        binding.commonRcv.layoutManager = LinearLayoutManager(requireActivity())
        // A tapped bank starts the net-banking payment and closes the dialog (ActionDispatcher
        // kind 15).
        val adapter = NetBankingAdapter(
            context = requireActivity(),
            razorPay = razorPay,
            banks = razorPayNetBankingBanks,
            variant = 1,
            listener = { ActionDispatcher(this, 15).invoke(it) }
        )
        binding.commonRcv.adapter = adapter
    }
}
