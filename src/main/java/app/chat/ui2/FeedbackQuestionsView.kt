/*
 * Shows one feedback question, answered either by tapping option tags or by typing text. init
 * inflates the layout and looks up the question, tag and text views once; setData then binds the
 * question label and builds the answer UI for the question type. Tag selection is written straight
 * into the option objects of the passed data, and typed text is read back through inputText, so
 * the caller collects answers from the data object and this view.
 */
package app.chat.ui2

import android.content.Context
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.alert.data.TagSnippetData
import app.chat.model5.QuestionType
import app.chat.model5.QuestionsAndTagsData
import app.player2.TouchListener
import app.snippet2.bindLabel
import app.snippet2.dpToPxFloat
import app.snippet2.setPaddingFromResources
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.ui.label.TextBlock
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout

class FeedbackQuestionsView(context: Context, val interaction: Interaction) :
    LinearLayout(context) {
    /**
     * Each view is looked up once in init and is null if the inflated layout lacks its id.
     */
    val tagsLayout: FlowLayout?
    private val questionView: ZTextView?
    val editText: EditText?
    var questionData: QuestionsAndTagsData? = null
    val questionId: Int?
        get() = questionData?.questionID
    /**
     * inputText is the trimmed text, for example "  ok " gives "ok". It is "" when there is no
     * edit text.
     */
    val inputText: String
        get() = editText?.text?.toString()?.trim()
            ?: ""

    interface Interaction

    /**
     * Tags and text watchers are only ever added, so each call builds on whatever earlier calls
     * created.
     */
    fun setData(questionsAndTags: QuestionsAndTagsData) {
        questionData = questionsAndTags

        questionView?.bindLabel(
            LabelSpec.fromSource(
                defText = 24,
                textData = questionsAndTags.question,
                defColorAttr = R.attr.color_text_secondary
            )
        )
        // For any other question type, only the question label is bound.
        when (questionsAndTags.questionType) {
            QuestionType.MULTI_SELECT, QuestionType.SINGLE_SELECT -> {
                val tags = questionsAndTags.options
                tagsLayout?.visibility = VISIBLE

                // Each tag toggles on its own; selecting a tag on a single-select question clears the others.
                val restyleTags = mutableListOf<() -> Unit>()
                for (tagData in tags) {
                    tagsLayout?.addView(context?.let { ctx ->
                        ZTag(ctx, null).apply {
                            layoutParams = FlowLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                            )
                            tagSize = 2
                            styleTag(tagData.tag, tagData.selected, this)
                            restyleTags.add { styleTag(tagData.tag, tagData.selected, this) }
                            setOnClickListener { view ->
                                val nowSelected = !tagData.selected
                                if (nowSelected && questionsAndTags.questionType == QuestionType.SINGLE_SELECT) {
                                    tags.forEach { it.selected = false }
                                    restyleTags.forEach { it() }
                                }
                                tagData.selected = nowSelected
                                // view is the ZTag that this listener was set on.
                                styleTag(tagData.tag, tagData.selected, view as ZTag)
                            }
                        }
                    })
                }
            }

            QuestionType.TEXT -> {
                val value: String? = questionsAndTags.textAnswer
                editText?.visibility = VISIBLE
                // Text and hint use the same default text colour, and each is applied only when
                // the colour resolves.
                AppHelper.resolveColor(
                    context,
                    ColorData(themeBucket = BucketData(ColorToken.COLOR_TEXT_DEFAULT))
                )?.let { editText?.setTextColor(it) }
                AppHelper.resolveColor(
                    context,
                    ColorData(themeBucket = BucketData(ColorToken.COLOR_TEXT_DEFAULT))
                )?.let { editText?.setHintTextColor(it) }
                // The size is in pixels, taken from the dimension for text size 14; without a
                // context, 15dp converted to pixels is used.
                editText?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context?.resources?.getDimensionPixelOffset(
                        ZTextView.getTextSizeRes(14)
                    )?.toFloat() ?: dpToPxFloat(15f)
                )
                editText?.setHint(questionData?.placeHolder)
                // A blank stored answer, such as "   ", becomes null, so the field starts empty
                // and shows the hint.
                val filteredValue = if (value.isNullOrBlank()) null else value
                editText?.setText(filteredValue)
                // When charLimit is set, the length filter replaces any existing input filters; a
                // null charLimit leaves input unlimited.
                questionData?.charLimit?.let {
                    editText?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(it))
                }
                editText?.addTextChangedListener(FeedbackTextWatcher(this))
            }
        }

    }

    /**
     * Selected tags get a white icon and grey_050 text, and unselected tags a quaternary icon and
     * grey_400 text; the padding is the same in both states.
     */
    fun styleTag(tagData: TagSnippetData, selected: Boolean, tag: ZTag) {
        tag.setZTagData(
            TextBlock.FACTORY.create(
                snippetData = tagData,
                iconAttrId = if (selected) R.attr.color_base_white else R.attr.color_text_quaternary,
                lineCount = 3,
                textColorResId = if (selected) R.color.sushi_grey_050 else R.color.sushi_grey_400,
                layoutConfig = null
            )
        )
        tag.setPaddingFromResources(
            leftPaddingRes = R.dimen.sushi_spacing_page_side, topPaddingRes = R.dimen.sushi_spacing_mini,
            rightPaddingRes = R.dimen.sushi_spacing_page_side, bottomPaddingRes = R.dimen.sushi_spacing_mini
        )
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    init {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below must come after it.
        View.inflate(context, R.layout.feedback_questions_tags, this)
        tagsLayout = findViewById<FlowLayout?>(R.id.tagsLayout)
        questionView = findViewById<ZTextView?>(R.id.question)
        editText = findViewById<EditText?>(R.id.editText)

        editText?.setOnTouchListener(TouchListener(2))
    }
}
