package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in API server's paths for paywalls, checkout, subscriptions, coins and orders: answers
 * a call it knows, else null. It answers from the orders the shared paths keep
 * (StubApiServer.orderedPlans, orderAmounts, verifiedOrders; it adds the coin-pack orders there itself) and from
 * the autopay cancellations it keeps itself.
 * No payment service stands behind it: no order is ever paid, so nobody has an active
 * subscription and nothing unlocks.
 */
final class MoneyRoutes {

    /** The plans the shared premium-plans path sells (by id from 1): title, months, full price, price. */
    private static final Object[][] PLANS = StubApiServer.PLANS;
    /** The coin packs on sale: coins, full price, price. */
    private static final int[][] COINS = {{50, 59, 49}, {120, 149, 99}, {300, 349, 249}};
    /** The premium item id of the first coin pack: packs and plans share create-order's premium_plan_id. */
    private static final int COIN_PACK_ID = 101;

    private final StubApiServer server;
    /** Autopay cancellations asked for, by renewal subscription id (an order's slug), with their reason. */
    private final Map<String, String> cancelledMandates = new LinkedHashMap<>();

    MoneyRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        if (call.is("GET", "/api/v1(\\.1)?/premium/trial-premium-plan/")) {
            return trialPlan(call.query.get("premium_plan"), server.baseUrl());
        } else if (call.is("POST", "/api/v[0-9.]+/premium/initiate-payment/") && "phonepe".equals(StubApiServer.stringField(call.body, "payment_gateway"))) {
            return phonePeInitiate(call);
        } else if (call.is("GET", "/api/v1/premium/payment-success/?")) {
            return paymentSuccess();
        } else if (call.is("GET", "/api/v1/users/subscription-validity/")) {
            return subscriptionValidity();
        } else if (call.is("GET", "/api/v1/users/subscription-history/")) {
            return "{\"subscriptions\":[],\"has_more\":false}";
        } else if (call.is("GET", "/api/v1/subscription/subscription-detail/")) {
            return subscriptionDetail();
        } else if (call.is("GET", "/api/v1/subscription/cancel-mandate/")) {
            return cancelInfo();
        } else if (call.is("POST", "/api/v1/subscription/cancel-mandate/")) {
            return cancelMandate(call);
        } else if (call.is("POST", "/api/v1/premium/restart-autopay/")) {
            return restartAutopay(call);
        } else if (call.is("POST", "/api/v[0-9.]+/premium/create-order/") && coinPack(call.body) >= 0) {
            return coinOrder(coinPack(call.body));
        } else if (call.is("GET", "/api/v1/premium/premium-coins/")) {
            return premiumCoins();
        } else if (call.is("GET", "/api/v1/users/-?[0-9]+/orders/")) {
            return orders(call.query.getOrDefault("page", "1"));
        }
        return null;
    }

    /** A plan as the paywalls read it (PremiumItemPlan). */
    private static String plan(int id) {
        int months = (Integer) PLANS[id - 1][1];
        int original = (Integer) PLANS[id - 1][2];
        int price = (Integer) PLANS[id - 1][3];
        return "{\"id\":" + id + ",\"title\":" + StubApiServer.quote((String) PLANS[id - 1][0])
                + ",\"plan_type\":" + StubApiServer.quote(months == 1 ? "monthly" : "yearly")
                + ",\"duration_text\":" + StubApiServer.quote(months == 1 ? "/month" : "/year")
                + ",\"original_price\":" + original + ",\"discounted_price\":" + price
                + ",\"discount_percentage\":" + (100 - price * 100 / original) + ",\"is_selected\":true}";
    }

    /** The title of a premium item: a plan's, or a coin pack's. */
    private static String title(int item) {
        return item >= COIN_PACK_ID ? COINS[item - COIN_PACK_ID][0] + " coins" : (String) PLANS[item - 1][0];
    }

    /** The price of a premium item: a plan's, or a coin pack's. */
    private static int price(int item) {
        return item >= COIN_PACK_ID ? COINS[item - COIN_PACK_ID][2] : (Integer) PLANS[item - 1][3];
    }

    /** What an order bought (PremiumItem): the plan's or coin pack's title and price. */
    private static String premiumItem(int item) {
        return "{\"id\":" + item + ",\"title\":" + StubApiServer.quote((item >= COIN_PACK_ID ? "" : "Elsator Plus ") + title(item))
                + ",\"amount\":" + price(item) + "}";
    }

    /**
     * The trial paywall (TrialPremiumPlanResponse): premium_plan, else the yearly plan, its buy
     * button and its price (the plan's own: the stand-in gives no cheaper trial, so the price the
     * screen shows is what the order costs), and a banner video under /media/ on this server
     * (which serves no media).
     */
    private static String trialPlan(String asked, String baseUrl) {
        int id = PLANS.length;
        try {
            if (asked != null) id = Integer.parseInt(asked);
        } catch (NumberFormatException e) {
            // not a plan id: the yearly plan
        }
        if (id < 1 || id > PLANS.length) id = PLANS.length;
        String title = (String) PLANS[id - 1][0];
        return "{\"plan\":" + plan(id) + ",\"trial_data\":{\"trial_price\":\"" + price(id) + "\"}"
                + ",\"buy_cta\":{\"title\":" + StubApiServer.quote("Get " + title + " for ₹" + price(id))
                + ",\"trial_price\":" + price(id) + ",\"cancel_title\":\"Cancel anytime\",\"header_details\":{\"title\":\"Every series, no limits\"}}"
                + ",\"feedback_details\":{\"rating\":4.5,\"sub_title\":\"Rated by learners\"}"
                + ",\"banner_video\":" + StubApiServer.quote(baseUrl + "media/paywall/plus.mp4") + ",\"banner_video_duration_s\":30}";
    }

    /** Initiate through PhonePe: a UPI link for the order's amount, answered only for a known order. */
    private String phonePeInitiate(StubApiServer.Call call) {
        Integer order = StubApiServer.intField(call.body, "elsator_order_id");
        if (order == null || order < 1 || order > server.orderedPlans.size()) {
            return null;
        }
        int price = server.orderAmounts.get(order - 1);
        return "{\"elsator_order_id\":" + order + ",\"elsator_payment_id\":" + order
                + ",\"elsator_payment_status\":\"created\",\"data\":{\"merchant_transaction_id\":"
                + StubApiServer.quote("order-" + order) + ",\"redirect_url\":"
                + StubApiServer.quote("upi://pay?pa=elsator@stand-in&tr=order-" + order + "&am=" + price + "&cu=INR") + "}}";
    }

    /** The post-payment screen's data: the latest order and what its check found (never paid). */
    private String paymentSuccess() {
        List<Integer> orders = server.orderedPlans;
        if (orders.isEmpty()) {
            return "{\"status\":\"failed\",\"title\":\"No order yet\"}";
        }
        int order = orders.size();
        return "{\"status\":\"failed\",\"title\":" + StubApiServer.quote(title(orders.get(order - 1)) + " order " + order
                + (server.verifiedOrders.contains(order) ? ": payment not received" : ": payment not checked yet")) + "}";
    }

    /**
     * The subscriptions (SubscriptionDetailApiResponse): none, since no order is paid; an order
     * not yet checked shows as a payment under process.
     */
    private String subscriptionValidity() {
        StringBuilder json = new StringBuilder("{\"subscription_details\":[],\"cta\":\"Get Elsator Plus\"");
        for (int order = server.orderedPlans.size(); order >= 1; order--) {
            if (!server.verifiedOrders.contains(order) && server.orderedPlans.get(order - 1) < COIN_PACK_ID) {
                json.append(",\"payment_under_process_strip\":{\"title\":")
                        .append(StubApiServer.quote("Payment for order " + order + " is not checked yet")).append('}');
                break;
            }
        }
        return json.append('}').toString();
    }

    /** The latest order of a plan (a coin pack renews nothing); 0 before any. */
    private int latestPlanOrder() {
        int order = server.orderedPlans.size();
        while (order >= 1 && server.orderedPlans.get(order - 1) >= COIN_PACK_ID) order--;
        return order;
    }

    /** The renewal the latest plan order would set up, by its slug; null before any. */
    private String renewalId() {
        int order = latestPlanOrder();
        return order == 0 ? null : "order-" + order;
    }

    /** The manage-subscription screen (SubscriptionDetailResponse): no active plan; the latest order's autopay. */
    private String subscriptionDetail() {
        String renewal = renewalId();
        if (renewal == null) {
            return "{\"display_autopay_status\":\"No active subscription\",\"current_subscription_detail_rows\":[]"
                    + ",\"is_subscription_history_enabled\":true}";
        }
        String plan = title(server.orderedPlans.get(latestPlanOrder() - 1));
        return "{\"display_autopay_status\":" + StubApiServer.quote(cancelledMandates.containsKey(renewal) ? "Cancelled" : "Not active")
                + ",\"renewal_subscription_id\":" + StubApiServer.quote(renewal)
                + ",\"current_subscription_detail_rows\":[{\"key\":\"Plan\",\"value\":" + StubApiServer.quote(plan)
                + "},{\"key\":\"Payment\",\"value\":\"Not received\"}],\"is_subscription_history_enabled\":true}";
    }

    /** The cancel screen (CancelSubscriptionInfoResponse): the reasons to pick from. */
    private String cancelInfo() {
        String renewal = renewalId();
        return "{\"status\":\"success\",\"message\":\"\",\"data\":{\"title\":\"Why do you want to cancel?\""
                + ",\"sub_title\":\"No payment was received, so nothing will be charged.\""
                + ",\"reason_list\":[{\"reason\":\"too_expensive\",\"display_reason\":\"Too expensive\"}"
                + ",{\"reason\":\"not_watching\",\"display_reason\":\"I don't watch enough\"}"
                + ",{\"reason\":\"other\",\"display_reason\":\"Other\"}]"
                + ",\"cancel_button_text\":\"Cancel autopay\",\"dont_cancel_button_text\":\"Don't cancel\""
                + (renewal == null ? "" : ",\"subscription_id\":" + StubApiServer.quote(renewal)) + "}}";
    }

    /** Cancels the autopay of a known renewal for the reason given; refused without one. */
    private String cancelMandate(StubApiServer.Call call) {
        String reason = StubApiServer.stringField(call.body, "reason");
        String renewal = StubApiServer.stringField(call.body, "renewal_subscription_id");
        if (reason == null || reason.isBlank()) {
            call.status = 400;
            return StubApiServer.error("reason is required");
        }
        if (renewal == null || !renewal.equals(renewalId())) {
            return "{\"status\":\"failed\",\"data\":{\"title\":\"No autopay to cancel\"}}";
        }
        cancelledMandates.put(renewal, reason);
        return "{\"status\":\"success\",\"data\":{\"title\":\"Autopay cancelled\",\"sub_title\":"
                + StubApiServer.quote("Nothing will be charged for " + renewal + ".")
                + ",\"display_autopay_status\":\"Cancelled\"}}";
    }

    /** Restarting an autopay needs a paid plan: with no payment received there is nothing to restart. */
    private String restartAutopay(StubApiServer.Call call) {
        String subscription = StubApiServer.stringField(call.body, "subscription_id");
        call.status = 400;
        return StubApiServer.error(subscription == null ? "subscription_id is required"
                : "No paid plan to restart for " + subscription);
    }

    /** The coin packs on sale (PremiumPlanApiResponse's premium_coins). */
    private static String premiumCoins() {
        StringBuilder coins = new StringBuilder();
        for (int i = 0; i < COINS.length; i++) {
            if (i > 0) coins.append(',');
            coins.append("{\"id\":").append(COIN_PACK_ID + i).append(",\"title\":").append(StubApiServer.quote(title(COIN_PACK_ID + i)))
                    .append(",\"n_coins\":").append(COINS[i][0])
                    .append(",\"original_price\":").append(COINS[i][1]).append(",\"discounted_price\":").append(COINS[i][2])
                    .append(",\"is_popular\":").append(i == 1).append('}');
        }
        return "{\"premium_coins\":[" + coins + "]}";
    }

    /** The coin pack (from 0) that create-order's premium_plan_id names; -1 for a plan or an unknown id. */
    private static int coinPack(String body) {
        Integer id = StubApiServer.intField(body, "premium_plan_id");
        return id != null && id >= COIN_PACK_ID && id < COIN_PACK_ID + COINS.length ? id - COIN_PACK_ID : -1;
    }

    /** A new order for a coin pack, carrying the pack and its price; it stays unpaid, so no coins are added. */
    private String coinOrder(int pack) {
        server.orderedPlans.add(COIN_PACK_ID + pack);
        server.orderAmounts.add(COINS[pack][2]);
        int order = server.orderedPlans.size();
        return "{\"elsator_order_id\":" + order + ",\"elsator_order_slug\":" + StubApiServer.quote("order-" + order)
                + ",\"deal_price\":" + COINS[pack][2] + ",\"preferred_payment_gateway\":\"razorpay\",\"is_autopay\":false"
                + ",\"premium_item_info\":{\"plan_title\":" + StubApiServer.quote(title(COIN_PACK_ID + pack))
                + ",\"price\":" + COINS[pack][2] + "}}";
    }

    /** The user's orders (MyOrdersApiResponse), latest first, each with what its payment check found. */
    private String orders(String page) {
        if (!page.equals("1")) return "{\"purchase_history\":[],\"has_more\":false}";
        List<String> orders = new ArrayList<>();
        for (int order = server.orderedPlans.size(); order >= 1; order--) {
            boolean checked = server.verifiedOrders.contains(order);
            orders.add("{\"elsator_order_id\":" + order + ",\"elsator_order_slug\":" + StubApiServer.quote("order-" + order)
                    + ",\"elsator_order_status\":" + StubApiServer.quote(checked ? "failed" : "created")
                    + ",\"status\":" + StubApiServer.quote(checked ? "failed" : "created")
                    + ",\"is_verified\":false,\"is_pending\":" + !checked
                    + ",\"premium_item\":" + premiumItem(server.orderedPlans.get(order - 1)) + "}");
        }
        return "{\"purchase_history\":[" + String.join(",", orders) + "],\"has_more\":false}";
    }
}
