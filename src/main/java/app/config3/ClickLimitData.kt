package app.config3

import java.io.Serializable

/**
 * The stepper's "limit_config" object. StepperData and ZStepperData only carry it along; no
 * field of it is read, so it holds none.
 */
class ClickLimitData : Serializable
