package com.ixdarix.standin.ports;

import com.ixdarix.standin.Call;
import com.ixdarix.standin.Reply;
import com.ixdarix.standin.Row;
import com.ixdarix.standin.StandInServer;
import com.ixdarix.standin.Table;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in server (not part of the app): the Wallet area's Port handlers; see StandInServer's comment.
 * <p>
 * Tables (seed stubs/seed/Wallet.xml): PayPackage (ChargeKnowCoin, Total_Fee, ShowLabel, ShowRemark), PayConfig
 * (WeiXinPaySwitch), Advertisement (AdvPage, UNID, AdvName, AdvImgURL, AdvStart, AdvStop, AdvURL, AdvJumpType),
 * WalletRecord (MemberID, Type Income/Expend/Charge, TradeRemark, AccountingDateTime, DivideRatio, TradeAmount),
 * Withdraw (MemberID, Amount, WithdrawTime, StepFlag), VipPackage (MonthNum, Total_Fee), RechargeOrder (made here;
 * a VIP order carries MonthNum). Seeded records carry MonthsAgo and
 * Day instead of a date; the date is worked out at start, so the seeds always fall in the months before today.
 * Member columns: AccountBalanceTotal (知币), TitleLevel.
 * <p>
 * Billing is a stand-in that answers unpaid: an order is made (State Unpaid), a prepay id and a sign are handed
 * out, but nothing here ever sets an order Paid, so AndroidWeiXinPaySendIncrease never credits the balance (nor
 * VIPAndroidWeiXinPaySendIncrease makes a VIP). Only test code may set State to Paid on a RechargeOrder row.
 * A withdrawal takes the amount off and stays Applying: nothing is paid out.
 */
public final class WalletPorts {
    /** Records per page of the four record lists. */
    public static final int PAGE_SIZE = 10;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** Stand-in merchant values for the WeChat pay parameters (there is no merchant). */
    private static final String APP_ID = "standin-wx-app";
    private static final String PARTNER_ID = "standin-partner";
    private static final String SIGN_KEY = "standin-sign-key";

    private WalletPorts() {
    }

    public static void register(StandInServer s) {
        datesFromSeed(s.table("WalletRecord"), "AccountingDateTime");
        datesFromSeed(s.table("Withdraw"), "WithdrawTime");

        s.handle("CurPayPackageConfigBrowse", call -> {
            Row m = s.member(call.get("MemberID"));
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            Row config = s.table("PayConfig").find();
            return Reply.ok()
                    .put("WeiXinPaySwitch", config == null ? "Close" : config.get("WeiXinPaySwitch", "Close"))
                    .put("TitleLevel", m.get("TitleLevel", ""))
                    .list("CurPayPackages", "CurPayPackage", s.table("PayPackage").all(),
                            "ChargeKnowCoin", "Total_Fee", "ShowLabel", "ShowRemark");
        });

        s.handle("HallAdvertiseQuery", call -> {
            if (s.member(call.get("MemberID")) == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            return Reply.ok().list("Advertisements", "Advertisement",
                    liveAdverts(s, call.get("AdvPage")), ADVERT_COLUMNS);
        });

        s.handle("AccountIncomeBrowse", call -> browse(s, call, "Income"));
        s.handle("AccountExpendBrowse", call -> browse(s, call, "Expend"));
        s.handle("AccountChargeBrowse", call -> browse(s, call, "Charge"));
        s.handle("WithdrawBrowse", call -> browse(s, call, null));

        // 下单: 金额和知币须是某个套餐
        s.handle("RechargeOrderIncrease", call -> {
            Row m = s.member(call.get("MemberID"));
            if (m == null || !m.get("MemberID").equals(call.memberId())) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            // 带 MonthNum 的是开VIP的订单, 须是某个VIP套餐
            String monthNum = call.get("MonthNum", "");
            Row pack = monthNum.isEmpty() ? s.table("PayPackage").find("Total_Fee", call.get("TotalFee"),
                    "ChargeKnowCoin", call.get("ChargeKnowCoin"))
                    : s.table("VipPackage").find("Total_Fee", call.get("TotalFee"), "MonthNum", monthNum);
            String payType = call.get("PayType", "");
            if (pack == null || !(payType.equals("WeiXin") || payType.equals("Alipay"))) {
                return Reply.fail("Parameter_Error", "套餐或支付方式不存在");
            }
            Table orders = s.table("RechargeOrder");
            if (orders.find("OrderID", call.get("OrderID")) != null) {
                return Reply.fail("Parameter_Error", "订单号重复");
            }
            orders.add(Row.of("OrderID", call.get("OrderID"), "MemberID", m.get("MemberID"),
                    "TotalFee", pack.get("Total_Fee"), "ChargeKnowCoin", pack.get("ChargeKnowCoin"),
                    "PayType", payType, "State", "Unpaid", "Credited", "No",
                    "OrderTime", LocalDateTime.now().format(TIME), "MonthNum", monthNum));
            s.log("recharge order " + call.get("OrderID") + " " + payType + " " + pack.get("Total_Fee") + "元: unpaid");
            Reply reply = Reply.ok();
            if (payType.equals("Alipay")) {
                reply.put("PayUrl", s.baseUrl() + "AlipayWapPay");
            }
            return reply;
        });

        // 支付宝网页支付页 (GET payUrl?Out_Trade_No=): 替身只显示订单, 不提供付款
        s.handle("AlipayWapPay", call -> {
            Row order = s.table("RechargeOrder").find("OrderID", call.query("Out_Trade_No"), "PayType", "Alipay");
            if (order == null) {
                return Reply.plain("<html><body>订单不存在</body></html>");
            }
            return Reply.plain("<html><body>支付宝网页支付(替身): 订单 " + Reply.esc(order.get("OrderID")) + " 金额 "
                    + Reply.esc(order.get("TotalFee")) + " 元, " + ("Paid".equals(order.get("State")) ? "已支付" : "未支付")
                    + "</body></html>");
        });

        s.handle("WeiXinPrepayIdQuery", call -> {
            Row order = s.table("RechargeOrder").find("OrderID", call.get("OrderID"),
                    "MemberID", call.get("MemberID"), "PayType", "WeiXin");
            if (order == null) {
                return Reply.json("{\"ReturnFlag\":\"#FAILURE#$Parameter_Error$\",\"PrePayId\":\"\"}");
            }
            if (order.get("PrePayId") == null) {
                order.set("PrePayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
            }
            return Reply.json("{\"ReturnFlag\":\"#SUCCESS#\",\"PrePayId\":\"" + order.get("PrePayId") + "\"}");
        });

        // 支付参数与签名 (按微信的规则: 参数按名排序, 拼上密钥后 MD5 大写)
        s.handle("WeiXinPaySignQuery", call -> {
            Row order = s.table("RechargeOrder").find("PrePayId", call.get("PrePayId"),
                    "MemberID", call.get("MemberID"));
            if (order == null) {
                return Reply.json("{}");
            }
            String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String signText = "appid=" + APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + PARTNER_ID
                    + "&prepayid=" + order.get("PrePayId") + "&timestamp=" + timestamp + "&key=" + SIGN_KEY;
            return Reply.json("{\"appid\":\"" + APP_ID + "\",\"partnerid\":\"" + PARTNER_ID
                    + "\",\"prepay_id\":\"" + order.get("PrePayId") + "\",\"noncestr\":\"" + nonce
                    + "\",\"timestamp\":\"" + timestamp + "\",\"sign\":\"" + md5(signText)
                    + "\",\"out_trade_no\":\"" + order.get("OrderID") + "\"}");
        });

        // 微信支付后查询支付状态并增值: 只有已支付且未入账的订单入账
        s.handle("AndroidWeiXinPaySendIncrease", call -> {
            Row m = s.member(call.get("memberID"));
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            List<Row> orders = s.table("RechargeOrder").where("MemberID", m.get("MemberID"), "PayType", "WeiXin",
                    "TotalFee", call.get("total_fee"), "ChargeKnowCoin", call.get("chargeknowcoin"), "Credited", "No");
            if (orders.isEmpty()) {
                return Reply.fail("Parameter_Error", "订单不存在");
            }
            Row order = orders.get(orders.size() - 1);
            if (!"Paid".equals(order.get("State"))) {
                return Reply.fail("Unpaid", "订单未支付");
            }
            credit(s, m, order);
            return Reply.ok().put("AccountBalanceTotal", m.get("AccountBalanceTotal"));
        });

        // 开会员: 同样只认已支付且未入账的会员订单, 站内没有任何地方把它设成已支付
        s.handle("VIPAndroidWeiXinPaySendIncrease", call -> {
            Row m = s.member(call.get("MemberID"));
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            List<Row> orders = s.table("RechargeOrder").where("MemberID", m.get("MemberID"), "PayType", "WeiXin",
                    "TotalFee", call.get("Total_Fee"), "MonthNum", call.get("MonthNum"), "Credited", "No");
            if (orders.isEmpty()) {
                return Reply.fail("Parameter_Error", "订单不存在");
            }
            Row order = orders.get(orders.size() - 1);
            if (!"Paid".equals(order.get("State"))) {
                return Reply.fail("Unpaid", "订单未支付");
            }
            order.set("Credited", "Yes");
            m.set("VipStatus", "Yes");
            return Reply.ok();
        });

        // VIP页: 会员的VIP状态和VIP套餐 (VipPackage)
        s.handle("VIPPayPackageConfigBrowse", call -> {
            Row m = MinePorts.member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            return Reply.ok().put("VipStatus", m.get("VipStatus", "No"))
                    .list("VIPPayPackages", "VIPPayPackage", s.table("VipPackage").all(), "MonthNum", "Total_Fee");
        });

        // 提现申请: 从账户收益 (Account) 或邀请收益 (Invitation) 扣下金额, 记一条审核中 (Applying) 的提现; 替身不打款
        s.handle("WeiXinWithdrawIncrease", call -> {
            Row m = MinePorts.member(s, call);
            if (m == null) {
                return Reply.fail("Parameter_Error", "会员不存在");
            }
            BigDecimal amount = InvitePorts.amount(call.get("Amount"));
            Reply refused = "Invitation".equals(call.get("WithdrawType")) ? InvitePorts.take(s, m, amount, "提现")
                    : takeBalance(m, amount);
            if (refused != null) {
                return refused;
            }
            s.table("Withdraw").add(Row.of("MemberID", m.get("MemberID"), "Amount", amount.toPlainString(),
                    "WithdrawTime", LocalDateTime.now().format(TIME), "StepFlag", "Applying"));
            s.log("withdraw " + amount.toPlainString() + " of " + m.get("MemberID") + ": applying, no payout");
            return Reply.ok().text("提现申请已提交，等待审核");
        });
    }

    static final String[] ADVERT_COLUMNS = {"UNID", "AdvName", "AdvImgURL", "AdvStart", "AdvStop", "AdvURL", "AdvJumpType"};

    /** The adverts of a page whose AdvStart..AdvStop (yyyy-MM-dd, either may be empty) holds today. */
    static List<Row> liveAdverts(StandInServer s, String advPage) {
        String today = LocalDate.now().toString();
        return s.table("Advertisement").filter(r -> r.get("AdvPage", "").equals(advPage)
                && (r.get("AdvStart", "").isEmpty() || r.get("AdvStart").compareTo(today) <= 0)
                && (r.get("AdvStop", "").isEmpty() || r.get("AdvStop").compareTo(today) >= 0));
    }

    /**
     * One page of a month's records, newest first. The first page (InitTime empty) fixes InitTime to now; later
     * pages send it back, so records made after it do not shift the pages. CursorLocation is how many were sent.
     */
    static Reply browse(StandInServer s, Call call, String type) {
        if (s.member(call.get("MemberID")) == null) {
            return Reply.fail("Parameter_Error", "会员不存在");
        }
        String yearMonth = call.get("YearMonth", "");
        if (!yearMonth.matches("\\d{6}")) {
            return Reply.fail("Parameter_Error", "年月格式不正确");
        }
        String initTime = call.get("InitTime", "");
        if (initTime.isEmpty() || "null".equals(initTime)) {
            initTime = LocalDateTime.now().format(STAMP);
        }
        int cursor = Math.max(0, call.getInt("CursorLocation", 0));
        String monthPrefix = yearMonth.substring(0, 4) + "-" + yearMonth.substring(4);
        String timeColumn = type == null ? "WithdrawTime" : "AccountingDateTime";
        String until = LocalDateTime.parse(initTime, STAMP).format(TIME);
        String stepFlag = call.get("StepFlag", "All");
        List<Row> rows = (type == null ? s.table("Withdraw") : s.table("WalletRecord")).filter(r ->
                call.get("MemberID").equals(r.get("MemberID"))
                        && (type == null || type.equals(r.get("Type")))
                        && (type != null || "All".equals(stepFlag) || stepFlag.equals(r.get("StepFlag")))
                        && r.get(timeColumn, "").startsWith(monthPrefix)
                        && r.get(timeColumn).compareTo(until) <= 0);
        rows.sort(Comparator.comparing((Row r) -> r.get(timeColumn)).reversed());
        List<Row> page = new ArrayList<>(rows.subList(Math.min(cursor, rows.size()),
                Math.min(cursor + PAGE_SIZE, rows.size())));
        String[] columns = type == null ? new String[]{"Amount", "WithdrawTime", "StepFlag"}
                : new String[]{"TradeRemark", "AccountingDateTime", "DivideRatio", "TradeAmount"};
        return Reply.ok().put("InitTime", initTime).put("CursorLocation", cursor + page.size())
                .list("Data", "Record", page, columns);
    }

    /** Takes a withdrawal off the balance (收益); the refusal when the amount is not above 0 or above the balance. */
    static Reply takeBalance(Row m, BigDecimal amount) {
        BigDecimal balance = new BigDecimal(m.get("AccountBalanceTotal", "0"));
        if (amount == null || amount.signum() <= 0) {
            return Reply.fail("Parameter_Error", "请输入正确的金额");
        }
        if (amount.compareTo(balance) > 0) {
            return Reply.fail("Withdraw_Limit", "提现金额不能超过可提现收益" + balance.toPlainString());
        }
        m.set("AccountBalanceTotal", balance.subtract(amount).toPlainString());
        return null;
    }

    /** Adds the order's coins to the balance and a Charge record; marks the order credited. */
    static void credit(StandInServer s, Row member, Row order) {
        BigDecimal balance = new BigDecimal(member.get("AccountBalanceTotal", "0"));
        member.set("AccountBalanceTotal", balance.add(new BigDecimal(order.get("ChargeKnowCoin"))).toPlainString());
        order.set("Credited", "Yes");
        s.table("WalletRecord").add(Row.of("MemberID", member.get("MemberID"), "Type", "Charge",
                "TradeRemark", "充值" + order.get("ChargeKnowCoin") + "知币",
                "AccountingDateTime", LocalDateTime.now().format(TIME), "DivideRatio", "",
                "TradeAmount", order.get("TotalFee")));
    }

    /** Seed rows with MonthsAgo/Day/Time get their date column from today. */
    static void datesFromSeed(Table table, String column) {
        LocalDate today = LocalDate.now();
        for (Row r : table.all()) {
            if (r.get(column) != null || r.get("MonthsAgo") == null) {
                continue;
            }
            YearMonth month = YearMonth.from(today).minusMonths(r.getInt("MonthsAgo", 0));
            int last = month.equals(YearMonth.from(today)) ? today.getDayOfMonth() : month.lengthOfMonth();
            int day = Math.max(1, Math.min(r.getInt("Day", 1), last));
            LocalDateTime time = LocalDateTime.parse(month.atDay(day).toString() + " " + r.get("Time", "08:00:00"), TIME);
            // 本月的种子不晚于此刻
            r.set(column, (time.isAfter(LocalDateTime.now()) ? LocalDateTime.now().minusMinutes(1) : time).format(TIME));
        }
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder b = new StringBuilder();
        for (byte x : d) {
            b.append(String.format("%02X", x));
        }
        return b.toString();
    }
}
