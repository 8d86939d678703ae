/*
 * Runs the coin recharge screen. It lists coin plans, and a tap on a plan's buy action starts a
 * chain of view-model calls whose results come back through the CoinPurchaseModule.Listener
 * callbacks in this class. The order is fixed: createOrder, then initiatePayment on success, then
 * the Razorpay Checkout sheet, then verifyPayment from either Checkout callback, and finally a
 * balance update and a purchase event on RxBus. Two fields carry state across these asynchronous
 * steps: premiumCoinPlan, set on the buy tap, and initiatePaymentResponse, set just before
 * Checkout opens and read when Checkout reports back. Each step sends a "my_wallet" analytics
 * event whose status names the step and its outcome.
 */
package com.elsator.android.views.coinPurchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.elsator.android.R
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumCoin
import com.elsator.android.data.model.PremiumPlanApiResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.PremiumCoinAdapter
import com.elsator.android.views.videoActivity.PremiumCoinsPurchasePopupActivity
import com.elsator.android.views.widgets.UIComponentEmptyStates

import org.json.JSONObject

class CoinPurchaseActivity : BaseActivity(), CoinPurchaseModule.Listener, PaymentResultWithDataListener {

    companion object {
        val TAG = CoinPurchaseActivity::class.java.simpleName

        /**
         * Only a Series or a CommunityPost is stored, under "series" or "post". Any other value,
         * including null, yields an intent with no extra, and the screen then runs with neither
         * context set.
         */
        fun newIntent(context: Context, data: Any?): Intent {
            val intent = Intent(context, CoinPurchaseActivity::class.java)
            when (data) {
                is Series -> {
                    intent.putExtra("series", data as Parcelable)
                }

                is CommunityPost -> {
                    intent.putExtra("post", data as Parcelable)
                }
            }
            return intent
        }
    }

    private var viewModel: CoinPurchaseViewModel? = null
    private var coinAdapter: PremiumCoinAdapter? = null
    /**
     * At most one of series and communityPost is set, from the launching intent. They only feed
     * analytics ids and the payload of the purchase event.
     */
    private var series: Series? = null
    private var communityPost: CommunityPost? = null
    /**
     * Holds the plan the user last chose. It is set in onBuyClicked before the order request, so
     * every later callback reports that plan, and startPayment reads its title and price.
     */
    private var premiumCoinPlan: PremiumCoin? = null
    /**
     * Stays null until initiatePayment succeeds. The verify request takes its elsator ids from
     * here, so a Checkout callback arriving before that would send null ids.
     */
    private var initiatePaymentResponse: InitiatePaymentResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_purchase)

        StatusBarUtil.setColor(this, this.resources.getColor(R.color.statusBar))

        // series is checked first, so if both extras were present only series would be read.
        // newIntent never puts both.
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra<Series>("series")
        } else if (intent.hasExtra("post")) {
            communityPost = intent.getParcelableExtra<CommunityPost>("post")
        }

        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(
            CoinPurchaseViewModel::class.java
        )

        // The progress state also marks the screen as busy, which the title's back handler checks
        // before leaving.
        findViewById<UIComponentEmptyStates>(R.id.states)?.showProgress()
        findViewById<UIComponentEmptyStates>(R.id.states)?.setEmptyStateTitleV1(getString(R.string.no_coins_to_load))
        setSearchAdapter()

        viewModel?.getPremiumCoins()

        // The balance shown comes from the cached self user, or 0 when there is none. It changes
        // only when onVerifyPaymentSuccess gets a response with a profile.
        val selfUser = this.getSelfUser()
        val coins = selfUser?.nCoins ?: 0
        findViewById<AppCompatTextView>(R.id.tvCoins)?.text = coins.toString()

        findViewById<AppCompatTextView>(R.id.tvTitle)?.setOnClickListener {
            // Back is ignored while a request is in progress
            if (findViewById<UIComponentEmptyStates>(R.id.states)?.isProgressShown() == false) {
                onBackPressed()
            }
        }

        EventsManager
            .setEventName("my_wallet")
            .addProperty("status", "recharge_screen_viewed")
            .addProperty("post_id", communityPost?.id)
            .addProperty("series_id", series?.id)
            .send()
    }

    override fun onCreateOrderFailure(code: Int, message: String) {
        EventsManager
            .setEventName("my_wallet")
            .addProperty("status", "create_order_failure")
            .addProperty("post_id", communityPost?.id)
            .addProperty("series_id", series?.id)
            .addProperty("recharge_selected_amount_in_coins", premiumCoinPlan?.nCoins)
            .addProperty("recharge_selected_amount_in_rs", premiumCoinPlan?.discountedPrice)
            .send()

        // Unlike the other listener callbacks, this one sends its event even when the activity is
        // finishing. Only the toast and the hiding of the state view are skipped.
        if (!isFinishing) {
            showToast(message, 0)
            findViewById<UIComponentEmptyStates>(R.id.states)?.hideViewItself()
        }
    }

    override fun onCreateOrderSuccess(response: CreateOrderResponse) {
        EventsManager
            .setEventName("my_wallet")
            .addProperty("status", "create_order_successful")
            .addProperty("post_id", communityPost?.id)
            .addProperty("series_id", series?.id)
            .addProperty("recharge_selected_amount_in_coins", premiumCoinPlan?.nCoins)
            .addProperty("recharge_selected_amount_in_rs", premiumCoinPlan?.discountedPrice)
            .send()

        if (!isFinishing) {
            // Order creation feeds straight into payment initiation with the server's order
            // response. No UI changes between the two requests.
            viewModel?.initiatePayment(response)
        }
    }

    override fun onGetPremiumCoinsFailure(code: Int, message: String) {
        if (isFinishing) return
        EventsManager
            .setEventName("my_wallet")
            .addProperty("status", "premium_coins_api_failure")
            .addProperty("post_id", communityPost?.id)
            .addProperty("series_id", series?.id)
            .addProperty("recharge_selected_amount_in_coins", premiumCoinPlan?.nCoins)
            .addProperty("recharge_selected_amount_in_rs", premiumCoinPlan?.discountedPrice)
            .addProperty("message", message)
            .send()

        findViewById<UIComponentEmptyStates>(R.id.states)?.hideViewItself()
        // The message becomes the empty-state title only when the adapter holds no items. A failed
        // load therefore does not cover plans that are already listed.
        if (coinAdapter?.itemCount == 0) {
            findViewById<UIComponentEmptyStates>(R.id.states)?.setEmptyStateTitleV2(message)
        }
    }

    override fun onGetPremiumCoinsSuccess(response: PremiumPlanApiResponse) {
        if (isFinishing) return
        EventsManager
            .setEventName("my_wallet")
            .addProperty("status", "premium_coins_api_loaded")
            .addProperty("post_id", communityPost?.id)
            .addProperty("series_id", series?.id)
            .addProperty("recharge_selected_amount_in_coins", premiumCoinPlan?.nCoins)
            .addProperty("recharge_selected_amount_in_rs", premiumCoinPlan?.discountedPrice)
            .send()

        findViewById<UIComponentEmptyStates>(R.id.states)?.hideViewItself()
        coinAdapter?.addItems(response.premiumCoins as ArrayList<Any>, false, response.premiumCoins!!.size)
        // addCoinInfo is called after the plans are added, once per successful load.
        coinAdapter?.addCoinInfo()
    }

    override fun onInitiatePaymentFailure(code: Int, message: String) {
        if (isFinishing) return
        EventsManager
            .setEventName("my_wallet")
            .addProperty("status", "initiate_payment_failure")
            .addProperty("post_id", communityPost?.id)
            .addProperty("series_id", series?.id)
            .addProperty("recharge_selected_amount_in_coins", premiumCoinPlan?.nCoins)
            .addProperty("recharge_selected_amount_in_rs", premiumCoinPlan?.discountedPrice)
            .addProperty("error_message", message)
            .send()

        findViewById<UIComponentEmptyStates>(R.id.states)?.hideViewItself()
        showToast(message, 0)
    }

    override fun onInitiatePaymentSuccess(response: InitiatePaymentResponse) {
        if (isFinishing) return
        EventsManager
            .setEventName("my_wallet")
            .addProperty("status", "initiate_payment_success")
            .addProperty("post_id", communityPost?.id)
            .addProperty("series_id", series?.id)
            .addProperty("recharge_selected_amount_in_coins", premiumCoinPlan?.nCoins)
            .addProperty("recharge_selected_amount_in_rs", premiumCoinPlan?.discountedPrice)
            .send()

        // Checkout's callbacks carry only gateway data, so the elsator order and payment ids are
        // kept here for the verify request.
        initiatePaymentResponse = response
        // The plan stored by onBuyClicked supplies the name and amount that Checkout shows for
        // this payment.
        this.startPayment(response, premiumCoinPlan!!)
    }

    /**
     * A failed Checkout payment still goes through verifyPayment, with paymentStatus false and no
     * Razorpay ids. Progress stays shown until one of the verify callbacks hides it.
     */
    override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
        findViewById<UIComponentEmptyStates>(R.id.states)?.showProgress()
        viewModel?.verifyPayment(
            VerifyPaymentRequestBody(
                elsatorOrderId = initiatePaymentResponse?.elsatorOrderId,
                elsatorPaymentId = initiatePaymentResponse?.elsatorPaymentId,
                paymentGateway = "razorpay",
                paymentStatus = false
            )
        )
    }

    /**
     * On success the request pairs the stored elsator order and payment ids with Razorpay's
     * payment id, order id and signature taken from PaymentData.
     */
    override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
        findViewById<UIComponentEmptyStates>(R.id.states)?.showProgress()
        viewModel?.verifyPayment(
            VerifyPaymentRequestBody(
                elsatorOrderId = initiatePaymentResponse?.elsatorOrderId,
                elsatorPaymentId = initiatePaymentResponse?.elsatorPaymentId,
                paymentStatus = true,
                razorpayPaymentId = p1?.paymentId,
                razorpayOrderId = p1?.orderId,
                razorpaySignature = p1?.signature,
                paymentGateway = "razorpay"
            )
        )

    }

    override fun onVerifyPaymentFailure(code: Int, message: String) {
        if (isFinishing) return
        EventsManager
            .setEventName("my_wallet")
            .addProperty("status", "recharge_failure")
            .addProperty("post_id", communityPost?.id)
            .addProperty("series_id", series?.id)
            .addProperty("recharge_selected_amount_in_coins", premiumCoinPlan?.nCoins)
            .addProperty("recharge_selected_amount_in_rs", premiumCoinPlan?.discountedPrice)
            .addProperty("error_message", message)
            .send()

        findViewById<UIComponentEmptyStates>(R.id.states)?.hideViewItself()
        showToast(message, 0)
    }

    /**
     * If the response has no profile, the callback only hides the progress state. There is then no
     * balance update, no event and no toast.
     */
    override fun onVerifyPaymentSuccess(response: Order) {
        if (isFinishing) return
        findViewById<UIComponentEmptyStates>(R.id.states)?.hideViewItself()
        if (response.profile != null) {
            var user = SharedPreferenceManager.getUser()
            val nCoins = response.profile?.nCoins ?: 0
            // The balance is replaced, not added to. For example, a profile with nCoins 150 makes
            // both the stored user and tvCoins show 150, whatever they showed before.
            user?.nCoins = nCoins
            user = user!!
            SharedPreferenceManager.setUser(user)
            // The event payload is the series when one is set, otherwise the post, otherwise an
            // empty argument list. It is published before isVerified is checked.
            if (this.series != null) {
                RxBus.publish(
                    RxEvent.Action(
                        RxEventType.PREMIUM_COINS_PURCHASED,
                        *arrayOf(this.series!!)
                    )
                )
            } else if (this.communityPost != null) {
                RxBus.publish(
                    RxEvent.Action(
                        RxEventType.PREMIUM_COINS_PURCHASED,
                        *arrayOf(this.communityPost!!)
                    )
                )
            } else {
                RxBus.publish(RxEvent.Action(RxEventType.PREMIUM_COINS_PURCHASED, *arrayOf<Any?>()))
            }
            findViewById<AppCompatTextView>(R.id.tvCoins)?.text = nCoins.toString()
            // The stored balance, the RxBus event and tvCoins are all updated whether or not
            // isVerified is true. Only the choice between the success popup and the failure toast
            // depends on it, and a null value counts as not verified.
            if (response.isVerified == true) {
                EventsManager
                    .setEventName("my_wallet")
                    .addProperty("status", "recharge_successful")
                    .addProperty("post_id", communityPost?.id)
                    .addProperty("series_id", this.series?.id)
                    .addProperty("recharge_selected_amount_in_coins", premiumCoinPlan?.nCoins)
                    .addProperty("recharge_selected_amount_in_rs", premiumCoinPlan?.discountedPrice)
                    .send()
                // The popup gets the chosen plan's coin count, or 0 when no plan is stored.
                PremiumCoinsPurchasePopupActivity.startActivity(
                    this@CoinPurchaseActivity,
                    premiumCoinPlan?.nCoins ?: 0
                )
            } else {
                EventsManager
                    .setEventName("my_wallet")
                    .addProperty("status", "recharge_failure")
                    .addProperty("post_id", communityPost?.id)
                    .addProperty("series_id", this.series?.id)
                    .addProperty("recharge_selected_amount_in_coins", premiumCoinPlan?.nCoins)
                    .addProperty("recharge_selected_amount_in_rs", premiumCoinPlan?.discountedPrice)
                    .send()
                showToast(getString(R.string.payment_fail_message), 0)
            }
        }
    }

    /**
     * Creates the plan adapter and attaches it to rcvAll with a vertical linear layout. Of the
     * listener methods, only onBuyClicked does anything. Item clicks, pagination and scroll-back
     * are ignored.
     */
    fun setSearchAdapter() {
        coinAdapter = PremiumCoinAdapter(this, object : PremiumCoinAdapter.Listener {
            override fun onBuyClicked(coin: PremiumCoin) {
                EventsManager
                    .setEventName("my_wallet")
                    .addProperty("status", "recharge_selected")
                    .addProperty("post_id", communityPost?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("recharge_selected_amount_in_coins", coin.nCoins)
                    .addProperty("recharge_selected_amount_in_rs", coin.discountedPrice)
                    .send()

                this@CoinPurchaseActivity.premiumCoinPlan = coin
                // A plan without an id is sent as -1. No progress is shown at this point, so the
                // back handler stays active while the order request runs.
                viewModel?.createOrder(this@CoinPurchaseActivity.premiumCoinPlan?.id ?: -1)
            }

            override fun onItemClick(position: Int, item: Any) {
            }

            override fun onPagination(nextPage: Int, size: Int) {
            }

            override fun onScrollBack(canGoBack: Boolean) {
            }

        })
        findViewById<RecyclerView>(R.id.rcvAll)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcvAll)?.adapter = coinAdapter
    }

    /**
     * Builds the Checkout options from the server's Razorpay order id and the chosen plan, then
     * opens the payment sheet over this activity. Results arrive in onPaymentSuccess or
     * onPaymentError, because this activity implements PaymentResultWithDataListener.
     */
    fun startPayment(response: InitiatePaymentResponse, premiumItem: PremiumCoin) {
        val user = SharedPreferenceManager.getUser()
        val co = Checkout()
        co.setKeyID("YOUR_RAZORPAY_KEY_ID")
        co.setImage(R.drawable.new_logo_small_2)
        try {
            val options = JSONObject()
            options.put("name", premiumItem.title)
            options.put("theme.color", "#0E1223")
            options.put("currency", "INR")
            options.put("order_id", response.razorpayOrderId)
            // Each prefill key is added only for a non-empty user value. For example, a user with
            // no phone gets no prefill.contact key, and a null cached user gets none of the three.
            if (CommonUtil.textIsNotEmpty(user?.name)) options.put("prefill.name", user?.name)
            if (CommonUtil.textIsNotEmpty(user?.email)) options.put("prefill.email", user?.email)
            if (CommonUtil.textIsNotEmpty(user?.phone)) options.put("prefill.contact", user?.phone)
            // The plan's discountedPrice is passed through as the amount without conversion, or 0
            // when it is null. A plan priced 99 therefore sends amount 99.
            val price = premiumItem.discountedPrice ?: 0
            options.put("amount", price)
            // Checkout's retry option is nested as its own object, enabled with max_count 4.
            val retryObj = JSONObject()
            retryObj.put("enabled", true)
            retryObj.put("max_count", 4)
            options.put("retry", retryObj)

            co.open(this@CoinPurchaseActivity, options)
        } catch (e: Exception) {
            EventsManager
                .setEventName("my_wallet")
                .addProperty("status", "razor_pay_failure")
                .addProperty("series_id", series?.id)
                .addProperty("error_message", e.message)
                .addProperty("series_slug", series?.slug)
                .send()
            showToast("Error in payment: " + e.message, 1)
            e.printStackTrace()
        }
    }
}
