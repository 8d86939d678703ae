/*
 * Converts QuestionAnswersApiResponse, a wrapper of five nested values, to and from JSON by
 * handing each value to an adapter taken from the Moshi instance passed in. The delegates are
 * resolved once, in the constructor, so building this adapter needs Moshi to supply adapters for
 * Comment, Question, Answer and Reply. After that, toJson and fromJson only route each key to its
 * delegate. When reading, fromJson records the keys it sees in the mask that picks the
 * constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

internal class KotshiQuestionAnswersApiResponseJsonAdapter(
                moshi: Moshi) : NamedJsonAdapter<QuestionAnswersApiResponse>("KotshiJsonAdapter(QuestionAnswersApiResponse)") {
    /**
     * Each delegate is looked up with no qualifier annotations. The last argument is the property
     * name, which Moshi uses in its error messages.
     */
    private val commentsAdapter: JsonAdapter<List<Comment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), setOf(), "comments")
    private val questionAdapter: JsonAdapter<Question?> = moshi.adapter(Question::class.java, setOf(), "question")
    private val answerAdapter: JsonAdapter<Answer?> = moshi.adapter(Answer::class.java, setOf(), "answer")
    private val commentAdapter: JsonAdapter<Comment?> = moshi.adapter(Comment::class.java, setOf(), "comment")
    private val replyAdapter: JsonAdapter<Reply?> = moshi.adapter(Reply::class.java, setOf(), "reply")
    private val options: JsonReader.Options = JsonReader.Options.of("comments", "question", "answer", "comment", "reply")

        override fun toJson(writer: JsonWriter, value: QuestionAnswersApiResponse?) {
            if (value == null) {
                writer.nullValue()
                return
            }

            
            
            // Every key name is written no matter what its value is. Each delegate receives the
            // property value as it is, null included.
            writer.beginObject()
                .name("comments")
            commentsAdapter.toJson(writer, value.comments)
            writer.name("question")
            questionAdapter.toJson(writer, value.question)
            writer.name("answer")
            answerAdapter.toJson(writer, value.answer)
            writer.name("comment")
            commentAdapter.toJson(writer, value.comment)
            writer.name("reply")
            replyAdapter.toJson(writer, value.reply)
            writer.endObject()
        }

        override fun fromJson(reader: JsonReader): QuestionAnswersApiResponse? {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
            }

            var mask = -1

            var comments: List<Comment>? = null
            var question: Question? = null
            var answer: Answer? = null
            var comment: Comment? = null
            var reply: Reply? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        
// There is no null check here: the delegate consumes the value, and whatever it returns, null
// included, is stored and the bit is cleared. So an explicit JSON null overrides the declared
// default, while a missing key does not.
comments = commentsAdapter.fromJson(reader)
mask = mask and 0x1.inv()
                    }
                    1 -> {
                        
question = questionAdapter.fromJson(reader)
mask = mask and 0x2.inv()
                    }
                    2 -> {
                        
answer = answerAdapter.fromJson(reader)
mask = mask and 0x4.inv()
                    }
                    3 -> {
                        
comment = commentAdapter.fromJson(reader)
mask = mask and 0x8.inv()
                    }
                    4 -> {
                        
reply = replyAdapter.fromJson(reader)
mask = mask and 0x10.inv()
                    }
                    
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Every field present: use the primary constructor, otherwise let the defaults fill in.
            return if (mask == 0x1f.inv()) {
                QuestionAnswersApiResponse(
                    comments = comments,
                    question = question,
                    answer = answer,
                    comment = comment,
                    reply = reply
                )
            } else {
                val localConstructor = defaultConstructor
                    ?: QuestionAnswersApiResponse::class.java.getDeclaredConstructor(*KOTSHI_DEFAULT_CTOR).also { defaultConstructor = it }
                // Example: a body with only "question" and "answer" leaves bits 0x1, 0x8 and 0x10
                // set, so comments, comment and reply take their declared defaults.
                val _result = localConstructor.newInstance(
                    comments,
                    question,
                    answer,
                    comment,
                    reply,
                    mask,
                    null
                )
                _result
            }
        }

    @Volatile
    private var defaultConstructor: Constructor<QuestionAnswersApiResponse>? = null
}

/**
 * List is the raw interface because generic arguments are erased in the constructor signature. The
 * order must match the order of the values passed to newInstance.
 */
private val KOTSHI_DEFAULT_CTOR: Array<Class<out Any?>> = arrayOf(
        List::class.java,
        Question::class.java,
        Answer::class.java,
        Comment::class.java,
        Reply::class.java,
                Int::class.java,
        DefaultConstructorMarker::class.java
)
