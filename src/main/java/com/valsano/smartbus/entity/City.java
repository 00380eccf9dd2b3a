/*
 * Models a province list: a public list of provinces, each with a name, identifier, area code, two
 * spelling strings and a list of its cities. The cities carry the same kind of fields. Both nested
 * classes are inner (non-static), so each instance is created through an enclosing instance, for
 * example city.new PrivinceCity().
 */
package com.valsano.smartbus.entity;

import java.util.List;

public class City extends Base{
	
	/**
	 * Public and null until assigned, so callers check it before iterating.
	 */
	public List<PrivinceCity> data;

	public class PrivinceCity {
		
		private String ProvinceName,ProvinceGuid,AreaCode,Spell,SpellAll;
		
		/**
		 * The constructor leaves this list null and the class defines no accessor for it.
		 */
		private List<Citys> City;
		
		public PrivinceCity() {
			this.ProvinceName="";
			this.ProvinceGuid="";
			this.AreaCode="";
			this.Spell="";
			this.SpellAll="";
		}
		public String getAreaCode() {
			return AreaCode;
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

		/**
		 * Nested inside PrivinceCity, so building one needs a PrivinceCity, which in turn needs a
		 * City.
		 */
		public class Citys {
			
			private String CityName,CityGuid,AreaCode,Spell,SpellAll;

			public Citys() {
				 this.CityName="";
				 this.CityGuid="";
				 this.AreaCode="";
				 this.Spell="";
				 this.SpellAll="";
			}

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
	}

}
