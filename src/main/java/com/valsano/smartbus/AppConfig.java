/*
 * Keeps one shared AppConfig that stores string settings as java.util.Properties in a private file
 * named config inside the app's config directory. Nothing is cached. getProperty and
 * loadProperties parse the whole file on every call. setProperty, setProperties and
 * removeProperties each load the file, change the in-memory copy and write the full set back
 * through saveProperties. Read and write errors are swallowed, so a missing or unreadable file
 * behaves as an empty set.
 */
package com.valsano.smartbus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * @类描述：全局配置信息
 */
@SuppressLint("NewApi")
public class AppConfig {
	private static AppConfig instance;
	/**
	 * Set only by the first getInstance call, and every file path below is resolved through it.
	 */
	private Context context;
	public static String appId = "YOUR_APP_ID";
	@SuppressLint("NewApi")
	public static final String baseDir = Environment.getExternalStorageDirectory() + File.separator + "SmartBus" + File.separator;

	/**
	 * Later calls return the first instance and ignore their own context argument.
	 */
	public static AppConfig getInstance(Context context) {
		if (instance == null) {
			instance = new AppConfig();
			instance.context = context;
		}
		return instance;
	}

	/**
	 * 保存字段到config文件
	 */
	private void saveProperties(Properties props) {
		FileOutputStream fos = null;
		try {
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			File conf = new File(dirConf, "config");
			// Opening the stream truncates the old file, so props must hold the complete set, not
			// just the changed keys.
			fos = new FileOutputStream(conf);
			props.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// fos is still null if getDir or the constructor threw, and the resulting
				// exception is swallowed here.
				fos.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * 根据key读取config文件value
	 */
	public String getProperty(String key) {
		Properties props = loadProperties();
		// loadProperties never returns null, so a null result means the key is absent or the file
		// could not be read.
		return props != null ? props.getProperty(key) : null;
	}

	/**
	 * 读取config文件信息
	 */
	public Properties loadProperties() {
		Properties props = new Properties();
		FileInputStream fis = null;
		try {
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator + "config");
			// A missing file throws here and is ignored, which leaves props empty.
			props.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e2) {
			}
		}
		return props;
	}

	/**
	 * 保存字段到config文件
	 */
	public void setProperty(String key, String value) {
		Properties props = loadProperties();
		// Properties rejects a null key or value with a NullPointerException before anything is
		// saved.
		props.setProperty(key, value);
		saveProperties(props);
	}

	/**
	 * 保存字段到config文件
	 */
	public void setProperties(Properties p) {
		Properties props = loadProperties();
		// Keys in p replace stored values with the same key, and all other stored keys stay.
		props.putAll(p);
		saveProperties(props);
	}

	public void removeProperties(String... key) {
		Properties props = loadProperties();
		for (String k : key) {
			props.remove(k);
		}
		// The file is rewritten even when none of the keys existed or no key was passed.
		saveProperties(props);
	}

}
