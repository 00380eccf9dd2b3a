/*
 * Wraps the chat, blacklist, start-advertisement and system-message endpoints as static calls.
 * Each call posts a form of string parameters through ApiClientO.http and turns the JSON reply
 * into an entity. Every method follows the same path: fill a HashMap with memberguid (usually with
 * token and call-specific fields), post it, and read the reply as Base to get its code. When that
 * code is 201, the raw JSON also goes to ApiUserCenter.FormatData. Methods with a richer return
 * type re-parse the reply as that type only for code 100; otherwise they return a fresh object
 * holding just the code and message.
 */
package com.valsano.smartbus.core;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.AppStartAd;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.BlackList;
import com.valsano.smartbus.entity.ChatAddRoom;
import com.valsano.smartbus.entity.ChatRoom;
import com.valsano.smartbus.entity.Friend;
import com.valsano.smartbus.entity.MemberInfo;
import com.valsano.smartbus.entity.SysMessage;
import com.valsano.smartbus.entity.SysMessageInfo;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Has no fields, only static methods. Each method builds its own parameter map and Gson instance,
 * so nothing is shared or cached between requests in this code.
 */
public class ApiJchat {
	/**
	 * 添加聊天室
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @return Base
	 * @throws AppException
	 * 
	 */
	public static Base PostAddChatRoom(AppContext appContext, String strGuid, String strToken, String nickname,
			String cityid, String tag, String roomname) throws AppException {
		// The keys are the form field names the endpoint reads. HashMap accepts null values, so a
		// null nickname, tag or roomname is stored as-is, and what gets sent for it is up to
		// ApiClientO.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		params.put("nickname", nickname);
		params.put("cityid", cityid);
		params.put("tag", tag);
		params.put("roomname", roomname);
		try {
			// The fifth argument is null for this call, as for every call in this class. Anything
			// thrown by the request or by the parsing below lands in the single catch block.
			String strJson = ApiClientO
					.http(appContext, "post", "http://api.transit.example/chat/PostAddChatRoom.ashx",
							params, null);
			Gson gson = new Gson();
			// Gson skips JSON properties that Base does not declare, so only the status fields are
			// read here. A null or empty reply makes fromJson return null; getCode below then
			// throws a NullPointerException, which the catch turns into a network AppException.
			Base base = gson.fromJson(strJson, Base.class);
			// A 201 reply is handed whole to ApiUserCenter.FormatData before returning. The caller
			// still receives the Base carrying 201 and must check the code itself.
			if (base.getCode() == 201) {
				ApiUserCenter.FormatData(appContext, strJson);
			}
			// Any server code, including error codes, comes back as a normal return value. Only
			// request or parsing failures become exceptions.
			return base;
		} catch (Exception e) {
			// An AppException is rethrown unchanged so its kind survives. Without this check it
			// would be wrapped a second time as a network error.
			if (e instanceof AppException)
				throw (AppException) e;
			// Every other exception is reported as a network AppException. This covers an I/O
			// failure inside ApiClientO, a JsonSyntaxException from Gson on malformed text, or the
			// NullPointerException from an empty reply.
			throw AppException.network(e);
		}
	}

	/**
	 * 加入指定的聊天室
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @return ChatAddRoom
	 * @throws AppException
	 * 
	 */
	public static ChatAddRoom PostAddChatRoomMember(AppContext appContext, String strGuid, String strToken,
			String chatguid, String gid, String type) throws AppException {
		// Sends chatguid, gid and type alongside the caller's guid and token. This code gives them
		// no meaning; they are passed through as given.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		params.put("chatguid", chatguid);
		params.put("gid", gid);
		params.put("type", type);
		try {
			String strJson = ApiClientO
					.http(appContext, "post",
							"http://api.transit.example/chat/PostAddChatRoomMember.ashx", params,
							null);
			Gson gson = new Gson();
			// The reply is parsed once, straight into ChatAddRoom, whose getCode supplies the
			// status. Unlike the list methods below, there is no separate Base pass and no
			// code-100 check, so room fields are whatever the reply contains.
			ChatAddRoom base = gson.fromJson(strJson, ChatAddRoom.class);
			if (base.getCode() == 201) {
				ApiUserCenter.FormatData(appContext, strJson);
			}
			return base;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 发送消息给好友
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @param receivememberguid
	 *            接收人ID
	 * @param msgcontent
	 *            消息内容
	 * @param sex
	 *            性别
	 * @param nickname
	 *            昵称
	 * @param photo
	 *            发送人头像URl地址
	 * @return Base
	 * @throws AppException
	 * 
	 */
	public static Base sendChatMsg(AppContext appContext, String strGuid, String strToken,
			String receivememberguid, String msgcontent, String sex, String nickname, String photo)
			throws AppException {
		// The sender's sex, nickname and photo URL travel in the same form as the message text and
		// the receiver's guid.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		params.put("receivememberguid", receivememberguid);
		params.put("msgcontent", msgcontent);
		params.put("sex", sex);
		params.put("nickname", nickname);
		params.put("photo", photo);
		try {
			// This endpoint sits under the jpush path rather than the chat path that the other
			// chat calls use.
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/jpush/sendChatMsg.ashx", params, null);
			Gson gson = new Gson();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 201) {
				ApiUserCenter.FormatData(appContext, strJson);
			}
			return base;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 获取黑名单列表
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @return BlackList
	 * @throws AppException
	 * 
	 */
	public static BlackList GetBlackList(AppContext appContext, String strGuid, String strToken)
			throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/chat/GetBlackList.ashx", params, null);
			Gson gson = new Gson();
			// A blank BlackList is made first so that any parsed reply, even a failing one, gives
			// a non-null result with a readable code and message.
			BlackList blackList = new BlackList();
			// The first pass reads only the status. A reply with code 100 leads to a second parse
			// of the same string into BlackList. A reply with 201 instead yields the blank object
			// carrying 201 and its message, after FormatData has run.
			Base base = gson.fromJson(strJson, Base.class);
			// Code 100 is the only value on which the list body is parsed; the blank object from
			// above is then dropped.
			if (base.getCode() == 100) {
				blackList = gson.fromJson(strJson, BlackList.class);
			} else {
				blackList.setCode(base.getCode());
				blackList.setMsg(base.getMsg());
				// Within the non-100 branch, only 201 also calls FormatData. Any other code, for
				// example 300, returns with just code and message set by this method.
				if (base.getCode() == 201) {
					ApiUserCenter.FormatData(appContext, strJson);
				}
			}
			return blackList;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 将好友移出黑名单
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @param contactsguid
	 *            联系人ID
	 * @return Base
	 * @throws AppException
	 * 
	 */
	public static Base RelieveUserList(AppContext appContext, String strGuid, String strToken,
			String contactsguid) throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		// The contact is named by contactsguid; the same three fields are sent by AddBlackUser,
		// DelChatUser and IsBlackUsers.
		params.put("contactsguid", contactsguid);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/chat/relieveUserList.ashx", params, null);
			Gson gson = new Gson();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 201) {
				ApiUserCenter.FormatData(appContext, strJson);
			}
			return base;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 加好友为黑名单
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @param contactsguid
	 *            联系人ID
	 * @return Base
	 * @throws AppException
	 * 
	 */
	public static Base AddBlackUser(AppContext appContext, String strGuid, String strToken,
			String contactsguid) throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		params.put("contactsguid", contactsguid);
		try {
			// Mirrors RelieveUserList except for the endpoint, so the two are told apart only by
			// the server path.
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/chat/AddBlackUser.ashx", params, null);
			Gson gson = new Gson();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 201) {
				ApiUserCenter.FormatData(appContext, strJson);
			}
			return base;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 删除联系人
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @param contactsguid
	 *            联系人ID
	 * @return Base
	 * @throws AppException
	 * 
	 */
	public static Base DelChatUser(AppContext appContext, String strGuid, String strToken,
			String contactsguid) throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		params.put("contactsguid", contactsguid);
		try {
			// Removing a contact uses the same form as the blacklist calls, posted to delChatUser.
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/chat/delChatUser.ashx", params, null);
			Gson gson = new Gson();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 201) {
				ApiUserCenter.FormatData(appContext, strJson);
			}
			return base;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 检测好友是否是黑名单中
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @param contactsguid
	 *            联系人ID
	 * @return Base
	 * @throws AppException
	 * 
	 */
	public static Base IsBlackUsers(AppContext appContext, String strGuid, String strToken,
			String contactsguid) throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		params.put("contactsguid", contactsguid);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/chat/IsBlackUsers.ashx", params, null);
			Gson gson = new Gson();
			// The answer comes back only as a Base, so whether the contact is blacklisted must be
			// read from its code or message; no other field is parsed.
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 201) {
				ApiUserCenter.FormatData(appContext, strJson);
			}
			return base;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 获取聊天室信息(城市chatroomname)
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @return ChatRoom
	 * @throws AppException
	 */
	public static ChatRoom GetChatRoomByCityData(AppContext appContext, String strGuid,
			String strToken) throws AppException {
		// No city name is sent here, unlike GetChatRoomByCity; only the member guid and token
		// reach the server.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/chat/GetChatRoomByCityData.ashx", params, null);
			Gson gson = new Gson();
			// Uses the same two-pass pattern as GetBlackList: the ChatRoom is filled from the body
			// only when the status is 100.
			ChatRoom chatRoom = new ChatRoom();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 100) {
				chatRoom = gson.fromJson(strJson, ChatRoom.class);
			} else {
				chatRoom.setCode(base.getCode());
				chatRoom.setMsg(base.getMsg());
				if (base.getCode() == 201) {
					ApiUserCenter.FormatData(appContext, strJson);
				}
			}
			return chatRoom;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 获取聊天室信息
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @param cityname
	 *            城市名称
	 * @return ChatRoom
	 * @throws AppException
	 */
	public static ChatRoom GetChatRoomByCity(AppContext appContext, String strGuid, String strToken,
			String cityname) throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		// The city is passed by name, not by the cityid that PostAddChatRoom sends.
		params.put("cityname", cityname);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/chat/GetChatRoomByCity.ashx", params, null);
			Gson gson = new Gson();
			ChatRoom chatRoom = new ChatRoom();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 100) {
				chatRoom = gson.fromJson(strJson, ChatRoom.class);
			} else {
				chatRoom.setCode(base.getCode());
				chatRoom.setMsg(base.getMsg());
				if (base.getCode() == 201) {
					ApiUserCenter.FormatData(appContext, strJson);
				}
			}
			return chatRoom;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * APP启动广告接口
	 * 
	 * @param appContext
	 * @param cityname
	 *            城市名称
	 * @return AppStartAd
	 * @throws AppException
	 */
	public static AppStartAd GetAppStartAd(AppContext appContext, String strGuid, String strToken,
			String cityname) throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		// The advertisement request also carries the member guid and token along with the city
		// name.
		params.put("cityname", cityname);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/ad/GetAppStartAd.ashx", params, null);
			Gson gson = new Gson();
			// A non-100 reply returns this blank AppStartAd, holding only the code and message
			// copied below.
			AppStartAd appStartAd = new AppStartAd();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 100) {
				appStartAd = gson.fromJson(strJson, AppStartAd.class);
			} else {
				appStartAd.setCode(base.getCode());
				appStartAd.setMsg(base.getMsg());
				if (base.getCode() == 201) {
					ApiUserCenter.FormatData(appContext, strJson);
				}
			}
			return appStartAd;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 获取会员资料接口
	 * 
	 * @param appContext
	 * @param contactsguid
	 *            联系人ID
	 * @return MemberInfo
	 * @throws AppException
	 */
	public static MemberInfo GetMemberInfoData(AppContext appContext, String strGuid, String contactsguid)
			throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		// Only memberguid and contactsguid are put in this map; no token is sent by this method.
		params.put("contactsguid", contactsguid);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/Common/GetMemberInfoData.ashx", params, null);
			Gson gson = new Gson();
			// A failing status still returns a MemberInfo object rather than null, so callers
			// should check getCode before reading profile fields.
			MemberInfo memberInfo = new MemberInfo();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 100) {
				memberInfo = gson.fromJson(strJson, MemberInfo.class);
			} else {
				memberInfo.setCode(base.getCode());
				memberInfo.setMsg(base.getMsg());
				if (base.getCode() == 201) {
					ApiUserCenter.FormatData(appContext, strJson);
				}
			}
			return memberInfo;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 获取指定用户系统消息
	 * 
	 * @param appContext
	 * @return SysMessage
	 * @throws AppException
	 */
	public static SysMessage GetUserSysmessages(AppContext appContext, String strGuid, String strToken)
			throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/User/GetUserSysmessages.ashx", params, null);
			Gson gson = new Gson();
			// The same blank-then-replace pattern applies: the message list is parsed only on code
			// 100.
			SysMessage sysMessage = new SysMessage();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 100) {
				sysMessage = gson.fromJson(strJson, SysMessage.class);
			} else {
				sysMessage.setCode(base.getCode());
				sysMessage.setMsg(base.getMsg());
				if (base.getCode() == 201) {
					ApiUserCenter.FormatData(appContext, strJson);
				}
			}
			return sysMessage;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 获取系统消息详情
	 * 
	 * @param appContext
	 * @param accountName
	 * @return SysMessageInfo
	 * @throws AppException
	 */
	public static SysMessageInfo GetUserSysmessagesInfo(AppContext appContext, String strGuid,
			String strToken, String accountName) throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		// Besides the caller's identity and token, only accountName is sent to select the detail.
		params.put("accountName", accountName);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/User/GetUserSysmessagesInfo.ashx", params, null);
			Gson gson = new Gson();
			// Though named sysMessage, this variable holds a SysMessageInfo, the detail type
			// returned by this method.
			SysMessageInfo sysMessage = new SysMessageInfo();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 100) {
				sysMessage = gson.fromJson(strJson, SysMessageInfo.class);
			} else {
				sysMessage.setCode(base.getCode());
				sysMessage.setMsg(base.getMsg());
				if (base.getCode() == 201) {
					ApiUserCenter.FormatData(appContext, strJson);
				}
			}
			return sysMessage;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 标记消息阅读
	 * 
	 * @param appContext
	 * @param msgguid
	 *            消息ID
	 * @return Base
	 * @throws AppException
	 */
	public static Base readSysmessagesInfo(AppContext appContext, String strGuid, String strToken,
			String msgguid) throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		// The message to mark is named by msgguid; the reply carries only status.
		params.put("msgguid", msgguid);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/User/readSysmessagesInfo.ashx", params, null);
			Gson gson = new Gson();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 201) {
				ApiUserCenter.FormatData(appContext, strJson);
			}
			return base;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 获取聊天列表
	 * 
	 * @param appContext
	 * @param strGuid
	 *            个人标识
	 * @return Friend
	 * @throws AppException
	 */
	public static Friend GetChatUsersList(AppContext appContext, String strGuid, String strToken)
			throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/chat/GetChatUsersList.ashx", params, null);
			Gson gson = new Gson();
			// The chat list is returned as a Friend object. On a non-100 status it holds only the
			// code and message set below.
			Friend friend = new Friend();
			Base base = gson.fromJson(strJson, Base.class);
			if (base.getCode() == 100) {
				friend = gson.fromJson(strJson, Friend.class);
			} else {
				friend.setCode(base.getCode());
				friend.setMsg(base.getMsg());
				if (base.getCode() == 201) {
					ApiUserCenter.FormatData(appContext, strJson);
				}
			}
			return friend;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

	/**
	 * 删除用户消息
	 * 
	 * @param appContext
	 * @param msgguid
	 *            消息ID
	 * @return Base
	 * @throws AppException
	 */
	public static Base DelMemberSysmessagesData(AppContext appContext, String strGuid, String strToken,
			String msgguid) throws AppException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberguid", strGuid);
		params.put("token", strToken);
		// Deletion uses the same msgguid field as readSysmessagesInfo, posted to a different
		// endpoint.
		params.put("msgguid", msgguid);
		try {
			String strJson = ApiClientO.http(appContext, "post",
					"http://api.transit.example/User/DelMemberSysmessagesData.ashx", params, null);
			Gson gson = new Gson();
			Base base = gson.fromJson(strJson, Base.class);
			// As in every Base-returning method here, a 201 reply runs FormatData and is then
			// returned rather than thrown.
			if (base.getCode() == 201) {
				ApiUserCenter.FormatData(appContext, strJson);
			}
			return base;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}

}
