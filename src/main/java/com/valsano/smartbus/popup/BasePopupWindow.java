/*
 * Holds the shared PopupWindow set-up for subclasses. configure checks that a content view is set,
 * runs the initContentView hook, then applies the background, wrap-content size and touch and
 * focus flags before attaching the content view.
 */
package com.valsano.smartbus.popup;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow
{

    protected Drawable background;

    protected WindowManager windowManager;

    protected PopupWindow PopupWindow;

    protected View contentView;

    protected void initContentView() {}

    protected void onDismiss() {}

    /**
     * Throws IllegalStateException if contentView is null; the PopupWindow field must already be
     * non-null.
     */
    protected void configure()
    {
        if (contentView == null)
            throw new IllegalStateException(
                    "setContentView was not called with a view to display.");
        initContentView();

        // Without a supplied background an empty BitmapDrawable is used, so the window always gets
        // a non-null background.
        if (background == null)
        {
            PopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        else
        {
            PopupWindow.setBackgroundDrawable(background);
        }
        PopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        PopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        PopupWindow.setTouchable(true);
        PopupWindow.setFocusable(true);
        PopupWindow.setOutsideTouchable(true);

        PopupWindow.setContentView(contentView);
    }
}
