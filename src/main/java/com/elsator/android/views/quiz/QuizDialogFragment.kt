/*
 * Runs a timed quiz inside a full-screen dialog and turns the answers into a discount coupon.
 * onViewCreated reads the banner and screen arguments and builds the view model. If the banner
 * already holds a result, it shows that result. Otherwise it fetches the quiz, whose success
 * callback numbers the questions and opens the start view. The start button runs the quiz, where
 * quizQuestions acts as a queue whose head is the current question, and the score fields grow as
 * each answer is handled. Emptying the queue or the timer running out submits the score, and
 * submit success stores the result, shows the coupon and turns the start button into the coupon
 * button.
 */
package com.elsator.android.views.quiz

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager.LayoutParams
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.QuizAPIResponse
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.QuizOption
import com.elsator.android.data.model.QuizResult
import com.elsator.android.databinding.DialogQuizBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.DialogFragmentFactory
import com.elsator.android.views.commonAdapter.QuizOptionsAdapter
import com.elsator.android.views.commonAdapter.QuizQuestionNoAdapter

/**
 * Also receives the fetch and submit callbacks through QuizDialogModule.Listener.
 */
class QuizDialogFragment : DialogFragment(), QuizDialogModule.Listener {

    /**
     * Created in onViewCreated; until then, calls made through ?. on it do nothing.
     */
    var viewModel: QuizDialogViewModel? = null

    /**
     * Read from the arguments; whether its quizResult is null decides between fetching a new quiz
     * and showing a stored result.
     */
    private var quizBanner: QuizBanner? = null

    /**
     * Raised by one for each correct answer in runItemClick, then sent with the submit call and
     * with the analytics events.
     */
    var correctAnswerCount: Int = 0

    /**
     * Sum of discountAmount over the questions answered correctly, for example 10 + 30 = 40 when
     * the first and third of three are right.
     */
    var quizDiscount = 0

    var screen: String? = null

    /**
     * Works as a queue: index 0 is the question on screen, and runItemClick removes it once it has
     * been answered.
     */
    var quizQuestions: ArrayList<Quiz> = ArrayList()
    var quizQuestionNoAdapter: QuizQuestionNoAdapter? = null

    lateinit var binding: DialogQuizBinding

    /**
     * Cancelled in onDestroy, and also when the last question is answered before time runs out, so
     * onFinish cannot submit a second time.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Length of the quiz in milliseconds, taken from the fetch response; it stays 0 until that
     * response arrives.
     */
    private var countDownTime: Long = 0

    /**
     * Filled by the finish or result view and published when the coupon button is tapped.
     */
    private var couponCode = ""

    /**
     * Set only by the timer's onFinish; after that, option clicks are ignored and runItemClick no
     * longer submits.
     */
    var isTimeUp = false


    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
     * and any IllegalStateException is only logged.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("IllegalStateException", e.message ?: "")
        }
    }

    /**
     * Runs once the dialog window exists, giving it a translucent black backdrop and making it
     * full screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#CC000000")))
        dialog?.window?.setLayout(
            MATCH_PARENT, MATCH_PARENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so any use of it before this point throws.
        binding = DialogQuizBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so onTick and onFinish cannot touch the binding after the fragment is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }


    override fun onQuizAPIFailure(statusCode: Int, message: String) {
        // Skips the UI work once the fragment is detached or its activity is finishing, because
        // the binding and requireActivity would then be invalid.
        if (isAdded && activity?.isFinishing == false) {
            binding.progressBar?.visibility = GONE
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onQuizAPISuccess(response: QuizAPIResponse) {
        if (isAdded && activity?.isFinishing == false) {
            binding.progressBar?.visibility = GONE
            // Gives each question its index in the response and each option its index within its
            // question, for example options 0–3. QuizOptionsAdapter.setResults later receives this
            // option id.
            for (i in 0 until response.quizQuestions.size) {
                val quiz = response.quizQuestions[i]
                quiz.id = i
                for (j in 0 until quiz.options.size) {
                    quiz.options[j].id = j
                }
                quizQuestions.add(quiz)
            }
            // Converts seconds to milliseconds, for example 90 becomes 90000, which is what
            // startCountDownTimer needs.
            countDownTime = (response.durationS * 1000).toLong()
            showQuizStartView()
        }
    }

    override fun onQuizSubmitAPIFailure(statusCode: Int, message: String) {
        if (isAdded && activity?.isFinishing == false) {
            binding.progressBar?.visibility = GONE
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onQuizSubmitAPISuccess(response: QuizAPIResponse) {
        if (isAdded && activity?.isFinishing == false) {
            // Waits one second on a Handler tied to the calling thread's looper before showing the
            // finish view.
            Handler().postDelayed(
                { runQuizSubmitSuccess(this , response) }, 1000
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.containsKey("quiz_banner_data") == true) {
            quizBanner = arguments?.getParcelable("quiz_banner_data")
        }

        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
        }

        // Initialize the viewModel using ViewModelProvider
        viewModel = ViewModelProvider(
            this,
            DialogFragmentFactory(this)
        )[QuizDialogViewModel::class.java]

        // With no stored result, the quiz is fetched and the banner's texts fill the header;
        // otherwise the saved outcome is shown right away.
        if (quizBanner?.quizResult == null) {
            binding.progressBar?.visibility = VISIBLE

            binding.tvTitle.text = quizBanner?.popupTitle
            binding.tvDisAmount.text = quizBanner?.discountedAmount
            binding.tvOrigAmount.text = quizBanner?.originalAmount
            viewModel?.fetchQuizDetails()


            EventsManager.setEventName("quizz")
                .addProperty("status", "viewed")
                .addProperty("source_screen", screen)
                .send()
        } else {
            EventsManager.setEventName("quizz")
                .addProperty("status", "result_viewed")
                .addProperty("source_screen", screen)
                .send()
            showQuizResultView()
        }

        // The same button starts the quiz and later applies the coupon; runStartClick decides
        // which.
        binding.startBtn.setOnClickListener { runStartClick(this, it) }
        binding.ivClose.setOnClickListener { runCloseClick(this, it) }

        isCancelable = true
    }

    private fun updateTimeRemaining(timeUntilFinished: Long) {
        if (timeUntilFinished > 0) {
            // For example, 75500 ms gives 75 s and so "01:15". The % 3600 drops whole hours, so
            // 3725 s shows "02:05".
            val secondsTotal = timeUntilFinished.toInt() / 1000
            val minutes = secondsTotal % 3600 / 60
            val seconds = secondsTotal % 60
            val timeLeft = String.format("%02d:%02d", minutes, seconds)
            // Update TextView with the remaining time
            binding.timerBtn?.text = timeLeft
        }
    }

    /**
     * Stretches the given window attributes to full size, anchored at the top; when null is
     * passed, fresh default attributes are returned instead.
     */
    fun getLayoutParams(params: LayoutParams?): LayoutParams {

        // Return default value if parameter is null.
        if (params == null) {
            return LayoutParams()
        }

        // Set width and height to MATCH_PARENT.
        params.width = LayoutParams.MATCH_PARENT
        params.height = LayoutParams.MATCH_PARENT
        params.gravity = Gravity.TOP
        return params
    }

    fun setWindowStyle(window: Window?) {
        if (window != null && context != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            // The attributes are assigned back so the window picks up the changed size and
            // gravity.
            window.attributes = getLayoutParams(window.attributes)
        }
    }


    fun setQuizQuestionNoAdapter() {
        binding.rcvQuestionNo?.visibility = VISIBLE

        // The strip is built over the same list that runItemClick shrinks.
        quizQuestionNoAdapter = QuizQuestionNoAdapter(requireContext(), quizQuestions)
        binding.rcvQuestionNo?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rcvQuestionNo?.adapter = quizQuestionNoAdapter
        quizQuestionNoAdapter?.setQuestionStatus()
    }

    fun showQuizView() {
        // The timer starts before the question is drawn, so the countdown covers the whole time
        // spent on screen.
        startCountDownTimer()
        binding.rcvQuestionNo?.visibility = VISIBLE
        binding.quizQuestionContainer?.visibility = VISIBLE
        binding.quizRcv?.visibility = VISIBLE
        binding.quizInfoTopCont?.visibility = GONE
        binding.quizFinishTopCont?.visibility = GONE
        binding.quizDoneCont?.visibility = GONE
        binding.quizInfoCont?.visibility = GONE
        binding.startBtn?.visibility = GONE
        setQuizQuestionNoAdapter()
        showQuiz()
    }

    /**
     * Draws only quizQuestions[0], using a new options adapter over a copy of that question's
     * options each time it is called.
     */
    fun showQuiz() {
        if (quizQuestions.isNotEmpty()) {
            binding.tvQuizQuestion.text = quizQuestions[0].question
            binding.tvDiscountEarned.text = "" + "₹" + quizDiscount

            val quizOptionsAdapter = QuizOptionsAdapter(requireContext(), ArrayList(quizQuestions[0].options),
                object : QuizOptionsAdapter.Listener {
                    override fun onItemClick(pos: Int, item: Any) {
                        val adapter = binding.quizRcv?.adapter as QuizOptionsAdapter
                        // Ignores taps once this question shows its result or time is up, so each
                        // question is scored at most once.
                        if (!adapter.showResult && !isTimeUp) {
                            val id: Int = (item as QuizOption).id!!
                            adapter.setResults(id)
                            // Leaves the highlighted result on screen for one second before
                            // scoring, and skips scoring if the fragment has been removed by then.
                            Handler().postDelayed(
                                { if (isAdded) runItemClick(item,this@QuizDialogFragment) },
                                1000
                            )
                        }
                    }

                    override fun onScrollBack(isBack: Boolean) {

                    }

                    override fun onPagination(pageNumber: Int, totalItems: Int) {

                    }

                })



            binding.quizRcv?.layoutManager =
                LinearLayoutManager(requireContext())
            binding.quizRcv?.adapter = quizOptionsAdapter

            quizOptionsAdapter.hasMore = false
        }

    }

    /**
     * Shows the coupon from the submit response. The start button is shown again with the coupon
     * label, and the visible quizDoneCont is how runStartClick later recognises the coupon tap.
     */
    fun showQuizFinishView(response: QuizAPIResponse) {
        couponCode = response.couponCode ?: ""
        binding.rcvQuestionNo?.visibility = GONE
        binding.quizQuestionContainer?.visibility = GONE
        binding.quizRcv?.visibility = GONE
        binding.quizInfoTopCont?.visibility = GONE
        binding.quizFinishTopCont?.visibility = VISIBLE
        binding.quizDoneCont?.visibility = VISIBLE
        binding.quizInfoCont?.visibility = GONE
        binding.startBtn?.visibility = VISIBLE

        binding.tvBuyNowColor?.text = "USE COUPON NOW"
        binding.tvCouponCode.text = response.couponCode
        binding.tvCouponAmountOff.text = response.couponText
        binding.tvCongratsTitle.text = response.title
        binding.tvCongratsSubTitle.text = response.subTitle

        EventsManager.setEventName("quizz")
            .addProperty("status", "completed")
            .addProperty("source_screen", screen)
            .addProperty("correct_answer_count", correctAnswerCount)
            .addProperty("is_time_up", isTimeUp)
            .send()
    }

    /**
     * Same layout as showQuizFinishView, but filled from the result stored on the banner, with the
     * expiry added.
     */
    fun showQuizResultView() {
        couponCode = quizBanner?.quizResult?.couponCode ?: ""
        binding.rcvQuestionNo?.visibility = GONE
        binding.quizQuestionContainer?.visibility = GONE
        binding.quizRcv?.visibility = GONE
        binding.quizInfoTopCont?.visibility = GONE
        binding.quizFinishTopCont?.visibility = VISIBLE
        binding.quizDoneCont?.visibility = VISIBLE
        binding.quizInfoCont?.visibility = GONE
        binding.startBtn?.visibility = VISIBLE

        binding.tvBuyNowColor?.text = "USE COUPON NOW"
        binding.tvCouponCode.text = quizBanner?.quizResult?.couponCode
        binding.tvCouponAmountOff.text = quizBanner?.quizResult?.couponText
        binding.tvCongratsTitle.text = quizBanner?.quizResult?.title
        binding.tvCongratsSubTitle.text = quizBanner?.quizResult?.subTitle
        binding.tvExpiry.text = quizBanner?.quizResult?.expiry
    }

    fun showQuizStartView() {
        binding.rcvQuestionNo?.visibility = GONE
        binding.quizInfoTopCont.visibility = VISIBLE
        binding.quizInfoCont.visibility = VISIBLE
        binding.startBtn.visibility = VISIBLE
        binding.quizQuestionContainer.visibility = GONE
    }

    fun startCountDownTimer() {
        // Ticks every second; with countDownTime at 0 it finishes at once and submits.
        countDownTimer =
            object : CountDownTimer(countDownTime, 1000) { // 1000 milliseconds = 1 second
                override fun onTick(millisUntilFinished: Long) {
                    updateTimeRemaining(millisUntilFinished)

                }

                override fun onFinish() {
                    binding.timerBtn?.text = "00:00"
                    binding.progressBar.visibility = VISIBLE
                    // Set before submitting so the request reports true and no more taps can be
                    // scored.
                    isTimeUp = true
                    viewModel?.submitQuizDetails(correctAnswerCount, isTimeUp, quizDiscount)
                }
            }
        countDownTimer?.start()
    }

    @SuppressLint("StringFormatInvalid")
    companion object {

        const val TAG = "QuizDialogFragment"


        /**
         * Both values are always stored, even when null, so the containsKey checks in
         * onViewCreated pass and read null back.
         */
        fun newInstance(
            sourceScreen: String? = null,
            banner: QuizBanner? = null
        ): QuizDialogFragment {
            val quizDialogFragment = QuizDialogFragment()
            val args = Bundle()
            args.putParcelable("quiz_banner_data", banner)
            args.putString("screen", sourceScreen)
            quizDialogFragment.arguments = args
            return quizDialogFragment
        }


        /**
         * Scores the head question, then drops it. For example, with discounts 10, 20 and 30
         * answered right, wrong and right, the result is quizDiscount 40 and correctAnswerCount 2.
         */
        private fun runItemClick(item: Any, fragment: QuizDialogFragment) {
            if (item is QuizOption) {
                EventsManager.setEventName("quizz")
                    .addProperty("status", "quiz_option_selected")
                    .addProperty("source_screen", fragment.screen)
                    .addProperty("question", fragment.quizQuestions[0].question)
                    .addProperty("selected_option", item.title)
                    .addProperty("is_correct", item.isCorrect)
                    .send()
                if (item.isCorrect == true) {
                    fragment.quizDiscount += fragment.quizQuestions[0].discountAmount
                    fragment.correctAnswerCount += 1
                    fragment.quizQuestionNoAdapter?.setQuestionStatus(true)
                } else {
                    fragment.quizQuestionNoAdapter?.setQuestionStatus(false)
                }
                // Removing the head here is what moves showQuiz on to the next question.
                fragment.quizQuestions.removeAt(0)
                if (fragment.quizQuestions.isNotEmpty()) {
                    EventsManager.setEventName("quizz")
                        .addProperty("status", "next_question")
                        .addProperty("source_screen", fragment.screen)
                        .addProperty("correct_answer_count", fragment.correctAnswerCount)
                        .addProperty("question", fragment.quizQuestions[0].question)
                        .send()
                    fragment.showQuiz()
                } else if (!fragment.isTimeUp) {
                    // API call
                    fragment.countDownTimer?.cancel()
                    fragment.countDownTimer = null
                    fragment.binding.progressBar.visibility = VISIBLE
                    fragment.viewModel?.submitQuizDetails(
                        fragment.correctAnswerCount,
                        fragment.isTimeUp,
                        fragment.quizDiscount
                    )
                }
            }
        }

        private fun runQuizSubmitSuccess(fragment: QuizDialogFragment, response: QuizAPIResponse){
            fragment.binding.progressBar?.visibility = GONE

            // Copies the response fields into a QuizResult to store on the banner.
            val quizResult = QuizResult()
            quizResult.title = response.title
            quizResult.subTitle = response.subTitle
            quizResult.couponCode = response.couponCode
            quizResult.couponText = response.couponText
            quizResult.status = response.status
            // Storing the result on the banner makes a reopened dialog take the result branch in
            // onViewCreated instead of refetching. With no banner, the publish below is skipped.
            fragment.quizBanner?.quizResult = quizResult
            fragment.quizBanner?.let { RxBus.publish(RxEvent.Action(RxEventType.UPDATE_QUIZ, it)) }
            fragment.showQuizFinishView(response)
        }

        private fun runCloseClick(fragment: QuizDialogFragment, v: View?){
            EventsManager.setEventName("quizz")
                .addProperty("status", "closed")
                .addProperty("source_screen", fragment.screen)
                .addProperty("correct_answer_count", fragment.correctAnswerCount)
                .addProperty("is_time_up", fragment.isTimeUp)
                .send()
            fragment.dismiss()
        }

        private fun runStartClick(
            fragment: QuizDialogFragment,
            v: View?
        ){
            // Only the finish and result views show quizDoneCont, so its visibility tells a coupon
            // tap apart from a start tap.
            if (fragment.binding.quizDoneCont?.visibility == VISIBLE) {
                EventsManager.setEventName("quizz")
                    .addProperty("status", "use_coupon_clicked")
                    .addProperty("source_screen", fragment.screen)
                    .addProperty("correct_answer_count", fragment.correctAnswerCount)
                    .addProperty("is_time_up", fragment.isTimeUp)
                    .addProperty("coupon_code", fragment.couponCode)
                    .send()
                // Passes the coupon code to RxBus subscribers before the dialog closes.
                RxBus.publish(RxEvent.Action(RxEventType.QUIZ_APPLY_COUPON_CODE, fragment.couponCode))
                fragment.dismiss()
            } else {
                EventsManager.setEventName("quizz")
                    .addProperty("status", "start_clicked")
                    .addProperty("source_screen", fragment.screen)
                    .send()
                fragment.showQuizView()
            }
        }
    }

}
