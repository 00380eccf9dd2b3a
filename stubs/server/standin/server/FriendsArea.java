// Stand-in backend, friends area: contacts (made by invites and private chats), remarks, blacklist, chat rooms, system messages, invitations and their diamond rewards; not the real service.
package standin.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FriendsArea {

    static final int DIRECT_REWARD = 10, INDIRECT_REWARD = 2;
    private static final List<String[]> contacts = new ArrayList<String[]>();
    private static final List<String[]> messages = new ArrayList<String[]>();
    private static final Map<String, String> invited = new HashMap<String, String>();
    private static final Set<String> settled = new HashSet<String>();
    private static final List<String[]> rooms = new ArrayList<String[]>();
    private static final List<String[]> roomMembers = new ArrayList<String[]>();

    static void register(StandInServer s) {
        s.route("/chat/GetChatUsersList.ashx", r -> contactList(r, false));
        s.route("/chat/GetBlackList.ashx", r -> contactList(r, true));
        s.route("/chat/AddBlackUser.ashx", r -> changeContact(r, "black"));
        s.route("/chat/relieveUserList.ashx", r -> changeContact(r, "relieve"));
        s.route("/chat/delChatUser.ashx", r -> changeContact(r, "delete"));
        s.route("/user/UpUserNameRemarkData.ashx", r -> changeContact(r, "remark"));
        s.route("/jpush/sendChatMsg.ashx", FriendsArea::sendChatMsg);
        s.route("/chat/PostAddChatRoom.ashx", FriendsArea::addRoom);
        s.route("/chat/PostAddChatRoomMember.ashx", FriendsArea::joinRoom);
        s.route("/chat/GetChatRoomByCity.ashx", r -> roomList(r, r.get("cityname")));
        s.route("/chat/GetChatRoomByCityData.ashx", r -> roomList(r, null));
        s.route("/User/GetUserSysmessages.ashx", FriendsArea::unread);
        s.route("/User/GetUserSysmessagesInfo.ashx", FriendsArea::messageList);
        s.route("/User/readSysmessagesInfo.ashx", r -> changeMessage(r, false));
        s.route("/User/DelMemberSysmessagesData.ashx", r -> changeMessage(r, true));
        s.route("/user/GetMemberInvite.ashx", FriendsArea::inviteHistory);
        s.route("/user/GetVerificationPhone.ashx", FriendsArea::inviteStates);
        s.route("/user/InvitationBus.ashx", FriendsArea::invite);
    }

    static Users.User user(String guid) {
        for (Users.User u : Users.all())
            if (u.guid.equals(guid))
                return u;
        return null;
    }

    static String phone(String s) {
        String d = s.replaceAll("\\D", "");
        return d.length() > 11 ? d.substring(d.length() - 11) : d;
    }

    static void message(String owner, String title, String context, String url, String urlType) {
        synchronized (Users.class) {
            messages.add(new String[]{UUID.randomUUID().toString(), owner, title, context, FeedArea.now(), url, urlType, "0"});
        }
    }

    private static String[] contact(String owner, String other) {
        for (String[] c : contacts)
            if (c[0].equals(owner) && c[1].equals(other))
                return c;
        return null;
    }

    private static void link(String a, String b) {
        if (contact(a, b) == null)
            contacts.add(new String[]{a, b, "", "0", FeedArea.now()});
        if (contact(b, a) == null)
            contacts.add(new String[]{b, a, "", "0", FeedArea.now()});
    }

    static void settleInvites() {
        synchronized (Users.class) {
            for (Users.User x : Users.all()) {
                Users.User a = user(x.invitedBy);
                if (a == null || !settled.add(x.guid))
                    continue;
                WalletArea.addDiamonds(a, DIRECT_REWARD, "1", x.guid);
                link(a.guid, x.guid);
                message(a.guid, "邀请奖励", "您邀请的好友" + x.nickname + "已注册，获得" + DIRECT_REWARD + "钻石", "", "3");
                Users.User b = user(a.invitedBy);
                if (b != null) {
                    WalletArea.addDiamonds(b, INDIRECT_REWARD, "2", x.guid);
                    message(b.guid, "邀请奖励", "您的好友" + a.nickname + "邀请了新用户，获得" + INDIRECT_REWARD + "钻石", "", "3");
                }
            }
        }
    }

    static void contactList(Request r, boolean blacklist) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        settleInvites();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        synchronized (Users.class) {
            for (String[] c : contacts) {
                Users.User o = user(c[1]);
                if (!c[0].equals(u.guid) || o == null || blacklist != c[3].equals("1"))
                    continue;
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                if (!blacklist)
                    m.put("memberguid", u.guid);
                m.put("contactsguid", o.guid);
                m.put("nickname", o.nickname);
                m.put("sex", o.sex);
                m.put("photo", o.photo);
                m.put("usernameremark", c[2]);
                if (!blacklist) {
                    m.put("createtime", c[4]);
                    m.put("state", c[3]);
                }
                list.add(m);
            }
        }
        r.ok("", list);
    }

    static void changeContact(Request r, String action) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String remark = r.get("usernameremark").trim();
        synchronized (Users.class) {
            String[] c = contact(u.guid, r.get("contactsguid"));
            if (c == null)
                r.fail("该联系人不存在");
            else if (action.equals("black")) {
                c[3] = "1";
                r.ok("已加入黑名单", null);
            } else if (action.equals("relieve")) {
                if (!c[3].equals("1"))
                    r.fail("该联系人不在黑名单中");
                else {
                    c[3] = "0";
                    r.ok("已移出黑名单", null);
                }
            } else if (action.equals("delete")) {
                contacts.remove(c);
                r.ok("删除成功", null);
            } else if (remark.length() == 0 || remark.length() > 10)
                r.fail("备注名应为1-10个字");
            else {
                c[2] = remark;
                r.ok("修改成功", null);
            }
        }
    }

    static void sendChatMsg(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (Users.class) {
            Users.User to = user(r.get("receivememberguid"));
            String[] back = to == null ? null : contact(to.guid, u.guid);
            if (to == null || to == u)
                r.fail("该用户不存在");
            else if (back != null && back[3].equals("1"))
                r.fail("对方拒收了你的消息");
            else {
                link(u.guid, to.guid);
                System.out.println("[stand-in server] chat from " + u.nickname + " to " + to.nickname + ": " + r.get("msgcontent"));
                r.ok("发送成功", null);
            }
        }
    }

    static void addRoom(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        if (r.get("roomname").trim().length() == 0 || r.get("cityid").trim().length() == 0)
            r.fail("请填写聊天室名称和城市");
        else {
            synchronized (Users.class) {
                rooms.add(new String[]{UUID.randomUUID().toString(), r.get("roomname").trim(), r.get("cityid").trim(),
                        String.valueOf(10000 + rooms.size()), r.get("tag"), u.guid});
            }
            r.ok("创建成功", null);
        }
    }

    static void joinRoom(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (Users.class) {
            String[] room = null;
            for (String[] x : rooms)
                if (x[0].equals(r.get("chatguid")) || x[3].equals(r.get("gid")))
                    room = x;
            if (room == null) {
                r.fail("聊天室不存在");
                return;
            }
            String[] member = null;
            int online = 0;
            for (String[] m : roomMembers)
                if (m[1].equals(room[0]) && m[2].equals(u.guid))
                    member = m;
            if (member == null)
                roomMembers.add(member = new String[]{UUID.randomUUID().toString(), room[0], u.guid, ""});
            member[3] = FeedArea.or(FeedArea.param(r, "type"), "1");
            for (String[] m : roomMembers)
                if (m[1].equals(room[0]) && !m[3].equals("0"))
                    online++;
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("guid", member[0]);
            d.put("chatguid", room[0]);
            d.put("memberguid", u.guid);
            d.put("isonline", member[3].equals("0") ? "0" : "1");
            d.put("state", member[3]);
            d.put("allonline", String.valueOf(online));
            r.ok("", d);
        }
    }

    static void roomList(Request r, String city) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String want = city != null ? city.trim() : AddressArea.cityName(u.cityCode);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        synchronized (Users.class) {
            for (String[] x : rooms)
                if (want.length() > 0 && (x[2].equals(want) || x[4].equals(want) || x[2].equals(u.cityCode) && city == null)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("roomname", x[1]);
                    m.put("guid", x[0]);
                    m.put("cityid", x[2]);
                    m.put("gid", x[3]);
                    list.add(m);
                }
        }
        r.ok("", list);
    }

    static void unread(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        settleInvites();
        int n = 0;
        synchronized (Users.class) {
            for (String[] m : messages)
                if (m[1].equals(u.guid) && m[7].equals("0"))
                    n++;
        }
        r.ok(String.valueOf(n), null);
    }

    static void messageList(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        settleInvites();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        synchronized (Users.class) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                String[] x = messages.get(i);
                if (!x[1].equals(u.guid))
                    continue;
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("guid", x[0]);
                m.put("title", x[2]);
                m.put("context", x[3]);
                m.put("createtime", x[4]);
                m.put("url", x[5]);
                m.put("urltype", x[6]);
                list.add(m);
            }
        }
        r.ok("", list);
    }

    static void changeMessage(Request r, boolean delete) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        synchronized (Users.class) {
            for (String[] m : messages)
                if (m[0].equals(r.get("msgguid")) && m[1].equals(u.guid)) {
                    if (delete)
                        messages.remove(m);
                    else
                        m[7] = "1";
                    r.ok(delete ? "删除成功" : "", null);
                    return;
                }
        }
        r.fail("消息不存在");
    }

    static void inviteHistory(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        settleInvites();
        List<Map<String, Object>> direct = new ArrayList<Map<String, Object>>(), indirect = new ArrayList<Map<String, Object>>();
        int total = 0;
        for (String[] e : WalletArea.ledgerOf(u.guid)) {
            Users.User x = user(e[4]);
            if (x == null || !(e[3].equals("1") || e[3].equals("2")))
                continue;
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("InvitePhone", x.phone);
            m.put("InviteStatus", "1");
            m.put("CreateDate", e[1]);
            m.put("diamonds", e[2]);
            m.put("guid", x.guid);
            m.put("NickName", x.nickname);
            m.put("diamondsLevel", e[3]);
            (e[3].equals("1") ? direct : indirect).add(m);
            total += Integer.parseInt(e[2]);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", 100);
        m.put("msg", "");
        m.put("diamonds", String.valueOf(total));
        m.put("data", direct);
        m.put("invitedata", indirect);
        r.json(m);
    }

    static void inviteStates(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        synchronized (Users.class) {
            for (String p : r.get("invitePhones").split("[,;]")) {
                if (p.trim().length() == 0)
                    continue;
                String n = phone(p);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("phone", p.trim());
                m.put("state", !Users.isPhone(n) ? "3" : Users.byPhone(n) != null ? "1" : invited.containsKey(n) ? "2" : "0");
                list.add(m);
            }
        }
        r.ok("", list);
    }

    static void invite(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        Set<String> phones = new LinkedHashSet<String>();
        for (String p : r.get("invitePhone").split("[,;]"))
            phones.add(phone(p));
        try {
            List<?> data = new Gson().fromJson(r.get("inviteData"), List.class);
            for (Object o : data == null ? new ArrayList<Object>() : data)
                if (o instanceof Map && ((Map<?, ?>) o).get("invitePhone") != null)
                    phones.add(phone(String.valueOf(((Map<?, ?>) o).get("invitePhone"))));
        } catch (RuntimeException e) {
        }
        if (r.get("inviteCode").length() > 0 && !r.get("inviteCode").equalsIgnoreCase(u.inviteCode)) {
            r.fail("邀请码不正确");
            return;
        }
        int n = 0;
        synchronized (Users.class) {
            for (String p : phones)
                if (Users.isPhone(p) && Users.byPhone(p) == null) {
                    if (!invited.containsKey(p))
                        invited.put(p, u.guid);
                    n++;
                    System.out.println("[stand-in SMS] invitation to " + p + " from " + u.nickname + ", invite code " + u.inviteCode);
                }
        }
        if (n == 0)
            r.fail("没有可邀请的手机号");
        else
            r.ok("已邀请" + n + "位好友", null);
    }
}
