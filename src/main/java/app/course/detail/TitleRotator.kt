/*
 * Shows the fragment's loading messages one after another, changing every second until the
 * coroutine is cancelled.
 */
package app.course.detail

import kotlinx.coroutines.delay

private  class TitleRotator(private val fragment: CourseDetailFragment) {
    suspend fun rotate(){
        val list = fragment.loadingMessages
        val size = list.size
        var index = 0

        while (true) {
            // The modulo wraps the index, so with 3 messages, index 4 shows message 1; an empty
            // list makes the modulo throw.
            fragment.binding?.journeyLoaderText?.text = list[index % size]
            index++
            delay(1000)
        }
    }
}
