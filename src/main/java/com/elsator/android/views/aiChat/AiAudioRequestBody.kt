package com.elsator.android.views.aiChat

/**
 * Both fields default to null, so either may be omitted when serialized.
 */
data class AiAudioRequestBody(
  @u8.c_2("answer")
  @nf.k(name = "answer")
  val answer: String? = null,
  @u8.c_2("answer_id")
  @nf.k(name = "answer_id")
  val answerId: Long? = null
)
