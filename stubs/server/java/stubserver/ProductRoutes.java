/*
 * Stand-in for the app backend's product, order, payment and refund paths, written from the app's
 * ProductInfoApi, ProductAgreementApi and OrderApi, their presenters and the beans they fill.
 * Orders are kept per user with their state; an unpaid priced order is cancelled when its 30
 * minutes are up. The server never marks an order paid on its own word: a pay request opens the
 * order's trade, the payment provider's notification (pay_notify.json, called by a payment stand-in
 * or a test) marks the trade paid, and only then does the app's pay-success call move the order to
 * PAID.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.err;
import static stubserver.StubServer.ok;

public final class ProductRoutes {
    static final long PAY_TIME_MS = 30 * 60 * 1000;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] FORM_FIELDS = {"lastName", "firstName", "phone", "phoneCountryCode", "idCard", "passPort"};

    private ProductRoutes() {
    }

    public static void register(StubServer s) throws Exception {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(ProductRoutes.class.getResourceAsStream("/product.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("productInfo")) {
            JsonObject p = s.find("products", "id", e.getAsJsonObject().get("id"));
            if (p != null) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) p.add(f.getKey(), f.getValue());
        }
        for (String list : new String[]{"activeCodes", "orders", "refunds"}) s.list(list).addAll(seed.getAsJsonArray(list));
        for (String key : new String[]{"agreement", "payModes", "relations"}) s.data().add(key, seed.get(key));

        // ---------------------------------------------------------------- products
        s.route("GET", "/app/product/product_type_list.json", r -> {
            JsonObject o = ok();
            o.add("dataList", s.list("productTypes"));
            return o;
        });
        s.route("GET", "/app/product/product_type_info.json", r -> {
            JsonObject type = s.find("productTypes", "productTypeId", r.p("id", ""));
            return type == null ? err(1, "no such product type") : ok(type);
        });
        s.route("GET", "/app/product/product_list_by_type.json", r -> ok(s.where("products", "productTypeId", r.p("productTypeId", ""))));
        s.route("GET", "/app/product/product_info.json", r -> {
            JsonObject p = s.find("products", "id", r.p("productId", ""));
            if (p == null) return err(1, "no such product");
            JsonObject d = p.deepCopy();
            if (p.has("countries")) {
                JsonArray countries = new JsonArray();
                for (JsonElement e : arr(p, "countries")) countries.add(country(s, e.getAsJsonObject()));
                d.add("countries", countries);
            }
            int buyers = p.has("sold") ? p.get("sold").getAsInt() : 0;
            for (JsonElement e : s.where("orders", "productId", p.get("id"))) {
                if (!"PAYING".equals(str(e.getAsJsonObject(), "orderStatus")) && !"CANCEL".equals(str(e.getAsJsonObject(), "orderStatus"))) buyers++;
            }
            d.addProperty("time", buyers);
            d.addProperty("shareUrl", "{base}share/product?productId=" + p.get("id").getAsString());
            d.remove("sold");
            return ok(d);
        });
        s.route("GET", "/app/product/product_agreement.json", r -> {
            JsonObject p = s.find("products", "id", r.p("id", ""));
            if (p == null) return err(1, "no such product");
            JsonObject a = s.data().getAsJsonObject("agreement").deepCopy();
            a.addProperty("cnAgreement", str(a, "cnAgreement").replace("{name}", str(p, "productCnName")));
            a.addProperty("enAgreement", str(a, "enAgreement").replace("{name}", str(p, "productEnName")));
            return ok(a);
        });

        // ---------------------------------------------------------------- activation codes and orders
        s.route("GET", "/app/order/discount_price.json", r -> {
            s.user(r);
            JsonObject code = s.find("activeCodes", "activeCode", r.p("activeCode", ""));
            if (code == null) return err(1, "invalid activation code");
            double price;
            try {
                price = Double.parseDouble(r.p("price", ""));
            } catch (NumberFormatException e) {
                return err(2, "price missing");
            }
            return ok(discount(price * Math.max(1, r.i("count", 1)), code));
        });
        s.route("POST", "/app/order/order_add.json", r -> {
            List<JsonObject> forms = new ArrayList<>();
            for (int i = 0; r.params.containsKey("userForms[" + i + "].lastName"); i++) {
                JsonObject f = new JsonObject();
                for (String k : new String[]{"lastName", "firstName", "phone", "phoneCountryCode", "idCard", "passPort", "isSelf", "relation"}) {
                    f.addProperty(k, r.p("userForms[" + i + "]." + k, ""));
                }
                forms.add(f);
            }
            return addOrder(s, r, forms);
        });
        s.route("GET", "/app/order/order_list.json", r -> {
            String status = r.p("status", "");
            JsonArray list = new JsonArray();
            List<JsonObject> mine = orders(s, s.user(r));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i);
                String st = str(o, "orderStatus");
                boolean refunding = "PAID".equals(st) && num(o, "isRefunding") > 0;
                boolean match = status.isEmpty() || ("REFUND".equals(status) ? "REFUND".equals(st) || refunding
                        : status.equals(st) && !refunding);
                if (match) list.add(listView(s, o));
            }
            return StubServer.page(list, r);
        });
        s.route("GET", "/app/order/order_detail.json", r -> {
            JsonObject o = order(s, r, "id");
            return o == null ? err(1, "no such order") : ok(detailView(s, o));
        });

        // ---------------------------------------------------------------- payment
        s.route("POST", "/app/order/wx_create_order.json", r -> {
            JsonObject o = order(s, r, "orderId");
            JsonObject refused = unpayable(o);
            if (refused != null) return refused;
            JsonObject trade = trade(s, o, "wechat"), d = new JsonObject();
            // WeChat Pay takes its prepayId from WeChat's own unified order and signs these fields
            // with the merchant key. Here appId and partnerId are fixed, prepayId is this server's
            // trade number, and sign is only the hex hashCode of the trade number plus the nonce
            // string.
            d.addProperty("appId", "wx_stand_in_app");
            d.addProperty("partnerId", "stand_in_partner");
            d.addProperty("prepayId", str(trade, "tradeNo"));
            d.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("packageValue", "Sign=WXPay");
            d.addProperty("sign", Integer.toHexString((str(trade, "tradeNo") + d.get("nonceStr").getAsString()).hashCode()));
            return ok(d);
        });
        s.route("POST", "/app/order/ali_create_order.json", r -> {
            JsonObject o = order(s, r, "orderId");
            JsonObject refused = unpayable(o);
            if (refused != null) return refused;
            JsonObject trade = trade(s, o, "alipay");
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", str(trade, "tradeNo"));
            biz.addProperty("total_amount", str(trade, "amount"));
            biz.addProperty("subject", str(product(s, o), "productEnName"));
            // A real Alipay app order string also carries sign_type, timestamp and version,
            // URL-encodes its values and is signed with the merchant's private key. This one
            // leaves those out, puts biz_content in as raw JSON and uses the hex hashCode of it as
            // sign.
            return ok("app_id=stand_in_app&method=alipay.trade.app.pay&charset=utf-8&notify_url={base}app/order/pay_notify.json"
                    + "&biz_content=" + biz + "&sign=" + Integer.toHexString(biz.toString().hashCode()));
        });
        // The payment provider's notification that a trade was paid (no user token).
        s.route("POST", "/app/order/pay_notify.json", r -> {
            // Alipay posts a sign and a trade_status with its notification and expects the plain
            // text success in reply. This stub checks no signature and ignores trade_status. It
            // marks any named trade paid, compares total_amount only when it is sent, and answers
            // with its usual JSON.
            JsonObject trade = s.find("trades", "tradeNo", r.p("out_trade_no", ""));
            if (trade == null) return err(1, "no such trade");
            if (r.p("total_amount") != null && !r.p("total_amount").equals(str(trade, "amount"))) return err(2, "amount does not match");
            trade.addProperty("paid", true);
            return ok();
        });
        s.route("POST", "/app/order/wx_pay_success.json", r -> settle(s, r, "wechat"));
        s.route("POST", "/app/order/ali_pay_success.json", r -> settle(s, r, "alipay"));

        // ---------------------------------------------------------------- refunds
        s.route("POST", "/app/order/refund_apply.json", r -> {
            JsonObject o = order(s, r, "orderId");
            if (o == null) return err(1, "no such order");
            if (!"PAID".equals(str(o, "orderStatus")) || num(o, "isCanRefund") == 0 || num(o, "isRefunding") > 0) return err(2, "order cannot be refunded");
            String reason = r.p("refundReason", "").trim();
            if (reason.isEmpty()) return err(3, "refund reason missing");
            JsonObject refund = new JsonObject();
            refund.addProperty("id", s.nextId("refunds", "id"));
            refund.add("orderId", o.get("orderId"));
            refund.addProperty("reason", reason);
            refund.addProperty("status", "APPLYING");
            refund.addProperty("createTime", now());
            s.list("refunds").add(refund);
            o.add("refundRecordId", refund.get("id"));
            o.addProperty("isRefunding", 1);
            o.addProperty("isCanRefund", 0);
            o.addProperty("refundApplyTime", now());
            o.addProperty("lastUpdateTime", now());
            return ok();
        });
        s.route("GET", "/app/order/refund_record.json", r -> {
            JsonObject o = order(s, r, "orderId");
            if (o == null) return err(1, "no such order");
            JsonObject rejected = null;
            for (JsonElement e : s.where("refunds", "orderId", o.get("orderId"))) {
                if ("REJECTED".equals(str(e.getAsJsonObject(), "status"))) rejected = e.getAsJsonObject();
            }
            if (rejected == null) return err(2, "no rejected refund");
            JsonObject d = new JsonObject();
            d.add("code", o.get("orderCode"));
            for (String k : new String[]{"rejectTime", "refuseReason", "createTime"}) d.add(k, rejected.get(k));
            return ok(d);
        });
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject addOrder(StubServer s, StubServer.Req r, List<JsonObject> forms) {
        JsonObject user = s.user(r);
        JsonObject p = s.find("products", "id", r.p("productId", ""));
        if (p == null) return err(1, "no such product");
        int count = r.i("count", 0);
        if (count < 1 || count > 10 || forms.size() != count) return err(2, "one buyer per copy, 1 to 10 copies");
        String countryCode = "";
        double price = p.get("price").getAsDouble();
        if ("1".equals(str(p, "isCountry"))) {
            JsonObject c = null;
            for (JsonElement e : arr(p, "countries")) if (str(e.getAsJsonObject(), "countryCode").equals(r.p("countryCode", ""))) c = e.getAsJsonObject();
            if (c == null) return err(3, "choose a country");
            countryCode = str(c, "countryCode");
            price = c.get("price").getAsDouble();
        }
        for (JsonObject f : forms) {
            for (String k : FORM_FIELDS) if (str(f, k).trim().isEmpty()) return err(4, "buyer details incomplete: " + k);
            if (!"1".equals(str(f, "isSelf")) && str(f, "relation").isEmpty()) return err(4, "buyer details incomplete: relation");
        }
        double amount = price * count;
        String activeCode = r.p("activeCode", "").trim();
        if (!activeCode.isEmpty()) {
            JsonObject code = s.find("activeCodes", "activeCode", activeCode);
            if (code == null) return err(5, "invalid activation code");
            amount = discount(amount, code);
        }
        JsonObject o = new JsonObject();
        int id = s.nextId("orders", "orderId");
        o.addProperty("orderId", id);
        o.add("userId", user.get("id"));
        o.addProperty("orderCode", "PO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", id));
        o.add("productId", p.get("id"));
        o.addProperty("countryCode", countryCode);
        o.addProperty("count", count);
        o.addProperty("amount", amount);
        o.addProperty("activeCode", activeCode);
        o.addProperty("remark", r.p("remark", ""));
        o.addProperty("orderStatus", "PAYING");
        o.addProperty("createTime", now());
        o.addProperty("lastUpdateTime", now());
        if (amount > 0) o.addProperty("payDeadline", System.currentTimeMillis() + PAY_TIME_MS);
        JsonArray users = new JsonArray();
        for (JsonObject f : forms) {
            f.addProperty("isSelf", "1".equals(str(f, "isSelf")) ? 1 : 0);
            users.add(f);
        }
        o.add("users", users);
        s.list("orders").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", id);
        return ok(d);
    }

    /** The user's orders, oldest first, unpaid ones past their time cancelled. */
    private static List<JsonObject> orders(StubServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("orders", "userId", user.get("id"))) out.add(expire(e.getAsJsonObject()));
        return out;
    }

    /** The request user's order named by the parameter, or null. */
    private static JsonObject order(StubServer s, StubServer.Req r, String param) {
        JsonObject user = s.user(r);
        JsonObject o = s.find("orders", "orderId", r.p(param, ""));
        return o == null || !str(o, "userId").equals(user.get("id").getAsString()) ? null : expire(o);
    }

    private static JsonObject expire(JsonObject o) {
        if ("PAYING".equals(str(o, "orderStatus")) && o.has("payDeadline") && System.currentTimeMillis() >= o.get("payDeadline").getAsLong()) {
            o.addProperty("orderStatus", "CANCEL");
            o.addProperty("lastUpdateTime", format(o.get("payDeadline").getAsLong()));
        }
        return o;
    }

    private static int remainSeconds(JsonObject o) {
        if (!"PAYING".equals(str(o, "orderStatus")) || !o.has("payDeadline")) return 0;
        return (int) Math.max(0, (o.get("payDeadline").getAsLong() - System.currentTimeMillis()) / 1000);
    }

    private static JsonObject listView(StubServer s, JsonObject o) {
        JsonObject p = product(s, o), c = country(s, o), v = new JsonObject();
        for (String k : new String[]{"orderId", "orderCode", "productId", "orderStatus", "createTime", "amount", "count", "payMode",
                "lastUpdateTime", "payDate", "isCanRefund", "refundRecordId", "isRefundReject"}) {
            if (o.has(k)) v.add(k, o.get(k));
        }
        v.add("productCnName", p.get("productCnName"));
        v.add("productEnName", p.get("productEnName"));
        v.add("productImage", p.get("images"));
        v.add("countryImage", c.get("countryImageUrl"));
        v.add("countryCnName", c.get("countryCnName"));
        v.add("countryEnName", c.get("countryEnName"));
        v.addProperty("payRemainTime", remainSeconds(o));
        payMode(s, o, v);
        return v;
    }

    private static JsonObject detailView(StubServer s, JsonObject o) {
        JsonObject l = listView(s, o), v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : l.entrySet()) v.add(e.getKey(), e.getValue());
        v.add("id", o.get("orderId"));
        v.add("code", o.get("orderCode"));
        v.add("productIcon", l.get("productImage"));
        for (String k : new String[]{"isRefunding", "refundApplyTime", "checkTime", "serialNumber"}) if (o.has(k)) v.add(k, o.get(k));
        JsonArray users = new JsonArray();
        JsonObject relations = s.data().getAsJsonObject("relations");
        for (JsonElement e : arr(o, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            JsonArray names = relations.has(str(u, "relation")) ? relations.getAsJsonArray(str(u, "relation")) : null;
            u.addProperty("relationName", names == null ? "" : names.get(0).getAsString());
            u.addProperty("relationEnName", names == null ? "" : names.get(1).getAsString());
            users.add(u);
        }
        v.add("orderUserVoList", users);
        return v;
    }

    private static void payMode(StubServer s, JsonObject o, JsonObject v) {
        JsonObject modes = s.data().getAsJsonObject("payModes");
        if (!modes.has(str(o, "payMode"))) return;
        v.add("payModeCnName", modes.getAsJsonArray(str(o, "payMode")).get(0));
        v.add("payModeEnName", modes.getAsJsonArray(str(o, "payMode")).get(1));
    }

    // ---------------------------------------------------------------- payment

    /** The answer refusing payment of the order, or null when it can be paid. */
    private static JsonObject unpayable(JsonObject o) {
        if (o == null) return err(1, "no such order");
        if (!"PAYING".equals(str(o, "orderStatus"))) return err(2, "CANCEL".equals(str(o, "orderStatus")) ? "order timed out" : "order is not awaiting payment");
        if (o.get("amount").getAsDouble() <= 0) return err(3, "the price is not set yet");
        return null;
    }

    /** The order's trade with the channel; a new pay request for the same order reuses it (one trade number per order). */
    private static JsonObject trade(StubServer s, JsonObject o, String channel) {
        for (JsonElement e : s.where("trades", "orderId", o.get("orderId"))) {
            if (channel.equals(str(e.getAsJsonObject(), "channel"))) return e.getAsJsonObject();
        }
        JsonObject t = new JsonObject();
        t.addProperty("tradeNo", "T" + System.currentTimeMillis() + s.nextId("trades", "id"));
        t.addProperty("id", s.nextId("trades", "id"));
        t.add("orderId", o.get("orderId"));
        t.addProperty("channel", channel);
        t.addProperty("amount", String.format("%.2f", o.get("amount").getAsDouble()));
        t.addProperty("paid", false);
        s.list("trades").add(t);
        return t;
    }

    /** The app's report that the provider answered paid: accepted only when the provider notified a paid trade. */
    private static JsonObject settle(StubServer s, StubServer.Req r, String channel) {
        JsonObject o = order(s, r, "orderId");
        if (o == null) return err(1, "no such order");
        JsonObject paid = null;
        for (JsonElement e : s.where("trades", "orderId", o.get("orderId"))) {
            JsonObject t = e.getAsJsonObject();
            if (channel.equals(str(t, "channel")) && t.get("paid").getAsBoolean()) paid = t;
        }
        if (paid == null) return err(2, "not paid");
        if ("PAYING".equals(str(o, "orderStatus"))) {
            o.addProperty("orderStatus", "PAID");
            o.addProperty("payMode", channel);
            o.addProperty("payDate", now());
            o.addProperty("lastUpdateTime", now());
            o.add("serialNumber", paid.get("tradeNo"));
            o.addProperty("isCanRefund", 1);
            o.addProperty("isRefundReject", 0);
            o.addProperty("refundRecordId", 0);
            o.addProperty("isRefunding", 0);
        }
        return "PAID".equals(str(o, "orderStatus")) ? ok() : err(3, "order is not awaiting payment");
    }

    // ---------------------------------------------------------------- helpers

    private static double discount(double amount, JsonObject code) {
        return Math.round(amount * code.get("rate").getAsDouble() * 100) / 100.0;
    }

    private static JsonObject product(StubServer s, JsonObject order) {
        JsonObject p = s.find("products", "id", order.get("productId"));
        return p == null ? new JsonObject() : p;
    }

    /** A country of a product's price list (or an order's country) with its names and flag. */
    private static JsonObject country(StubServer s, JsonObject c) {
        JsonObject d = c.has("price") ? c.deepCopy() : new JsonObject();
        String code = str(c, "countryCode");
        if (code.isEmpty()) return d;
        JsonObject named = s.find("countries", "countryCode", code);
        d.addProperty("countryCode", code);
        d.addProperty("countryCnName", named == null ? "其他" : str(named, "countryCnName"));
        d.addProperty("countryEnName", named == null ? "Other" : str(named, "countryEnName"));
        d.addProperty("countryImageUrl", "{base}files/country_" + code + ".png");
        return d;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsInt() : 0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String format(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }
}
