/*
 * Reads a channel name from the installed APK by scanning its zip entries for a name that begins
 * with the channel key, keeping the part after the first underscore. getChannelOrDefault runs that
 * scan on every call. A non-empty result goes into the static field and into default
 * SharedPreferences together with the app's version code; otherwise the caller's default is
 * returned.
 */
package com.valsano.smartbus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

	private final static String channelKey = "cztchannel";

	/**
	 * Overwritten by every getChannelOrDefault call, even when the result is empty.
	 */
	private static String channel;

	public static String getChannel(Context context)
	{
		return getChannelOrDefault(context, "");
	}

	/**
	 * 获取渠道，如果为空则取默认值defValue
	 */
	public static String getChannelOrDefault(Context context, String defValue)
	{
		channel = readChannelFromApk(context, channelKey);
		if (!TextUtils.isEmpty(channel))
		{
			saveChannel(context, channel);
			return channel;
		}
		else
		{

			return defValue;
		}

	}

	/**
	 * Returns -1 when the package manager cannot find this package.
	 */
	private static int getVersionCode(Context context)
	{
		int currentVersion = -1;

		PackageManager manager = context.getPackageManager();
		try
		{
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			currentVersion = info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return currentVersion;
	}

	/**
	 * 从apk中获取渠道信息
	 */
	private static String readChannelFromApk(Context context ,
			String channelPrefix)
	{
		String channel = "";

		String sourceDir = context.getApplicationInfo().sourceDir;
		channelPrefix += "" ;

		ZipFile zipFile = null;
		try
		{
			zipFile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements())
			{
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// The first matching entry in zip order wins; no match leaves channel empty.
				if (entryName.startsWith(channelPrefix))
				{
					channel = entryName;
					break;
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (zipFile != null)
			{
				try
				{
					zipFile.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		// An entry named cztchannel_store_a splits into three parts, so dropping the first part
		// and its underscore leaves store_a. A name with no underscore yields an empty channel.
		String[] result = channel.split("_");
		if (result != null && result.length >= 2)
		{
			channel = channel.substring(result[0].length() + 1);
		}
		else
		{
			channel = "";
		}

		return channel;
	}

	/**
	 * 持久化渠道信息
	 */
	private static void saveChannel(Context context , String channel)
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		// The version code is stored beside the channel, under the key with _version appended.
		editor.putString(channelKey, channel);
		editor.putInt(channelKey + "_version", getVersionCode(context));
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
}
