/*
 * Shares one process-wide PublishSubject; subscribers only receive events posted after they
 * subscribe, filtered by class.
 */
package events2

import io.reactivex.subjects.PublishSubject

object EventBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    fun observe(eventType: Class<*>) = subject.ofType(eventType)

}
