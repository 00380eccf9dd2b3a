package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

/**
 * Handler for the {@code modifyUserArea} response in {@link MyCityActivity}.
 * On success populates the chosen province/city onto the result {@link Intent}
 * and finishes the activity; otherwise toasts the server message or surfaces
 * the {@link AppException}.
 */
class MyCityResultHandler extends Handler {

    final MyCityActivity activity;

    MyCityResultHandler(MyCityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (msg.what == 1) {
            final Base entity = (Base) msg.obj;

            if (entity.getCode() == 100) {
                final Intent intent = new Intent();
                intent.putExtra("province", activity.provinceName);
                intent.putExtra("city", activity.cityName);
                activity.setResult(1, intent);

                ToastUtils.showToast(activity.getBaseContext(),
                        entity.getMsg());
                activity.finish();
            } else {
                ToastUtils.showToast(activity.getBaseContext(), entity.getMsg());
            }
        } else if (msg.what == 0 && msg.obj != null) {
            activity.baseEntity = (Base) msg.obj;
            if (activity.baseEntity.getCode() >= 101) {
                ToastUtils.showToast(activity.getBaseContext(),
                        activity.baseEntity.getMsg());
            }
        } else {
            ((AppException) msg.obj).makeToast(activity);
        }
    }
}
