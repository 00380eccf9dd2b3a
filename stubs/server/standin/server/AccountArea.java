// Stand-in backend, account area: login, QQ login, SMS check codes (logged to System.out), register, password, profile changes.
package standin.server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountArea {

    private static final long CODE_LIFE_MS = 10 * 60 * 1000;
    private static final Map<String, String[]> codes = new ConcurrentHashMap<String, String[]>();
    private static final List<String> suggestions = Collections.synchronizedList(new ArrayList<String>());
    private static final Random random = new Random();
    /** The check code of the latest SMS sent, which the device's phone reads. */
    public static volatile String lastSms;

    static void register(StandInServer s) {
        s.route("/user/login.ashx", AccountArea::login);
        s.route("/user/QQLogin.ashx", AccountArea::qqLogin);
        s.route("/user/getCheckCode.ashx", AccountArea::sendCode);
        s.route("/user/CheckCode.ashx", AccountArea::checkCode);
        s.route("/user/register.ashx", AccountArea::registerUser);
        s.route("/user/registerToThirdParty.ashx", AccountArea::registerThirdParty);
        s.route("/user/RegisterUpdate.ashx", AccountArea::bindThirdParty);
        s.route("/user/lookPwd.ashx", AccountArea::lookPwd);
        s.route("/user/userDetailInfo.ashx", AccountArea::userCenter);
        s.route("/user/modifypwd.ashx", AccountArea::modifyPwd);
        s.route("/user/modifyPhone.ashx", AccountArea::modifyPhone);
        s.route("/user/modifySex.ashx", AccountArea::modifySex);
        s.route("/user/modifyUserNickName.ashx", AccountArea::modifyNickname);
        s.route("/user/modifyUserArea.ashx", AccountArea::modifyArea);
        s.route("/user/modifySignature.ashx", AccountArea::modifySignature);
        s.route("/user/modifyBirthday.ashx", AccountArea::modifyBirthday);
        s.route("/user/postUserImage.ashx", r -> uploadImage(s, r));
        s.route("/Common/CommonSuggest.ashx", AccountArea::suggest);
    }

    public static String lastCode(String phone) {
        String[] best = null;
        for (Map.Entry<String, String[]> e : codes.entrySet())
            if (e.getKey().startsWith(phone + "|") && (best == null || Long.parseLong(e.getValue()[1]) > Long.parseLong(best[1])))
                best = e.getValue();
        return best == null ? null : best[0];
    }

    static Map<String, Object> userData(Users.User u) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        if (u != null) {
            d.put("UserGuid", u.guid);
            d.put("Token", u.token);
            d.put("mobile", u.phone);
            d.put("Photo", u.photo);
            d.put("Nickname", u.nickname);
            d.put("InviteCode", u.inviteCode);
            d.put("Sex", u.sex);
        }
        return d;
    }

    static void login(Request r) throws Exception {
        Users.User u = Users.byPhone(r.get("phone"));
        if (u == null || !u.pwd.equals(r.get("pwd")))
            r.reply(101, "手机号或密码错误", userData(null));
        else
            r.ok("登录成功", userData(u));
    }

    static void qqLogin(Request r) throws Exception {
        String openid = r.get("openid");
        // The openid is used as sent and is never checked with QQ; an unknown openid gets a fresh
        // account with an empty phone and password.
        if (openid.length() == 0) {
            r.reply(101, "QQ授权失败", userData(null));
            return;
        }
        Users.User u = Users.byOpenid(openid);
        if (u == null) {
            u = Users.create("", "");
            u.openid = openid;
            u.nickname = "QQ用户" + u.inviteCode.substring(2);
        }
        r.ok("登录成功", userData(u));
    }

    static void sendCode(Request r) throws Exception {
        String phone = r.get("phone"), mark = r.get("mark");
        boolean exists = Users.byPhone(phone) != null;
        if (!Users.isPhone(phone))
            r.fail("手机号格式不正确");
        else if (("1".equals(mark) || "3".equals(mark)) && exists)
            r.fail("该手机号已注册");
        else if ("2".equals(mark) && !exists)
            r.fail("该手机号未注册");
        else {
            // No text message goes out here, where an SMS check-code service would send one;
            // instead the six-digit code (100000 to 999999) is stored under phone|mark with an
            // expiry ten minutes ahead, put in lastSms and printed to standard output.
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(phone + "|" + mark, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS)});
            lastSms = code;
            System.out.println("[stand-in SMS] to " + phone + " (mark " + mark + "): 验证码 " + code);
            r.ok("验证码已发送", null);
        }
    }

    private static boolean codeMatches(String phone, String mark, String code) {
        for (Map.Entry<String, String[]> e : codes.entrySet())
            if ((mark == null ? e.getKey().startsWith(phone + "|") : e.getKey().equals(phone + "|" + mark))
                    && e.getValue()[0].equals(code) && Long.parseLong(e.getValue()[1]) > System.currentTimeMillis())
                return true;
        return false;
    }

    static void checkCode(Request r) throws Exception {
        if (codeMatches(r.get("phone"), null, r.get("checkcode")))
            r.ok("验证成功", null);
        else
            r.fail("验证码错误或已过期");
    }

    private static boolean pwdOk(String pwd) {
        return pwd.length() >= 6 && pwd.length() <= 16;
    }

    static void registerUser(Request r) throws Exception {
        String phone = r.get("phone"), pwd = r.get("pwd"), invite = r.get("inviteCode");
        Users.User inviter = invite.length() > 0 ? Users.byInviteCode(invite) : null;
        if (!Users.isPhone(phone))
            r.fail("手机号格式不正确");
        else if (Users.byPhone(phone) != null)
            r.fail("该手机号已注册");
        else if (!codeMatches(phone, "1", r.get("checkcode")))
            r.fail("验证码错误或已过期");
        else if (!pwdOk(pwd))
            r.fail("密码应为6-16位");
        else if (invite.length() > 0 && inviter == null)
            r.fail("邀请码不存在");
        else {
            Users.User u = Users.create(phone, pwd);
            if (inviter != null)
                u.invitedBy = inviter.guid;
            codes.remove(phone + "|1");
            r.ok("注册成功", null);
        }
    }

    static void registerThirdParty(Request r) throws Exception {
        String phone = r.get("phone"), pwd = r.get("pwd"), openid = r.get("openid");
        if (openid.length() == 0)
            r.fail("QQ授权失败");
        else if (!Users.isPhone(phone))
            r.fail("手机号格式不正确");
        else if (Users.byPhone(phone) != null)
            r.fail("该手机号已注册");
        else if (!codeMatches(phone, null, r.get("checkcode")))
            r.fail("验证码错误或已过期");
        else if (!pwdOk(pwd))
            r.fail("密码应为6-16位");
        else {
            Users.User u = Users.byOpenid(openid);
            if (u == null)
                u = Users.create(phone, pwd);
            u.phone = phone;
            u.pwd = pwd;
            u.openid = openid;
            codes.keySet().removeIf(k -> k.startsWith(phone + "|"));
            r.ok("注册成功", null);
        }
    }

    static void bindThirdParty(Request r) throws Exception {
        String phone = r.get("phone"), openid = r.get("openid");
        Users.User u = Users.byPhone(phone);
        if (openid.length() == 0)
            r.fail("QQ授权失败");
        else if (u == null)
            r.fail("该手机号未注册");
        else if (!codeMatches(phone, null, r.get("checkcode")))
            r.fail("验证码错误或已过期");
        else {
            Users.User other = Users.byOpenid(openid);
            if (other != null && other != u)
                other.openid = "";
            u.openid = openid;
            codes.keySet().removeIf(k -> k.startsWith(phone + "|"));
            r.ok("绑定成功", userData(u));
        }
    }

    static void lookPwd(Request r) throws Exception {
        String phone = r.get("phone"), pwd = r.get("pwd");
        Users.User u = Users.byPhone(phone);
        if (u == null)
            r.fail("该手机号未注册");
        else if (!codeMatches(phone, "2", r.get("checkcode")))
            r.fail("验证码错误或已过期");
        else if (!pwdOk(pwd))
            r.fail("密码应为6-16位");
        else {
            u.pwd = pwd;
            codes.remove(phone + "|2");
            r.ok("密码已重置", null);
        }
    }

    static void userCenter(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("UserPhoto", u.photo);
        c.put("Sex", u.sex);
        c.put("ActiveCount", String.valueOf(u.activeCount));
        c.put("Score", String.valueOf(u.score));
        c.put("ADCount", String.valueOf(u.adCount));
        c.put("UserNickNmae", u.nickname);
        c.put("ProvinceName", AddressArea.provinceName(u.provinceCode));
        c.put("CityName", AddressArea.cityName(u.cityCode));
        c.put("AdScore", String.valueOf(u.adScore));
        c.put("Diamonds", String.valueOf(u.diamonds));
        c.put("SignScore", String.valueOf(u.signScore));
        c.put("IsSign", LocalDate.now().toString().equals(u.signDate) ? "1" : "0");
        c.put("InviteCode", u.inviteCode);
        r.ok("", Collections.singletonList(c));
    }

    static void modifyPwd(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        if (!u.pwd.equals(r.get("pwd")))
            r.fail("原密码错误");
        else if (!pwdOk(r.get("newpwd")))
            r.fail("密码应为6-16位");
        else {
            u.pwd = r.get("newpwd");
            r.ok("密码修改成功", null);
        }
    }

    static void modifyPhone(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String phone = r.get("phone");
        if (!Users.isPhone(phone))
            r.fail("手机号格式不正确");
        else if (Users.byPhone(phone) != null)
            r.fail("该手机号已注册");
        else if (!codeMatches(phone, "3", r.get("checkcode")))
            r.fail("验证码错误或已过期");
        else {
            u.phone = phone;
            codes.remove(phone + "|3");
            r.ok("手机号修改成功", null);
        }
    }

    static void modifySex(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        if (!r.get("sex").matches("[012]"))
            r.fail("性别不正确");
        else {
            u.sex = r.get("sex");
            r.ok("修改成功", null);
        }
    }

    static void modifyNickname(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String name = r.get("nickname").trim();
        if (name.length() == 0 || name.length() > 20)
            r.fail("昵称长度不正确");
        else {
            u.nickname = name;
            r.ok("修改成功", null);
        }
    }

    static void modifyArea(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        String province = null, city = "";
        for (String code : r.get("areas").split(",")) {
            code = code.trim();
            if (AddressArea.provinceName(code).length() > 0)
                province = code;
            else if (AddressArea.cityName(code).length() > 0) {
                city = code;
                province = AddressArea.provinceOf(code);
            }
        }
        if (province == null)
            r.fail("地区不存在");
        else {
            u.provinceCode = province;
            u.cityCode = city;
            r.ok("修改成功", null);
        }
    }

    static void modifySignature(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        if (r.get("signature").length() > 60)
            r.fail("签名不能超过60字");
        else {
            u.signature = r.get("signature");
            r.ok("修改成功", null);
        }
    }

    static void modifyBirthday(Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        Matcher m = Pattern.compile("(\\d{4})\\D*(\\d{1,2})\\D*(\\d{1,2})").matcher(r.get("birthday"));
        LocalDate day = null;
        try {
            if (m.find())
                day = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
        }
        if (day == null || day.isAfter(LocalDate.now()))
            r.fail("生日不正确");
        else {
            u.birthday = day.toString();
            r.ok("修改成功", String.valueOf(Period.between(day, LocalDate.now()).getYears()));
        }
    }

    static void uploadImage(StandInServer s, Request r) throws Exception {
        Users.User u = Users.auth(r);
        if (u == null)
            return;
        byte[] image = r.files.get("data");
        if (image == null || image.length == 0)
            r.fail("请选择图片");
        else {
            String path = "/upload/" + u.guid + "-" + System.currentTimeMillis() + ".jpg";
            s.putFile(path, "image/jpeg", image);
            u.photo = "http://" + r.host() + path;
            r.ok("上传成功", u.photo);
        }
    }

    static void suggest(Request r) throws Exception {
        Users.User u = null;
        if (r.get("memberguid").length() > 0 && (u = Users.auth(r)) == null)
            return;
        if (r.get("suggest").trim().length() == 0)
            r.fail("请填写反馈内容");
        else {
            suggestions.add((u == null ? "" : u.phone) + " | " + r.get("link") + " | " + r.get("suggest"));
            System.out.println("[stand-in server] feedback #" + suggestions.size() + ": " + r.get("suggest"));
            r.ok("感谢您的反馈", null);
        }
    }
}
