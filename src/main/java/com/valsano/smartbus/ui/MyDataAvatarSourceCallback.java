/*
 * Runs when the user picks an avatar source. With external storage mounted, it makes sure the
 * avatar directory exists and sets MyDataActivity's imageFile, cameraUri and cropUri from one
 * timestamp. It then starts camera capture or gallery picking; with no storage it only toasts.
 */
package com.valsano.smartbus.ui;

import android.net.Uri;
import android.os.Environment;

import com.valsano.smartbus.widget.PayChannelCallback;
import com.valsano.smartbus.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Callback from the avatar source chooser dialog. Prepares the photo and crop
 * output files first, then dispatches on the chosen label.
 */
class MyDataAvatarSourceCallback implements PayChannelCallback {

    final MyDataActivity activity;

    MyDataAvatarSourceCallback(MyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSubmit(String source) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File fileDir = new File(MyDataActivity.avatarDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            // One stamp T yields smartbus_T.jpg for the camera shot and smartbus_crop_T.jpg for
            // the crop, tying both files to a single pick.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = sdf.format(new Date());
            String fileName = "smartbus_" + time + ".jpg";
            String fileNameCrop = "smartbus_crop_" + time + ".jpg";

            // avatarDir is joined by plain concatenation here, so it must end with a separator;
            // the camera file uses the File(parent, child) form instead.
            String cropPath = MyDataActivity.avatarDir + fileNameCrop;
            activity.imageFile = new File(cropPath);
            activity.cameraUri = Uri.fromFile(new File(MyDataActivity.avatarDir, fileName));
            activity.cropUri = Uri.fromFile(activity.imageFile);

            // A label matching neither case leaves the new URIs set but starts nothing.
            if (source.equals("")) {
                activity.captureImage(activity.cameraUri);
            } else if (source.equals("从手机相册选择")) {
                activity.pickImage(activity.cropUri);
            }

        } else {
            ToastUtils
                    .showToast(activity,
                            "无法保存上传的头像，请检查SD卡是否挂载");
        }

    }
}
