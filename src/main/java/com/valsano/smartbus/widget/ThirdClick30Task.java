/*
 * Runnable that calls the listener's third method, with no arguments, when run.
 */
package com.valsano.smartbus.widget;

 class ThirdClick30Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;

    ThirdClick30Task(Dialog.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void run() {
        dialogClickListener.third();
    }
}
