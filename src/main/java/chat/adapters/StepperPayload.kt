/*
 * Carries a new stepper count together with the section id and option id used to locate that
 * stepper.
 */
package chat.adapters

class StepperPayload(val count: Int?, val sectionId: String?, val optionId: String?)
