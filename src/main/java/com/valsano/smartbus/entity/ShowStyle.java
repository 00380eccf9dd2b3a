/*
 * Holds the list of show styles in the public data field, each ShowStyles entry keeping nine
 * string values behind getters and setters. ShowStyles is a non-static inner class, so an entry
 * can only be created from an enclosing ShowStyle instance. Every field starts as an empty string,
 * so getters return "" rather than null until set.
 */
package com.valsano.smartbus.entity;

import java.util.List;

/**
 * 展示风格
 * 
 *
 */
public class ShowStyle extends Base {
	
	/**
	 * Null until assigned; nothing here creates the list.
	 */
	public List<ShowStyles> data;

	public class ShowStyles {
		private String  Guid = "";
		private String  PicUrl = "";
		private String  Cost = "";
		private String  TemplateTypeGuid = "";
		private String  TypeName = "";
		private String  TypeDesc = "";
		private String  TypeImage = "";
		/**
		 * A string, so ordering by it needs parsing: as text, "10" sorts before "2".
		 */
		private String  OrderIndex = "";
		private String  HotType = "";
		
	    public String getCost() {
			return Cost;
		}
		public String getGuid() {
			return Guid;
		}
		public String getHotType() {
			return HotType;
		}
		public String getOrderIndex() {
			return OrderIndex;
		}
		public String getPicUrl() {
			return PicUrl;
		}
		public String getTemplateTypeGuid() {
			return TemplateTypeGuid;
		}
		public String getTypeDesc() {
			return TypeDesc;
		}
		public String getTypeImage() {
			return TypeImage;
		}
		public String getTypeName() {
			return TypeName;
		}
		public void setCost(String cost) {
			Cost = cost;
		}
		public void setGuid(String guid) {
			Guid = guid;
		}
		public void setHotType(String hotType) {
			HotType = hotType;
		}
		public void setOrderIndex(String orderIndex) {
			OrderIndex = orderIndex;
		}
		public void setPicUrl(String picUrl) {
			PicUrl = picUrl;
		}
		public void setTemplateTypeGuid(String templateTypeGuid) {
			TemplateTypeGuid = templateTypeGuid;
		}
		public void setTypeDesc(String typeDesc) {
			TypeDesc = typeDesc;
		}
		public void setTypeImage(String typeImage) {
			TypeImage = typeImage;
		}
		public void setTypeName(String typeName) {
			TypeName = typeName;
		}
		
	}
}
