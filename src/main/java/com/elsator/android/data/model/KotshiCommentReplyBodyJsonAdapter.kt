/*
 * Converts a CommentReplyBody to and from JSON with ten known keys: three scalars, three single
 * nested objects, three lists and a has_more flag. toJson writes every key in fixed order and
 * passes nested values to Moshi adapters fetched once in the constructor. fromJson reads keys in
 * any order and clears one bit per key seen in a ten-bit mask. A fully cleared mask uses the
 * primary constructor. Otherwise the mask goes to the reflectively cached synthetic constructor,
 * which applies declared defaults for the missing properties.
 */
package com.elsator.android.data.model

import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class KotshiCommentReplyBodyJsonAdapter(
	moshi: Moshi
) : NamedJsonAdapter<CommentReplyBody>("KotshiJsonAdapter(CommentReplyBody)") {

	@Volatile
	private var defaultConstructor: Constructor<CommentReplyBody>? = null

	/**
	 * The third argument gives the field name Moshi uses in its error messages for this adapter.
	 */
	private val commentAdapter: JsonAdapter<Comment> = moshi.adapter(Comment::class.java, kotlin.collections.emptySet(), "comment")

	private val answerAdapter: JsonAdapter<Answer> = moshi.adapter(Answer::class.java, kotlin.collections.emptySet(), "answer")

	private val replyAdapter: JsonAdapter<Reply> = moshi.adapter(Reply::class.java, kotlin.collections.emptySet(), "reply")

	private val commentsAdapter: JsonAdapter<List<Comment>> = moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), kotlin.collections.emptySet(), "comments")

	private val repliesAdapter: JsonAdapter<List<Reply>> = moshi.adapter(Types.newParameterizedType(List::class.java, Reply::class.java), kotlin.collections.emptySet(), "replies")

	/**
	 * Same element type as commentsAdapter, but requested separately under the posts field name.
	 */
	private val postsAdapter: JsonAdapter<List<Comment>> = moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), kotlin.collections.emptySet(), "posts")

	/**
	 * Each name's position is the index that selectName returns, and it must match the when branch
	 * numbers and mask bits in fromJson.
	 */
	private val options: Options = Options.of("body", "comment_id", "reply_id", "comment", "answer", "reply", "comments", "replies", "posts", "has_more")

	override fun toJson(writer: JsonWriter, value: CommentReplyBody?) {
		if (value == null) {
			writer.nullValue(); return
		}
		writer.beginObject()
		writer.name("body")
		writer.value(value.body)
		writer.name("comment_id")
		writer.value(value.commentId)
		writer.name("reply_id")
		writer.value(value.replyId)
		writer.name("comment")
		commentAdapter.toJson(writer, value.comment)
		writer.name("answer")
		answerAdapter.toJson(writer, value.answer)
		writer.name("reply")
		replyAdapter.toJson(writer, value.reply)
		writer.name("comments")
		commentsAdapter.toJson(writer, value.comments)
		writer.name("replies")
		repliesAdapter.toJson(writer, value.replies)
		writer.name("posts")
		postsAdapter.toJson(writer, value.posts)
		writer.name("has_more")
		writer.value(value.hasMore)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): CommentReplyBody? {
		if (reader.peek() === Token.NULL) {
			return reader.nextNull()
		}
		var body: String? = null
		var commentId: kotlin.Int? = null
		var replyId: kotlin.Int? = null
		var comment: Comment? = null
		var answer: Answer? = null
		var reply: Reply? = null
		var comments: List<Comment>? = null
		var replies: List<Reply>? = null
		var posts: List<Comment>? = null
		var hasMore: kotlin.Boolean = false
		// Bit n belongs to the key at index n in options. Example: an object with only body and
		// has_more clears 0x1 and 0x200, so the mask is not 0x3ff.inv() and the other eight
		// properties are defaulted.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			// A result of -1 is a key not in options; its name and entire value, however deeply
			// nested, are skipped.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// A null body leaves body null yet clears the bit, so the default is not applied.
				0 -> { if (reader.peek() === Token.NULL) reader.skipValue() else body = reader.nextString(); mask0 = mask0 and 0x1.inv() }
				// commentId and replyId are nullable Ints, so a JSON null keeps null while still
				// marking the key as seen.
				1 -> { if (reader.peek() === Token.NULL) reader.skipValue() else commentId = reader.nextInt(); mask0 = mask0 and 0x2.inv() }
				2 -> { if (reader.peek() === Token.NULL) reader.skipValue() else replyId = reader.nextInt(); mask0 = mask0 and 0x4.inv() }
				// The nested adapter's result is stored and the bit cleared even if that result is
				// null.
				3 -> commentAdapter.fromJson(reader).let{ comment = it; mask0 = mask0 and 0x8.inv()}
				4 -> answerAdapter.fromJson(reader).let{ answer = it; mask0 = mask0 and 0x10.inv()}
				5 -> replyAdapter.fromJson(reader).let{ reply = it; mask0 = mask0 and 0x20.inv()}
				6 -> commentsAdapter.fromJson(reader).let{ comments = it; mask0 = mask0 and 0x40.inv()}
				7 -> repliesAdapter.fromJson(reader).let{ replies = it; mask0 = mask0 and 0x80.inv()}
				8 -> postsAdapter.fromJson(reader).let{ posts = it; mask0 = mask0 and 0x100.inv()}
				// The bit is cleared only when a boolean is read, so has_more: null falls back to
				// the declared default rather than false.
				9 -> if(reader.peek() === Token.NULL) reader.skipValue() else hasMore = reader.nextBoolean().also{ mask0 = mask0 and 0x200.inv() }
			}
		}
		reader.endObject()
		// Every property was present: use the primary constructor, otherwise let the synthetic defaults constructor fill in the rest
		return if (mask0 == 0x3ff.inv()) {
			CommentReplyBody(
				body = body,
				commentId = commentId,
				replyId = replyId,
				comment = comment,
				answer = answer,
				reply = reply,
				comments = comments,
				replies = replies,
				posts = posts,
				hasMore = hasMore
			)
		} else {
			// Parameter types must match the synthetic constructor exactly: boxed Integer for the
			// nullable ids, primitive boolean for hasMore, then the int mask and
			// DefaultConstructorMarker. A mismatch throws NoSuchMethodException when the first
			// partial object is read.
			val constructor = defaultConstructor ?: CommentReplyBody::class.java.getDeclaredConstructor(
				String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Comment::class.java,
				Answer::class.java, Reply::class.java, List::class.java, List::class.java, List::class.java,
				Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
			).also { defaultConstructor = it }
			// Values follow the lookup order, followed by mask0 and null for the marker.
			constructor.newInstance(body, commentId, replyId, comment, answer, reply, comments, replies, posts, hasMore, mask0, null)
		}
	}
}
