/*
 * Holds one PaymentRequest, fixed at construction, in a read-only property.
 */
package analytics4

class PaymentRequestHolder(val request: PaymentRequest)
