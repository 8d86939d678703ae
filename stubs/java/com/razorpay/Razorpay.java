// Stand-in for the Razorpay custom-UI payment SDK's Razorpay client (not served by any registry
// here): called members only. A payment service is not rebuilt: submit never charges and always
// ends in onPaymentError, so the app stays unpaid. Card checks are local (Luhn, card-number prefixes);
// there are no bank or wallet logos, so their URLs are empty.
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Razorpay extends BaseRazorpay {
    private final Activity activity;

    public Razorpay(Activity activity) {
        this.activity = activity;
    }

    /** Reports the payment as failed on the main thread, as the SDK reports its results. */
    public void submit(JSONObject payload, PaymentResultWithDataListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPaymentError(Checkout.NETWORK_ERROR, "Payments are not available", new PaymentData()));
    }

    /** Nothing is pending: no payment screen is ever opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    /** Checks locally that the payload names a method and what that method needs. */
    public void validateFields(JSONObject payload, ValidationListener listener) {
        String method = payload.optString("method", "");
        String missing = null;
        if (method.isEmpty()) missing = "method";
        else if (method.equals("upi") && !payload.has("vpa") && !payload.has("upi_app_package_name")) missing = "vpa";
        else if (method.equals("wallet") && !payload.has("wallet")) missing = "wallet";
        else if (method.equals("netbanking") && !payload.has("bank")) missing = "bank";
        if (missing == null) {
            listener.onValidationSuccess();
        } else {
            java.util.Map<String, String> errors = new java.util.HashMap<>();
            errors.put("field", missing);
            errors.put("description", missing + " is required");
            listener.onValidationError(errors);
        }
    }

    /** A VPA can't be checked without the payment service: always a failure. */
    public void isValidVpa(String vpa, ValidateVpaCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onFailure);
    }

    public String getBankLogoUrl(String bankCode) {
        return "";
    }

    public String getWalletLogoUrl(String walletName) {
        return "";
    }

    /** Luhn check of the digits. */
    public boolean isValidCardNumber(String number) {
        if (number == null || number.length() < 12) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') return false;
            int d = c - '0';
            if (twice && (d *= 2) > 9) d -= 9;
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** The card network from the number's leading digits: visa, mastercard, amex, rupay or unknown. */
    public String getCardNetwork(String number) {
        if (number == null || number.isEmpty()) return "unknown";
        if (number.startsWith("4")) return "visa";
        if (number.startsWith("34") || number.startsWith("37")) return "amex";
        int two = number.length() >= 2 ? Integer.parseInt(number.substring(0, 2)) : -1;
        int four = number.length() >= 4 ? Integer.parseInt(number.substring(0, 4)) : -1;
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "mastercard";
        if (two == 60 || two == 65 || two == 81 || two == 82 || number.startsWith("508")) return "rupay";
        return "unknown";
    }
}
