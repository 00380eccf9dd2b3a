/*
 * data lists system messages, each with guid, title, context, createtime, url and urltype, all
 * strings that default to empty and can only be read. The code attaches no rule to urltype, so
 * readers decide how to use url.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息列表
 */
public class SysMessageInfo extends Base {
	public List<SysMessageInfoModel> data;

	public static class SysMessageInfoModel implements Serializable {
		private String guid = "";
		private String title = "";
		private String context = "";
		private String createtime = "";
		private String url = "";
		private String urltype = "";

		public String getGuid() {
			return guid;
		}

		public String getTitle() {
			return title;
		}

		public String getContext() {
			return context;
		}

		public String getCreatetime() {
			return createtime;
		}

		public String getUrl() {
			return url;
		}

		public String getUrltype() {
			return urltype;
		}
	}
}
