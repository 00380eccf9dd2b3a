/*
 * Checks the amount entered in an EditText for type 1 or 2, showing a toast and returning on blank
 * or non-positive input. Once it passes, the dialog is dismissed and InputConfirmClick21Task
 * passes the text to the listener's confirm 200 ms later.
 */
package com.valsano.smartbus.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

class InputConfirmClick21 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final int type;
    private final EditText etToast;
    private final Context context;
    private final android.app.Dialog dialog;

    InputConfirmClick21(EditText etToast, int type, Context context, android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.etToast = etToast;
        this.type = type;
        this.context = context;
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        String iNum = etToast.getText().toString();
        // Types other than 1 and 2 have no checks, so any text, including blank, goes straight to
        // dismissal and confirm.
        if (type == 1) {
            if (TextHelper.isBlank(iNum)) {
                ToastUtils.showToast(context, "请输入需购买金币的金额数量");
                return;
            } else if (parseAmount(iNum) <= 0) {
                ToastUtils.showToast(context, "购买金额不能为0");
                return;
            }
        } else if (type == 2) {
            if (TextHelper.isBlank(iNum)) {
                ToastUtils.showToast(context, "请输入充值金额");
                return;
            } else if (parseAmount(iNum) <= 0) {
                ToastUtils.showToast(context, "充值金额不能小于0");
                return;
            }
        }
        // Dismissal happens only once the input has passed the checks above; a rejected entry
        // leaves the dialog open for correction.
        dialog.dismiss();
        Handler handler = new Handler();
        handler.postDelayed(new InputConfirmClick21Task(dialogClickListener,iNum,dialog), 200);
    }

    /**
     * Returns 0 for text Double.parseDouble cannot read, so "-5", "0" and "x" are all rejected,
     * while "20" passes.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
