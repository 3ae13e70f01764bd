package com.alsalio.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alsalio.odin.bridge.RpcResponse;
import com.alsalio.odin.bridge.trade.dto.AvailPaymentTypeDTO;
import com.alsalio.odin.bridge.trade.dto.CreditBillDTO;
import com.alsalio.odin.bridge.trade.dto.ExpensesCountDTO;
import com.alsalio.odin.bridge.trade.dto.ExpensesIndexDTO;
import com.alsalio.odin.bridge.trade.dto.IncomeAndExpensesIndexDTO;
import com.alsalio.odin.bridge.trade.dto.IncomeCountDTO;
import com.alsalio.odin.bridge.trade.dto.OperationRecordDTO;
import com.alsalio.odin.bridge.trade.dto.WithdrawDataDTO;
import com.alsalio.odin.bridge.trade.dto.entity.BankCardEntity;
import com.alsalio.odin.bridge.trade.dto.request.BindBankCardRequestDTO;
import com.alsalio.odin.bridge.trade.dto.response.CreditAccountWithBillsResponseDTO;
import com.alsalio.odin.bridge.trade.dto.response.CreditBillWithOperationRecordsResponseDTO;
import com.alsalio.odin.bridge.trade.dto.response.WithdrawRecordResponseDTO;
import com.alsalio.service.activity.recharge.dto.RechargeActivityDTO;
import com.alsalio.service.trade.recharge.dto.AlipayRechargeRequestDTO;
import com.alsalio.service.trade.recharge.dto.RechargeDTO;
import com.alsalio.service.trade.recharge.dto.WxpayRechargeRequestDTO;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.alsalio.stubserver.Services.fail;
import static com.alsalio.stubserver.Services.notSignedIn;
import static com.alsalio.stubserver.Services.ok;

/**
 * The wallet side of the stand-in: withdrawals, bank cards, recharges, trading records, the
 * credit (快花) account and the waiting fee, over the store's wallets and orders. Amounts are in
 * yuan (the REST pay endpoint takes fen). Rules come from the seed's "wallet" entry.
 */
final class WalletServices {

    private WalletServices() {
    }

    /** What the wallet side keeps beside the store: money records, cards, recharges, credit use. */
    static final class Ledger {
        private static final Map<Store, Ledger> LEDGERS = new WeakHashMap<>();

        final Store store;
        /** Money records {id, uid, title, amount, type (0 in, 1 out), source (0 balance, 2 credit), created, orderNumber, kind}. */
        final List<JSONObject> funds = new ArrayList<>();
        /** uid -> bound card {bankAccount, bankName, bankLogo, bankCardNumber}. */
        final Map<String, JSONObject> cards = new LinkedHashMap<>();
        /** uid -> the card waiting for its SMS check. */
        final Map<String, BindBankCardRequestDTO> pendingCards = new LinkedHashMap<>();
        /** Recharges {fundId, uid, amount, type, paid}. */
        final List<JSONObject> recharges = new ArrayList<>();
        /** Credit use {uid, amount, title, created, month (yyyyMM)} and repayments {uid, month, amount, created}. */
        final List<JSONObject> creditUse = new ArrayList<>();
        final List<JSONObject> repayments = new ArrayList<>();
        /** billId -> [uid, month]. */
        final Map<Integer, String[]> billIds = new LinkedHashMap<>();

        private Ledger(Store store) {
            this.store = store;
        }

        static synchronized Ledger of(Store store) {
            return LEDGERS.computeIfAbsent(store, Ledger::new);
        }

        JSONObject rule() {
            return store.seed.getJSONObject("wallet");
        }

        synchronized JSONObject record(String uid, String title, int amount, int type, int source, String orderNumber, String kind) {
            JSONObject fund = new JSONObject();
            fund.put("id", store.sequence.incrementAndGet());
            fund.put("uid", uid);
            fund.put("title", title);
            fund.put("amount", amount);
            fund.put("type", type);
            fund.put("source", source);
            fund.put("created", Store.now());
            fund.put("orderNumber", orderNumber);
            fund.put("kind", kind);
            funds.add(fund);
            return fund;
        }

        /** A top-up the payment side confirmed: an income record; the user's open recharge of that amount is paid. */
        synchronized void toppedUp(String uid, int amount) {
            for (JSONObject recharge : recharges) {
                if (uid.equals(recharge.getString("uid")) && !recharge.getBooleanValue("paid") && recharge.getIntValue("amount") == amount) {
                    recharge.put("paid", true);
                    break;
                }
            }
            record(uid, "充值", amount, 0, 0, null, "recharge");
        }

        /** The user's money records and the settled balance-paid orders, newest first. */
        List<JSONObject> records(String uid) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject order : store.ordersOf(uid)) {
                if (order.getBooleanValue("settled")) {
                    JSONObject fund = new JSONObject();
                    fund.put("id", order.getString("orderid").hashCode() & 0x7fffffff);
                    fund.put("title", "运费");
                    fund.put("amount", order.getIntValue("price") + order.getIntValue("tip"));
                    fund.put("type", 1);
                    fund.put("source", 0);
                    fund.put("created", order.getIntValue("updated"));
                    fund.put("orderNumber", order.getString("orderid"));
                    list.add(fund);
                }
            }
            synchronized (this) {
                for (JSONObject fund : funds) {
                    if (uid.equals(fund.getString("uid"))) {
                        list.add(fund);
                    }
                }
            }
            list.sort((a, b) -> b.getIntValue("created") != a.getIntValue("created")
                    ? b.getIntValue("created") - a.getIntValue("created") : b.getIntValue("id") - a.getIntValue("id"));
            return list;
        }

        /** The records of the type (0 in, 1 out) in the month. */
        List<JSONObject> monthRecords(String uid, int type, int year, int month) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject fund : records(uid)) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(fund.getIntValue("created") * 1000L);
                if (fund.getIntValue("type") == type && c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month) {
                    list.add(fund);
                }
            }
            return list;
        }

        int available(String uid) {
            return store.wallets.getOrDefault(uid, 0) - store.frozen(uid);
        }

        /** Takes the amount from the balance when it covers it; false when it does not. */
        boolean debit(String uid, int amount) {
            synchronized (store) {
                if (available(uid) < amount) {
                    return false;
                }
                store.wallets.merge(uid, -amount, Integer::sum);
                return true;
            }
        }

        // ---- credit ----

        int billId(String uid, String month) {
            synchronized (billIds) {
                for (Map.Entry<Integer, String[]> e : billIds.entrySet()) {
                    if (e.getValue()[0].equals(uid) && e.getValue()[1].equals(month)) {
                        return e.getKey();
                    }
                }
                int id = store.sequence.incrementAndGet();
                billIds.put(id, new String[]{uid, month});
                return id;
            }
        }

        /** The bill of the user's month: what was spent on credit and what was repaid of it. */
        synchronized CreditBillDTO bill(String uid, String month) {
            CreditBillDTO bill = new CreditBillDTO();
            bill.setId(billId(uid, month));
            bill.setUid(uid);
            bill.setBillNumber(month + uid);
            bill.setTitle(month.substring(0, 4) + "年" + Integer.parseInt(month.substring(4)) + "月账单");
            Calendar end = Calendar.getInstance();
            end.clear();
            end.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4)) - 1, 1);
            end.add(Calendar.MONTH, 1);
            bill.setPaymentDate((int) (end.getTimeInMillis() / 1000));
            end.add(Calendar.DAY_OF_MONTH, rule().getIntValue("repayDay") - 1);
            bill.setRepaymentDeadLine((int) (end.getTimeInMillis() / 1000));
            int total = 0;
            for (JSONObject use : creditUse) {
                if (uid.equals(use.getString("uid")) && month.equals(use.getString("month"))) {
                    total += use.getIntValue("amount");
                }
            }
            int paid = 0;
            for (JSONObject repay : repayments) {
                if (uid.equals(repay.getString("uid")) && month.equals(repay.getString("month"))) {
                    paid += repay.getIntValue("amount");
                }
            }
            bill.setTotalAmount(total);
            bill.setPaidAmount(paid);
            bill.setStatus(paid >= total ? "FINISHED" : "UNFINISHED");
            return bill;
        }

        /** The months with credit use, newest first. */
        synchronized List<String> creditMonths(String uid) {
            List<String> months = new ArrayList<>();
            for (JSONObject use : creditUse) {
                if (uid.equals(use.getString("uid")) && !months.contains(use.getString("month"))) {
                    months.add(use.getString("month"));
                }
            }
            months.sort((a, b) -> b.compareTo(a));
            return months;
        }

        synchronized int creditOwed(String uid) {
            int owed = 0;
            for (String month : creditMonths(uid)) {
                CreditBillDTO bill = bill(uid, month);
                owed += bill.getTotalAmount() - bill.getPaidAmount();
            }
            return owed;
        }

        /** A purchase on credit the backend's order side made for the phone's user; false when refused. */
        synchronized boolean spendCredit(String phone, int amount, String month, String title) {
            JSONObject user = phone == null ? null : store.userOf(phone, false);
            if (user == null || amount <= 0 || !month.matches("\\d{6}")
                    || rule().getIntValue("creditLimit") - creditOwed(user.getString("id")) < amount) {
                return false;
            }
            JSONObject use = new JSONObject();
            use.put("uid", user.getString("id"));
            use.put("amount", amount);
            use.put("title", title == null ? "运费" : title);
            use.put("month", month);
            use.put("created", Store.now());
            creditUse.add(use);
            // spent on credit (source 2): a money record of the credit account's detail
            record(user.getString("id"), use.getString("title"), amount, 1, 2, null, "credit");
            return true;
        }
    }

    static String month(Calendar c) {
        return String.format("%04d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** odin TradeService: the order-side calls of Services.Trade, plus withdrawals, cards and trading records. */
    static class Trade extends Services.Trade {
        final Ledger ledger;

        Trade(Store store) {
            super(store);
            ledger = Ledger.of(store);
        }

        /** The bound card and the withdraw limits of the week. */
        public RpcResponse getWithdrawData() {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            String uid = user.getString("id");
            JSONObject card = ledger.cards.get(uid);
            WithdrawDataDTO dto = new WithdrawDataDTO();
            dto.setBankAccount(card == null ? null : card.getString("bankCardNumber"));
            dto.setBankName(card == null ? null : card.getString("bankName"));
            dto.setAvailableAmount(Math.max(0, ledger.available(uid)));
            dto.setSingleWithdrawAmountMaxValue(ledger.rule().getIntValue("withdrawMax"));
            dto.setWithdrawAvailTimesInThisWeek(Math.max(0, ledger.rule().getIntValue("withdrawTimesPerWeek") - withdrawalsThisWeek(uid)));
            return ok(dto);
        }

        int withdrawalsThisWeek(String uid) {
            int since = Store.now() - 7 * 86400;
            int count = 0;
            for (JSONObject fund : ledger.records(uid)) {
                if ("withdraw".equals(fund.getString("kind")) && fund.getIntValue("created") > since) {
                    count++;
                }
            }
            return count;
        }

        /** payPwd is the MD5 of the login password. */
        public RpcResponse doWithdraw(String payPwd, int amount) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            String uid = user.getString("id");
            JSONObject card = ledger.cards.get(uid);
            if (card == null) {
                return fail(400, "请先绑定银行卡");
            }
            if (user.getString("password") == null || !md5(user.getString("password")).equalsIgnoreCase(String.valueOf(payPwd))) {
                return fail(401, "密码错误");
            }
            if (amount <= 0) {
                return fail(400, "提现金额应该大于0元");
            }
            if (amount > ledger.rule().getIntValue("withdrawMax")) {
                return fail(400, "每次最多提现" + ledger.rule().getIntValue("withdrawMax") + "元");
            }
            if (withdrawalsThisWeek(uid) >= ledger.rule().getIntValue("withdrawTimesPerWeek")) {
                return fail(400, "本周提现次数已用完");
            }
            if (!ledger.debit(uid, amount)) {
                return fail(400, "可提现余额不足");
            }
            JSONObject fund = ledger.record(uid, "提现", amount, 1, 0, null, "withdraw");
            fund.put("bankName", card.getString("bankName"));
            return ok(true);
        }

        public RpcResponse getWithdrawList(int pageNo, int pageSize) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            List<WithdrawRecordResponseDTO> list = new ArrayList<>();
            for (JSONObject fund : page(kind(ledger.records(user.getString("id")), "withdraw"), pageNo, pageSize)) {
                WithdrawRecordResponseDTO dto = new WithdrawRecordResponseDTO();
                dto.setWithdrawTime(fund.getIntValue("created"));
                dto.setBankName(fund.getString("bankName"));
                dto.setAmount(fund.getIntValue("amount"));
                dto.setStatus(Store.now() - fund.getIntValue("created") > 2 * 86400 ? "已到账" : "处理中");
                list.add(dto);
            }
            return ok(list);
        }

        /** The bound card; without one a card of status 0 (may bind) with no account. */
        public RpcResponse getBindedBankCard() {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            JSONObject card = ledger.cards.get(user.getString("id"));
            BankCardEntity entity = card == null ? new BankCardEntity() : card.toJavaObject(BankCardEntity.class);
            entity.setUid(user.getString("id"));
            entity.setStatus(0);
            return ok(entity);
        }

        /** Checks the card's details and sends the SMS code to the card's phone; cardAuthenticate completes it. */
        public RpcResponse doBindBankCard(BindBankCardRequestDTO request) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            if (request == null || request.getBankAccount() == null || request.getBankAccount().trim().isEmpty()) {
                return fail(400, "请填写持卡人姓名");
            }
            if (bank(request.getBankName()) == null) {
                return fail(400, "请选择开户银行");
            }
            if (request.getBankCardNumber() == null || !request.getBankCardNumber().matches("\\d{12,19}")) {
                return fail(400, "银行卡号有误");
            }
            if (request.getBankPhone() == null || !request.getBankPhone().matches("1\\d{10}")) {
                return fail(400, "手机号有误");
            }
            synchronized (ledger) {
                ledger.pendingCards.put(user.getString("id"), request);
            }
            store.issueCode(request.getBankPhone(), 300);
            return ok(true);
        }

        /** The SMS code sent to the pending card's phone; a right code binds the card (replacing one bound). */
        public RpcResponse cardAuthenticate(String code) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            BindBankCardRequestDTO request;
            synchronized (ledger) {
                request = ledger.pendingCards.get(user.getString("id"));
            }
            if (request == null) {
                return fail(404, "请先提交银行卡信息");
            }
            if (!store.checkCode(request.getBankPhone(), code)) {
                return ok(false);
            }
            JSONObject card = new JSONObject();
            card.put("bankAccount", request.getBankAccount());
            card.put("bankName", request.getBankName());
            card.put("bankLogo", bank(request.getBankName()).getString("bankLogo"));
            card.put("bankCardNumber", request.getBankCardNumber());
            synchronized (ledger) {
                ledger.pendingCards.remove(user.getString("id"));
                ledger.cards.put(user.getString("id"), card);
            }
            return ok(true);
        }

        JSONObject bank(String name) {
            for (JSONObject bank : store.seedList("banks").toJavaList(JSONObject.class)) {
                if (bank.getString("bankName").equals(name)) {
                    return bank;
                }
            }
            return null;
        }

        public RpcResponse getIncomeAroundMonthList(int year, int month, int pageNo, int pageSize) {
            JSONObject user = store.caller();
            return user == null ? notSignedIn() : ok(incomeRows(store, page(ledger.monthRecords(user.getString("id"), 0, year, month), pageNo, pageSize)));
        }

        public RpcResponse getExpensesAroundMonthList(int year, int month, int pageNo, int pageSize) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            List<ExpensesIndexDTO> list = new ArrayList<>();
            for (JSONObject fund : page(ledger.monthRecords(user.getString("id"), 1, year, month), pageNo, pageSize)) {
                ExpensesIndexDTO dto = new ExpensesIndexDTO();
                dto.setId(fund.getIntValue("id"));
                dto.setOrderNumber(fund.getString("orderNumber"));
                dto.setTitle(fund.getString("title"));
                dto.setCurrentAmount(fund.getIntValue("amount"));
                dto.setCurrentAmountType(1);
                dto.setCreated(fund.getIntValue("created"));
                list.add(dto);
            }
            return ok(list);
        }

        public RpcResponse getIncomeCountAroundMonth(int year, int month) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            IncomeCountDTO dto = new IncomeCountDTO();
            dto.setUid(user.getString("id"));
            int[] count = count(ledger.monthRecords(user.getString("id"), 0, year, month));
            dto.setOrderTotal(count[0]);
            dto.setOnlineAmountTotal(count[1]);
            return ok(dto);
        }

        public RpcResponse getExpensesCountAroundMonth(int year, int month) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            ExpensesCountDTO dto = new ExpensesCountDTO();
            int[] count = count(ledger.monthRecords(user.getString("id"), 1, year, month));
            dto.setOrderTotal(count[0]);
            dto.setOnlineAmountTotal(count[1]);
            return ok(dto);
        }

        /** [records, amount]. */
        static int[] count(List<JSONObject> funds) {
            int[] count = new int[2];
            for (JSONObject fund : funds) {
                count[0]++;
                count[1] += fund.getIntValue("amount");
            }
            return count;
        }

        /** The money in and out of the last duration months (this month counts as one), newest first. */
        public RpcResponse getIncomeAndExpensesList(int duration, int pageNo, int pageSize) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            Calendar from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.add(Calendar.MONTH, 1 - Math.max(1, duration));
            List<JSONObject> within = new ArrayList<>();
            // the amounts the open balance-paid orders hold frozen come first (source 4)
            for (JSONObject order : store.ordersOf(user.getString("id"))) {
                int state = order.getIntValue("state");
                if (order.getIntValue("payType") == 1 && state >= 1 && state < 4 && state != 9) {
                    JSONObject frozen = new JSONObject();
                    frozen.put("id", order.getString("orderid").hashCode() & 0x7fffffff);
                    frozen.put("title", "运费冻结");
                    frozen.put("amount", order.getIntValue("price") + order.getIntValue("tip"));
                    frozen.put("type", 1);
                    frozen.put("source", 4);
                    frozen.put("created", order.getIntValue("created"));
                    frozen.put("orderNumber", order.getString("orderid"));
                    within.add(frozen);
                }
            }
            for (JSONObject fund : ledger.records(user.getString("id"))) {
                if (fund.getIntValue("created") * 1000L >= from.getTimeInMillis()) {
                    within.add(fund);
                }
            }
            return ok(incomeRows(store, page(within, pageNo, pageSize)));
        }

        /** Credit bills are repaid from the balance. */
        public RpcResponse getAvailRepayTypeList() {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            AvailPaymentTypeDTO balance = new AvailPaymentTypeDTO();
            balance.setType(0);
            balance.setAmount(Math.max(0, ledger.available(user.getString("id"))));
            balance.setAvailable(true);
            List<AvailPaymentTypeDTO> list = new ArrayList<>();
            list.add(balance);
            return ok(list);
        }

        /** The records as rows; a record of an order (its orderNumber holds the order id) carries the order, which the row opens. */
        static List<IncomeAndExpensesIndexDTO> incomeRows(Store store, List<JSONObject> funds) {
            List<IncomeAndExpensesIndexDTO> list = new ArrayList<>();
            for (JSONObject fund : funds) {
                IncomeAndExpensesIndexDTO dto = new IncomeAndExpensesIndexDTO();
                JSONObject order;
                synchronized (store.orders) {
                    order = fund.getString("orderNumber") == null ? null : store.orders.get(fund.getString("orderNumber"));
                }
                if (order != null) {
                    dto.setOrder(Services.Orders.indexView(order));
                }
                dto.setId(fund.getIntValue("id"));
                dto.setOrderNumber(fund.getString("orderNumber"));
                dto.setTitle(fund.getString("title"));
                dto.setAmount(fund.getIntValue("amount"));
                dto.setCurrentAmount(fund.getIntValue("amount"));
                dto.setCurrentAmountType(fund.getIntValue("type"));
                dto.setSource(fund.getIntValue("source"));
                dto.setCreated(fund.getIntValue("created"));
                list.add(dto);
            }
            return list;
        }

        static List<JSONObject> kind(List<JSONObject> funds, String kind) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject fund : funds) {
                if (kind.equals(fund.getString("kind"))) {
                    list.add(fund);
                }
            }
            return list;
        }
    }

    /** Page numbers start at 1. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.max(0, (pageNo - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** service.trade RechargeService: a recharge opened through a payment channel; it stays unpaid until the channel confirms it (/_stub/wallet). */
    static class Recharges {
        final Store store;

        Recharges(Store store) {
            this.store = store;
        }

        public RpcResponse recharge(RechargeDTO request) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            if (request == null || request.getAmt() <= 0) {
                return fail(400, "充值金额应该大于0元");
            }
            String type = request.getRechargeType();
            if (!"alipay".equals(type) && !"unionpay".equals(type) && !"wxpay".equals(type)) {
                return fail(400, "不支持的支付方式");
            }
            Ledger ledger = Ledger.of(store);
            int fundId = store.sequence.incrementAndGet();
            JSONObject recharge = new JSONObject();
            recharge.put("fundId", fundId);
            recharge.put("uid", user.getString("id"));
            recharge.put("amount", request.getAmt());
            recharge.put("type", type);
            recharge.put("paid", false);
            synchronized (ledger) {
                ledger.recharges.add(recharge);
            }
            if ("wxpay".equals(type)) {
                Map<String, String> prepay = new LinkedHashMap<>();
                prepay.put("prepayid", "wx" + fundId);
                prepay.put("noncestr", md5("nonce" + fundId).substring(0, 16));
                prepay.put("timestamp", String.valueOf(Store.now()));
                prepay.put("package", "Sign=WXPay");
                prepay.put("total_fee", String.valueOf(request.getAmt() * 100));
                prepay.put("fundId", String.valueOf(fundId));
                WxpayRechargeRequestDTO dto = new WxpayRechargeRequestDTO();
                dto.setPrepayMap(prepay);
                return ok(dto);
            }
            AlipayRechargeRequestDTO dto = new AlipayRechargeRequestDTO();
            dto.setFundId(fundId);
            dto.setValue("alipay".equals(type)
                    ? "out_trade_no=\"R" + fundId + "\"&subject=\"充值\"&total_fee=\"" + request.getAmt() + "\""
                    : String.format("%021d", fundId));
            return ok(dto);
        }
    }

    /** service.activity RechargeActivityService: the seed's recharge promotions of the city. */
    static class RechargeActivities {
        final Store store;

        RechargeActivities(Store store) {
            this.store = store;
        }

        public RpcResponse getRechargeActivityByCity(int areaLevel1) {
            List<RechargeDTO> list = new ArrayList<>();
            for (JSONObject promotion : store.seedList("rechargeActivities").toJavaList(JSONObject.class)) {
                if (promotion.getIntValue("cityCode") == areaLevel1) {
                    RechargeDTO dto = new RechargeDTO();
                    dto.setAmt(promotion.getIntValue("amount"));
                    dto.setRechargeType(promotion.getString("describe"));
                    dto.setCityCode(areaLevel1);
                    list.add(dto);
                }
            }
            RechargeActivityDTO dto = new RechargeActivityDTO();
            dto.setRechargeList(list);
            return ok(dto);
        }
    }

    /** service.trade FreightWalletService: removing the bound card. */
    static class FreightWallet {
        final Store store;

        FreightWallet(Store store) {
            this.store = store;
        }

        public RpcResponse deleteBankCard(String uid, String cardNumber) {
            JSONObject user = store.caller();
            if (user == null || !user.getString("id").equals(uid)) {
                return notSignedIn();
            }
            Ledger ledger = Ledger.of(store);
            synchronized (ledger) {
                JSONObject card = ledger.cards.get(uid);
                if (card == null || !card.getString("bankCardNumber").equals(cardNumber)) {
                    return ok(false);
                }
                ledger.cards.remove(uid);
                return ok(true);
            }
        }
    }

    /** odin CreditService: the credit (快花) account, its monthly bills and their repayment. */
    static class Credit {
        final Store store;
        final Ledger ledger;

        Credit(Store store) {
            this.store = store;
            ledger = Ledger.of(store);
        }

        /** The limit, what is free of it, and the bills of the previous and the current month. */
        public RpcResponse getMyCreditAccountWithBills() {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            String uid = user.getString("id");
            Calendar now = Calendar.getInstance();
            Calendar previous = Calendar.getInstance();
            previous.add(Calendar.MONTH, -1);
            CreditAccountWithBillsResponseDTO dto = new CreditAccountWithBillsResponseDTO();
            dto.setUid(uid);
            dto.setId(Math.abs(uid.hashCode()));
            dto.setCreditAmount(ledger.rule().getIntValue("creditLimit"));
            dto.setAvailAmount(dto.getCreditAmount() - ledger.creditOwed(uid));
            dto.setStatus("normal");
            List<CreditBillDTO> bills = new ArrayList<>();
            bills.add(ledger.bill(uid, month(previous)));
            bills.add(ledger.bill(uid, month(now)));
            dto.setBills(bills);
            int owed = bills.get(0).getTotalAmount() - bills.get(0).getPaidAmount();
            dto.setBillTitle(owed > 0 ? bills.get(0).getTitle() + "待还" + owed + "元" : null);
            dto.setCurrentPaymentDate(month(now));
            int unfinished = 0;
            for (String month : ledger.creditMonths(uid)) {
                if (!"FINISHED".equals(ledger.bill(uid, month).getStatus())) {
                    unfinished++;
                }
            }
            dto.setUnfinishedNum(unfinished);
            return ok(dto);
        }

        /** The bills of every month with credit use, newest first. */
        public RpcResponse getMyAllBills(int pageSize, int pageNo) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            List<CreditBillDTO> list = new ArrayList<>();
            for (String month : page(ledger.creditMonths(user.getString("id")), pageNo, pageSize)) {
                list.add(ledger.bill(user.getString("id"), month));
            }
            return ok(list);
        }

        public RpcResponse getMyBillWithOperationRecords(int billId, int pageSize, int pageNo, int amountType) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            String[] key = ledger.billIds.get(billId);
            if (key == null || !key[0].equals(user.getString("id"))) {
                return fail(404, "账单不存在");
            }
            CreditBillDTO bill = ledger.bill(key[0], key[1]);
            CreditBillWithOperationRecordsResponseDTO dto = new CreditBillWithOperationRecordsResponseDTO();
            dto.setId(bill.getId());
            dto.setUid(bill.getUid());
            dto.setBillNumber(bill.getBillNumber());
            dto.setPaymentDate(bill.getPaymentDate());
            dto.setRepaymentDeadLine(bill.getRepaymentDeadLine());
            dto.setPaidAmount(bill.getPaidAmount());
            dto.setTotalAmount(bill.getTotalAmount());
            dto.setStatus(bill.getStatus());
            List<OperationRecordDTO> records = new ArrayList<>();
            synchronized (ledger) {
                for (JSONObject use : ledger.creditUse) {
                    if (key[0].equals(use.getString("uid")) && key[1].equals(use.getString("month"))) {
                        records.add(operation(billId, use, "消费", "-"));
                    }
                }
                for (JSONObject repay : ledger.repayments) {
                    if (key[0].equals(repay.getString("uid")) && key[1].equals(repay.getString("month"))) {
                        records.add(operation(billId, repay, "还款", "+"));
                    }
                }
            }
            dto.setOperationRecords(page(records, pageNo, pageSize));
            return ok(dto);
        }

        static OperationRecordDTO operation(int billId, JSONObject entry, String type, String sign) {
            OperationRecordDTO record = new OperationRecordDTO();
            record.setBillId(billId);
            record.setOperationTime(entry.getIntValue("created"));
            record.setOpType(type);
            record.setTradeTitle(entry.getString("title") == null ? type : entry.getString("title"));
            record.setAmount(entry.getIntValue("amount"));
            record.setSign(sign);
            return record;
        }

        /** Repays amount (yuan) of the bill from the balance (pay type 0). */
        public RpcResponse repayBill(int billId, int amount, int payType) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            String uid = user.getString("id");
            String[] key = ledger.billIds.get(billId);
            if (key == null || !key[0].equals(uid)) {
                return fail(404, "账单不存在");
            }
            if (payType != 0) {
                return fail(400, "不支持的还款方式");
            }
            synchronized (ledger) {
                CreditBillDTO bill = ledger.bill(uid, key[1]);
                if (amount <= 0 || amount > bill.getTotalAmount() - bill.getPaidAmount()) {
                    return fail(400, "还款金额不能超过待还金额");
                }
                if (!ledger.debit(uid, amount)) {
                    return fail(400, "余额不足");
                }
                JSONObject repay = new JSONObject();
                repay.put("uid", uid);
                repay.put("month", key[1]);
                repay.put("amount", amount);
                repay.put("title", "快花还款");
                repay.put("created", Store.now());
                ledger.repayments.add(repay);
                ledger.record(uid, "快花还款", amount, 1, 0, bill.getBillNumber(), "repay");
            }
            return ok(true);
        }
    }

    /** service.trade FreightService: the waiting fee of an order. */
    static class Freight {
        final Store store;

        Freight(Store store) {
            this.store = store;
        }

        /** The waiting fee (fen) of the order the driver reported waiting for, and what is paid of it. */
        public RpcResponse getTradeFreightWaitAmt(String orderId) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            JSONObject order = order(store, user, orderId);
            if (order == null) {
                return fail(404, "订单不存在");
            }
            JSONObject data = new JSONObject();
            data.put("waitAmt", waitFee(store, order) * 100);
            data.put("payAmt", order.getIntValue("waitPaid") * 100);
            return ok(data);
        }
    }

    static JSONObject order(Store store, JSONObject user, String orderId) {
        JSONObject order;
        synchronized (store.orders) {
            order = orderId == null ? null : store.orders.get(orderId);
        }
        return order == null || !user.getString("id").equals(order.getString("uid")) ? null : order;
    }

    /** Yuan: each started step of minutes beyond the free ones costs the step price. */
    static int waitFee(Store store, JSONObject order) {
        JSONObject rule = Ledger.of(store).rule();
        int over = order.getIntValue("waitMinutes") - rule.getIntValue("waitFreeMinutes");
        int step = rule.getIntValue("waitStepMinutes");
        return over <= 0 ? 0 : (over + step - 1) / step * rule.getIntValue("waitStepPrice");
    }

    /**
     * REST /v2/wallet/pay: a payment for an order, split between the wallet (paid at once) and
     * Alipay (answered unpaid, with the trade to pay); amounts in fen. The waiting fee ("等待费")
     * is recorded on the order. Null for other paths.
     */
    static String rest(Store store, JSONObject user, String endpoint, Map<String, String> params) {
        if (!"/v2/wallet/pay".equals(endpoint)) {
            return null;
        }
        if (user == null) {
            return Rest.answer(Services.TOKEN_EXPIRED, "登录已过期,请重新登录", null);
        }
        JSONObject order = order(store, user, params.get("orderId"));
        if (order == null) {
            return Rest.answer(404, "订单不存在", null);
        }
        int wallet = parseFen(params.get("wallet_amount"));
        int alipay = parseFen(params.get("alipay_amount"));
        if (wallet < 0 || alipay < 0 || wallet + alipay <= 0 || wallet % 100 != 0) {
            return Rest.answer(400, "支付金额有误", null);
        }
        String title = params.getOrDefault("title", "运费");
        boolean waitFee = "等待费".equals(title);
        if (waitFee && wallet + alipay > (waitFee(store, order) - order.getIntValue("waitPaid")) * 100) {
            return Rest.answer(400, "支付金额超过待支付金额", null);
        }
        JSONObject data = new JSONObject();
        String uid = user.getString("id");
        Ledger ledger = Ledger.of(store);
        if (alipay > 0) {
            data.put("pay_type", 0);
            data.put("out_trade_no", "P" + store.sequence.incrementAndGet());
            data.put("subject", title);
            return Rest.answer(0, "", data);
        }
        if (!ledger.debit(uid, wallet / 100)) {
            return Rest.answer(400, "余额不足", null);
        }
        JSONObject fund = ledger.record(uid, title, wallet / 100, 1, 0, order.getString("orderid"), "pay");
        if (waitFee) {
            synchronized (store.orders) {
                order.put("waitPaid", order.getIntValue("waitPaid") + wallet / 100);
            }
        }
        data.put("pay_type", 1);
        data.put("trade_num", "T" + fund.getIntValue("id"));
        return Rest.answer(0, "", data);
    }

    static int parseFen(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : (int) Math.round(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** odin UserService: the login password check before a withdrawal or a card change. */
    static class Users {
        final Store store;

        Users(Store store) {
            this.store = store;
        }

        public RpcResponse validatePassword(String passWord) {
            JSONObject user = store.caller();
            if (user == null) {
                return notSignedIn();
            }
            return ok(user.getString("password") != null && user.getString("password").equals(passWord));
        }
    }
}
