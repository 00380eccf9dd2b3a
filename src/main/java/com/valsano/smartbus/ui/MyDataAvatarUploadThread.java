/*
 * Runs after cropping and reports to the given handler. It sends what 1 with the server Base, -1
 * with the AppException, or an empty what 0 when there is no bitmap to upload.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.AssetLoader;
import com.valsano.smartbus.util.ImageUtils;
import com.valsano.smartbus.util.TextHelper;

import java.io.IOException;

/**
 * Worker that decodes the cropped file into a 200x200 bitmap, uploads it to
 * the API on a background thread, and on a result code of 1 saves the bitmap
 * locally.
 */
class MyDataAvatarUploadThread extends Thread {

    final MyDataActivity activity;

    private final Handler resultHandler;

    MyDataAvatarUploadThread(MyDataActivity activity, Handler resultHandler) {
        super();
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        // imageFile must already be set, as MyDataAvatarSourceCallback does. activity.bitmap is
        // replaced only when that file exists; otherwise the bitmap the activity already holds
        // decides between uploading and the what 0 path.
        if (!TextHelper.isBlank(activity.imageFile.getPath())) {
            if (activity.imageFile.exists()) {
                activity.bitmap = ImageUtils.decodeScaledFile(activity.imageFile.getPath(), 200,
                        200);
            }
        }
        if (activity.bitmap != null) {
            Message msg = new Message();
            try {
                Base base = SmartbusApi.uploadUserImage(
                        activity.appContext, activity.userData.UserGuid,
                        activity.userData.getToken(), activity.imageFile);
                // The local copy is written only for a non-null result with code 1, but the
                // message below is sent whatever the code.
                if (base != null && base.getCode() == 1) {
                    String imagePath = AssetLoader.getFileName("");
                    ImageUtils.saveBitmap(activity, imagePath, activity.bitmap);
                }

                msg.what = 1;
                msg.obj = base;
            } catch (AppException e) {
                e.printStackTrace();
                msg.what = -1;
                msg.obj = e;
            } catch (IOException e) {
                // An IOException leaves msg unfilled, so the handler still receives a message,
                // with what 0 and a null obj.
                e.printStackTrace();
            }
            resultHandler.sendMessage(msg);
        } else {
            resultHandler.sendEmptyMessage(0);
        }
    }
}
