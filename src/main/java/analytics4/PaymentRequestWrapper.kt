/*
 * Wraps one PaymentRequest in a read-only property set at construction.
 */
package analytics4

class PaymentRequestWrapper(val request: PaymentRequest)
