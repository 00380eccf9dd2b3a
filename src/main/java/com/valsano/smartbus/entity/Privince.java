/*
 * Holds a list of provinces, each carrying its own list of cities, as plain string fields behind
 * getters and setters; the outer class extends Base and exposes the province list through the
 * public data field. Every string field starts as an empty string, so a getter returns "" rather
 * than null until its setter runs, though a setter given null stores null. Privinces and its
 * nested Citys are non-static inner classes, so each instance can only be created from an instance
 * of the class around it.
 */
package com.valsano.smartbus.entity;

import java.util.List;

/**
 * 城市列表列表
 * 
 * 
 */
public class Privince extends Base {

	/**
	 * Left null until assigned; nothing in this class creates the list.
	 */
	public List<Privinces> data;

	public class Privinces {
		private String  ProvinceName = "";
		private String  ProvinceGuid = "";
		private String  AreaCode = "";
		private String  Spell = "";
		private String  SpellAll = "";
		/**
		 * Has no initializer, unlike the string fields, so getCity returns null until setCity is
		 * called.
		 */
		private List<Citys> City;

	
		public String getAreaCode() {
			return AreaCode;
		}

		public List<Citys> getCity() {
			return City;
		}
		
		public class Citys {
			private String  CityName = "";
			private String  CityGuid = "";
			private String  AreaCode = "";
			private String  Spell = "";
			private String  SpellAll = "";
			public String getAreaCode() {
				return AreaCode;
			}
			public String getCityGuid() {
				return CityGuid;
			}
			public String getCityName() {
				return CityName;
			}
			public String getSpell() {
				return Spell;
			}
			public String getSpellAll() {
				return SpellAll;
			}
			public void setAreaCode(String areaCode) {
				AreaCode = areaCode;
			}
			public void setCityGuid(String cityGuid) {
				CityGuid = cityGuid;
			}
			public void setCityName(String cityName) {
				CityName = cityName;
			}
			public void setSpell(String spell) {
				Spell = spell;
			}
			public void setSpellAll(String spellAll) {
				SpellAll = spellAll;
			}
			
			
		}

		public String getProvinceGuid() {
			return ProvinceGuid;
		}
		public String getProvinceName() {
			return ProvinceName;
		}
	
		public String getSpell() {
			return Spell;
		}
		public String getSpellAll() {
			return SpellAll;
		}
		public void setAreaCode(String areaCode) {
			AreaCode = areaCode;
		}
		public void setCity(List<Citys> city) {
			City = city;
		}
	
		public void setProvinceGuid(String provinceGuid) {
			ProvinceGuid = provinceGuid;
		}
		public void setProvinceName(String provinceName) {
			ProvinceName = provinceName;
		}
		public void setSpell(String spell) {
			Spell = spell;
		}
		public void setSpellAll(String spellAll) {
			SpellAll = spellAll;
		}

		
	
	
		

	}

}
