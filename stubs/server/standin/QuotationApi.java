/*
 * Stand-in for the app server's quotation endpoints (QuotationServiceConfig on api.freight.example):
 * the signed-in driver's quotes by state with paging and the plate/driver search, a quote's detail,
 * cancelling (small and big cargo), changing the price, offering a new quote and buying now (small
 * and big cargo), and the vehicles and drivers of the driver's organization for the pickers.
 * Quotes live in the store's "quotations", each stored against its cargo (CargoApi's "cargo"), so
 * a cargo's quote count counts them; vehicles and drivers are "quoteVehicles" and "quoteDrivers",
 * and the accounts the cargo detail offers for quoting are "quoteAccounts". A quote's state is
 * 1 (waiting), 3 (dealt), 4 (cancelled, not dealt) or 7 (refused); the list's state 8 means every
 * finished quote (3, 4 and 7).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class QuotationApi {

    public static final int STATE_WAITING = 1;
    public static final int STATE_CANCELLED = 4;
    public static final int STATE_FINISHED = 8;

    private QuotationApi() {
    }

    static void register() {
        StandIn.route("POST", "/cargo/quotation/getAllMyQuotes", QuotationApi::myQuotes);
        StandIn.route("POST", "/cargo/driver/getQuotationDetatil", QuotationApi::detail);
        StandIn.route("POST", "/cargo/quotation/cancelquote", call -> cancel(call, call.form("quotationId"), false));
        StandIn.route("POST", "/cargo/quotationBig/cancelquote", call -> cancel(call, call.form("quotationBigId"), true));
        StandIn.route("POST", "/cargo/quotation/changePrice", QuotationApi::changePrice);
        StandIn.route("POST", "/cargo/quotation/offerNewQuote", call -> offer(call, false, false));
        StandIn.route("POST", "/cargo/quotation/buynow", call -> offer(call, false, true));
        StandIn.route("POST", "/cargo/quotationBig/buynow", call -> offer(call, true, false));
        StandIn.route("POST", "/cargo/cargo/getQuotationCar", QuotationApi::vehicles);
        StandIn.route("POST", "/cargo/cargo/getQuotationDriver", QuotationApi::drivers);
    }

    /** The stored quote with {@code quotationId}, or null. */
    public static JSONObject quotation(int quotationId) {
        synchronized (StandIn.class) {
            List<JSONObject> found = find("quotations", quote -> quote.getIntValue("quotationId") == quotationId);
            return found.isEmpty() ? null : found.get(0);
        }
    }

    /** The number of live (not cancelled) quotes on the cargo {@code cargoId}. */
    public static int quotationCount(String cargoId) {
        synchronized (StandIn.class) {
            return find("quotations", quote -> quote.getString("cargoId").equals(cargoId)
                    && quote.getIntValue("state") != STATE_CANCELLED).size();
        }
    }

    /** The accounts the driver may quote for (my_account, other_account), for the cargo detail. */
    static JSONObject accounts(JSONObject user) {
        List<JSONObject> found = find("quoteAccounts", accounts -> accounts.getIntValue("userId") == user.getIntValue("userId"));
        JSONObject accounts = found.isEmpty() ? new JSONObject() : (JSONObject) found.get(0).clone();
        accounts.remove("userId");
        return accounts;
    }

    private static void myQuotes(Call call) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        int state = intParam(call, "state", STATE_FINISHED);
        String keyword = call.form("vehicleNoOrDriverName");
        List<JSONObject> quotes = find("quotations", quote -> quote.getIntValue("userId") == user.getIntValue("userId")
                && (state == STATE_FINISHED ? quote.getIntValue("state") != STATE_WAITING : quote.getIntValue("state") == state)
                && (keyword == null || contains(quote.getString("vehicleNo"), keyword) || contains(quote.getString("driverName"), keyword)));
        quotes.sort((a, b) -> b.getIntValue("quotationId") - a.getIntValue("quotationId"));
        int pageIndex = Math.max(1, intParam(call, "pageIndex", 1));
        int pageLimit = Math.max(1, intParam(call, "pageLimit", 10));
        JSONArray rows = new JSONArray();
        for (int i = (pageIndex - 1) * pageLimit; i < Math.min(quotes.size(), pageIndex * pageLimit); i++) {
            rows.add(row(quotes.get(i)));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("cargoList", rows);
        answer.put("count", quotes.size());
        answer.put("page", pageIndex);
        answer.put("isLastPage", pageIndex * pageLimit >= quotes.size());
        answer.put("state", state);
        call.ok(answer);
    }

    /** A list row: the quote's cargo with the quote, the cargo's quote count and the quote's vehicle. */
    private static JSONObject row(JSONObject quote) {
        JSONObject row = CargoApi.detailed(cargo(quote.getString("cargoId")));
        row.put("quotation", quotationResponse(quote));
        row.put("quotationCount", quotationCount(quote.getString("cargoId")));
        JSONObject extend = new JSONObject(true);
        extend.put("vehicleNo", quote.getString("vehicleNo"));
        extend.put("myTotalPrice", total(quote));
        row.put("extend", extend);
        return row;
    }

    private static JSONObject quotationResponse(JSONObject quote) {
        JSONObject quotation = new JSONObject(true);
        quotation.put("quotationId", quote.getIntValue("quotationId"));
        quotation.put("price", quote.getString("price"));
        quotation.put("totalPrice", total(quote));
        quotation.put("state", quote.getIntValue("state"));
        quotation.put("vehicleNo", quote.getString("vehicleNo"));
        JSONObject extend = new JSONObject(true);
        extend.put("number", quote.getBigDecimal("number"));
        quotation.put("extend", extend);
        return quotation;
    }

    private static void detail(Call call) {
        JSONObject quote = ownQuote(call, call.form("quotationId"));
        if (quote == null) {
            return;
        }
        if (!quote.getString("cargoId").equals(call.form("cargoId"))) {
            call.fail(400, "报价不存在");
            return;
        }
        JSONObject cargo = cargo(quote.getString("cargoId"));
        BigDecimal number = cargo.getBigDecimal("number");
        JSONObject quotationInfo = new JSONObject(true);
        quotationInfo.put("quotationTotal", quotationCount(quote.getString("cargoId")));
        quotationInfo.put("currentQuotationInfo", quotationResponse(quote));
        JSONObject answer = new JSONObject(true);
        answer.put("cargo", CargoApi.detailed(cargo));
        answer.put("quotationInfo", quotationInfo);
        answer.put("cargoOwnerCountTotal", CargoApi.owner(cargo));
        answer.put("buynowAmount", amount(cargo.getBigDecimal("buyNow").multiply(number)));
        answer.put("quoteAmount", amount(cargo.getBigDecimal("workoutPrice").multiply(number)));
        call.ok(answer);
    }

    private static void cancel(Call call, String quotationId, boolean isBigCargo) {
        JSONObject quote = waitingQuote(call, quotationId);
        if (quote == null) {
            return;
        }
        if (quote.getBooleanValue("isBigCargo") != isBigCargo) {
            call.fail(400, "报价不存在");
            return;
        }
        quote.put("state", STATE_CANCELLED);
        call.ok(null);
    }

    private static void changePrice(Call call) {
        JSONObject quote = waitingQuote(call, call.form("quotationId"));
        if (quote == null) {
            return;
        }
        BigDecimal price = decimal(call.form("price"));
        if (!quote.getString("cargoId").equals(call.form("cargoId"))) {
            call.fail(400, "报价不存在");
        } else if (quote.getBooleanValue("buyNow")) {
            call.fail(400, "一口价报价不能修改");
        } else if (price == null || price.signum() <= 0) {
            call.fail(400, "报价金额不正确");
        } else {
            quote.put("price", amount(price));
            call.ok(null);
        }
    }

    /** Offers a quote (or buys now) and stores it against the cargo; refusals answer a message. */
    private static void offer(Call call, boolean isBigCargo, boolean buyNow) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return;
        }
        JSONObject cargo = cargo(call.form("cargoId"));
        String organizationId = user.getString("organizationId");
        List<JSONObject> vehicles = find("quoteVehicles", vehicle -> vehicle.getString("vehicle_id").equals(call.form("quotationVehicleId"))
                && vehicle.getString("organizationId").equals(organizationId));
        List<JSONObject> drivers = find("quoteDrivers", driver -> driver.getString("driverId").equals(call.form("driverId"))
                && driver.getString("organizationId").equals(organizationId));
        BigDecimal price = decimal(call.form(isBigCargo ? "quotationAmount" : "quoteAmount"));
        BigDecimal number = decimal(call.form("number"));
        String refusal = null;
        if (cargo == null || cargo.getBooleanValue("isBigCargo") != isBigCargo) {
            refusal = "货源不存在";
        } else if (cargo.getBooleanValue("allowBuyNow") != buyNow && !isBigCargo) {
            refusal = buyNow ? "该货源不支持一口价" : "一口价货源请申请成交";
        } else if (!find("quotations", quote -> quote.getString("cargoId").equals(cargo.getString("cargoId"))
                && quote.getIntValue("userId") == user.getIntValue("userId") && quote.getIntValue("state") == STATE_WAITING).isEmpty()) {
            refusal = "您已对该货源报价，请勿重复报价";
        } else if (vehicles.isEmpty() || drivers.isEmpty()) {
            refusal = "请选择本车队的车辆和司机";
        } else if (price == null || price.signum() <= 0 || number == null || number.signum() <= 0) {
            refusal = "报价金额不正确";
        } else if (isBigCargo && number.compareTo(cargo.getBigDecimal("noDealCount")) > 0) {
            refusal = "承运量不能超过未成交量";
        }
        if (refusal != null) {
            call.fail(400, refusal);
            return;
        }
        JSONObject quote = new JSONObject(true);
        quote.put("quotationId", find("quotations", any -> true).stream().mapToInt(q -> q.getIntValue("quotationId")).max().orElse(0) + 1);
        quote.put("cargoId", cargo.getString("cargoId"));
        quote.put("isBigCargo", isBigCargo);
        quote.put("buyNow", buyNow);
        quote.put("userId", user.getIntValue("userId"));
        quote.put("state", STATE_WAITING);
        quote.put("price", amount(buyNow ? cargo.getBigDecimal("buyNow") : price));
        quote.put("number", number);
        quote.put("vehicleId", vehicles.get(0).getString("vehicle_id"));
        quote.put("vehicleNo", vehicles.get(0).getString("vehicle_No"));
        quote.put("driverId", drivers.get(0).getString("driverId"));
        quote.put("driverName", drivers.get(0).getString("name"));
        quote.put("organizationId", call.form("organizationId"));
        quote.put("organizationName", call.form("organizationName"));
        StandIn.store().getJSONArray("quotations").add(quote);
        call.ok(String.valueOf(quote.getIntValue("quotationId")));
    }

    private static void vehicles(Call call) {
        String keyword = call.form("keyword");
        int type = intParam(call, "quotationVehicleType", -1);
        List<JSONObject> vehicles = find("quoteVehicles", vehicle -> vehicle.getString("organizationId").equals(call.form("organizationId"))
                && (type <= 0 || vehicle.getIntValue("quotationVehicleType") == type)
                && (keyword == null || contains(vehicle.getString("vehicle_No"), keyword)));
        page(call, "vehicles", vehicles);
    }

    private static void drivers(Call call) {
        String keyword = call.form("keyword");
        String vehicleId = call.form("vehicleId");
        List<JSONObject> bound = find("quoteVehicles", vehicle -> vehicle.getString("vehicle_id").equals(vehicleId));
        List<JSONObject> drivers = find("quoteDrivers", driver -> driver.getString("organizationId").equals(call.form("organizationId"))
                && (vehicleId == null || !bound.isEmpty() && driver.getString("driverId").equals(bound.get(0).getString("driverId")))
                && (keyword == null || contains(driver.getString("name"), keyword)));
        page(call, "drivers", drivers);
    }

    /** Answers one page ({@code page} from 1, {@code limit}) of {@code items} under {@code key} with isEndPage. */
    private static void page(Call call, String key, List<JSONObject> items) {
        int page = Math.max(1, intParam(call, "page", 1));
        int limit = Math.max(1, intParam(call, "limit", 50));
        JSONObject answer = new JSONObject(true);
        answer.put(key, new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * limit), Math.min(items.size(), page * limit))));
        answer.put("isEndPage", page * limit >= items.size());
        call.ok(answer);
    }

    /** The signed-in user's quote {@code quotationId}; otherwise answers the refusal and gives null. */
    private static JSONObject ownQuote(Call call, String quotationId) {
        JSONObject user = UserApi.signedIn(call);
        if (user == null) {
            return null;
        }
        JSONObject quote = quotationId == null || !quotationId.matches("\\d+") ? null : quotation(Integer.parseInt(quotationId));
        if (quote == null || quote.getIntValue("userId") != user.getIntValue("userId")) {
            call.fail(400, "报价不存在");
            return null;
        }
        return quote;
    }

    private static JSONObject waitingQuote(Call call, String quotationId) {
        JSONObject quote = ownQuote(call, quotationId);
        if (quote != null && quote.getIntValue("state") != STATE_WAITING) {
            call.fail(400, "报价已不在待确认状态");
            return null;
        }
        return quote;
    }

    /** The cargo {@code cargoId} as CargoApi keeps it in "cargo", or null. */
    private static JSONObject cargo(String cargoId) {
        List<JSONObject> found = find("cargo", cargo -> cargo.getString("cargoId").equals(cargoId));
        return found.isEmpty() ? null : found.get(0);
    }

    private static String total(JSONObject quote) {
        return amount(quote.getBigDecimal("price").multiply(quote.getBigDecimal("number")));
    }

    private static String amount(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal decimal(String text) {
        try {
            return text == null ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intParam(Call call, String name, int missing) {
        String value = call.form(name);
        return value == null || !value.matches("-?\\d+") ? missing : Integer.parseInt(value);
    }

    private static boolean contains(String value, String keyword) {
        return value != null && value.toUpperCase().contains(keyword.toUpperCase());
    }

    private static List<JSONObject> find(String collection, Predicate<JSONObject> matches) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray items = StandIn.store().getJSONArray(collection);
        for (int i = 0; items != null && i < items.size(); i++) {
            if (matches.test(items.getJSONObject(i))) {
                found.add(items.getJSONObject(i));
            }
        }
        return found;
    }
}
