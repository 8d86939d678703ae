/*
 * Forwards first-draw start and finish events to a ScreenLoadTracer.
 */
package app.perf

class FirstDrawCallback(val tracer: ScreenLoadTracer) {
    fun onDrawingStart() = tracer.onDrawingStart()
    fun onDrawingFinish() = tracer.onDrawingFinish()
}
