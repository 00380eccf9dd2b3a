/*
 * Wraps the app's HTTP API for accounts, profile, bus data, shows, activities, addresses, red
 * packets, payments and orders in static methods that return parsed entity objects. Most methods
 * put form fields in a HashMap and send them through ApiClientO.http, or through ApiClient._post
 * when files are attached. Gson first parses the reply as Base to read its code, and on 100 parses
 * it again as the specific entity. A reply code of 201 sends the body to FormatData, which derives
 * an eight-character key from the reply's data array and stores it in AppContext as the APKKey
 * property; getSignature later reads that property, so it only has a derived key once some 201
 * reply has been handled. getUserCenter, getIndexAdData and getGameUrl also cache their result
 * through saveObject/readObject and return the cached copy when offline or when the request fails.
 */
package com.valsano.smartbus.core;

import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Activity;
import com.valsano.smartbus.entity.ActivityDetail;
import com.valsano.smartbus.entity.Ad;
import com.valsano.smartbus.entity.Address;
import com.valsano.smartbus.entity.AlipayMessage;
import com.valsano.smartbus.entity.Amount;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.BaseData;
import com.valsano.smartbus.entity.BaseNotice;
import com.valsano.smartbus.entity.BaseResult;
import com.valsano.smartbus.entity.Bus;
import com.valsano.smartbus.entity.Diamond;
import com.valsano.smartbus.entity.FreeOrder;
import com.valsano.smartbus.entity.FreePayOrder;
import com.valsano.smartbus.entity.GameUrl;
import com.valsano.smartbus.entity.GiveRedPacktet;
import com.valsano.smartbus.entity.GoldRule;
import com.valsano.smartbus.entity.InBus;
import com.valsano.smartbus.entity.IndexAd;
import com.valsano.smartbus.entity.Invite;
import com.valsano.smartbus.entity.InviteState;
import com.valsano.smartbus.entity.Key;
import com.valsano.smartbus.entity.MobilePhoneInfo;
import com.valsano.smartbus.entity.MyActivityModel;
import com.valsano.smartbus.entity.MyOrders;
import com.valsano.smartbus.entity.OnWayBus;
import com.valsano.smartbus.entity.OpenRedPacket;
import com.valsano.smartbus.entity.Order;
import com.valsano.smartbus.entity.PayType;
import com.valsano.smartbus.entity.PayWay;
import com.valsano.smartbus.entity.Periods;
import com.valsano.smartbus.entity.Phrase;
import com.valsano.smartbus.entity.Privince;
import com.valsano.smartbus.entity.RealBus;
import com.valsano.smartbus.entity.RealTimeBus;
import com.valsano.smartbus.entity.ReceivedRedPacktet;
import com.valsano.smartbus.entity.SendRedPacket;
import com.valsano.smartbus.entity.Show;
import com.valsano.smartbus.entity.ShowOrder;
import com.valsano.smartbus.entity.ShowStyle;
import com.valsano.smartbus.entity.SmartbusCity;
import com.valsano.smartbus.entity.ThirdLogin;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.entity.UserCenter;
import com.valsano.smartbus.entity.VipOrder;
import com.valsano.smartbus.entity.VipRechargeRule;
import com.valsano.smartbus.entity.WeChatToken;
import com.valsano.smartbus.entity.WeChatUser;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.CryptoUtils;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.util.PrefsUtils;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户中心相关接口
 */
public class ApiUserCenter {

    /**
     * Character set used both to URL-encode the parameter string in genApiParamsSignStr and to
     * URL-encode the first ciphertext in getKey.
     */
    private static String charset = "UTF-8";


    /**
     * 生成签名
     *
     * @param params
     * @return
     */
    public static String genApiParamsSignStr(HashMap<String, String> params) {
        // Builds the string by appending each name and its value with no separator, so {a:"1",
        // b:"2"} becomes "a1b2" before encoding.
        StringBuilder url = new StringBuilder();
        // A null or empty map skips the loop, leaving an empty builder, and the method returns an
        // empty string.
        if (params != null && params.size() > 0) {
            // HashMap iteration order is not sorted and can change with the key set, so the same
            // parameters can give a different string than getSignature, which sorts its keys
            // through a TreeMap.
            for (String name : params.keySet()) {
                url.append(name).append(params.get(name));
            }
        }
        // The unencoded concatenation is written to the app's error-level log before encoding.
        Logger.error(url.toString());
        // Stays empty if encoding throws, so callers get "" instead of an exception.
        String appSign = "";
        try {
            // Every space is removed first, then URLEncoder turns reserved characters into %XX
            // escapes with uppercase hex, and toLowerCase lowers them along with the rest; for
            // example "a=b c" becomes "a=bc", then "a%3Dbc", then "a%3dbc".
            appSign = URLEncoder.encode(url.toString().replace(" ", ""), charset).toLowerCase();
        } catch (Exception e) {
            // Only the stack trace is printed; the method still returns the empty appSign.
            e.printStackTrace();
        }
        Logger.error(appSign);
        // Returns the lowercased encoded string, or "" when encoding failed.
        return appSign;
    }


    /**
     * 根据参数返回sign
     *
     * @return
     */
    public static String getSignature(AppContext appContext, HashMap<String, String> params) {
        // Copying into a TreeMap sorts the keys in natural String order, which is case-sensitive
        // (uppercase letters sort before lowercase). A null map makes this constructor throw
        // NullPointerException before the try block, so the caller receives it directly.
        Map<String, String> sortedParams = new TreeMap<String, String>(params);
        // Iterates the sorted view, so the base string does not depend on the order in which the
        // caller filled its HashMap.
        Set<Map.Entry<String, String>> entrys = sortedParams.entrySet();
        // Holds the canonical query-style string that gets encrypted.
        StringBuilder basestring = new StringBuilder();
        for (Map.Entry<String, String> param : entrys) {
            // Each entry adds "key=value&"; for {token:"t", memberguid:"g"} the builder ends up as
            // "memberguid=g&token=t&". A null value is appended as the text "null".
            basestring.append(param.getKey()).append("=").append(param.getValue()).append("&");
        }
        // Drops the trailing '&'. With an empty map the builder is empty, deleteCharAt(-1) throws
        // StringIndexOutOfBoundsException outside the try block, so callers must pass at least one
        // parameter.
        basestring.deleteCharAt(basestring.length() - 1);
        // Logs the sorted base string before encryption.
        Logger.error(basestring.toString());
        // Remains empty if encryption fails, so the caller receives "" as the signature.
        String appSign = "";
        try {
            // Lowercases the whole base string, encrypts it with CryptoUtils.encryptDes using the
            // APKKey property that getKey stores, then swaps every '+' for "$$" and every '/' for
            // "@@" and strips newlines so that the result can be carried as a form value.
            appSign = CryptoUtils.encryptDes(basestring.toString().toLowerCase(), appContext.getProperty("APKKey")).replace("+", "$$").replace("/", "@@").replace("\n", "");
        } catch (Exception e) {
            // Failures, including a missing or unusable APKKey, are only printed; the empty
            // signature is returned.
            e.printStackTrace();
        }
        return appSign;
    }

    /**
     * Derives a new eight-character key from the server-provided array and stores it as the APKKey
     * property that getSignature encrypts with.
     */
    public static void getKey(AppContext appContext, JSONArray keyArray) throws Exception {
        // Any exception in the derivation is caught below and ignored, so a malformed array leaves
        // the previously stored APKKey unchanged and the method returns normally.
        try {
            // The last array element acts as a selector. An empty array makes get(-1) throw, which
            // ends the derivation here.
            String strKey = keyArray.get(keyArray.length() - 1).toString();
            Logger.error("最后一组key:" + strKey);
            // Only the final character of that last element is used, so the selector can name
            // index 0 to 9. For example, with six elements and a last one ending in "4", element 4
            // is chosen; a non-digit character makes parseInt throw and the derivation stops.
            String indexint = strKey.substring(strKey.length() - 1);
            // Replaces strKey with the selected element; an index beyond the array length throws
            // and the derivation stops.
            strKey = keyArray.get(Integer.parseInt(indexint)).toString();
            // Keeps characters 2 through 17 (sixteen characters) and lowercases them. The selected
            // element therefore needs at least eighteen characters, or substring throws.
            strKey = strKey.substring(2, 18).toLowerCase();
            Logger.error(strKey);
            // First round: the sixteen-character string is DES-encrypted with its own first eight
            // characters as the key.
            String keynew = CryptoUtils.encryptDes(strKey, strKey.substring(0, 8));
            // The first ciphertext is URL-encoded and lowercased; its first eight characters
            // become the key for the second round.
            String keynewEncode = URLEncoder.encode(keynew, charset).toLowerCase();
            Logger.error("第一次加密：" + keynewEncode);
            Logger.error(keynew.substring(0, 8));
            // Second round: the first ciphertext (not its encoded form) is encrypted again, keyed
            // by the first eight characters of the encoded text.
            String keynewEncodeTwo = CryptoUtils.encryptDes(keynew, keynewEncode.substring(0, 8));
            Logger.error("第二次加密：" + keynewEncodeTwo);
            // The last eight characters of the second ciphertext become the stored key; a result
            // shorter than eight characters would throw and be ignored.
            String keystr = keynewEncodeTwo.substring(keynewEncodeTwo.length() - 8);
            Logger.error("最终key：" + keystr);
            // Overwrites the shared APKKey property that every later getSignature call reads.
            appContext.setProperty("APKKey", keystr);
        } catch (Exception e) {
        }
    }

    /**
     * Called by the request methods whenever a reply carries code 201; it pulls that reply's data
     * array and hands it to getKey.
     */
    public static void FormatData(AppContext appContext, String strJson) throws Exception {
        JSONArray nameList;
        // Requires a top-level "data" array. If the body is not a JSON object or lacks that array,
        // a JSONException propagates, and because callers invoke this inside their try block it
        // surfaces to them as a network AppException.
        nameList = new JSONObject(strJson).getJSONArray("data");
        // getKey swallows its own failures, so once the array is found this step never throws.
        getKey(appContext, nameList);
    }

    /**
     * 用户登录验证
     *
     * @param username
     * @param pwd
     * @return
     * @throws AppException
     */
    public static User login(AppContext appContext, String username, String pwd, String clientFlag) throws AppException {
        // Logs the JPush registration ID before login.
        Logger.error(JPushInterface.getRegistrationID(appContext));
        // Login endpoint; the body is sent as form fields by ApiClientO.http.
        String loginurl = "http://svc-main.example/user/login.ashx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", username);
        // The password is sent exactly as the caller supplies it; nothing in this method hashes or
        // signs it.
        params.put("pwd", pwd);
        // Sends the device MAC address obtained through NetworkUtils.getMacAddress2 alongside the
        // credentials.
        params.put("mac", NetworkUtils.getMacAddress2(appContext));
        // Sends the JPush registration ID with the login so the account is tied to this device's
        // push channel.
        params.put("registrationId", JPushInterface.getRegistrationID(appContext));
        try {
            // The trailing null is the argument that the file-upload methods fill with a file map;
            // plain form posts leave it null.
            String strJson = ApiClientO.http(appContext, "post", loginurl, params, null);
            Gson gson = new Gson();
            // The reply is parsed straight into User without checking its code, so callers must
            // inspect the returned object's code and message to tell success from failure. A 201
            // reply is not passed to FormatData here.
            User update = gson.fromJson(strJson, User.class);
            return update;
        } catch (Exception e) {
            // AppException instances thrown by the client are rethrown unchanged so that their
            // original type and message survive.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            // Any other exception, such as a Gson parse error or a runtime exception, is wrapped
            // through AppException.network, so callers only ever catch AppException.
            throw AppException.network(e);
        }
    }

    /**
     * qq登錄
     *
     * @param appContext
     * @param openID
     * @param clientFlag
     * @return
     * @throws AppException
     */
    public static User qqLogin(AppContext appContext, String openID, String clientFlag) throws AppException {
        // QQ login endpoint; the QQ openid is the only field sent.
        String loginurl = "http://svc-main.example/user/QQLogin.ashx";
        HashMap<String, String> params = new HashMap<String, String>();
        // The openid identifies the QQ account on the server; no token or password accompanies it.
        params.put("openid", openID);
        try {
            // Same post and exception handling as login.
            String strJson = ApiClientO.http(appContext, "post", loginurl, params, null);
            Gson gson = new Gson();
            // Parsed directly into User, so the caller reads the code to know whether the openid
            // is linked to an account.
            User update = gson.fromJson(strJson, User.class);
            return update;
        } catch (Exception e) {
            // Keeps client-raised AppExceptions intact; other exceptions are wrapped below.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 用户注册
     *
     * @param username
     * @param pwd
     * @param code
     * @return
     * @throws AppException
     */
    public static Base reg(AppContext appContext, String username, String pwd, String code, String invite, String mobiletag) throws AppException {
        // Registration endpoint for phone-number accounts.
        String regurl = "http://svc-main.example/user/register.ashx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", username);
        params.put("pwd", pwd);
        // The SMS check code obtained earlier through sendCodeByMobile or GetCheckCodeNew.
        params.put("checkcode", code);
        // Fixed at "1" for every registration made from this client.
        params.put("mobiletype", "1");
        // An empty or null invite code is passed through as given.
        params.put("inviteCode", invite);
        params.put("mobiletag", mobiletag);// 使用到的广告编号
        try {
            // Posts the registration form; the reply is read only as a generic Base result.
            String strJson = ApiClientO.http(appContext, "post", regurl, params, null);
            Gson gson = new Gson();
            // Only code and message are read; no user data is returned from registration.
            Base base = gson.fromJson(strJson, Base.class);
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule as the other methods.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    //************************************************************第三方平台***************************************************************************

    /**
     * 第三方登陆注册
     *
     * @param appContext
     * @param username   用戶名
     * @param pwd        密碼
     * @param code       驗證碼
     * @param invite     邀請碼
     * @param mobiletag  廣告碼
     * @param openid     用戶唯一識別碼(QQ. 微信)
     * @param unionid
     * @return
     * @throws AppException
     */
    public static User registerToThirdParty(AppContext appContext, String username, String pwd, String code, String invite, String mobiletag, String openid, String unionid) throws AppException {
        // Registers a phone account and links it to a QQ or WeChat identity in one call.
        String url = "http://svc-main.example/user/registerToThirdParty.ashx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", username);
        params.put("pwd", pwd);
        params.put("checkcode", code);
        // Fixed at "1", like the plain registration.
        params.put("mobiletype", "1");
        params.put("inviteCode", invite);
        params.put("mobiletag", mobiletag);// 使用到的广告编号
        // The type is fixed at "1" here, so this path always registers against the QQ identity;
        // WeChat linking goes through RegisterUpdate or LoginToThirdParty, which take the type
        // from the caller.
        params.put("type", "1");//1:qq登陆 2:微信
        params.put("openid", openid);
        // unionid is sent alongside openid and may be null for QQ.
        params.put("unionid", unionid);
        try {
            String strJson = ApiClientO.http(appContext, "post", url, params, null);
            // Logs the raw reply before parsing.
            Logger.error(strJson);
            Gson gson = new Gson();
            // Parsed first as Base only to branch on the code.
            Base base = gson.fromJson(strJson, Base.class);
            // A blank User is prepared so that every branch returns a non-null object carrying at
            // least code and message.
            User update = new User();
            // Code 105 is the one case handled as carrying full user data: the third-party
            // identity is already registered, so the whole reply is parsed as User for the caller
            // to log in with.
            if (base.getCode() == 105) {
                //第三方已注册但是没登陆的情況
                update = gson.fromJson(strJson, User.class);
            } else {
                // For any other code only code and message are copied; a 201 reply here is not
                // passed to FormatData, unlike most other methods.
                update.setCode(base.getCode());
                update.setMsg(base.getMsg());
            }
            // Callers branch on update.getCode(): 105 carries login data, other codes carry only
            // the server message.
            return update;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 获取用户个人信息
     *
     * @param strGuid  用户Guid
     * @param strToken 用户验证Token
     * @return
     * @throws AppException
     */
    public static UserCenter getUserCenter(AppContext appContext, String strGuid, String strToken) throws AppException {
        // The member GUID and token authenticate most account calls in this class.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Starts as an empty UserCenter so that the offline path and the non-100 path still return
        // an object.
        UserCenter userCenter = new UserCenter();
        // Cache key shared by saveObject and readObject; changing it orphans previously cached
        // profiles.
        String key = "UserCenter";
        // Offline calls skip the network entirely and only read the cache below.
        if (appContext.isNetworkConnected()) {
            try {
                String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/userDetailInfo.ashx", params,
                        null);
                Gson gson = new Gson();
                // Parsed first as Base to read the status code.
                Base base = gson.fromJson(strJson, Base.class);
                // Only code 100 refreshes the cache; any other code neither reads nor writes it.
                if (base.getCode() == 100) {
                    // Second parse of the same body into the full profile type.
                    userCenter = gson.fromJson(strJson, UserCenter.class);
                    if (userCenter != null) {
                        // The cache key is stored on the object itself before saveObject persists
                        // it.
                        userCenter.setCacheKey(key);
                        // Overwrites the cached profile so that later offline calls return this
                        // copy.
                        appContext.saveObject(userCenter, key);
                    } else {
                        // Falls back to the last cached profile when the parse yields null, and to
                        // an empty UserCenter if nothing is cached.
                        userCenter = (UserCenter) appContext.readObject(key);
                        if (userCenter == null)
                            userCenter = new UserCenter();
                    }
                } else {
                    // For non-100 replies the fresh object carries only the code and message; a
                    // 201 reply is not passed to FormatData here.
                    userCenter.setCode(base.getCode());
                    userCenter.setMsg(base.getMsg());
                }
            } catch (Exception e) {
                // On any failure the cached profile is preferred over an error, so a cached copy
                // hides the exception from the caller.
                userCenter = (UserCenter) appContext.readObject(key);
                if (userCenter == null) {
                    // Only when no cached profile exists does the exception reach the caller,
                    // rethrown as AppException or wrapped as a network error.
                    if (e instanceof AppException) {
                        throw (AppException) e;
                    }
                    throw AppException.network(e);
                }
            }
        } else {
            // Offline: returns the cached profile or a blank one, and never throws.
            userCenter = (UserCenter) appContext.readObject(key);
            if (userCenter == null)
                userCenter = new UserCenter();
        }
        // May be a fresh profile, a cached one, or an empty object carrying only code and message;
        // the caller cannot tell the first two apart from the return value.
        return userCenter;
    }

    /**
     * 获取手机验证码
     *
     * @param appContext
     * @param mobile
     * @param mark
     * @return
     * @throws AppException
     */
    public static Base sendCodeByMobile(AppContext appContext, String mobile, String mark) throws AppException {
        // Requests an SMS check code for the given phone number.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", mobile);
        // mark is passed through as given; this method does not interpret it.
        params.put("mark", mark);
        try {
            // Posts to the check-code endpoint; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/getCheckCode.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Code 201 means the reply carries a fresh key array; FormatData stores the derived
            // key before the result is returned. The same check appears after most calls below.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            // The caller still receives the 201 result and decides what to show or retry.
            return base;
        } catch (Exception e) {
            // Includes JSON errors raised by FormatData, which arrive here wrapped as network
            // exceptions.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 校验验证码
     *
     * @param appContext
     * @param mobile
     * @param code
     * @return
     * @throws AppException
     */
    public static Base checkCode(AppContext appContext, String mobile, String code) throws AppException {
        // Verifies a previously sent SMS check code against the phone number.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", mobile);
        params.put("checkcode", code);
        try {
            // Same post pattern as sendCodeByMobile.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/CheckCode.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // A 201 reply refreshes the stored key before the result is returned.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 忘记密码
    public static Base forgetPWD(AppContext appContext, String strMobile, String strPassword, String strCode)
            throws AppException {
        // Resets the password of the account bound to this phone, authorised by the SMS check code
        // rather than by a token.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", strMobile);
        params.put("checkcode", strCode);
        // The new password is sent as supplied.
        params.put("pwd", strPassword);
        try {
            // Posts to the password-reset endpoint.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/lookPwd.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh as the other calls.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 修改用户密码
     *
     * @param appContext
     * @param strGuid        用户Guid
     * @param strToken       用户验证Token
     * @param strPassword    原始密码
     * @param strNewPassword 用户新设置的密码
     * @return
     * @throws AppException
     */
    public static Base updatePassword(AppContext appContext, String strGuid, String strToken, String strPassword,
                                      String strNewPassword) throws AppException {
        // Changing the password requires both the session token and the current password.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("pwd", strPassword);
        // The new password is sent alongside the old one; the server performs the comparison.
        params.put("newpwd", strNewPassword);
        try {
            // Posts the change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/modifypwd.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 修改用户性别
     *
     * @param sex      1:男，2:女
     * @param strGuid  用户Guid
     * @param strToken 用户验证Token
     * @return
     * @throws AppException
     */
    public static Base updateSex(AppContext appContext, String sex, String strGuid, String strToken)
            throws AppException {
        // Authenticated call to change the account's sex value.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Per the documented parameter, 1 means male and 2 female; the value is sent without
        // checking.
        params.put("sex", sex);
        try {
            // Posts the change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/modifySex.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 修改用户昵称
     *
     * @param strNickname 用户昵称
     * @param strGuid     用户Guid
     * @param strToken    用户验证Token
     * @return
     * @throws AppException
     */
    public static Base updateNickname(AppContext appContext, String strNickname, String strGuid, String strToken)
            throws AppException {
        // Authenticated nickname change.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Sent as given; length or content limits are left to the server.
        params.put("nickname", strNickname);
        try {
            // Posts the nickname change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/modifyUserNickName.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 修改好友的备注
     *
     * @param usernameremark
     * @param contactsguid
     * @param strGuid        用户Guid
     * @param strToken       用户验证Token
     * @return
     * @throws AppException
     */
    public static Base UpUserNameRemarkData(AppContext appContext, String usernameremark, String contactsguid, String strGuid, String strToken)
            throws AppException {
        // Sets the remark name this user shows for one contact.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Identifies the contact whose remark is changed.
        params.put("contactsguid", contactsguid);
        params.put("usernameremark", usernameremark);
        try {
            // Posts the remark change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/UpUserNameRemarkData.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 修改用户手机号码
     *
     * @param appContext
     * @param strGuid       用户Guid
     * @param strToken      用户验证Token
     * @param strCheckcode  手机验证码
     * @param newphone
     * @param oldphone
     * @return
     * @throws AppException
     */
    public static Base updateMobile(AppContext appContext, String strGuid, String strToken, String strCheckcode,
                                    String newphone, String oldphone) throws AppException {
        // Binds a new phone number, authorised by token plus an SMS check code.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("checkcode", strCheckcode);
        // The new number goes in the phone field; only the new number is sent.
        params.put("phone", newphone);
        try {
            // Posts the phone change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/modifyPhone.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 更改用户头像
     *
     * @param strGuid  用户Guid
     * @param strToken 用户验证Token
     * @param portrait 需要上传的头像文件
     * @return
     * @throws AppException
     */
    public static Base updatePortrait(AppContext appContext, String strGuid, String strToken, File portrait)
            throws AppException {
        // Avatar upload endpoint, called as a multipart post.
        String url = "http://svc-main.example/user/postUserImage.ashx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // The image travels as a file part named "data"; the GUID and token go as ordinary form
        // fields.
        Map<String, File> files = new HashMap<String, File>();
        files.put("data", portrait);
        try {
            // Uses ApiClient._post instead of ApiClientO.http because only the former takes the
            // file map.
            String strJson = ApiClient._post(appContext, url, params, files);
            Gson gson = new Gson();
            // Parsed as BaseData but held as Base, so BaseData is a subtype of Base and any extra
            // reply fields are available only by casting.
            Base base = gson.fromJson(strJson, BaseData.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 用户意见反馈
     *
     * @param content          反馈内容
     * @param strMobile        手机号码
     * @param strMobilePhoneInfo 手机设备信息
     * @param strGuid            记录该用户Guid
     * @param strToken
     * @return
     * @throws AppException
     */
    public static Base Feedback(AppContext appContext, String content, String strMobile, String strMobilePhoneInfo,
                                String strGuid, String strToken) throws AppException {

        // Submits user feedback together with a device description.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // The contact phone number is sent in the "link" field.
        params.put("link", strMobile);

        params.put("suggest", content);
        // Device details travel in appversionjson, the same field name getCommonAppInfo uses.
        params.put("appversionjson", strMobilePhoneInfo);
        // The device description is logged before sending.
        Logger.error(strMobilePhoneInfo);
        try {
            // Posts the feedback; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Common/CommonSuggest.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 每日签到
     *
     * @param appContext
     * @param strGuid  用户Guid
     * @param strToken 用户验证Token
     * @return
     * @throws AppException
     */
    public static Base MemberSign(AppContext appContext, String strGuid, String strToken) throws AppException {
        // Daily check-in for the authenticated member.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        try {
            // Posts the check-in; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/MemberSign.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 获取首页的广告数据
     *
     * @param appContext
     * @return
     * @throws AppException
     */
    public static IndexAd getIndexAdData(AppContext appContext) throws AppException {
        // No parameters are sent; the GET request carries none.
        HashMap<String, String> params = new HashMap<String, String>();
        // Stays null until one of the branches below assigns it; each branch ends with a non-null
        // value or an exception.
        IndexAd indexAd = null;
        // Cache key for the home-page ad data.
        String key = "IndexAd";
        // Offline calls go straight to the cache.
        if (appContext.isNetworkConnected()) {
            try {
                // A GET to a different host from the other calls, with no form fields.
                String strJson = ApiClientO.http(appContext, "get", "http://svc-portal.example/interface/getindeximg.php", null, null);
                Gson gson = new Gson();
                // Parsed straight into IndexAd with no status-code check, so a successful parse is
                // always cached, whatever code it holds.
                indexAd = gson.fromJson(strJson, IndexAd.class);
                if (indexAd != null) {
                    indexAd.setCacheKey(key);
                    // Replaces the cached ads used for offline starts.
                    appContext.saveObject(indexAd, key);
                } else {
                    // A null parse falls back to the cached ads, then to an empty IndexAd.
                    indexAd = (IndexAd) appContext.readObject(key);
                    if (indexAd == null)
                        indexAd = new IndexAd();
                }
            } catch (Exception e) {
                // On failure the cached copy wins; the exception is raised only when there is no
                // cache.
                indexAd = (IndexAd) appContext.readObject(key);
                if (indexAd == null) {
                    if (e instanceof AppException) {
                        throw (AppException) e;
                    }
                    throw AppException.network(e);
                }
            }
        } else {
            // Offline: cached ads or an empty object, never an exception.
            indexAd = (IndexAd) appContext.readObject(key);
            if (indexAd == null)
                indexAd = new IndexAd();
        }
        return indexAd;
    }

    // 更改用户当前城市
    public static Base updateCity(AppContext appContext, String strAreas, String strGuid, String strToken,
                                  String strType) throws AppException {
        // Changes the user's current city or area.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("areas", strAreas);
        // strType is passed through as given; this method does not interpret it.
        params.put("type", strType);
        try {
            // Posts the area change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/modifyUserArea.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取省市的列表
    public static Privince getCityList(AppContext appContext, String strGuid, String strType) throws AppException {
        // Fetches a province or city list; the guid selects whose children are returned, and the
        // type is passed through as given.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", strGuid);
        params.put("type", strType);
        try {
            // Area data endpoint; no token is sent.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/City/getAreaData.ashx", params, null);
            Gson gson = new Gson();
            // Pre-built so that non-100 replies still return an object with code and message. The
            // list methods below follow the same shape.
            Privince citys = new Privince();
            Base base = gson.fromJson(strJson, Base.class);
            // Only code 100 is parsed into the full list type.
            if (base.getCode() == 100) {
                citys = gson.fromJson(strJson, Privince.class);
            } else {
                // On other codes the caller gets an empty Privince carrying the server's code and
                // message.
                citys.setCode(base.getCode());
                citys.setMsg(base.getMsg());
                // A 201 reply still refreshes the stored key; the caller sees 201 in the returned
                // code.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return citys;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取Show列表
    public static Show getShowList(AppContext appContext, String userGuid, String token) throws AppException {
        // Lists the shows submitted by this member.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", userGuid);
        params.put("token", token);
        try {
            // Posts the request; the reply is parsed as Show on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/MyShowList.ashx", params, null);
            Gson gson = new Gson();
            // Returned empty, with code and message, on any non-100 reply.
            Show show = new Show();
            Base base = gson.fromJson(strJson, Base.class);
            if (base.getCode() == 100) {
                // Full parse only on code 100.
                show = gson.fromJson(strJson, Show.class);
            } else {
                show.setCode(base.getCode());
                show.setMsg(base.getMsg());
                // Same 201 key refresh in the non-success branch.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return show;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取Show预览模版列表
    public static ShowStyle getShowModelList(AppContext appContext, String userGuid, String token) throws AppException {
        // Lists the templates that a show can be previewed with.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", userGuid);
        params.put("token", token);
        try {
            // Template list endpoint, authenticated with member GUID and token.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Common/CommonTemplate.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default returned on non-100 codes.
            ShowStyle showStyle = new ShowStyle();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                showStyle = gson.fromJson(strJson, ShowStyle.class);
            } else {
                showStyle.setCode(base.getCode());
                showStyle.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return showStyle;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取当前上车的车牌号码
    public static InBus getCurBusInfo(AppContext appContext, String strGuid) throws AppException {
        // Looks up the bus the user is currently on, identified by the guid passed in.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", strGuid);
        try {
            // Unauthenticated lookup; only the guid is sent.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/City/GetLineBusData.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            InBus inBus = new InBus();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                inBus = gson.fromJson(strJson, InBus.class);
            } else {
                inBus.setCode(base.getCode());
                inBus.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return inBus;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取当前城市的所有公交车MAC地址
    public static Bus getBusList(AppContext appContext, String strCityName) throws AppException {
        // Fetches the MAC addresses of all buses in a city by its name.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityname", strCityName);
        try {
            // Unauthenticated; only the city name is sent.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/City/GetAreaMacData.ashx", params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Bus bus = new Bus();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                bus = gson.fromJson(strJson, Bus.class);
            } else {
                bus.setCode(base.getCode());
                bus.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return bus;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 广告提交
    public static Base ShowSubmit(AppContext appContext, String CommonTempGuid, String ShowType, String ShowContent,
                                  String ShowUrl, String ScreenCount, String ShowRangeType, String PkRangeGuids, String RangeDesc,
                                  String Cost, String PkRangeGuidsto, String CityName, String strGuid, String strToken, String srcPicFiles)
            throws AppException {

        // Submits a show using the template, content, screen count, range and cost chosen by the
        // caller.
        HashMap<String, String> params = new HashMap<String, String>();

        // Sent under commontempGuid, while ShowSubmitNew uses the all-lowercase key
        // commontempguid.
        params.put("commontempGuid", CommonTempGuid);
        params.put("showtype", ShowType);
        params.put("showcontent", ShowContent);
        params.put("showurl", ShowUrl);
        params.put("screencount", ScreenCount);

        // The range fields (range type, GUID lists and description) are passed through as strings
        // the caller has already formatted.
        params.put("showrangetype", ShowRangeType);
        params.put("pkrangeguids", PkRangeGuids);
        params.put("rangedesc", RangeDesc);
        // Cost is sent as a string; this method does not parse or check it.
        params.put("cost", Cost);
        params.put("pkrangeguidsto", PkRangeGuidsto);
        params.put("cityname", CityName);
        params.put("memberguid", strGuid);
        params.put("token", strToken);

        // A single optional picture is attached as the "data" file part.
        Map<String, File> files = new HashMap<String, File>();
        // With a path, a File is created without checking that it exists; the upload step reads
        // it.
        if (srcPicFiles != null) {
            File file = new File(srcPicFiles);
            files.put("data", file);
        } else {
            // Without a picture the file map is replaced by null, so _post receives no map instead
            // of an empty one.
            files = null;
        }

        try {
            // Multipart post through ApiClient._post, with or without the file.
            String strJson = ApiClient._post(appContext, "http://svc-main.example/User/SubmitShowMsg.ashx", params, files);
            Gson gson = new Gson();
            // Read as plain Base, unlike ShowSubmitNew, which parses the same endpoint's reply as
            // BaseData.
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 新的广告提交
     *
     * @param appContext
     * @param CommonTempGuid
     * @param ShowType
     * @param ShowContent
     * @param ShowUrl
     * @param ScreenCount
     * @param ShowRangeType
     * @param PkRangeGuids
     * @param RangeDesc
     * @param Cost
     * @param PkRangeGuidsto
     * @param CityName
     * @param NickName
     * @param Photo
     * @param strGuid
     * @param strToken
     * @param sex
     * @param srcPicFiles
     * @param skin
     * @return
     * @throws AppException
     */
    public static Base ShowSubmitNew(AppContext appContext, String CommonTempGuid, String ShowType, String ShowContent,
                                     String ShowUrl, String ScreenCount, String ShowRangeType, String PkRangeGuids, String RangeDesc,
                                     String Cost, String PkRangeGuidsto, String CityName, String NickName, String Photo,
                                     String strGuid, String strToken,String sex, String srcPicFiles, String skin)
            throws AppException {

        // Same endpoint as ShowSubmit, with extra profile, sex, source and skin fields.
        HashMap<String, String> params = new HashMap<String, String>();

        // Lowercase key here, unlike ShowSubmit's commontempGuid.
        params.put("commontempguid", CommonTempGuid);
        params.put("showtype", ShowType);
        params.put("showcontent", ShowContent);
        params.put("showurl", ShowUrl);
        params.put("screencount", ScreenCount);

        params.put("showrangetype", ShowRangeType);
        params.put("pkrangeguids", PkRangeGuids);
        params.put("rangedesc", RangeDesc);
        params.put("cost", Cost);
        params.put("pkrangeguidsto", PkRangeGuidsto);
        params.put("cityname", CityName);
        // Nickname, photo and sex accompany the show so it can be displayed with the sender's
        // profile.
        params.put("nickname", NickName);
        params.put("photo", Photo);
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("sex", sex);
        // 來源
        params.put("source", "Android");// iOS, Android
        // The skin value is passed through as given.
        params.put("skin", skin);
        // Same optional single "data" file part as ShowSubmit.
        Map<String, File> files = new HashMap<String, File>();
        if (srcPicFiles != null) {
            File file = new File(srcPicFiles);
            files.put("data", file);
        } else {
            // No picture means a null file map rather than an empty one.
            files = null;
        }

        try {
            // Multipart post to the same submit endpoint.
            String strJson = ApiClient._post(appContext, "http://svc-main.example/User/SubmitShowMsg.ashx", params, files);
            Gson gson = new Gson();
            // Parsed as BaseData and returned as Base; callers cast to reach the extra fields.
            Base base = gson.fromJson(strJson, BaseData.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取show详情
    public static Show getShowInfo(AppContext appContext, String strGuid, String strMemberGuid, String strToken)
            throws AppException {
        // Fetches one show by its guid on behalf of the authenticated member.
        HashMap<String, String> params = new HashMap<String, String>();
        // strGuid identifies the show; the member's own GUID goes separately in memberguid.
        params.put("guid", strGuid);
        params.put("memberguid", strMemberGuid);
        params.put("token", strToken);
        try {
            // Posts the lookup; the reply is parsed as Show on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetUserShow.ashx", params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Show show = new Show();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                show = gson.fromJson(strJson, Show.class);
            } else {
                show.setCode(base.getCode());
                show.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return show;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取活动列表
    public static Activity getActivityList(AppContext appContext, String strCityName) throws AppException {
        // Lists activities in a city, filtered by the city name only.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city", strCityName);
        try {
            // Unauthenticated activity-list endpoint.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Active/GetActiveList.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Activity activity = new Activity();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                activity = gson.fromJson(strJson, Activity.class);
            } else {
                activity.setCode(base.getCode());
                activity.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return activity;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 我的活动列表
    public static MyActivityModel getMyActivityList(AppContext appContext, String strStatus, String strGuid,
                                                    String strToken) throws AppException {
        // Lists the member's own activities, filtered by a status string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Passed through as given; this method does not interpret the status values.
        params.put("status", strStatus);
        try {
            // Posts the request; the reply is parsed as MyActivityModel on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/User/GetMemberActive.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            MyActivityModel myActivity = new MyActivityModel();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                myActivity = gson.fromJson(strJson, MyActivityModel.class);
            } else {
                myActivity.setCode(base.getCode());
                myActivity.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return myActivity;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取活动详情
    public static ActivityDetail getActivityDetail(AppContext appContext, String id) throws AppException {
        // Fetches one activity's detail by id, sent as "guid".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("guid", id);
        try {
            // The detail comes from the plan endpoint, not the Active endpoints used by the list
            // calls.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/plan/GetPlanInfo.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            ActivityDetail activityDetail = new ActivityDetail();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                activityDetail = gson.fromJson(strJson, ActivityDetail.class);
            } else {
                activityDetail.setCode(base.getCode());
                activityDetail.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return activityDetail;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取当前的活动
    public static Activity getActivityCurrent(AppContext appContext, String strCityName) throws AppException {
        // Same request shape as getActivityList but against the current-activity endpoint; the
        // reply is parsed into the same Activity type.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city", strCityName);
        try {
            // Posts the city name to the current-activity endpoint.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Active/GetActive.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Activity activity = new Activity();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                activity = gson.fromJson(strJson, Activity.class);
            } else {
                activity.setCode(base.getCode());
                activity.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return activity;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 活动中摇一摇
    public static Base getActivityShake(AppContext appContext, String activeguid, String shippingAddress, String iswifi,
                                        String strGuid, String strToken) throws AppException {
        // Records a shake attempt in an activity, with the delivery address and a Wi-Fi flag.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("activeguid", activeguid);
        params.put("shippingAddress", shippingAddress);
        // iswifi is sent as the caller's string; this method does not check it.
        params.put("iswifi", iswifi);

        try {
            // Posts the shake; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Active/GetActiveShakeNo.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 验证wifi
    public static BaseResult CheckWifi(AppContext appContext) throws AppException {
        // Wi-Fi check endpoint on the portal host; called with GET and no fields.
        String strUrl = "http://svc-portal.example/internet/web/ifreewifi.php";

        try {
            // No parameters and no file map.
            String strJson = ApiClientO.http(appContext, "get", strUrl, null, null);

            Gson gson = new Gson();
            // Parsed straight into BaseResult; the code is not checked and a 201 reply is not
            // passed to FormatData.
            BaseResult base = gson.fromJson(strJson, BaseResult.class);
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule; a request that cannot reach the portal host surfaces
            // here.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 上车后验证wifi是否正常使用
    public static BaseResult CheckWifiState(AppContext appContext) throws AppException {
        // Internet-status endpoint on the portal host.
        String strUrl = "http://svc-portal.example/internet/web/get_internetstatus.php";

        try {
            // GET with no parameters.
            String strJson = ApiClientO.http(appContext, "get", strUrl, null, null);

            Gson gson = new Gson();
            // Parsed directly; callers read the code themselves.
            BaseResult base = gson.fromJson(strJson, BaseResult.class);
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取物流地址列表
    public static Address getAddressList(AppContext appContext, String strGuid, String strToken) throws AppException {
        // Lists the member's delivery addresses.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        try {
            // Posts the request; the reply is parsed as Address on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/User/getlogistics.ashx", params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Address addresses = new Address();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                addresses = gson.fromJson(strJson, Address.class);
            } else {
                addresses.setCode(base.getCode());
                addresses.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return addresses;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 添加物流信息
    public static Base addAddress(AppContext appContext, String strProvinceName, String strCityName,
                                  String strCountyName, String strAddress, String strName, String strTel, String strState, String strGuid,
                                  String strToken) throws AppException {
        // Adds a delivery address from its province, city, county, street, recipient name, phone
        // and state fields.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("provincename", strProvinceName);
        params.put("cityname", strCityName);
        // Sent as "countyName" with a capital N, while editAddress sends "countyname".
        params.put("countyName", strCountyName);
        params.put("address", strAddress);
        // Recipient name and phone go under rname and rtel.
        params.put("rname", strName);
        params.put("rtel", strTel);
        // state is passed through as given.
        params.put("state", strState);
        try {
            // Posts the new address; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/User/addlogistics.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 更新物流信息
    public static Base editAddress(AppContext appContext, String strAddressId, String strProvinceName,
                                   String strCityName, String strCountyName, String strAddress, String strName, String strTel, String strState, String strGuid,
                                   String strToken) throws AppException {
        // Updates the address whose id is passed in.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // The address id travels in "guid", the same field delAddress and setDefaultAddress use.
        params.put("guid", strAddressId);
        params.put("provincename", strProvinceName);
        params.put("cityname", strCityName);
        // Lowercase "countyname" here, unlike addAddress.
        params.put("countyname", strCountyName);
        params.put("address", strAddress);
        params.put("rname", strName);
        params.put("rtel", strTel);
        params.put("state", strState);

        try {
            // Posts the update; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/User/uplogistics.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 删除地址
    public static Base delAddress(AppContext appContext, String strAddressGuid, String strGuid, String strToken)
            throws AppException {
        // Deletes one address by its guid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("guid", strAddressGuid);

        try {
            // Posts the deletion; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/User/dellogistics.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 设置默认地址
    public static Base setDefaultAddress(AppContext appContext, String strAddressGuid, String strGuid, String strToken)
            throws AppException {
        // Marks one address as the member's default.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("guid", strAddressGuid);

        try {
            // Posts the default change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/User/setlogistics.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取默认地址
    public static Address getDefaultAddress(AppContext appContext, String strGuid, String strToken) throws AppException {
        // Fetches the default address, returned in the same Address type as the full list.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        try {
            // Posts the request; the reply is parsed as Address on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/User/GetLogisticsDefault.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Address addresses = new Address();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                addresses = gson.fromJson(strJson, Address.class);
            } else {
                addresses.setCode(base.getCode());
                addresses.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return addresses;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取在途车数据
    public static OnWayBus getOnWayBusData(AppContext appContext, String cityname, String linename, String longitude,
                                           String latitude) throws AppException {
        // Created before the request so the non-100 branch can fill it.
        OnWayBus onWayBus = new OnWayBus();
        // Finds buses on a line near the given coordinates; all four values are sent as strings.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityname", cityname);
        params.put("linename", linename);
        // Coordinates are passed exactly as the caller formats them.
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        try {
            // Unauthenticated on-way bus endpoint.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/bus/GetLineBusOneWay.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                onWayBus = gson.fromJson(strJson, OnWayBus.class);
            } else {
                // Other codes return the pre-built object with code and message only.
                onWayBus.setCode(base.getCode());
                onWayBus.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return onWayBus;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取实时公交数据
    public static RealBus getRealBusData(AppContext appContext, String cityname, String linename) throws AppException {
        // Empty default for non-100 replies.
        RealBus realBus = new RealBus();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityname", cityname);
        // The line name is sent under the plural key "linenames".
        params.put("linenames", linename);

        try {
            // Unauthenticated real-time bus endpoint.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/bus/GetLineBusVerification.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                realBus = gson.fromJson(strJson, RealBus.class);
            } else {
                realBus.setCode(base.getCode());
                realBus.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return realBus;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取线路的LBS公交数据
    public static RealBus GetLbsLineBus(AppContext appContext, String cityname, String linename) throws AppException {
        // Same request as getRealBusData against the LBS endpoint, parsed into the same RealBus
        // type.
        RealBus realBus = new RealBus();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityname", cityname);
        // Also sent under the plural key "linenames".
        params.put("linenames", linename);

        try {
            // Posts to the LBS line-bus endpoint.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/bus/GetLbsLineBus.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                realBus = gson.fromJson(strJson, RealBus.class);
            } else {
                realBus.setCode(base.getCode());
                realBus.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return realBus;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取智能公交所有城市
    public static SmartbusCity getSmartbusCity(AppContext appContext, String strGuid, String strToken)
            throws AppException {
        // Empty default for non-100 replies.
        SmartbusCity smartbusCity = new SmartbusCity();
        // Lists every city the bus service covers; the request carries only the member GUID and
        // token.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);

        try {
            // Posts the request; the reply is parsed as SmartbusCity on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/bus/GetCityData.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                smartbusCity = gson.fromJson(strJson, SmartbusCity.class);
            } else {
                smartbusCity.setCode(base.getCode());
                smartbusCity.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return smartbusCity;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取每个用户的邀请码
    public static Invite getInviteList(AppContext appContext, String strGuid, String strToken, String inviteCode)
            throws AppException {
        // Fetches the member's invite data; only GUID and token are sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);

        try {
            // Posts the request; the reply is parsed as Invite on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetMemberInvite.ashx", params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Invite invite = new Invite();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                invite = gson.fromJson(strJson, Invite.class);
            } else {
                invite.setCode(base.getCode());
                invite.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return invite;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取用户钻石账户
    public static Diamond getDiamondsList(AppContext appContext, String strGuid, String strToken) throws AppException {
        // Fetches the member's diamond account details.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Fixed mark of "1" for this request.
        params.put("mark", "1");

        try {
            // Posts the request; the reply is parsed as Diamond on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetDiamondsdetail.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Diamond diamond = new Diamond();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                diamond = gson.fromJson(strJson, Diamond.class);
            } else {
                diamond.setCode(base.getCode());
                diamond.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return diamond;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 发送邀请
    public static Base sendInvite(AppContext appContext, String strGuid, String strToken, String strInvitePhone,
                                  String strInviteCode, String strNickName, String strInviteData) throws AppException {
        // Sends an invitation to a phone number along with the member's invite code and nickname.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("invitephone", strInvitePhone);
        params.put("invitecode", strInviteCode);
        params.put("nickname", strNickName);
        // Extra invite payload passed through as a pre-formatted string.
        params.put("invitedata", strInviteData);

        try {
            // Posts the invitation; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/InvitationBus.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取每个号码的注册状态
    public static InviteState getMobilesState(AppContext appContext, String strGuid, String strToken,
                                              String strInvitePhones) throws AppException {
        // Checks which of several phone numbers are already registered.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // All numbers travel in one string whose separator the caller chooses.
        params.put("invitephones", strInvitePhones);

        try {
            // Posts the lookup; the reply is parsed as InviteState on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetVerificationPhone.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            InviteState inviteState = new InviteState();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                inviteState = gson.fromJson(strJson, InviteState.class);
            } else {
                inviteState.setCode(base.getCode());
                inviteState.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return inviteState;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 获取游戏,账号生日,老用户网页的地址
     *
     * @param appContext
     * @param strGuid
     * @param strToken
     * @return
     * @throws AppException
     */
    public static GameUrl getGameUrl(AppContext appContext, String strGuid, String strToken) throws AppException {
        // Starts empty; online non-100 replies return it as is, without copying the server's code
        // or message.
        GameUrl gameUrl = new GameUrl();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Fixed phonetype of "1" for this client.
        params.put("phonetype", "1");
        // Cache key for the URL set.
        String key = "GameUrl";
        // Offline calls go straight to the cache.
        if (appContext.isNetworkConnected()) {
            try {
                // Posts the request; a code-100 reply is parsed as GameUrl and cached.
                String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/url/GetUrlData.ashx", params, null);
                Gson gson = new Gson();
                Base base = gson.fromJson(strJson, Base.class);
                // Only code 100 parses and caches the URLs.
                if (base.getCode() == 100) {
                    gameUrl = gson.fromJson(strJson, GameUrl.class);
                    if (gameUrl != null) {
                        // The key is stored on the object before it is persisted.
                        gameUrl.setCacheKey(key);
                        // Overwrites the cached URLs for later offline use.
                        appContext.saveObject(gameUrl, key);
                    } else {
                        // A null parse falls back to the cache, then to an empty GameUrl.
                        gameUrl = (GameUrl) appContext.readObject(key);
                        if (gameUrl == null)
                            gameUrl = new GameUrl();
                    }
                } else if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            } catch (Exception e) {
                // On failure the cached URLs are returned if present, so the exception is hidden.
                gameUrl = (GameUrl) appContext.readObject(key);
                if (gameUrl == null) {
                    // Raised only when nothing is cached.
                    if (e instanceof AppException) {
                        throw (AppException) e;
                    }
                    throw AppException.network(e);
                }
            }
        } else {
            // Offline: cached URLs or an empty object, never an exception.
            gameUrl = (GameUrl) appContext.readObject(key);
            if (gameUrl == null)
                gameUrl = new GameUrl();
        }
        return gameUrl;
    }

    /**
     * 上传推送的Tag和RegistrationID
     *
     * @param appContext
     * @param strGuid
     * @param strToken
     * @param registrationId
     * @param uniquedevices
     * @param tags
     * @param mac
     * @return
     * @throws AppException
     */
    public static Base registerMachine(AppContext appContext, String strGuid, String strToken, String registrationId,
                                       String uniquedevices, String tags, String mac) throws AppException {
        // Registers this device for push delivery with its registration ID, device ID, tags and
        // MAC.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("registrationId", registrationId);
        params.put("uniquedevices", uniquedevices);
        params.put("tags", tags);
        // Fixed type of "1" for this client.
        params.put("type", "1");
        params.put("mac", mac);
        try {
            // Posts the registration; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/jpush/registerMachine.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 支付
    // 获取支付宝信息
    public static AlipayMessage GetAlipayMessage(AppContext appContext, String strGuid, String strToken)
            throws AppException {
        // Fetches the Alipay payment parameters for the member.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        try {
            // Posts the request for the payment parameters.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Order/GetAlipayToken.ashx", params,
                    null);
            Gson gson = new Gson();
            // Parsed directly into AlipayMessage with no code check or key refresh; callers read
            // the code themselves.
            AlipayMessage alipayMessage = gson.fromJson(strJson, AlipayMessage.class);
            return alipayMessage;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 提交订单
    public static Order SubmitVirtualOrder(AppContext appContext, String strGuid, String strToken, String payMoney,
                                           String singleMoney, String state, String payType, String num) throws AppException {
        // Creates a virtual-goods order; the amounts and quantity are sent as the strings the
        // caller provides.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("paymoney", payMoney);
        // The total, unit price and count are not cross-checked here; for example "10", "5" and
        // "2" are sent as they are.
        params.put("singlemoney", singleMoney);
        params.put("state", state);
        params.put("paytype", payType);
        params.put("num", num);

        try {
            // Posts the order; the reply is parsed as Order on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Order/SubmitVirtualOrder.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Order order = new Order();
            Base base = gson.fromJson(strJson, Base.class);
            // Only code 100 carries the created order.
            if (base.getCode() == 100) {
                order = gson.fromJson(strJson, Order.class);
            } else {
                order.setCode(base.getCode());
                order.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return order;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 支付成功
    public static Base PayVirtualOrder(AppContext appContext, String strGuid, String strToken, String orderNo)
            throws AppException {
        // Reports a virtual order as paid by its order number.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("orderno", orderNo);
        try {
            // Posts the payment report; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Order/PayVirtualOrder.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取钻石换金币规则
    public static GoldRule GetDiamondsToGoldRule(AppContext appContext, String strGuid, String strToken)
            throws AppException {
        // Fetches the diamond-to-gold exchange rule.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        try {
            // Posts the request; the reply is parsed as GoldRule on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Common/GetDiamondsToGoldRule.ashx",
                    params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            GoldRule goldRule = new GoldRule();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                goldRule = gson.fromJson(strJson, GoldRule.class);
            } else {
                goldRule.setCode(base.getCode());
                goldRule.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return goldRule;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 账户分享红包
    public static SendRedPacket GiveRedPacket(AppContext appContext, String strGuid, String strToken, String strType,
                                              String strMoney, String strNum, String strRemark, String registrationId, String city,
                                              String nickName, String photo, String sex, String rguid, String time) throws AppException {
        // Sends a shared red packet carrying the sender's profile, push ID, city tag, packet GUID
        // and timestamp.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // 分享状态为1
        params.put("status", "1");
        // 红包类型，拼手气为1 ，普通为2
        params.put("type", strType);
        // Total money and count are sent as strings; splitting them across recipients happens on
        // the server.
        params.put("money", strMoney);
        params.put("num", strNum);
        // Remark text shown with the packet.
        params.put("remark", strRemark);
        // 发送红包的极光推送RegistrationID
        params.put("giveregistrationId", registrationId);
        // 当前城市
        params.put("tag", city);
        // Sender nickname, photo and sex are sent so recipients can see who gave the packet.
        params.put("givenickname", nickName);
        params.put("givephoto", photo);
        params.put("sex", sex);
        // 红包guid
        params.put("rguid", rguid);
        // 时间戳
        params.put("time", time);

        try {
            // Posts the packet; the reply is parsed as SendRedPacket on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Packet/GiveRedPacket.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            SendRedPacket sendRedPacket = new SendRedPacket();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                sendRedPacket = gson.fromJson(strJson, SendRedPacket.class);
            } else {
                sendRedPacket.setCode(base.getCode());
                sendRedPacket.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return sendRedPacket;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 拆红包
    public static OpenRedPacket ReceiveRedPackets(AppContext appContext, String strGuid, String strToken, String rguid,
                                                  String nickname, String sex, String photo, String remark, String time, String giveRegistrationId)
            throws AppException {
        // Opens a red packet for the member, sending the packet GUID, the opener's profile and the
        // sender's push ID.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // 当前登录账号的红包guid
        params.put("rguid", rguid);
        // 昵称
        params.put("nickname", nickname);
        // 头像
        params.put("photo", photo);
        // 备注
        params.put("remark", remark);
        // 时间戳
        params.put("time", time);
        // 该用户的极光推送RegistrationID
        params.put("giveregistrationId", giveRegistrationId);
        // 性别
        params.put("sex", sex);
        try {
            // Posts the open request; the reply is parsed as OpenRedPacket on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Packet/ReceiveRedPackets.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            OpenRedPacket openRedPacket = new OpenRedPacket();
            Base base = gson.fromJson(strJson, Base.class);
            // Code 100 carries the opened packet's details.
            if (base.getCode() == 100) {
                openRedPacket = gson.fromJson(strJson, OpenRedPacket.class);
            } else {
                openRedPacket.setCode(base.getCode());
                openRedPacket.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return openRedPacket;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取红包和领取详情
    public static OpenRedPacket GetRedPacketList(AppContext appContext, String strGuid, String strToken, String rguid,
                                                 String time) throws AppException {
        // Fetches a packet together with its list of receivers, parsed into the same OpenRedPacket
        // type used when opening.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // 当前查看的红包guid
        params.put("rguid", rguid);
        // 时间戳
        params.put("time", time);
        try {
            // Posts the request; the reply is parsed as OpenRedPacket on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Packet/GetRedPacketList.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            OpenRedPacket openRedPacket = new OpenRedPacket();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                openRedPacket = gson.fromJson(strJson, OpenRedPacket.class);
            } else {
                openRedPacket.setCode(base.getCode());
                openRedPacket.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return openRedPacket;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取指定红包的状态
    public static Base getRedPacketsState(AppContext appContext, String strGuid, String strToken, String rguid,
                                          String time) throws AppException {
        // Checks one packet's state; the answer is only the code and message.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // 当前查看的红包guid
        params.put("rguid", rguid);
        // 时间戳
        params.put("time", time);
        try {
            // Posts the state check; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Packet/IsRedPacket.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取常用语列表
    public static Phrase GetPhraseList(AppContext appContext, String strGuid, String strToken) throws AppException {
        // Fetches the list of common phrases.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        try {
            // Posts the request; the reply is parsed as Phrase on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/common/GetPhraseData.ashx", params, null);
            Gson gson = new Gson();
            // The status is read before the empty Phrase is created; the order does not change the
            // result.
            Base base = gson.fromJson(strJson, Base.class);
            Phrase phrase = new Phrase();
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                phrase = gson.fromJson(strJson, Phrase.class);
            } else {
                phrase.setCode(base.getCode());
                phrase.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return phrase;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取金币，钻石，通商账户的数量
    public static Amount GetAmounts(AppContext appContext, String strGuid, String strToken) throws AppException {
        // Fetches the gold, diamond and merchant account totals in one call.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        try {
            // Posts the request; the reply is parsed as Amount on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetAmounts.ashx", params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Amount amount = new Amount();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                amount = gson.fromJson(strJson, Amount.class);
            } else {
                amount.setCode(base.getCode());
                amount.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return amount;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取收到的红包列表
    public static ReceivedRedPacktet GetMyReceivedRedPacktet(AppContext appContext, String strGuid, String strToken,
                                                             int pageSize, int pageIndex, String giveDatetime) throws AppException {
        // Pages through received packets; the page size and index arrive as ints and are sent as
        // decimal strings, so 20 and 1 become "20" and "1".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // 每页大小
        params.put("pagesize", String.valueOf(pageSize));
        // 页码
        params.put("pageindex", String.valueOf(pageIndex));
        // 最小时间值
        params.put("givedatetime", giveDatetime);

        // Unlike the sibling methods, the default object is created inside the try block.
        try {
            ReceivedRedPacktet receivedRedPacktet = new ReceivedRedPacktet();
            // Posts the page request; the reply is parsed as ReceivedRedPacktet on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/packet/GetMyReceivedRedPacktet.ashx",
                    params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                receivedRedPacktet = gson.fromJson(strJson, ReceivedRedPacktet.class);
            } else {
                receivedRedPacktet.setCode(base.getCode());
                receivedRedPacktet.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return receivedRedPacktet;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取发出的红包列表
    public static GiveRedPacktet GetMyGiveRedPacket(AppContext appContext, String strGuid, String strToken,
                                                    int pageSize, int pageIndex, String giveDatetime) throws AppException {
        // Same paging fields as GetMyReceivedRedPacktet, plus a fixed status of "1".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // 每页大小
        params.put("pagesize", String.valueOf(pageSize));
        // 页码
        params.put("pageindex", String.valueOf(pageIndex));
        // 最小时间值
        params.put("givedatetime", giveDatetime);
        // 1为分享红包
        params.put("status", "1");

        try {
            // Posts the page request; the reply is parsed as GiveRedPacktet on code 100.
            String strJson = ApiClientO.http(appContext, "post",
                    "http://svc-main.example/packet/GetMyGiveRedPacket.ashx", params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            GiveRedPacktet giveRedPacktet = new GiveRedPacktet();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                giveRedPacktet = gson.fromJson(strJson, GiveRedPacktet.class);
            } else {
                giveRedPacktet.setCode(base.getCode());
                giveRedPacktet.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return giveRedPacktet;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取通知公告
    public static Base getCommonMsg(AppContext appContext, String strGuid, String strToken) throws AppException {
        // Fetches notices; the result is only a Base.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);

        try {
            // Posts the request for notices.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Common/GetCommonMsg.ashx", params,
                    null);
            Gson gson = new Gson();
            // No code check and no 201 key refresh here; the parsed Base is returned as is.
            Base base = gson.fromJson(strJson, Base.class);
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取手机设备信息
    public static MobilePhoneInfo getUserAgent(AppContext appContext) {
        // Collects app, OS, device and last-known location details into a MobilePhoneInfo without
        // any network call.
        MobilePhoneInfo mobilePhoneInfo = new MobilePhoneInfo();
        // Builds a readable one-line device summary from the same values that are set on
        // mobilePhoneInfo below.
        StringBuilder ua = new StringBuilder("智慧公交");
        ua.append("-APP版本:" + appContext.getPackageInfo().versionName + "_"
                + appContext.getPackageInfo().versionCode);
        ua.append("-手机系统平台:Android");
        ua.append("-手机系统版本:" + android.os.Build.VERSION.RELEASE);
        ua.append("-SDK版本:" + android.os.Build.VERSION.SDK);
        ua.append("-手机型号:" + android.os.Build.MODEL);
        // The IMEI comes from AppContext.getMobileIMEI.
        ua.append("-手机IMEI:" + appContext.getMobileIMEI());

        // Reads the last stored location from the "position" preferences; each value defaults to
        // "" when missing.
        String strLocationCity = (String) PrefsUtils.getPref(appContext, "position", "City", "");
        // The stored preference key is spelled "latitue", so this read must keep that spelling to
        // find the value.
        String strLatitue = (String) PrefsUtils.getPref(appContext, "position", "latitue", "");
        String strLongitude = (String) PrefsUtils.getPref(appContext, "position", "longitude", "");

        mobilePhoneInfo.setAppName("智慧公交");
        // The version code is converted to a String because the entity stores it as text.
        mobilePhoneInfo.setAppVersionCode(String.valueOf(appContext.getPackageInfo().versionCode));
        mobilePhoneInfo.setAppVersionName(appContext.getPackageInfo().versionName);
        mobilePhoneInfo.setLocationCity(strLocationCity);
        mobilePhoneInfo.setLocationLatitude(strLatitue);
        mobilePhoneInfo.setLocationLongitude(strLongitude);
        mobilePhoneInfo.setMobilePhoneIMEI(appContext.getMobileIMEI());
        mobilePhoneInfo.setMobilePhoneModel(Build.MODEL);
        mobilePhoneInfo.setMobilePhoneType("Android");
        mobilePhoneInfo.setSystemVersionRelease(Build.VERSION.RELEASE);
        // Uses the string SDK field from Build.VERSION, the same value appended to the summary
        // above.
        mobilePhoneInfo.setSystemVersionSdk(Build.VERSION.SDK);
        // Reads the current login's user GUID from AppContext.
        mobilePhoneInfo.setMemberGuid(appContext.getLoginInfo().getUserGuid());
        // The caller decides how to serialise this; the appversionjson fields of Feedback and
        // getCommonAppInfo take a string.
        return mobilePhoneInfo;
    }

    // 检查升级时使用
    public static BaseResult getCommonAppInfo(AppContext appContext, String strGuid, String strToken,
                                              String appversionjson) throws AppException {
        // Sends the device or version description used for the upgrade check.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("appversionjson", appversionjson);

        try {
            // Posts the upgrade check; the reply is read as BaseResult.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Common/CommonAppInfo.ashx", params,
                    null);
            Gson gson = new Gson();
            // Parsed as BaseResult, which also exposes getCode for the 201 check.
            BaseResult base = gson.fromJson(strJson, BaseResult.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取文字广告列表
    public static Ad GetAdList(AppContext appContext, String strGuid, String strToken, String city)
            throws AppException {
        // Fetches text ads for a city.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("cityname", city);

        try {
            // Posts the request; the reply is parsed as Ad on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/ad/GetAdList.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            Ad ad = new Ad();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                ad = gson.fromJson(strJson, Ad.class);
            } else {
                ad.setCode(base.getCode());
                ad.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return ad;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * Reports that the member viewed an ad, identified by its onlytag, in a city.
     */
    public static Base lookad(AppContext appContext, String strGuid, String strToken, String Onlytag, String cityname) throws AppException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("onlytag", Onlytag);
        params.put("cityname", cityname);
        // Fixed source of "Android", the same marker ShowSubmitNew and LogUpload send.
        params.put("source", "Android");
        try {
            // Posts the view report; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/ad/lookad.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 获取某公交车到某个站上的时间
     *
     * @param cityname
     * @param lineid    公交车的唯一Id
     * @param stopname  站名
     * @param strGuid
     * @param strToken
     * @return
     * @throws AppException
     */
    public static RealTimeBus GetLineBusStopData(AppContext appContext, String strGuid, String strToken,
                                                 String cityname, String lineid, String stopname) throws AppException {
        // Asks when buses on a line will reach a named stop.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("cityname", cityname);
        // The line is identified by its id here, while getRealBusData sends line names.
        params.put("lineid", lineid);
        params.put("stopname", stopname);

        try {
            // Posts the request; the reply is parsed as RealTimeBus on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Bus/GetLineBusStopData.ashx",
                    params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            RealTimeBus realTimeBus = new RealTimeBus();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                realTimeBus = gson.fromJson(strJson, RealTimeBus.class);
            } else {
                realTimeBus.setCode(base.getCode());
                realTimeBus.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return realTimeBus;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 上传错误日志
     *
     * @param appContext
     * @param data
     * @return
     * @throws AppException
     */
    public static BaseResult LogUpload(AppContext appContext, String data) throws AppException {

        // Uploads an error log without member credentials, so it works before login.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", "Android");
        // The log text is sent as one form field.
        params.put("errmsg", data);

        try {
            // Posts the log; the reply is read as BaseResult.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Common/PostErrMsg.ashx", params, null);

            Gson gson = new Gson();
            BaseResult base = gson.fromJson(strJson, BaseResult.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule; a failed upload reaches the caller as an exception.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 解除微信绑定
     *
     * @param appContext
     * @param openid
     * @param unionid
     * @param type
     * @param strGuid
     * @param strToken
     * @return
     * @throws AppException
     */
    public static Base RemoveWeixinData(AppContext appContext, String openid, String unionid, String type,
                                        String strGuid, String strToken) throws AppException {
        // Unlinks a third-party identity from the member; the identity type is passed through.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("unionid", unionid);
        params.put("openid", openid);
        params.put("type", type);
        try {
            // Posts the unlink request; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/RemoveWeixinData.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 当用户注册的手机为空时，申请绑定移动电话号码
     *
     * @param appContext
     * @param openid
     * @param unionid
     * @param phone
     * @param checkcode
     * @return
     * @throws AppException
     */
    public static User RegisterUpdate(AppContext appContext, String openid, String unionid, String type, String phone, String checkcode) throws AppException {
        // Binds a phone number to a third-party account that has none, verified by SMS check code.
        String loginurl = "http://svc-main.example/user/RegisterUpdate.ashx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("checkcode", checkcode);
        params.put("openid", openid);
        params.put("unionid", unionid);
        // Per the inline note, 1 is QQ and 2 WeChat; the value comes from the caller.
        params.put("type", type);// 1:qq 2:微信
        // Sends this device's JPush registration ID, read at call time.
        params.put("registrationId", JPushInterface.getRegistrationID(appContext));
        try {
            // Posts the binding; the reply is parsed straight into User.
            String strJson = ApiClientO.http(appContext, "post", loginurl, params, null);
            Gson gson = new Gson();
            // No code check or key refresh; the caller reads the code.
            User update = gson.fromJson(strJson, User.class);
            return update;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 发送短信验证码
     *
     * @param mobile
     * @param appContext
     * @return
     */
    public static Base GetCheckCodeNew(AppContext appContext, String mobile) throws AppException {
        // Newer check-code endpoint that takes only the phone number, without the mark field of
        // sendCodeByMobile.
        String strUrl = "http://svc-main.example/user/GetCheckCodeNew.ashx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", mobile);

        try {
            // Posts the phone number for a new check code.
            String strJson = ApiClientO.http(appContext, "post", strUrl, params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 第三方平台登录(QQ、微信)
     *
     * @param appContext
     * @param strGuid
     * @param strToken
     * @param openid
     * @param photo
     * @param nickname
     * @param city
     * @param province
     * @param sex
     * @param unionid
     * @param country
     * @param type
     * @param phone
     * @return
     * @throws AppException
     */
    public static ThirdLogin LoginToThirdParty(AppContext appContext, String strGuid, String strToken, String openid, String photo, String nickname, String city, String province, String sex, String unionid, String country, String type, String phone) throws AppException {

        // Logs in, or links, through a QQ or WeChat identity, sending that platform's profile
        // along with any existing session.
        String strUrl = "http://svc-main.example/user/LoginToThirdParty.ashx";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("openid", openid);
        params.put("photo", photo);
        params.put("nickname", nickname);
        params.put("city", city);
        params.put("province", province);
        params.put("sex", sex);
        params.put("unionid", unionid);
        params.put("country", country);
        params.put("type", type);
        params.put("phone", phone);
        // As in login, the JPush registration ID is attached so pushes reach this device.
        params.put("registrationId", JPushInterface.getRegistrationID(appContext));

        try {
            // Posts the third-party login.
            String strJson = ApiClientO.http(appContext, "post", strUrl, params, null);
            // The raw reply is written to Android's error log.
            Log.e("LoginToThirdParty", strJson);
            Gson gson = new Gson();
            ThirdLogin thirdLogin = new ThirdLogin();
            Base base = gson.fromJson(strJson, Base.class);
            // Both 100 and 102 are treated as carrying full login data; every other code returns
            // only code and message.
            if (base.getCode() == 100 || base.getCode() == 102) {
                thirdLogin = gson.fromJson(strJson, ThirdLogin.class);
            } else {
                // The fresh ThirdLogin keeps the server's code so callers can branch on it.
                thirdLogin.setCode(base.getCode());
                thirdLogin.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return thirdLogin;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 微信登录
     *
     * @param appContext
     * @param accessTokenUrl
     * @return
     * @throws AppException
     */
    public static WeChatUser GetWeChatUserData(AppContext appContext, String accessTokenUrl) throws AppException {

        try {
            // Step one: the caller supplies the complete token URL, fetched with a plain GET
            // through ApiClient.http_get.
            String strJson = ApiClient.http_get(appContext, accessTokenUrl);
            Gson gson = new Gson();
            // The reply must contain an access token and openid; if parsing yields null, the next
            // line throws and the failure is reported as a network AppException.
            WeChatToken weChatToken = gson.fromJson(strJson, WeChatToken.class);

            // Step two: the WeChat user-info endpoint is called with the token and openid from
            // step one; both values are concatenated without URL encoding.
            String userUrl = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + weChatToken.getAccess_token() + "&openid=" + weChatToken.getOpenid();
            String strUserJson = ApiClient.http_get(appContext, userUrl);
            // Logs the raw user-info reply.
            Log.e("strUserJson",strUserJson);
            // The same Gson instance parses the profile; no code check is made, so the caller must
            // validate the returned WeChatUser.
            WeChatUser weChatUser = gson.fromJson(strUserJson, WeChatUser.class);
            return weChatUser;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule, covering both requests.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 按订单状态获取订单列表
     *
     * @param appContext
     * @param strGuid
     * @param strToken
     * @param orderstate
     * @return
     * @throws AppException
     */
    public static MyOrders getMyOrdersList(AppContext appContext, String strGuid, String strToken, String orderstate) throws AppException {

        // 生成url
        String strUrl = "http://svc-main.example/ewbm/GetEwbmOrderData.ashx";
        // Lists orders filtered by the given order state string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("orderstate", orderstate);
        try {
            // Posts the request; the reply is parsed as MyOrders on code 100.
            String strJson = ApiClientO.http(appContext, "post", strUrl, params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            MyOrders myOrders = new MyOrders();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                myOrders = gson.fromJson(strJson, MyOrders.class);
            } else {
                myOrders.setCode(base.getCode());
                myOrders.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return myOrders;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 判断用户是否设置了支付密码
     *
     * @param appContext
     * @param strGuid
     * @param strToken
     * @return
     * @throws AppException
     */
    public static Base IsSetPayPassData(AppContext appContext, String strGuid, String strToken)
            throws AppException {
        // Asks whether a payment password exists; the answer is carried in the returned code.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        try {
            // Posts the check; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/IsSetPayPassData.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 设置或重置支付密码
    public static Base SetPayPassData(AppContext appContext, String strGuid, String strToken, String strPwd,
                                      String strPhone) throws AppException {
        // Sets or resets the payment password, with the phone number sent alongside.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("pwd", strPwd);
        params.put("phone", strPhone);

        try {
            // Posts the change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/SetPayPassData.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 判断用户提交的旧密码是否正确
    public static Base IsOldPayPassData(AppContext appContext, String strGuid, String strToken, String strPwd)
            throws AppException {
        // Verifies a payment password before it is changed; the result is in the code.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("pwd", strPwd);
        try {
            // Posts the verification; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/IsOldPayPassData.ashx",
                    params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 设置或重置支付方式
    public static Base SetPayWayData(AppContext appContext, String strGuid, String strToken, String strPayway)
            throws AppException {
        // Stores the member's chosen payment method as a string value.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("payway", strPayway);

        try {
            // Posts the choice; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/SetPayWayData.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取支付方式
    public static PayWay GetPayWayData(AppContext appContext, String strGuid, String strToken)
            throws AppException {
        // Reads back the stored payment method.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);

        try {
            // Posts the request; the reply is parsed as PayWay on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetPayWayData.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            PayWay payWay = new PayWay();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                payWay = gson.fromJson(strJson, PayWay.class);
            } else {
                payWay.setCode(base.getCode());
                payWay.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return payWay;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取用户集市的商品
    public static ShowOrder GetMemberSuggestProductsData(AppContext appContext, String strGuid, String strToken,
                                                         String pageSize, String pageIndex, String cityname) throws AppException {

        // Pages through market products for a city; page size and index are already strings here,
        // unlike the packet lists.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Camel-case keys pageSize and pageIndex, unlike the lowercase pagesize and pageindex of
        // the packet lists.
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        params.put("cityname", cityname);
        // Fixed mark of "1" for this request.
        params.put("mark", "1");
        try {
            // Posts the page request; the reply is parsed as ShowOrder on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetMemberSuggestProductsData.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            ShowOrder showOrder = new ShowOrder();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                showOrder = gson.fromJson(strJson, ShowOrder.class);
            } else {
                showOrder.setCode(base.getCode());
                showOrder.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return showOrder;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 购买集市物品
    public static Base PostSuggestProductsData(AppContext appContext, String strGuid, String strToken, String suggestcontent
            , String oid, String periods, String nickname, String shipconame, String phone, String photo, String[] srcPicFiles)
            throws AppException {

        // Buys a market item, sending the buyer's profile, delivery details and any pictures.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("suggestcontent", suggestcontent);
        params.put("oid", oid);
        // periods is passed through as given.
        params.put("periods", periods);
        params.put("nickname", nickname);
        params.put("shipconame", shipconame);
        params.put("phone", phone);
        params.put("photo", photo);

        // Each picture becomes its own file part named data0, data1 and so on, in array order; for
        // two paths the parts are "data0" and "data1".
        Map<String, File> files = new HashMap<String, File>();
        // srcPicFiles must not be null: this loop sits outside the try block, so a null array
        // throws a plain NullPointerException rather than an AppException. An empty array sends an
        // empty file map, not null.
        for (int i = 0; i < srcPicFiles.length; i++) {
            String str_file = srcPicFiles[i];
            // Files are created from paths without checking that they exist.
            File file = new File(str_file);
            files.put("data" + i, file);
        }

        try {
            // Multipart post carrying every picture.
            String strJson = ApiClient._post(appContext, "http://svc-main.example/user/PostSuggestProductsData.ashx", params, files);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 删除集市商品订单
    public static Base DelMemberSuggestProductsData(AppContext appContext, String mspguid, String strGuid,
                                                    String strToken) throws AppException {
        // Deletes a market product order identified by its mspguid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("mspguid", mspguid);

        try {
            // Posts the deletion; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/DelMemberSuggestProductsData.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取订单详情
    public static FreeOrder GetProOrderDetailData(AppContext appContext, String strGuid, String strToken
            , String osn) throws AppException {
        // Fetches one order's details by its order serial number.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("osn", osn);

        try {
            // Posts the request; the reply is parsed as FreeOrder on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetProOrderDetailData.ashx", params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            FreeOrder freeOrder = new FreeOrder();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                freeOrder = gson.fromJson(strJson, FreeOrder.class);
            } else {
                freeOrder.setCode(base.getCode());
                freeOrder.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return freeOrder;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取待支付状态的订单详情
    public static FreePayOrder GetProOrderWaitPayingDetailData(AppContext appContext, String strGuid, String strToken
            , String osn) throws AppException {
        // Same request as GetProOrderDetailData against the waiting-for-payment endpoint, parsed
        // into FreePayOrder.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("osn", osn);

        try {
            // Posts the request; the reply is parsed as FreePayOrder on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetProOrderWaitPayingDetailData.ashx", params, null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            FreePayOrder freeOrder = new FreePayOrder();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                freeOrder = gson.fromJson(strJson, FreePayOrder.class);
            } else {
                freeOrder.setCode(base.getCode());
                freeOrder.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return freeOrder;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 删除订单
    public static Base DelProOrderData(AppContext appContext, String osn, String strGuid,
                                       String strToken) throws AppException {
        // Deletes an order by its serial number.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("osn", osn);
        try {
            // Posts the deletion; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/DelProOrderData.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 商品物流 完成
    public static Base CompletedProOrderData(AppContext appContext, String osn, String strGuid,
                                             String strToken) throws AppException {
        // Marks an order's delivery as completed.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("osn", osn);
        try {
            // Posts the completion; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/CompletedProOrderData.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 在线支付
    public static Base PayProOrder(AppContext appContext, String osn, String pwd, String strGuid,
                                   String strToken) throws AppException {
        // Pays an order online with the payment password.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Sent under camel-case "orderNo", while UpProOrderAddress uses "orderno".
        params.put("orderNo", osn);
        // The payment password is sent as supplied.
        params.put("pwd", pwd);
        // Per the inline note, paytype is fixed to "3", the online option, for this call.
        params.put("paytype", "3");// 1:支付宝 2：微信 3：在线

        try {
            // Posts the payment; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Order/PayProOrder.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 修改地址
    public static Base UpProOrderAddress(AppContext appContext, String osn, String consignee
            , String mobile, String address, String zipcode, String strGuid, String strToken) throws AppException {
        // Changes an order's shipping address.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("orderno", osn);
        params.put("consignee", consignee);
        params.put("mobile", mobile);
        params.put("address", address);
        // The zip code is passed through as given.
        params.put("zipcode", zipcode);

        try {
            // Posts the address change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/UpProOrderAddress.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取期数
    public static Periods GetPeriodsData(AppContext appContext, String osn, String strGuid
            , String strToken) throws AppException {
        // Fetches the periods for an order.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("osn", osn);
        try {
            // Posts the request for the order's periods.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/GetPeriodsData.ashx", params,
                    null);
            Gson gson = new Gson();
            // Parsed directly into Periods with no code check or key refresh.
            Periods base = gson.fromJson(strJson, Periods.class);
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 获取支付方式
    public static PayType GetPayData(AppContext appContext, String state, String strGuid
            , String strToken) throws AppException {
        // Fetches the available payment options for a given state.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Fixed phonetype of "1", as in getGameUrl.
        params.put("phonetype", "1");
        params.put("state", state);
        try {
            // Posts the request for the payment options.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/common/GetPayData.ashx", params,
                    null);
            Gson gson = new Gson();
            // Parsed directly into PayType; callers read the code.
            PayType base = gson.fromJson(strJson, PayType.class);
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 激活
    public static Base IsProductsNumData(AppContext appContext, String osn, String strGuid,
                                         String strToken) throws AppException {
        // Activates an order, identified by its serial number.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("osn", osn);
        try {
            // Posts the activation; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/ewbm/IsProductsNumData.ashx",
                    params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    // 举报
    public static Base PostReport(AppContext appContext, String strGuid, String strToken,
                                  String mguid, String content, String reason, String registrationId) throws AppException {

        // Reports content with a reason, naming the target by mguid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("mguid", mguid);
        params.put("content", content);
        params.put("reason", reason);
        // The registration ID sent is read from JPush at call time.
        params.put("registrationId", JPushInterface.getRegistrationID(appContext));
        try {
            // Posts the report; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/common/PostReport.ashx", params,
                    null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 获取key
     * @param appContext
     * @param strGuid
     * @param strToken
     * @return
     * @throws AppException
     */
    public static Key GetKey(AppContext appContext, String strGuid, String strToken)throws AppException{
        // Fetches the raw key array and returns it in a Key object without deriving or storing
        // APKKey.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        // Filled directly through its public data and code fields.
        Key key = new Key();
        try {
            // Posts the request for the key array.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/common/getdatajson.ashx", params,
                    null);
            JSONArray nameList;

            // The reply must have a top-level "data" array; otherwise JSONException is thrown and
            // reported as a network AppException.
            nameList = new JSONObject(strJson).getJSONArray("data");
            key.data = nameList;
            // The code is set to 100 locally whenever the array parses, whatever code the server
            // sent.
            key.code = 100;
            return key;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 修改个性签名
     * @param appContext
     * @param content
     * @param strGuid
     * @param strToken
     * @return
     * @throws AppException
     */
    public static Base ModifySignature(AppContext appContext, String content, String strGuid, String strToken) throws AppException{
        // Changes the member's personal signature text.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("signature", content);
        try {
            // Posts the change; the reply is read as Base.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/modifySignature.ashx", params, null);
            Gson gson = new Gson();
            Base base = gson.fromJson(strJson, Base.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 修改用户年龄
     * @param appContext
     * @param date  生日
     * @param strGuid
     * @param strToken
     * @return
     * @throws AppException
     */
    public static BaseNotice ModifyAge(AppContext appContext, String date, String strGuid, String strToken) throws AppException{
        // Sets the birthday; the date string is sent as the caller formats it.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("birthday", date);
        try {
            // Posts the birthday change.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/user/modifyBirthday.ashx", params, null);
            Gson gson = new Gson();
            // Parsed as BaseNotice, which also exposes getCode for the 201 check.
            BaseNotice base = gson.fromJson(strJson, BaseNotice.class);
            // Same 201 key refresh.
            if (base.getCode() == 201) {
                FormatData(appContext, strJson);
            }
            return base;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * 获取VIP充值规则
     * @param appContext
     * @param strGuid
     * @param strToken
     * @return
     * @throws AppException
     */
    public static VipRechargeRule GetVipRechargeData(AppContext appContext, String strGuid, String strToken) throws AppException{
        // Fetches the VIP recharge rules.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        try {
            // Posts the request; the reply is parsed as VipRechargeRule on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/Common/GetVipRechargeData.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            VipRechargeRule goldRule = new VipRechargeRule();
            Base base = gson.fromJson(strJson, Base.class);
            // Full parse only on code 100.
            if (base.getCode() == 100) {
                goldRule = gson.fromJson(strJson, VipRechargeRule.class);
            } else {
                goldRule.setCode(base.getCode());
                goldRule.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return goldRule;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

    /**
     * VIP充值确认订单
     * @param appContext
     * @param strGuid
     * @param strToken
     * @param price
     * @param months
     * @param paytype
     * @return
     * @throws AppException
     */
    public static VipOrder SubmitVipOrder(AppContext appContext, String strGuid, String strToken, String price, String months, String paytype) throws AppException{
        // Submits a VIP order with price, months and payment type as strings.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberguid", strGuid);
        params.put("token", strToken);
        params.put("price", price);
        params.put("months", months);
        // paytype is passed through as given.
        params.put("paytype", paytype);
        try {
            // Posts the order; the reply is parsed as VipOrder on code 100.
            String strJson = ApiClientO.http(appContext, "post", "http://svc-main.example/vip/submitVipOrder.ashx", params,
                    null);
            Gson gson = new Gson();
            // Empty default for non-100 replies.
            VipOrder vipOrder = new VipOrder();
            Base base = gson.fromJson(strJson, Base.class);
            // Only code 100 carries the created order.
            if (base.getCode() == 100) {
                vipOrder = gson.fromJson(strJson, VipOrder.class);
            } else {
                vipOrder.setCode(base.getCode());
                vipOrder.setMsg(base.getMsg());
                // Same 201 key refresh.
                if (base.getCode() == 201) {
                    FormatData(appContext, strJson);
                }
            }
            return vipOrder;
        } catch (Exception e) {
            // Same rethrow-or-wrap rule.
            if (e instanceof AppException) {
                throw (AppException) e;
            }
            throw AppException.network(e);
        }
    }

}
