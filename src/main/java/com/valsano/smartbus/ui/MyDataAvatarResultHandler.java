package com.valsano.smartbus.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ImageUtils;
import com.valsano.smartbus.util.ToastUtils;

/**
 * Handler for the avatar upload result in {@link MyDataActivity}. On success it
 * toasts the server message and shows the converted bitmap in the avatar view;
 * on failure it surfaces the {@link AppException}.
 */
class MyDataAvatarResultHandler extends Handler {

    final MyDataActivity activity;

    MyDataAvatarResultHandler(MyDataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (msg.what == 1 && msg.obj != null) {
            Base result = (Base) msg.obj;
            ToastUtils.showToast(activity, result.getMsg());
            if (result.getCode() == 100) {
                Bitmap bitmap = ImageUtils.toRoundBitmap(activity.bitmap);
                activity.portraitImage.setImageBitmap(bitmap);
            }
        } else if (msg.what == -1 && msg.obj != null) {
            ((AppException) msg.obj).makeToast(activity);
        }
    }
}
