/*
 * Holds a beacon event for Gson serialization: an event name, six string parameters and a url,
 * sent under the keys ename, var1 to var6 and url. Builder starts every field as an empty string.
 * setParam keeps only ids 7 to 21, in a map keyed "varN". build() folds that map, plus any
 * non-empty param6, into one JSON object string that replaces param6, then copies the fields into
 * an immutable BeaconEvent.
 */
package app.diagnostics;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.json.JSONObject;

public class BeaconEvent {

    @Expose
    @SerializedName("ename")
    public final String eventName;

    @Expose
    @SerializedName("var1")
    public final String param1;

    @Expose
    @SerializedName("var2")
    public final String param2;

    @Expose
    @SerializedName("var3")
    public final String param3;

    @Expose
    @SerializedName("var4")
    public final String param4;

    @Expose
    @SerializedName("var5")
    public final String param5;

    @Expose
    @SerializedName("var6")
    public final String param6;

    @Expose
    @SerializedName("url")
    public final String url;

    /**
     * Copies the builder's current field values. Going through build() is what folds the map of
     * extra params into param6.
     */
    public BeaconEvent(final Builder builder) {
        eventName = builder.eventName;
        param1 = builder.param1;
        param2 = builder.param2;
        param3 = builder.param3;
        param4 = builder.param4;
        param5 = builder.param5;
        param6 = builder.param6;
        url = builder.url;
    }

    public static final class Builder {
        public String eventName;
        public final String url;
        /**
         * Extra parameters beyond the six fields, keyed "var7" to "var21". They only reach the
         * event through param6 in build().
         */
        public final HashMap<String, String> params;

        public String param1;
        public String param2;
        public String param3;
        public String param4;
        public String param5;
        public String param6;

        public Builder() {
            params = new HashMap<>();
            eventName = "";
            url = "";
            param1 = "";
            param2 = "";
            param3 = "";
            param4 = "";
            param5 = "";
            param6 = "";
        }

        public final BeaconEvent build() {
            // With an empty map, param6 is left as is. Example: setParam(8, "x") with param6 = "y"
            // turns param6 into a JSON object holding var8 = "x" and var6 = "y".
            if (!params.isEmpty()) {
                if (!TextUtils.isEmpty(param6)) {
                    params.put(getParamKey(6), param6);
                }

                param6 = new JSONObject(params).toString();
            }

            return new BeaconEvent(this);
        }

        public final void setParam(int paramId, String paramValue) {
            switch (paramId) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    // Ids 1 to 6 match the empty cases above, so their values must be assigned to
                    // the fields directly. Ids outside 7..21 and null or empty values are dropped
                    // silently.
                    if ((paramId > 6) && (paramId < 22) && !TextUtils.isEmpty(paramValue)) {
                        params.put(getParamKey(paramId), paramValue);
                    }
            }
        }

        private static String getParamKey(int paramId) {
            return "var" + paramId;
        }
    }
}
