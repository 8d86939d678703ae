/*
 * Runs a form screen for creating or editing a quiz attached to a video unit. onCreate reads the
 * optional video unit and series extras, and a quiz with an id switches the screen into edit mode.
 * It then wires four option fields and lets the video player's seekbar choose the display time in
 * seconds. Submit validates the form and calls viewModel.addQuiz, while delete asks for
 * confirmation and calls viewModel.deleteQuiz. The view model's results come back through the
 * CreateQuizModule.Listener callbacks, which publish an RxBus event and finish on success. The
 * progress bar's visibility doubles as the busy flag that blocks repeated submits and deletes.
 */
package com.elsator.android.views.quiz

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.QuizOption
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ActivityCreateQuizBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.widgets.UIComponentQuizOptionField
import com.elsator.android.views.widgets.UIComponentVideoPlayer1
import java.util.concurrent.TimeUnit

/**
 * Acts as its own CreateQuizModule.Listener, so the add and delete outcomes arrive in the four API
 * callbacks below.
 */
class QuizCreationFormActivity : BaseActivity() , CreateQuizModule.Listener{

    private lateinit var binding: ActivityCreateQuizBinding
    var viewModel: CreateQuizViewModel? = null
    private var videoContentUnit: VideoContentUnit? = null
    /**
     * Seconds into the video at which the quiz appears. It is loaded from the existing quiz or set
     * by the seekbar, and submit rejects any value below 5.
     */
    private var displayTime = 0
    private var series: Series? = null
    private var quiz: Quiz? = null

    //views List to save and for clicks
    private var optionsView = ArrayList<UIComponentQuizOptionField>()

    companion object {
        val TAG = "QuizCreationFormActivity"

        // Both extras are optional, and their keys must match the ones onCreate checks. Without a
        // unit, submit cannot build its request.
        fun startActivity(activity: Activity, unit: VideoContentUnit?, series: Series? = null) {
            val intent = Intent(activity, QuizCreationFormActivity::class.java)
            unit?.let { intent.putExtra("video_content_unit", it) }
            series?.let { intent.putExtra("series", it) }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme is applied before the layout is inflated, so the inflated views pick it up.
        setTheme(R.style.BasicTheme)
        binding = ActivityCreateQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))
            .get(CreateQuizViewModel::class.java)

        // An attached quiz is only treated as existing when it has an id. Its timeMs is truncated
        // to whole seconds, so 12500 ms becomes 12.
        if (intent.hasExtra("video_content_unit")) {
            videoContentUnit = intent.getParcelableExtra("video_content_unit")

            //if the quiz id available in videoContentunit then setting quiz object to  Exising quizobject
            if (videoContentUnit?.quiz?.id != null) {
                quiz = videoContentUnit?.quiz
                displayTime = TimeUnit.MILLISECONDS.toSeconds((quiz?.timeMs ?: 0).toLong()).toInt()
            }
        }

        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }

        binding.ivClose?.setOnClickListener { v -> handleBackClick(v) }
        // Uses the same id test as setQuizDetails to tell edit from create.
        val eventName =
            if (quiz?.id == null) "add_quiz_screen_viewed" else "edit_quiz_screen_viewed"
        setEvent(eventName)
        //adding all options view to list
        optionsView.add(binding.etOption1)
        optionsView.add(binding.etOption2)
        optionsView.add(binding.etOption3)
        optionsView.add(binding.etOption4)

        binding.ivDelete?.setOnClickListener { v -> handleDeleteClick(v) }

        binding.btnSubmit?.setOnClickListener { v -> handleSubmitClick(v) }

        // The HLS address is preferred, and the plain url is used only when it is null. The player
        // is set up only when one of them is non-empty.
        val url = videoContentUnit?.content?.hlsMediaURL ?: videoContentUnit?.content?.url
        //setting url if not empty
        if (CommonUtil.textIsNotEmpty(url)) {
            binding.videoPlayer?.setVideoUri(
                Uri.parse(url),
                videoContentUnit?.duration ?: 0L,
                videoContentUnit?.image ?: ""
            )
            binding.videoPlayer?.setSeekbarDrag(object :
                UIComponentVideoPlayer1.Listener {
                override fun onSeekbarDragged(seconds: Long) {
                    setEvent("video_seekbar_moved")
                    // The seekbar reports whole seconds. With 4 the title falls back to the
                    // generic hint, and with 5 or more it shows the formatted display time.
                    displayTime = seconds.toInt()
                    if (displayTime >= 5) {
                        binding.tvQuizTimeTitle?.text = getString(
                            R.string.your_quiz_will_be_displayed_at, TimeUtils.getFormmatedTimeFromMilliseconds1(
                                this@QuizCreationFormActivity, displayTime
                            )
                        )
                    } else {
                        binding.tvQuizTimeTitle?.text = getString(R.string.quiz_display_time_msg)
                    }
                }
            })
        }
        // Must run after optionsView is filled, because it indexes those fields.
        setQuizDetails()
    }

    private fun handleSubmitClick(
        v: View?
    ) {
        // A visible progress bar means an add request is already running, so the tap is ignored.
        if (binding.progressBar?.visibility == VISIBLE) return
        val question = binding.etQuestion?.getTitle()
        val optionText1 = binding.etOption1?.getTitle()
        val optionText2 = binding.etOption2?.getTitle()
        val optionText3 = binding.etOption3?.getTitle()
        val optionText4 = binding.etOption4?.getTitle()
        // Checks run in a fixed order and only the first failure is kept: time, question, then
        // each visible option from 1 to 4. For example, a time of 3 with an empty question shows
        // only the time error.
        var errorMsg =
            if (displayTime < 5) getString(R.string.quiz_display_time_error) else ""
        if (CommonUtil.textIsEmpty(errorMsg) && (question == null || question.isBlank())) {
            errorMsg = getString(R.string.please_enter_question)
        } else if (CommonUtil.textIsEmpty(errorMsg) && binding.etOption1?.visibility == VISIBLE && CommonUtil.textIsEmpty(
                optionText1
            )
        ) {
            errorMsg = getString(R.string.please_enter_option, "1")
        } else if (CommonUtil.textIsEmpty(errorMsg) && binding.etOption2?.visibility == VISIBLE && CommonUtil.textIsEmpty(
                optionText2
            )
        ) {
            errorMsg = getString(R.string.please_enter_option, "2")
        } else if (CommonUtil.textIsEmpty(errorMsg) && binding.etOption3?.visibility == VISIBLE && CommonUtil.textIsEmpty(
                optionText3
            )
        ) {
            errorMsg = getString(R.string.please_enter_option, "3")
        } else if (CommonUtil.textIsEmpty(errorMsg) && binding.etOption4?.visibility == VISIBLE && CommonUtil.textIsEmpty(
                optionText4
            )
        ) {
            errorMsg = getString(R.string.please_enter_option, "4")
        }

        // True when any of the four fields is marked correct. The correct-option check runs only
        // after every earlier check has passed.
        val isOneSetCorrect =
            optionsView.map { it.isCorrect }.fold(false) { acc, it -> acc || it }
        if (CommonUtil.textIsEmpty(errorMsg) && !isOneSetCorrect) {
            errorMsg = getString(R.string.please_set_correct_option)
        }
        if (CommonUtil.textIsNotEmpty(errorMsg)) {
            showToast(errorMsg, Toast.LENGTH_SHORT)
            return
        }
        // Only visible fields are sent. The option ids are left null and the order follows the
        // fields.
        val optionsList = ArrayList<QuizOption>()
        for (i in optionsView.indices) {
            if (optionsView[i].visibility == VISIBLE) {
                optionsList.add(
                    QuizOption(
                        null,
                        null,
                        optionsView[i].getTitle(),
                        optionsView[i].isCorrect
                    )
                )
            }
        }
        binding.progressBar?.visibility = VISIBLE
        val eventName =
            if (quiz?.id == null) "add_quiz_clicked" else "edit_quiz_clicked"
        setEvent(eventName)
        // Needs a video unit with an id. The question cannot be null here, because the blank check
        // above would have returned early.
        viewModel?.addQuiz(
            videoContentUnit?.id!!,
            displayTime,
            question!!,
            optionsList
        )
    }

    private fun handleBackClick(v: View?) {
        setEvent("back_clicked")
        onBackPressed()
    }

    private fun handleDeleteClick(v: View?) {
        deleteQuizDialog()
    }

    fun deleteQuizDialog() {
        // The dialog opens only while no request is running.
        if (binding.progressBar?.visibility == GONE) {
            val title =
                getString(R.string.delete_this_quiz)
            val positiveTxt = getString(android.R.string.yes)
            val negativeTxt = getString(android.R.string.no)
            CustomBottomSheetDialog(
                R.layout.bs_dialog_alert,
                title,
                "",
                true,
                layoutInflater,
                this,
                true,
                true,
                positiveTxt,
                negativeTxt,
                object :
                    CustomBottomSheetDialog.Listener {
                    override fun onDone(view: CustomBottomSheetDialog) {
                        view.dismiss()
                        binding.progressBar?.visibility = VISIBLE
                        // Deletion is keyed by the unit's slug, with an empty string when the slug
                        // is missing.
                        viewModel?.deleteQuiz(videoContentUnit?.slug ?: "")
                    }

                    override fun onCancel(view: CustomBottomSheetDialog) {
                        view.dismiss()
                    }
                }).show()
        }
    }


    /**
     * Stores the returned quiz before sending the event, so the event carries the new quiz id.
     * videoId is set so listeners of QUIZ_ADDED can tie the quiz to its video.
     */
    override fun onAddQuizAPISuccess(quiz: Quiz) {
        this.quiz = quiz
        quiz.videoId = videoContentUnit?.id
        setEvent("quiz_successfully_added")
        RxBus.publish(RxEvent.Action(RxEventType.QUIZ_ADDED, quiz))
        finish()
    }


    override fun onDeleteQuizAPISuccess() {
        videoContentUnit?.quiz?.videoId = videoContentUnit?.id
        // Publishes the unit's original quiz. That quiz exists in edit mode, the only mode where
        // the delete button is shown.
        RxBus.publish(RxEvent.Action(RxEventType.QUIZ_DELETED, videoContentUnit?.quiz!!))
        finish()
    }

    /**
     * Hiding the progress bar re-enables submit and delete, so the user can retry after the
     * message.
     */
    override fun onAddQuizAPIFailure(errorCode: Int, errorMsg: String) {
        binding.progressBar?.visibility = GONE
        showToast(errorMsg, Toast.LENGTH_SHORT)
    }

    override fun onDeleteQuizAPIFailure(errorCode: Int, errorMsg: String) {
        binding.progressBar?.visibility = GONE
        showToast(errorMsg, Toast.LENGTH_SHORT)
    }

    /**
     * Releases the player when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.videoPlayer?.releaseExoPlayer()
    }


    /**
     * Playback follows the screen: it pauses here and resumes in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer?.play()
    }


    /**
     * Makes the correct answer single-choice. For index 2, only the third field is marked correct
     * at full opacity, and the other three are unmarked and dimmed to 0.1.
     */
    fun setClickForCorrectOption(selectaedindex: Int) {
        //changing views alphace according to corret option being selected or not
        for (i in optionsView.indices) {
            if (selectaedindex == i) {
                optionsView[i].isCorrect = true
                optionsView[i].ivIcon?.alpha = 1f
            } else {
                optionsView[i].isCorrect = false
                optionsView[i].ivIcon?.alpha = 0.1f
            }
        }
    }

    /**
     * Reads series, unit and quiz at call time, so the quiz_id sent depends on when it is called.
     * It is null on a new quiz until the add succeeds.
     */
    fun setEvent(status: String) {
        EventsManager.setEventName("quizz")
            .addProperty("series_id", series?.id)
            .addProperty("video_id", videoContentUnit?.id)
            .addProperty("quiz_id", quiz?.id)
            .addProperty("status", status)
            .send()
    }

    /**
     * In edit mode each saved option fills the field at the same position, and only the correct
     * one is raised to full opacity. In create mode all four fields are shown empty.
     */
    fun setQuizDetails() {
        if (quiz?.id != null) {
            //if quzi ID is available that means its for edit purpose
            binding.ivDelete?.visibility = VISIBLE
            binding.tvTitle?.text = getString(R.string.edit_quiz)
            binding.btnSubmit?.text = getString(R.string.update)
            binding.tvQuizTimeTitle?.text = getString(
                R.string.your_quiz_will_be_displayed_at, TimeUtils.getFormmatedTimeFromMilliseconds1(
                    this, displayTime
                )
            )
            binding.etQuestion?.setTitle(quiz?.question ?: "")
            val list = quiz?.options
            if (list != null && !list.isEmpty()) {
                for (i in 0..list.lastIndex) {
                    val quizOption = list[i]
                    // The stored indexId is what the icon listener passes on, so a tap selects
                    // this field's own position.
                    optionsView[i].indexId = i
                    optionsView[i].visibility = VISIBLE
                    optionsView[i].setTitle(quizOption.title ?: "")
                    optionsView[i].setHint(
                        getString(R.string.type_option_here1, (i + 1).toString()))
                    if (quizOption.isCorrect == true) {
                        //setting correct option if that option is correct
                        optionsView[i].isCorrect = true
                        optionsView[i].ivIcon?.alpha = 1f
                    }
                    optionsView[i].ivIcon?.setOnClickListener {
                        setClickForCorrectOption(optionsView[i].indexId)
                    }
                }
            }
        } else {
            //if quiz not available this means its for create Quiz
            binding.ivDelete?.visibility = GONE
            binding.tvQuizTimeTitle?.text = getString(R.string.quiz_display_time_msg)
            // Create mode shows every field with a numbered hint and no correct option set, so
            // submit requires the user to pick one.
            for (i in 0..optionsView.lastIndex) {
                optionsView[i].visibility = VISIBLE
                optionsView[i].indexId = i
                optionsView[i].setHint(getString(R.string.type_option_here1, (i + 1).toString()))
                optionsView[i].ivIcon?.setOnClickListener {
                    setClickForCorrectOption(optionsView[i].indexId)
                }
            }
        }
    }

}
