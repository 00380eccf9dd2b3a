/*
 * Wraps each remote endpoint of the bus service in a static method. The method turns its Java
 * arguments into a string parameter map, sends the map through HttpHelper (or through UploadHelper
 * for the avatar file), and parses the JSON reply with Gson into one entity class. No state is
 * shared between calls: each method that sends parameters builds its own map, and every method
 * creates a fresh Gson, while the caller supplies memberguid and token on each authenticated call.
 * A failure that reaches the caller arrives as an AppException. The index advert and user centre
 * lookups can instead return an object cached through AppContext when offline or when the request
 * fails.
 */
package com.valsano.smartbus.core;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Activity;
import com.valsano.smartbus.entity.ActivityDetail;
import com.valsano.smartbus.entity.Address;
import com.valsano.smartbus.entity.AlipayMessage;
import com.valsano.smartbus.entity.Amount;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.BaseData;
import com.valsano.smartbus.entity.BaseNotice;
import com.valsano.smartbus.entity.BaseResult;
import com.valsano.smartbus.entity.Bus;
import com.valsano.smartbus.entity.Diamond;
import com.valsano.smartbus.entity.GameUrl;
import com.valsano.smartbus.entity.GiveRedPacktet;
import com.valsano.smartbus.entity.GoldRule;
import com.valsano.smartbus.entity.IndexAd;
import com.valsano.smartbus.entity.Invite;
import com.valsano.smartbus.entity.InviteState;
import com.valsano.smartbus.entity.MyActivityModel;
import com.valsano.smartbus.entity.OnWayBus;
import com.valsano.smartbus.entity.OpenRedPacket;
import com.valsano.smartbus.entity.Order;
import com.valsano.smartbus.entity.Phrase;
import com.valsano.smartbus.entity.Privince;
import com.valsano.smartbus.entity.RealBus;
import com.valsano.smartbus.entity.ReceivedRedPacktet;
import com.valsano.smartbus.entity.SendRedPacket;
import com.valsano.smartbus.entity.Show;
import com.valsano.smartbus.entity.ShowStyle;
import com.valsano.smartbus.entity.SmartbusCity;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.entity.UserCenter;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields. Every method is static and uses only its arguments and local variables, so
 * nothing carries over from one call to the next, and the order of calls matters only as far as
 * the server is concerned.
 */
public class SmartbusApi {
    /**
     * 提交个人中心头像图片
     *
     * @param appContext
     * @param memberguid
     * @param token
     * @return
     */
    public static Base uploadUserImage(AppContext appContext, String memberguid, String token, File data) throws AppException {
        String url = "http://api.transit.example/user/postUserImage.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        // The File goes into its own map under the key data, separate from the memberguid and
        // token text fields, and UploadHelper receives both maps plus the AppContext; the other
        // methods here send only a string map through HttpHelper.
        Map<String, File> fileMap = new HashMap<String, File>();
        fileMap.put("data", data);
        try {
            // UploadHelper hands back the response body as a string, so from here on the upload is
            // parsed exactly like a plain request.
            json = UploadHelper.upload(appContext, url, paramsMap,
                    fileMap);

            Gson gson = new Gson();
            // Gson returns null for a null or empty body, so a caller can receive a null Base
            // instead of an exception and has to check for it.
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            // Any failure inside the try lands in this block, including a JSON syntax error from
            // Gson. An AppException from the helper is rethrown unchanged so its original kind is
            // kept, and anything else is wrapped by AppException.network, so a malformed reply is
            // reported the same way as a lost connection.
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 修改之前密码
     *
     * @param memberguid
     * @param token
     * @param pwd
     * @param newpwd
     * @return
     */
    public static Base modifyPassword(String memberguid, String token, String pwd, String newpwd) throws AppException {
        String url = "http://api.transit.example/user/modifypwd.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        // The current password goes under pwd and the replacement under newpwd, next to memberguid
        // and token; both are put into the map as the plain strings given, with no hashing or
        // trimming in this method.
        paramsMap.put("pwd", pwd);
        paramsMap.put("newpwd", newpwd);
        paramsMap.put("pwd", pwd);
        try {
            // The first argument picks the verb as a lower-case string, here post; the fourth
            // argument is null in every HttpHelper call in this class.
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    /**
     * 注册
     *
     * @param phone
     * @param checkcode
     * @param pwd
     * @param inviteCode 邀请码
     * @return
     */
    public static Base register(String phone, String pwd, String checkcode, String inviteCode, String mobiletag) throws AppException {
        String url = "http://api.transit.example/user/register.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The signature takes phone, pwd, checkcode in that order, so the password must be the
        // second argument and the code the third; swapping them sends the code under pwd and the
        // password under checkcode.
        paramsMap.put("phone", phone);
        paramsMap.put("pwd", pwd);
        paramsMap.put("checkcode", checkcode);
        // mobiletype is a fixed "1" on every registration and does not depend on any argument.
        paramsMap.put("mobiletype", "1");
        paramsMap.put("inviteCode", inviteCode);
        paramsMap.put("mobiletag", mobiletag);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            // Gson ignores JSON fields that Base does not declare, so any account data the reply
            // carries beyond Base is dropped here.
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    /**
     * 邀请
     *
     * @param memberguid
     * @param token
     * @param invitePhone
     * @return
     */
    public static Base sendInvitation(String memberguid, String token, String invitePhone, String inviteCode, String nickName, String inviteData) throws AppException {
        String url = "http://api.transit.example/user/InvitationBus.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("invitePhone", invitePhone);
        paramsMap.put("inviteCode", inviteCode);
        paramsMap.put("nickName", nickName);
        // interfaceversion is spelled all lower case for this endpoint, while getActiveList sends
        // interfaceVersion; these are two distinct keys, so neither spelling can be switched to
        // the other without changing what the server receives.
        paramsMap.put("interfaceversion", "1.0");
        // inviteData is passed through as one opaque string; any structure inside it has to be
        // built by the caller before the call.
        paramsMap.put("inviteData", inviteData);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    //ProvinceName 省
//CityName  市
//CountyName 县
//RName 收件人姓名
//RTel  收件人电话
//memberguid
//token
//Address 完件详细地址
//state 默认地址标志
    public static Base addAddress(String ProvinceName, String CityName, String CountyName, String Address, String RName, String RTel, String state, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/User/addlogistics.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // A HashMap keeps no insertion order, so neither the order of the signature nor the order
        // of these put calls decides how the fields are laid out in the request; only the key
        // names matter.
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("ProvinceName", ProvinceName);
        paramsMap.put("CityName", CityName);
        paramsMap.put("CountyName", CountyName);
        paramsMap.put("Address", Address);
        paramsMap.put("RName", RName);
        paramsMap.put("RTel", RTel);
        paramsMap.put("state", state);
        try {
            // The content of the reply is not checked here. A parsed Base is returned whatever it
            // reports, and only transport or parse failures become exceptions, so success has to
            // be read from the returned object.
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    //guid 地址guid
//ProvinceName 省
//CityName  市
//CountyName 县
//RName 收件人姓名
//RTel  收件人电话
//memberguid
//token
//Address 完件详细地址
//state 默认地址标志
    public static Base updateAddress(String guid, String ProvinceName, String CityName, String CountyName, String Address, String RName, String RTel, String state, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/User/uplogistics.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        // Differs from addAddress only by the guid entry and the endpoint. All other keys and the
        // parse step are identical, so a change to the address fields has to be made in both
        // methods.
        paramsMap.put("guid", guid);
        paramsMap.put("ProvinceName", ProvinceName);
        paramsMap.put("CityName", CityName);
        paramsMap.put("CountyName", CountyName);
        paramsMap.put("Address", Address);
        paramsMap.put("RName", RName);
        paramsMap.put("RTel", RTel);
        paramsMap.put("state", state);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 提交信息
     *
     * @param CommonTempGuid
     * @param ShowType
     * @param ShowContent
     * @param ShowUrl
     * @param ScreenCount
     * @param ShowRangeType
     * @param RrangeDesc
     * @param Cost
     * @param PkRangeGuidsTo
     * @param CityName
     * @param memberguid
     * @param token
     * @return
     * @throws AppException
     */
    public static Base submitShowMessage(String CommonTempGuid, String ShowType, String ShowContent, String ShowUrl, String ScreenCount,
                                         String ShowRangeType, String PkRangeGuids, String RrangeDesc, String Cost,
                                         String PkRangeGuidsTo, String CityName, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/User/SubmitShowMsg.ashx";
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("CommonTempGuid", CommonTempGuid);
        paramsMap.put("ShowType", ShowType);
        paramsMap.put("ShowContent", ShowContent);
        paramsMap.put("ShowUrl", ShowUrl);
        // ScreenCount and Cost arrive as strings and are sent unchecked; their formatting, e.g.
        // "3" or "1.50", is up to the caller.
        paramsMap.put("ScreenCount", ScreenCount);
        paramsMap.put("ShowRangeType", ShowRangeType);
        paramsMap.put("PkRangeGuids", PkRangeGuids);
        // The argument RrangeDesc is sent under the key RangeDesc, and PkRangeGuidsTo under
        // PkRangeGuidsto with a lower-case t. The map keys, not the Java names, decide what the
        // endpoint receives.
        paramsMap.put("RangeDesc", RrangeDesc);
        paramsMap.put("Cost", Cost);
        paramsMap.put("PkRangeGuidsto", PkRangeGuidsTo);
        paramsMap.put("CityName", CityName);
        // MemberGuid is capitalised for this endpoint, whereas most other calls send memberguid in
        // lower case.
        paramsMap.put("MemberGuid", memberguid);
        paramsMap.put("token", token);
        try {
            String json2 = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json2, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Posts to the same endpoint as submitShowMessage with the same keys and adds NickName, Photo
     * and Sex. The reply is parsed as BaseData rather than Base, so the two variants can produce
     * different objects from the same body.
     */
    public static BaseData submitShowMessageWithProfile(String CommonTempGuid, String ShowType, String ShowContent, String ShowUrl, String ScreenCount,
                                                        String ShowRangeType, String PkRangeGuids, String RrangeDesc, String Cost,
                                                        String PkRangeGuidsTo, String CityName, String NickName,String Photo, String memberguid, String token,String Sex) throws AppException {
        String url = "http://api.transit.example/User/SubmitShowMsg.ashx";
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("CommonTempGuid", CommonTempGuid);
        paramsMap.put("ShowType", ShowType);
        paramsMap.put("ShowContent", ShowContent);
        paramsMap.put("ShowUrl", ShowUrl);
        paramsMap.put("ScreenCount", ScreenCount);
        paramsMap.put("ShowRangeType", ShowRangeType);
        paramsMap.put("PkRangeGuids", PkRangeGuids);
        paramsMap.put("RangeDesc", RrangeDesc);
        paramsMap.put("Cost", Cost);
        paramsMap.put("PkRangeGuidsto", PkRangeGuidsTo);
        paramsMap.put("CityName", CityName);
        paramsMap.put("NickName", NickName);
        // Photo is an ordinary string value, not a file. No upload happens in this call, unlike
        // uploadUserImage.
        paramsMap.put("Photo", Photo);
        paramsMap.put("MemberGuid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("Sex",Sex);
        try {
            String json2 = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json2, BaseData.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Needs no login pair: only CityName is sent, with get, and the reply is parsed into Bus.
     */
    public static Bus getAreaMacData(String CityName) throws AppException {
        String url = "http://api.transit.example/City/GetAreaMacData.ashx";
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("CityName", CityName);

        try {
            String json2 = HttpHelper.request("get", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json2, Bus.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 首页头部广告
     *
     * @param appContext
     * @return
     * @throws AppException
     */
    public static IndexAd getIndexAd(AppContext appContext) throws AppException {
        // The request carries no parameters at all; the map below is never passed to HttpHelper.
        String url = "http://portal.transit.example/interface/getindeximg.php";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        IndexAd rs = null;
        // The connectivity check chooses between three paths: online and parsed, online and
        // failed, or offline. Traced case by case, each path ends with a non-null IndexAd or an
        // exception, never a null return.
        if (appContext.isNetworkConnected()) {
            try {
                json = HttpHelper.request("get", url, null, null);
                Gson gson = new Gson();
                rs = gson.fromJson(json, IndexAd.class);
                // A non-null parse gets its cache key set before it is saved, so the stored object
                // carries the same key that later reads use, and the next offline or failed call
                // can return it.
                if (rs != null) {
                    rs.setCacheKey("IndexAd");
                    appContext.saveObject(rs, "IndexAd");
                } else {
                    // A null parse, e.g. from an empty body, does not overwrite the cache. The
                    // previously saved copy is returned instead, or a new empty IndexAd when
                    // nothing was ever saved.
                    rs = (IndexAd) appContext.readObject("IndexAd");
                    if (rs == null)
                        rs = new IndexAd();
                }
            } catch (Exception e) {
                //获取失败则从缓存中读取
                rs = (IndexAd) appContext.readObject("IndexAd");
                // If a cached copy exists, the exception is dropped and the older object is
                // returned. Only when the cache is empty does the caller see the error, rethrown
                // or wrapped as in the other methods.
                if (rs == null) {
                    if (e instanceof AppException)
                        throw (AppException) e;
                    throw AppException.network(e);
                }
            }
        } else {
            //没网络则直接从缓存中读取
            rs = (IndexAd) appContext.readObject("IndexAd");
            // Offline never throws: when nothing was cached, an empty IndexAd is returned, so
            // callers must cope with its fields being unset.
            if (rs == null)
                rs = new IndexAd();
        }
        return rs;
    }

    /**
     * Sends city, line and position by get and parses the reply into OnWayBus. longitude and
     * latitude are already formatted strings, so their precision is whatever the caller chose;
     * "120.15" goes out as exactly that text.
     */
    public static OnWayBus getOnWayBus(AppContext appContext, String cityname, String linename, String longitude, String latitude) throws AppException {
        String url = "http://api.transit.example/bus/GetLineBusOneWay.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("cityname", cityname);
        paramsMap.put("linename", linename);
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        try {
            json = HttpHelper.request("get", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, OnWayBus.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }

    /**
     * 提交虚拟订单
     *
     * @param memberguid
     * @param token
     * @param payMoney
     * @param singleMoney
     * @param state
     * @param payType
     * @param num
     * @return
     * @throws AppException
     */
    public static Order submitVirtualOrder(String memberguid, String token, String payMoney, String singleMoney, String state, String payType, String num) throws AppException {
        String url = "http://api.transit.example/Order/SubmitVirtualOrder.ashx";
        String json2 = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        // payMoney, singleMoney and num travel as the caller's strings. No parsing, rounding or
        // arithmetic happens in this method.
        paramsMap.put("payMoney", payMoney);
        paramsMap.put("singleMoney", singleMoney);
        paramsMap.put("state", state);
        paramsMap.put("payType", payType);
        paramsMap.put("num", num);
        try {
            // Posted together with the login pair; the reply is parsed into Order rather than
            // Base.
            json2 = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json2, Order.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }

    /**
     * Pages through red packets the member received. The int arguments become decimal strings, so
     * pageSize 10 and PageIndex 2 go out as "10" and "2" under pageSize and pageIndex;
     * giveDatetime is passed through as text.
     */
    public static ReceivedRedPacktet getReceivedRedPackets(String memberguid, String token, int pageSize, int PageIndex, String giveDatetime) throws AppException {
        String url = "http://api.transit.example/packet/GetMyReceivedRedPacktet.ashx";
        String json2 = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        // There is no range check: 0 or a negative page value is sent as is. String.valueOf cannot
        // fail for an int, so nothing in these lines can reach the catch block.
        paramsMap.put("pageSize", String.valueOf(pageSize));
        paramsMap.put("pageIndex", String.valueOf(PageIndex));
        paramsMap.put("giveDatetime", giveDatetime);
        try {
            json2 = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json2, ReceivedRedPacktet.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    /**
     * 获取展示信息样式
     *
     * @return
     * @throws AppException
     */
    public static ShowStyle getShowStyles() throws AppException {
        String url = "http://api.transit.example/Common/CommonTemplate.ashx";

        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("guid", "");
        try {
            // Passes null where the other calls pass their parameter map, so the endpoint is
            // called without arguments and the reply is parsed into ShowStyle.
            json = HttpHelper.request("get", url, null, null);
            Gson gson = new Gson();
            return gson.fromJson(json, ShowStyle.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }


    }

    /**
     * Sends only openid, with get, and parses the reply into User, the same type login returns.
     */
    public static User qqLogin(String openid, String token) throws AppException {
        String url = "http://api.transit.example/user/QQLogin.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("openid", openid);
        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, User.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 用户登录
     *
     * @param phone 手机号
     * @param pwd   密码
     * @return
     */
    public static User login(String phone, String pwd,String mobiletag) throws AppException {
        String url = "http://api.transit.example/user/login.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("phone", phone);
        paramsMap.put("pwd", pwd);
        try {
            // Posts phone and pwd and returns whatever User the body parses to. Whether the login
            // succeeded has to be decided by the caller from that object.
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, User.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    /**
     * 用户中心
     *
     * @throws AppException
     */
    public static UserCenter getUserCenter(AppContext appContext, String LoginMemberGuid, String LoginToken) throws AppException {
        String url = "http://api.transit.example/user/userDetailInfo.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", LoginMemberGuid);
        paramsMap.put("token", LoginToken);
        // Follows the same three-way cache logic as getIndexAd, but the request also sends the
        // member's guid and token.
        UserCenter rs = null;
        if (appContext.isNetworkConnected()) {
            try {
                json = HttpHelper.request("get", url, paramsMap, null);
                Gson gson = new Gson();
                rs = gson.fromJson(json, UserCenter.class);
                if (rs != null) {
                    // The cache key is the fixed string UserCenter and does not include
                    // LoginMemberGuid. A later fallback read therefore returns whatever profile
                    // was saved last, even one saved during a call for a different member.
                    rs.setCacheKey("UserCenter");
                    appContext.saveObject(rs, "UserCenter");
                } else {
                    rs = (UserCenter) appContext.readObject("UserCenter");
                    if (rs == null)
                        rs = new UserCenter();
                }
            } catch (Exception e) {
                //获取失败则从缓存中读取
                rs = (UserCenter) appContext.readObject("UserCenter");
                // As in getIndexAd, a cached copy suppresses the error; the exception reaches the
                // caller only when nothing was saved under UserCenter.
                if (rs == null) {
                    if (e instanceof AppException)
                        throw (AppException) e;
                    throw AppException.network(e);
                }
            }
        } else {
            //没网络则直接从缓存中读取
            rs = (UserCenter) appContext.readObject("UserCenter");
            // Without a network, this never throws: it returns the cached profile or an empty
            // UserCenter.
            if (rs == null)
                rs = new UserCenter();
        }
        return rs;

    }

    /**
     * 获取首页活动列表
     *
     * @param city 城市名称
     * @return
     * @throws AppException
     */
    public static Activity getActiveList(String city) throws AppException {
        String url = "http://api.transit.example/Active/GetActiveList.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("city", city);
        // interfaceVersion is a fixed "1.0" here; getActive calls a different endpoint without
        // this key but parses into the same Activity type.
        paramsMap.put("interfaceVersion", "1.0");
        try {
            json = HttpHelper.request("get", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Activity.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }


    }

    /**
     * /获取验证码
     *
     * @param phone 手机号
     * @param mark  标志
     * @return
     * @throws AppException
     */
    public static Base getCheckCode(String phone, String mark) throws AppException {
        String url = "http://api.transit.example/user/getCheckCode.ashx";

        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("phone", phone);
        // mark is sent exactly as given, with no validation in this method. getDiamondDetail, by
        // contrast, always sends mark as "1".
        paramsMap.put("mark", mark);
        try {
            json = HttpHelper.request("get", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 找回密码
     *
     * @param phone
     * @param pwd
     * @param checkCode
     * @return
     * @throws AppException
     */
    public static Base lookPassword(String phone, String pwd, String checkCode) throws AppException {
        String url = "http://api.transit.example/user/lookPwd.ashx";

        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("phone", phone);
        // The argument checkCode goes out under the lower-case key checkcode. The signature puts
        // pwd before checkCode, so callers must keep that order.
        paramsMap.put("checkcode", checkCode);
        paramsMap.put("pwd", pwd);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    /**
     * 投诉
     *
     * @param suggest 建议
     * @param link    联系方式
     * @param phone   会员guid
     * @param pwd     token
     * @return
     * @throws AppException
     */
    public static Base submitSuggestion(String suggest, String link, String phone, String pwd) throws AppException {
        String url = "http://api.transit.example/Common/CommonSuggest.ashx";

        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The map keys decide meaning: whatever is passed as phone is sent as memberguid and
        // whatever is passed as pwd as token, so a caller passing a real phone number and password
        // would send them under those keys.
        paramsMap.put("memberguid", phone);
        paramsMap.put("token", pwd);
        paramsMap.put("link", link);
        paramsMap.put("suggest", suggest);
        try {

            json = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }

    /**
     * Sends memberguid, token, checkcode and the new phone with get and reads the reply as Base.
     */
    public static Base modifyPhone(String memberguid, String token, String checkCode, String phone, String reserved) throws AppException {
        String url = "http://api.transit.example/user/modifyPhone.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("checkcode", checkCode);
        paramsMap.put("phone", phone);
        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }

    /**
     * A call with no parameters and no login, to the same host as getIndexAd, parsed into
     * BaseResult rather than Base.
     */
    public static BaseResult getFreeWifiStatus() throws AppException {
        String url = "http://portal.transit.example/internet/web/ifreewifi.php";

        String json = null;
        try {
            json = HttpHelper.request("get", url, null, null);
            Gson gson = new Gson();
            return gson.fromJson(json, BaseResult.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Mirrors getReceivedRedPackets for packets the member gave, with a different endpoint, a
     * fixed status of "1" and GiveRedPacktet as the result type; the paging ints are converted the
     * same way.
     */
    public static GiveRedPacktet getGivenRedPackets(String memberguid, String token, int pageSize, int PageIndex, String giveDatetime) throws AppException {
        String url = "http://api.transit.example/packet/GetMyGiveRedPacket.ashx";
        String json2 = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("pageSize", String.valueOf(pageSize));
        paramsMap.put("pageIndex", String.valueOf(PageIndex));
        paramsMap.put("giveDatetime", giveDatetime);
        paramsMap.put("status", "1");
        try {
            json2 = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json2, GiveRedPacktet.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    /**
     * Posts rguid and time with the receiver's nickname, sex, photo and remark and the giver's
     * registration id. The reply parses into OpenRedPacket, the same type getRedPacketList
     * returns.
     */
    public static OpenRedPacket receiveRedPacket(final String memberguid, String token, String rguid, String nickname, String sex, String photo, String remark, String time, String giveRegistrationId) throws AppException {

        String url = "http://api.transit.example/Packet/ReceiveRedPackets.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("rguid", rguid);
        paramsMap.put("nickname", nickname);
        paramsMap.put("photo", photo);
        paramsMap.put("remark", remark);
        paramsMap.put("time", time);
        paramsMap.put("giveRegistrationId", giveRegistrationId);
        paramsMap.put("sex", sex);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, OpenRedPacket.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Sends cityname and linenames by get and parses into RealBus. linenames is a single string
     * passed as is, so any joining of several line names has to happen before this call.
     */
    public static RealBus getRealBus(AppContext appContext, String cityname, String linenames) throws AppException {
        String url = "http://api.transit.example/bus/GetLineBusVerification.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("cityname", cityname);
        paramsMap.put("linenames", linenames);
        try {
            json = HttpHelper.request("get", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, RealBus.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }

    /**
     * Posts a packet with a fixed status of "1" and the caller's strings. money "10" and num "5"
     * go out as that exact text, and no per-packet split is computed here; rguid and time are
     * supplied by the caller too.
     */
    public static SendRedPacket sendRedPacket(String memberguid, String token, String type, String money, String num, String remark, String giveRegistrationId, String tag, String giveNickName, String givePhoto, String sex, String rguid, String time) throws AppException {
        String url = "http://api.transit.example/Packet/GiveRedPacket.ashx";
        String json2 = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("status", "1");
        paramsMap.put("type", type);
        paramsMap.put("money", money);
        paramsMap.put("num", num);
        paramsMap.put("remark", remark);
        paramsMap.put("giveRegistrationId", giveRegistrationId);
        paramsMap.put("tag", tag);
        paramsMap.put("giveNickName", giveNickName);
        paramsMap.put("givePhoto", givePhoto);
        paramsMap.put("sex", sex);
        paramsMap.put("rguid", rguid);
        paramsMap.put("time", time);
        try {
            json2 = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json2, SendRedPacket.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Fetches one record by guid with get and parses it into ActivityDetail.
     */
    public static ActivityDetail getPlanInfo(String guid) throws AppException {
        String url = "http://api.transit.example/plan/GetPlanInfo.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("guid", guid);
        try {
            json = HttpHelper.request("get", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, ActivityDetail.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }

    /**
     * 检查验证码
     *
     * @param phone     手机号
     * @param checkcode 验证码
     * @return
     * @throws AppException
     */
    public static Base checkCode(String phone, String checkcode) throws AppException {
        // Sends only phone and checkcode, by get, and returns Base; no password is part of this
        // request.
        String url = "http://api.transit.example/user/CheckCode.ashx";

        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("phone", phone);
        paramsMap.put("checkcode", checkcode);
        try {
            json = HttpHelper.request("get", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 修改性别
     *
     * @param sex
     * @param memberguid
     * @param token
     * @return
     */
    public static Base modifySex(String sex, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/user/modifySex.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        // sex goes out as the caller's string and is posted with the login pair; no mapping of
        // values happens here.
        paramsMap.put("sex", sex);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 修改常用地址
     *
     * @param area
     * @param memberguid
     * @param token
     * @param type
     * @return
     * @throws AppException
     */
    public static Base modifyUserArea(String area, String memberguid, String token, String type) throws AppException {
        String url = "http://api.transit.example/user/modifyUserArea.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        // The single area argument is sent under the plural key areas, so any list has to be
        // encoded in that one string already; type is passed through unchanged.
        paramsMap.put("areas", area);
        paramsMap.put("type", type);
        try {

            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * The argument names and keys differ: guid is sent as activeguid, address as shippingAddress
     * and state as iswifi, all by get together with the login pair.
     */
    public static Base getShakeNo(String guid, String address, String state, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/Active/GetActiveShakeNo.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("activeguid", guid);
        paramsMap.put("shippingAddress", address);
        paramsMap.put("iswifi", state);

        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    /**
     * Same shape as getFreeWifiStatus: no parameters, get, and a BaseResult reply from a different
     * endpoint.
     */
    public static BaseResult getInternetStatus() throws AppException {
        String url = "http://portal.transit.example/internet/web/get_internetstatus.php";
        String json = null;
        try {
            json = HttpHelper.request("get", url, null, null);
            Gson gson = new Gson();
            return gson.fromJson(json, BaseResult.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Sends only city, without the interfaceVersion key that getActiveList adds, and parses into
     * the same Activity type.
     */
    public static Activity getActive(String city) throws AppException {
        String url = "http://api.transit.example/Active/GetActive.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("city", city);

        try {
            json = HttpHelper.request("get", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Activity.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }


    }

    /**
     * 会员签名
     *
     * @param memberguid
     * @param token
     * @return
     */
    public static Base memberSign(String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/user/MemberSign.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        try {
            // The only inputs are the login pair, so repeated calls send identical requests. How
            // the server answers a second call in a row comes back only through the returned Base.
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 修改昵称
     *
     * @param nickName
     * @param memberguid
     * @param token
     * @return
     */
    public static Base modifyNickName(String nickName, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/user/modifyUserNickName.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("nickname", nickName);
        try {
            // Sent with get. The nickname goes in unchanged, so any encoding of spaces or
            // non-ASCII text is left to HttpHelper.
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }

    /**
     * 注册推送设备
     *
     * @param memberguid
     * @param token
     * @param registrationId
     * @param uniquedevices
     * @param tags
     * @return
     * @throws AppException
     */
    public static Base registerMachine(String memberguid, String token, String registrationId, String uniquedevices, String tags) throws AppException {
        String url = "http://api.transit.example/jpush/registerMachine.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("registrationId", registrationId);
        paramsMap.put("uniquedevices", uniquedevices);
        paramsMap.put("tags", tags);
        // type is fixed at "1", while registrationId, uniquedevices and tags come from the caller.
        // tags is one string, so several tags must already be joined into it.
        paramsMap.put("type", "1");
        try {
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 获取红包列表
     *
     * @param memberguid
     * @param token
     * @param rguid
     * @param time
     * @return
     */
    public static OpenRedPacket getRedPacketList(String memberguid, String token, String rguid, String time) throws AppException {
        String url = "http://api.transit.example/Packet/GetRedPacketList.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("rguid", rguid);
        paramsMap.put("time", time);
        try {
            // Sends the same four keys as isRedPacket to a different endpoint and parses into
            // OpenRedPacket instead of Base.
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, OpenRedPacket.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 获取城市列表
     *
     * @return
     * @throws AppException
     */
    public static SmartbusCity getCityData() throws AppException {
        String url = "http://api.transit.example/bus/GetCityData.ashx";
        String json = null;
        try {
            // Called without parameters, and nothing is cached. Unlike getIndexAd, each call goes
            // to the network again, and a failure always reaches the caller.
            json = HttpHelper.request("get", url, null, null);
            Gson gson = new Gson();
            return gson.fromJson(json, SmartbusCity.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 请求红包
     *
     * @param memberguid
     * @param token
     * @param rguid
     * @param time
     * @return
     * @throws AppException
     */
    public static Base isRedPacket(String memberguid, String token, String rguid, String time) throws AppException {
        String url = "http://api.transit.example/Packet/IsRedPacket.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("rguid", rguid);
        paramsMap.put("time", time);
        try {
            // Same four keys as getRedPacketList, but the reply is read only as a Base.
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 获取区域数据
     *
     * @param guid
     * @param city
     * @return
     * @throws AppException
     */
    public static Privince getAreaData(String guid, String city) throws AppException {
        String url = "http://api.transit.example/City/getAreaData.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("guid", guid);
        // The argument named city is sent under the key type, so what the caller passes here is
        // what the endpoint receives as type.
        paramsMap.put("type", city);
        try {
            json = HttpHelper.request("get", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Privince.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Reads one show by guid. It sends MemberGuid with capitals, as submitShowMessage does, and
     * parses into Show, the same type getMyShowList returns.
     */
    public static Show getUserShow(String guid, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/user/GetUserShow.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("guid", guid);
        paramsMap.put("MemberGuid", memberguid);
        paramsMap.put("token", token);


        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Show.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 参加的活动
     *
     * @return
     * @throws AppException
     */
    public static MyActivityModel getMemberActivities(String status, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/User/GetMemberActive.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        // status is sent exactly as given alongside the login pair, and the reply is parsed into
        // MyActivityModel.
        paramsMap.put("status", status);

        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, MyActivityModel.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }

    /**
     * Lists the member's shows using the lower-case key memberguid, unlike getUserShow's
     * MemberGuid, and parses into Show.
     */
    public static Show getMyShowList(String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/user/MyShowList.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);


        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Show.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    /**
     * Reads the member's addresses by get into Address; getDefaultLogistics returns the same type
     * from a different endpoint.
     */
    public static Address getLogistics(String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/User/getlogistics.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Address.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Posts the guid of the address to remove with the login pair and returns Base. The guid key
     * is the one updateAddress and setLogistics also use.
     */
    public static Base deleteLogistics(String guid, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/User/dellogistics.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("guid", guid);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Built like getLogistics but on the default-address endpoint. Both parse into Address, so the
     * result type alone does not tell the two apart.
     */
    public static Address getDefaultLogistics(String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/User/GetLogisticsDefault.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);

        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Address.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Sends the same three keys as deleteLogistics, by post; only the endpoint separates the two
     * operations.
     */
    public static Base setLogistics(String guid, String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/User/setlogistics.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("guid", guid);

        try {
            json = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Base.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 我的钻石接口
     *
     * @param memberguid
     * @param token
     * @return
     */
    public static Diamond getDiamondDetail(String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/user/GetDiamondsdetail.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        // mark is always "1" for this call, unlike getCheckCode, where the caller supplies it.
        paramsMap.put("mark", "1");
        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Diamond.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }


    /**
     * 邀请、领奖接口
     *
     * @param memberguid
     * @param token
     * @param type
     * @return
     * @throws AppException
     */
    public static Invite getMemberInvite(String memberguid, String token, String type) throws AppException {
        String url = "http://api.transit.example/user/GetMemberInvite.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        try {
            // Sends only memberguid and token by get and parses the reply into Invite.
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, Invite.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }


    /**
     * 游戏接口
     */
    //PmemberGuid,PToken,PhoneType
    public static GameUrl getGameUrl(String PmemberGuid, String PToken) throws AppException {
        String url = "http://api.transit.example/url/GetUrlData.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", PmemberGuid);
        paramsMap.put("token", PToken);
        // PhoneType is fixed at "1", and the P-prefixed arguments are sent under the plain keys
        // memberguid and token.
        paramsMap.put("PhoneType", "1");
        try {
            json = HttpHelper.request("get", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, GameUrl.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * invitePhones is one string, so a batch of numbers has to be joined before the call; the
     * posted reply parses into InviteState.
     */
    public static InviteState getVerificationPhones(String memberguid, String token, String invitePhones) throws AppException {
        String url = "http://api.transit.example/user/GetVerificationPhone.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        paramsMap.put("invitePhones", invitePhones);

        try {
            json = HttpHelper.request("post", url, paramsMap, null);

            Gson gson = new Gson();
            return gson.fromJson(json, InviteState.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

    }


    /**
     * Posts only the login pair and parses the reply into AlipayMessage; the token argument is the
     * member's login token.
     */
    public static AlipayMessage getAlipayToken(String memberguid, String token) throws AppException {
        String url = "http://api.transit.example/Order/GetAlipayToken.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberguid);
        paramsMap.put("token", token);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, AlipayMessage.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 钻石转金币
     *
     * @param memberGuid
     * @param token
     * @return
     * @throws AppException
     */
    public static GoldRule getDiamondsToGoldRule(String memberGuid, String token) throws AppException {
        // Posts only the login pair and parses the reply into GoldRule.
        String url = "http://api.transit.example/Common/GetDiamondsToGoldRule.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberGuid);
        paramsMap.put("token", token);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, GoldRule.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * 个性签名列表
     *
     * @param PmemberGuid
     * @param PToken
     * @return
     * @throws AppException
     */
    public static Phrase getPhraseData(String PmemberGuid, String PToken) throws AppException {
        // The P-prefixed arguments go out under the plain keys memberguid and token, by post, and
        // the reply parses into Phrase.
        String url = "http://api.transit.example/common/GetPhraseData.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", PmemberGuid);
        paramsMap.put("token", PToken);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Phrase.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Another post that takes only the login pair; the reply is parsed into Amount.
     */
    public static Amount getAmounts(String memberGuid, String token) throws AppException {
        String url = "http://api.transit.example/user/GetAmounts.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberGuid);
        paramsMap.put("token", token);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, Amount.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Like getAmounts, getPhraseData, getDiamondsToGoldRule and getAlipayToken, this posts only
     * memberguid and token; these methods differ just in endpoint and result type, here
     * BaseNotice.
     */
    public static BaseNotice getCommonMessages(String memberGuid, String token) throws AppException {
        String url = "http://api.transit.example/Common/GetCommonMsg.ashx";
        String json = null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("memberguid", memberGuid);
        paramsMap.put("token", token);
        try {
            json = HttpHelper.request("post", url, paramsMap, null);
            Gson gson = new Gson();
            return gson.fromJson(json, BaseNotice.class);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }
}
