/*
 * Holds text about a device, an installed app, a location and a member, each reached through a
 * plain getter and setter with no checks. Every field starts as an empty string, so a getter
 * returns "" rather than null until its setter runs. A setter stores whatever it is given,
 * including null. Because the class is Serializable and all its fields are Strings, Java object
 * serialization can write and read an instance whole.
 */
package com.valsano.smartbus.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes that value, and copies serialized before the change then fail to read back.
 */
public class MobilePhoneInfo implements Serializable {
	private String MobilePhoneType = "";
	private String SystemVersionRelease = "";
	private String SystemVersionSdk = "";
	private String MobilePhoneModel = "";
	private String MobilePhoneIMEI = "";
	private String AppName = "";
	private String AppVersionName = "";
	private String AppVersionCode = "";
	private String LocationCity = "";
	/**
	 * Longitude and latitude are kept as text, so callers must parse them and decide how to treat
	 * the empty default.
	 */
	private String LocationLongitude = "";
	private String LocationLatitude = "";
	/**
	 * Like every field here it defaults to "", so an unset member id looks the same as one
	 * explicitly set to "".
	 */
	private String MemberGuid = "";

	public String getAppName() {
		return AppName;
	}

	public String getAppVersionCode() {
		return AppVersionCode;
	}

	public String getAppVersionName() {
		return AppVersionName;
	}

	public String getLocationCity() {
		return LocationCity;
	}

	public String getLocationLatitude() {
		return LocationLatitude;
	}

	public String getLocationLongitude() {
		return LocationLongitude;
	}

	public String getMemberGuid() {
		return MemberGuid;
	}

	public String getMobilePhoneIMEI() {
		return MobilePhoneIMEI;
	}

	public String getMobilePhoneModel() {
		return MobilePhoneModel;
	}

	public String getMobilePhoneType() {
		return MobilePhoneType;
	}

	public String getSystemVersionRelease() {
		return SystemVersionRelease;
	}

	public String getSystemVersionSdk() {
		return SystemVersionSdk;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public void setAppVersionCode(String appVersionCode) {
		AppVersionCode = appVersionCode;
	}

	public void setAppVersionName(String appVersionName) {
		AppVersionName = appVersionName;
	}

	public void setLocationCity(String locationCity) {
		LocationCity = locationCity;
	}

	public void setLocationLatitude(String locationLatitude) {
		LocationLatitude = locationLatitude;
	}

	public void setLocationLongitude(String locationLongitude) {
		LocationLongitude = locationLongitude;
	}

	public void setMemberGuid(String memberGuid) {
		MemberGuid = memberGuid;
	}

	public void setMobilePhoneIMEI(String mobilePhoneIMEI) {
		MobilePhoneIMEI = mobilePhoneIMEI;
	}

	public void setMobilePhoneModel(String mobilePhoneModel) {
		MobilePhoneModel = mobilePhoneModel;
	}

	public void setMobilePhoneType(String mobilePhoneType) {
		MobilePhoneType = mobilePhoneType;
	}

	public void setSystemVersionRelease(String systemVersionRelease) {
		SystemVersionRelease = systemVersionRelease;
	}

	public void setSystemVersionSdk(String systemVersionSdk) {
		SystemVersionSdk = systemVersionSdk;
	}
}
