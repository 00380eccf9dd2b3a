/*
 * Static helpers for file names and for reading an asset file line by line as UTF-8 text.
 */
package com.valsano.smartbus.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetLoader {

    public static String getFileName(String str) {
        if (TextHelper.isBlank(str)) {
            return "";
        } else {
            // Keeps the text after the last path separator, or the whole string when there is
            // none, since lastIndexOf then returns -1.
            return str.substring(str.lastIndexOf(File.separator) + 1);
        }
    }

    /**
     * 文件扩展名，没有时为""
     */
    public static String getFileFormat(String fileName) {
        if (TextHelper.isBlank(fileName)) {
            return "";
        }
        int point = fileName.lastIndexOf('.');
        // Takes what follows the last dot, so archive.tar.gz gives gz and a name ending in a dot
        // gives an empty result.
        return point < 0 ? "" : fileName.substring(point + 1);
    }

    /**
     * 按行读取放置在assets目录下的配置文件，读取失败时返回null
     */
    public static List<String> readAssetLines(Context context) {
        List<String> facePath = null;
        try {
            facePath = new ArrayList<String>();
            InputStream is = context.getResources().getAssets().open("");
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String str = "";
            while ((str = br.readLine()) != null) {
                facePath.add(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException discards the lines already read and yields null.
            facePath = null;
        }
        return facePath;
    }
}
