/*
 * Single-method callback that AnchorPopupWindow calls when its popup is dismissed while
 * selfDismissed is false.
 */
package com.valsano.smartbus.popup;

public interface DismissCallback
{
    void onDismissed();
}
