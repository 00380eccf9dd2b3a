/*
 * Bound to the looper of the thread that constructs it, this handler consumes the area-data result
 * for MyCityActivity. Only what 1 is acted on; other codes get no message and no retry.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.adapter.CityAdapter;
import com.valsano.smartbus.entity.Privince;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

/**
 * Handler for the {@code getAreaData} fetch in {@link MyCityActivity}. On
 * success builds a {@link CityAdapter} from the first province's cities;
 * otherwise shows a toast.
 */
class MyCityListHandler extends Handler {

    final MyCityActivity activity;

    MyCityListHandler(MyCityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Closed before the code is checked, so the dialog goes away whatever the outcome.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (msg.what == 1) {
            final Privince entity = (Privince) msg.obj;

            final List<Privince.Privinces> provinces = entity.data;

            // Only provinces.get(0) is used; the toast fires only when a successful payload
            // carries no provinces.
            if (provinces.size() > 0) {
                final List<Privince.Privinces.Citys> citys = provinces.get(0).getCity();
                activity.cityAdapter = new CityAdapter(activity.getApplicationContext(),
                        citys, activity.cityList);
                activity.cityList.setAdapter(activity.cityAdapter);
            } else {
                ToastUtils
                        .showToast(activity.getApplicationContext(), "");
            }
        }
    }

}
