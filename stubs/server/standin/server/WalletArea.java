// Stand-in backend, wallet area: gold and diamond balances with their ledger, daily sign-in, diamond->gold exchange, gold red packets, orders that stay unpaid, VIP plans and pay settings; never takes a payment; not the real service.
package standin.server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class WalletArea {

    static final int MAX_NUM = 100, MAX_MONEY = 100000, GOLD_PER_DIAMOND = 10, ORDER_LIFE_S = 15 * 60;
    private static final int[][] GOLD_RULES = {{10, 100, 0}, {50, 550, 1}, {100, 1200, 1}, {0, 0, 2}};
    private static final int[][] VIP_PLANS = {{1, 10}, {3, 28}, {6, 50}, {12, 90}};
    private static final String[][] PAY_TYPES = {{"1", "支付宝"}, {"2", "微信支付"}, {"3", "余额支付"}};
    private static final List<String[]> ledger = new ArrayList<String[]>();
    private static final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
    private static final List<Packet> packets = new ArrayList<Packet>();
    private static final Map<String, String> payPass = new HashMap<String, String>();
    private static final Map<String, String> payWay = new HashMap<String, String>();
    private static final Random random = new Random();

    static class Packet {
        String rguid = UUID.randomUUID().toString(), giver, nick, photo, sex, remark, type, time, city, regId;
        int money;
        List<Integer> shares = new ArrayList<Integer>();
        List<String[]> takes = new ArrayList<String[]>();

        boolean finished() {
            return takes.size() >= shares.size();
        }

        String[] best() {
            String[] best = null;
            for (String[] t : takes)
                if (best == null || Integer.parseInt(t[4]) > Integer.parseInt(best[4]))
                    best = t;
            return finished() ? best : null;
        }
    }

    static void register(StandInServer s) {
        s.route("/user/GetAmounts.ashx", WalletArea::amounts);
        s.route("/Common/GetDiamondsToGoldRule.ashx", WalletArea::goldRules);
        s.route("/user/GetDiamondsdetail.ashx", WalletArea::diamondLedger);
        s.route("/user/MemberSign.ashx", WalletArea::sign);
        s.route("/Order/SubmitVirtualOrder.ashx", WalletArea::virtualOrder);
        s.route("/Order/GetAlipayToken.ashx", WalletArea::alipayFields);
        s.route("/Order/PayVirtualOrder.ashx", r -> pay(r, false));
        s.route("/Order/PayProOrder.ashx", r -> pay(r, true));
        s.route("/Packet/GiveRedPacket.ashx", WalletArea::give);
        s.route("/Packet/IsRedPacket.ashx", WalletArea::packetState);
        s.route("/Packet/ReceiveRedPackets.ashx", WalletArea::receive);
        s.route("/Packet/GetRedPacketList.ashx", WalletArea::packetDetail);
        s.route("/packet/GetMyReceivedRedPacktet.ashx", WalletArea::receivedList);
        s.route("/packet/GetMyGiveRedPacket.ashx", WalletArea::givenList);
        s.route("/ewbm/GetEwbmOrderData.ashx", WalletArea::orderList);
        s.route("/user/GetProOrderWaitPayingDetailData.ashx", r -> orderDetail(r, true));
        s.route("/user/GetProOrderDetailData.ashx", r -> orderDetail(r, false));
        s.route("/user/DelProOrderData.ashx", r -> orderChange(r, "delete"));
        s.route("/user/CompletedProOrderData.ashx", r -> orderChange(r, "receipt"));
        s.route("/user/UpProOrderAddress.ashx", r -> orderChange(r, "address"));
        s.route("/ewbm/IsProductsNumData.ashx", r -> orderChange(r, "check"));
        s.route("/user/GetPeriodsData.ashx", r -> orderChange(r, "periods"));
        s.route("/user/IsSetPayPassData.ashx", r -> payPassword(r, "isset"));
        s.route("/user/SetPayPassData.ashx", r -> payPassword(r, "set"));
        s.route("/user/IsOldPayPassData.ashx", r -> payPassword(r, "check"));
        s.route("/user/SetPayWayData.ashx", r -> payPassword(r, "setway"));
        s.route("/user/GetPayWayData.ashx", r -> payPassword(r, "getway"));
        s.route("/common/GetPayData.ashx", WalletArea::payTypes);
        s.route("/Common/GetVipRechargeData.ashx", WalletArea::vipPlans);
        s.route("/vip/submitVipOrder.ashx", WalletArea::vipOrder);
    }

    static void addDiamonds(Users.User u, int diamonds, String source, String ref) {
        synchronized (Users.class) {
            u.diamonds += diamonds;
            ledger.add(new String[]{u.guid, FeedArea.now(), String.valueOf(diamonds), source, ref});
        }
    }

    static List<String[]> ledgerOf(String member) {
        List<String[]> list = new ArrayList<String[]>();
        synchronized (Users.class) {
            for (String[] e : ledger)
                if (e[0].equals(member))
                    list.add(0, e);
        }
        return list;
    }

    static void amounts(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        FriendsArea.settleInvites();
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("Score", String.valueOf(u.score));
        a.put("Diamonds", String.valueOf(u.diamonds));
        a.put("MaxNum", MAX_NUM);
        a.put("MaxMoney", MAX_MONEY);
        r.ok("", Collections.singletonList(a));
    }

    static int goldFor(long diamonds) {
        for (int[] rule : GOLD_RULES)
            if (rule[2] != 2 && rule[0] == diamonds)
                return rule[1];
        return (int) diamonds * GOLD_PER_DIAMOND;
    }

    static void goldRules(Request r) throws Exception {
        if (Users.auth(r) == null)
            return;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int[] rule : GOLD_RULES) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("Sort", "1");
            m.put("Type", String.valueOf(rule[2]));
            m.put("Gold", rule[2] == 2 ? "" : String.valueOf(rule[1]));
            m.put("Diamonds", rule[2] == 2 ? "" : String.valueOf(rule[0]));
            m.put("Remark", rule[2] == 1 ? "送" + (rule[1] - rule[0] * GOLD_PER_DIAMOND) : "");
            list.add(m);
        }
        r.ok("", list);
    }

    static void diamondLedger(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        FriendsArea.settleInvites();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (String[] e : ledgerOf(u.guid)) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("createTime", e[1]);
            m.put("diamonds", e[2]);
            m.put("source", e[3]);
            list.add(m);
        }
        r.ok("", list);
    }

    static void sign(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String today = LocalDate.now().toString();
        synchronized (Users.class) {
            if (today.equals(u.signDate))
                r.fail("今天已经签到过了，明天再来吧");
            else {
                u.signDate = today;
                u.score += u.signScore;
                r.ok("签到成功，获得" + u.signScore + "金币", null);
            }
        }
    }

    private static String orderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + random.nextInt(9000));
    }

    private static Map<String, Object> orderData(Users.User u, String no, String payType, String money, String single,
                                                 String state, String orderState, String num) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("OrderNo", no);
        d.put("PayType", payType);
        d.put("Guid", UUID.randomUUID().toString());
        d.put("MemberGuid", u.guid);
        d.put("PayMoney", money);
        d.put("SingleMoney", single);
        d.put("CreateTime", FeedArea.now());
        d.put("OrderState", orderState);
        d.put("state", state);
        d.put("Num", num);
        return d;
    }

    private static Map<String, String> newOrder(Users.User u, String sku, String money, String num, String payType) {
        Map<String, String> o = new LinkedHashMap<String, String>();
        o.put("osn", orderNo());
        o.put("member", u.guid);
        o.put("skuname", sku);
        o.put("money", money);
        o.put("num", num);
        o.put("paytype", payType);
        o.put("addtime", FeedArea.now());
        o.put("created", String.valueOf(System.currentTimeMillis()));
        o.put("consignee", "");
        o.put("phone", u.phone);
        o.put("address", "");
        synchronized (Users.class) {
            orders.add(o);
        }
        FriendsArea.message(u.guid, "订单待支付", "您的订单" + o.get("osn") + "（" + sku + "）已创建，请在" + ORDER_LIFE_S / 60
                + "分钟内完成支付", o.get("osn"), "2");
        return o;
    }

    private static long secondsLeft(Map<String, String> o) {
        return Math.max(0, ORDER_LIFE_S - (System.currentTimeMillis() - Long.parseLong(o.get("created"))) / 1000);
    }

    private static String orderState(Map<String, String> o) {
        return secondsLeft(o) > 0 ? "30" : "210";
    }

    private static Map<String, String> order(Users.User u, String osn) {
        synchronized (Users.class) {
            for (Map<String, String> o : orders)
                if (o.get("member").equals(u.guid) && o.get("osn").equals(osn))
                    return o;
        }
        return null;
    }

    static void virtualOrder(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String state = r.get("state"), payType = r.get("payType");
        long money = FeedArea.toLong(r.get("payMoney"), 0), num = FeedArea.toLong(r.get("num"), 0);
        if ("1".equals(state)) {
            synchronized (Users.class) {
                if (!"5".equals(payType))
                    r.fail("兑换方式不正确");
                else if (money <= 0)
                    r.fail("请选择兑换的钻石数量");
                else if (money > u.diamonds)
                    r.fail("钻石不足，当前剩余" + u.diamonds + "钻石");
                else {
                    int gold = goldFor(money);
                    addDiamonds(u, (int) -money, "5", "");
                    u.score += gold;
                    r.ok("兑换成功，获得" + gold + "金币", orderData(u, orderNo(), payType, String.valueOf(money),
                            String.valueOf(money), state, "140", String.valueOf(gold)));
                }
            }
        } else if ("2".equals(state)) {
            if (!payType.matches("[12]"))
                r.fail("请选择支付方式");
            else if (money <= 0)
                r.fail("金额不正确");
            else {
                if (num <= 0)
                    num = money * GOLD_PER_DIAMOND;
                Map<String, String> o = newOrder(u, num + "金币", String.valueOf(money), String.valueOf(num), payType);
                r.ok("订单已创建，等待支付", orderData(u, o.get("osn"), payType, String.valueOf(money), r.get("singleMoney"),
                        state, orderState(o), String.valueOf(num)));
            }
        } else
            r.fail("订单类型不正确");
    }

    static void alipayFields(Request r) throws Exception {
        if (Users.auth(r) == null)
            return;
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("PartnerID", "standin-partner");
        d.put("Seller", "pay@transit.example");
        d.put("Addrres", "http://notify.example/Order/AlipayResultNotify.aspx");
        r.ok("", d);
    }

    static void pay(Request r, boolean withPassword) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        Map<String, String> o = order(u, r.get("orderNo"));
        String pwd;
        synchronized (Users.class) {
            pwd = payPass.get(u.guid);
        }
        if (o == null)
            r.fail("订单不存在");
        else if (orderState(o).equals("210"))
            r.fail("订单已过期");
        else if (withPassword && pwd == null)
            r.fail("请先设置支付密码");
        else if (withPassword && !pwd.equals(r.get("pwd")))
            r.fail("支付密码错误");
        else
            r.fail("订单未支付");
    }

    static Map<String, Object> packetData(Packet p) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("rguid", p.rguid);
        d.put("time", p.time);
        d.put("giveNickName", p.nick);
        d.put("givePhoto", p.photo);
        d.put("status", p.finished() ? "1" : "0");
        d.put("remark", p.remark);
        d.put("registrationId", p.regId);
        return d;
    }

    static Map<String, Object> packetPush(Packet p) {
        return FeedArea.pushMessage(p.nick, "1", p.finished() ? "1" : "0", p.photo, p.sex, p.time, p.remark, p.regId, p.rguid);
    }

    static Packet packet(String rguid) {
        synchronized (Users.class) {
            for (Packet p : packets)
                if (p.rguid.equals(rguid))
                    return p;
        }
        return null;
    }

    static String[] takeOf(Packet p, String member) {
        for (String[] t : p.takes)
            if (t[0].equals(member))
                return t;
        return null;
    }

    static void give(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (Users.class) {
            Packet p = packet(r.get("rguid"));
            if (r.get("rguid").length() > 0) {
                if (p == null || !p.giver.equals(u.guid))
                    r.reply(102, "无效的红包", null);
                else if (p.finished())
                    r.fail("红包已被领完");
                else {
                    FeedArea.pushCity(p.city, u.guid, packetPush(p));
                    r.ok("红包已重新上屏", packetData(p));
                }
                return;
            }
            String type = r.get("type"), city = r.get("tag").trim();
            long money = FeedArea.toLong(r.get("money"), 0), num = FeedArea.toLong(r.get("num"), 0);
            long charge = "2".equals(type) && num > 0 ? money / num * num : money;
            if (!type.matches("[12]"))
                r.fail("红包类型不正确");
            else if (city.length() == 0)
                r.fail("城市不能为空,请选择城市!");
            else if (num <= 0 || num > MAX_NUM)
                r.fail("一次最多发" + MAX_NUM + "个红包");
            else if (money < num)
                r.fail("总金额不能低于红包个数");
            else if (money > MAX_MONEY)
                r.fail("红包总额不能超过" + MAX_MONEY + "金币");
            else if (r.get("remark").length() > 40)
                r.fail("留言不能超过40个字");
            else if (charge > u.score)
                r.fail("金币不足，当前剩余" + u.score + "金币");
            else {
                p = new Packet();
                p.giver = u.guid;
                p.nick = FeedArea.or(r.get("giveNickName"), u.nickname);
                p.photo = FeedArea.or(r.get("givePhoto"), u.photo);
                p.sex = FeedArea.or(r.get("sex"), u.sex);
                p.remark = r.get("remark");
                p.type = type;
                p.time = FeedArea.now();
                p.city = city;
                p.regId = FeedArea.or(r.get("giveRegistrationId"), FeedArea.registrationOf(u.guid));
                p.money = (int) charge;
                long left = charge;
                for (long n = num; n > 0; n--) {
                    long cap = Math.min(left - (n - 1), Math.max(1, 2 * left / n));
                    long share = "2".equals(type) ? charge / num : n == 1 ? left : 1 + random.nextInt((int) cap);
                    p.shares.add((int) share);
                    left -= share;
                }
                u.score -= charge;
                packets.add(p);
                FeedArea.pushCity(city, u.guid, packetPush(p));
                r.ok("红包已发出，花费" + charge + "金币", packetData(p));
            }
        }
    }

    static void packetState(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (Users.class) {
            Packet p = packet(r.get("rguid"));
            if (p != null && takeOf(p, u.guid) != null)
                r.ok("您已领取过该红包", null);
            else if (p != null && p.finished())
                r.fail("红包已被领完");
            else
                r.reply(102, p == null ? "无效的红包" : "可以领取", null);
        }
    }

    static Map<String, Object> receiveData(Packet p, Users.User viewer) {
        int taken = 0;
        for (String[] t : p.takes)
            taken += Integer.parseInt(t[4]);
        String[] mine = takeOf(p, viewer.guid);
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("rguid", p.rguid);
        d.put("giveGuid", p.giver);
        d.put("givePhoto", p.photo);
        d.put("giveSex", p.sex);
        d.put("remark", p.remark);
        d.put("giveNickName", p.nick);
        d.put("msg", p.finished() ? p.shares.size() + "个红包共" + p.money + "金币，已被领完"
                : "已领取" + p.takes.size() + "/" + p.shares.size() + "个，共" + taken + "/" + p.money + "金币");
        d.put("money", mine == null ? "0" : mine[4]);
        d.put("summoney", String.valueOf(p.money));
        d.put("num", String.valueOf(p.shares.size()));
        d.put("state", p.finished() ? "1" : "0");
        d.put("type", p.type);
        d.put("createDateTime", p.time);
        d.put("time", p.time);
        return d;
    }

    static void openAnswer(Request r, int code, String msg, Packet p, Users.User u) throws Exception {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        String[] best = p.best();
        for (String[] t : p.takes) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("nickName", t[1]);
            m.put("photo", t[2]);
            m.put("sex", t[3]);
            m.put("money", t[4]);
            m.put("time", t[5]);
            m.put("best", t == best ? "1" : "0");
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("receiveData", receiveData(p, u));
        m.put("data", list);
        r.json(m);
    }

    static void receive(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (Users.class) {
            Packet p = packet(r.get("rguid"));
            if (p == null)
                r.reply(102, "无效的红包", null);
            else if (takeOf(p, u.guid) != null)
                openAnswer(r, 103, "您已领取过该红包", p, u);
            else if (p.finished())
                r.fail("红包已被领完");
            else {
                int share = p.shares.get(p.takes.size());
                p.takes.add(new String[]{u.guid, u.nickname, u.photo, u.sex, String.valueOf(share), FeedArea.now(),
                        UUID.randomUUID().toString()});
                u.score += share;
                if (!p.giver.equals(u.guid))
                    FeedArea.pushMember(p.giver, FeedArea.pushMessage(u.nickname, "2", p.finished() ? "1" : "0", u.photo, u.sex,
                            p.time, p.remark, p.regId, p.rguid));
                if (p.finished())
                    FriendsArea.message(p.giver, "红包已领完", "您在" + p.time + "发出的" + p.shares.size() + "个红包（共"
                            + p.money + "金币）已被领完", "", "-1");
                openAnswer(r, 100, "领取成功，" + share + "金币已存入您的账户", p, u);
            }
        }
    }

    static void packetDetail(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (Users.class) {
            Packet p = packet(r.get("rguid"));
            if (p == null)
                r.reply(102, "无效的红包", null);
            else
                openAnswer(r, 100, "", p, u);
        }
    }

    static void receivedList(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        int sum = 0, bestCount = 0;
        synchronized (Users.class) {
            for (int i = packets.size() - 1; i >= 0; i--) {
                Packet p = packets.get(i);
                String[] t = takeOf(p, u.guid);
                if (t == null || !t[5].startsWith(r.get("giveDatetime")))
                    continue;
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("giveNickName", p.nick);
                m.put("givePhoto", p.photo);
                m.put("rguid", p.rguid);
                m.put("rsguid", t[6]);
                m.put("time", t[5]);
                m.put("giveSex", p.sex);
                m.put("type", p.type);
                m.put("money", t[4]);
                rows.add(m);
                sum += Integer.parseInt(t[4]);
                if (p.best() == t)
                    bestCount++;
            }
        }
        int[] page = FeedArea.page(r.get("pageSize"), r.get("pageIndex"), rows.size());
        Map<String, Object> pm = new LinkedHashMap<String, Object>();
        pm.put("pageSize", String.valueOf(page[0]));
        pm.put("pageIndex", String.valueOf(page[1]));
        pm.put("pageCount", String.valueOf(page[4]));
        pm.put("totals", String.valueOf(rows.size()));
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("sumMoney", String.valueOf(sum));
        d.put("redPackettotal", String.valueOf(rows.size()));
        d.put("bestCount", String.valueOf(bestCount));
        d.put("pageModel", pm);
        d.put("myRedPacket", rows.subList(page[2], page[3]));
        r.ok("", d);
    }

    static void givenList(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        int sum = 0;
        synchronized (Users.class) {
            for (int i = packets.size() - 1; i >= 0; i--) {
                Packet p = packets.get(i);
                if (!p.giver.equals(u.guid) || !p.time.startsWith(r.get("giveDatetime")))
                    continue;
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("rguid", p.rguid);
                m.put("time", p.time);
                m.put("money", String.valueOf(p.money));
                m.put("msg", p.finished() ? "已领完" : "已领取");
                m.put("getCount", String.valueOf(p.takes.size()));
                m.put("num", String.valueOf(p.shares.size()));
                m.put("type", p.type);
                rows.add(m);
                sum += p.money;
            }
        }
        int[] page = FeedArea.page(r.get("pageSize"), r.get("pageIndex"), rows.size());
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("redPackettotal", String.valueOf(rows.size()));
        d.put("sumMoney", String.valueOf(sum));
        d.put("myGiveRedPacket", rows.subList(page[2], page[3]));
        r.ok("", d);
    }

    private static Map<String, Object> orderRow(Map<String, String> o) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("skuname", o.get("skuname"));
        m.put("showimg", "");
        m.put("shopprice", o.get("money"));
        m.put("marketprice", o.get("money"));
        m.put("buycount", "1");
        m.put("surplusmoney", o.get("money"));
        m.put("productamount", o.get("money"));
        m.put("orderstate", orderState(o));
        m.put("backmoney", "0");
        m.put("osn", o.get("osn"));
        m.put("addtime", o.get("addtime"));
        m.put("time", String.valueOf(secondsLeft(o)));
        m.put("buytype", "0");
        m.put("periods", "1");
        m.put("isfree", "0");
        m.put("isreview", "0");
        m.put("freenumber", "");
        m.put("freeguid", o.get("osn"));
        m.put("orderguid", o.get("osn"));
        m.put("skupic", "");
        return m;
    }

    static void orderList(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String want = r.get("orderstate").equals("300") ? "30" : r.get("orderstate");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        synchronized (Users.class) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, String> o = orders.get(i);
                if (o.get("member").equals(u.guid) && (want.length() == 0 || want.equals("0") || want.equals(orderState(o))))
                    rows.add(orderRow(o));
            }
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("AllModelList", rows);
        r.ok("", d);
    }

    static void orderDetail(Request r, boolean waitPaying) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        Map<String, String> o = order(u, r.get("osn"));
        if (o == null)
            r.fail("订单不存在");
        else {
            Map<String, Object> d = orderRow(o);
            d.put("attributevalue", o.get("num"));
            d.put("consignee", o.get("consignee"));
            d.put("phone", o.get("phone"));
            d.put("address", o.get("address"));
            r.ok("", d);
        }
    }

    static void orderChange(Request r, String action) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        Map<String, String> o = order(u, FeedArea.or(r.get("osn"), r.get("orderno")));
        if (o == null)
            r.fail("订单不存在");
        else if (action.equals("delete")) {
            synchronized (Users.class) {
                orders.remove(o);
            }
            r.ok("订单已取消", null);
        } else if (action.equals("receipt"))
            r.fail("订单未发货，不能确认收货");
        else if (action.equals("periods"))
            r.ok("1", null);
        else if (orderState(o).equals("210"))
            r.fail("订单已过期");
        else if (action.equals("check"))
            r.ok("可以支付", null);
        else if (r.get("consignee").trim().length() == 0 || !Users.isPhone(r.get("mobile")) || r.get("address").trim().length() == 0)
            r.fail("请填写收货人、手机号和地址");
        else {
            synchronized (Users.class) {
                o.put("consignee", r.get("consignee").trim());
                o.put("phone", r.get("mobile"));
                o.put("address", r.get("address").trim());
            }
            r.ok("地址已更新", null);
        }
    }

    static void payPassword(Request r, String action) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (Users.class) {
            String pwd = payPass.get(u.guid);
            if (action.equals("isset"))
                r.reply(pwd != null ? 100 : 101, pwd != null ? "已设置支付密码" : "未设置支付密码", null);
            else if (action.equals("check"))
                r.reply(r.get("pwd").equals(pwd) ? 100 : 101, r.get("pwd").equals(pwd) ? "密码正确" : "支付密码错误", null);
            else if (action.equals("setway")) {
                payWay.put(u.guid, r.get("payway"));
                r.ok("设置成功", null);
            } else if (action.equals("getway"))
                r.ok(payWay.containsKey(u.guid) ? payWay.get(u.guid) : "", null);
            else if (!r.get("pwd").matches("\\d{6}"))
                r.fail("支付密码应为6位数字");
            else if (u.phone.length() > 0 && !u.phone.equals(r.get("phone")))
                r.fail("手机号与账号不一致");
            else {
                payPass.put(u.guid, r.get("pwd"));
                r.ok("支付密码设置成功", null);
            }
        }
    }

    static void payTypes(Request r) throws Exception {
        if (Users.auth(r) == null)
            return;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (String[] t : PAY_TYPES) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("Paytype", t[0]);
            m.put("Status", "1");
            m.put("PhoneType", FeedArea.or(r.get("phonetype"), "1"));
            m.put("PayName", t[1]);
            list.add(m);
        }
        r.ok("", list);
    }

    static void vipPlans(Request r) throws Exception {
        if (Users.auth(r) == null)
            return;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int[] plan : VIP_PLANS) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("guid", "vip" + plan[0]);
            m.put("months", String.valueOf(plan[0]));
            m.put("price", String.valueOf(plan[1]));
            m.put("discount", plan[1] < plan[0] * VIP_PLANS[0][1]
                    ? String.format("%.1f折", plan[1] * 10.0 / (plan[0] * VIP_PLANS[0][1])) : "0");
            list.add(m);
        }
        r.ok("", list);
    }

    static void vipOrder(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        int[] plan = null;
        for (int[] p : VIP_PLANS)
            if (String.valueOf(p[0]).equals(r.get("months")) && String.valueOf(p[1]).equals(r.get("price")))
                plan = p;
        if (plan == null)
            r.fail("会员套餐不存在");
        else if (!r.get("paytype").matches("[12]"))
            r.fail("请选择支付方式");
        else {
            Map<String, String> o = newOrder(u, "VIP会员" + plan[0] + "个月", String.valueOf(plan[1]), String.valueOf(plan[0]),
                    r.get("paytype"));
            r.ok("订单已创建，等待支付", orderData(u, o.get("osn"), r.get("paytype"), o.get("money"), o.get("money"), "2",
                    orderState(o), o.get("num")));
        }
    }
}
