/*
 * Positions a popup next to an anchor view and shows it through the PopupWindow field inherited
 * from BasePopupWindow. show runs configure first and measures the content. It picks an X that
 * keeps the popup on screen and a Y on whichever side of the anchor has more room, shrinking the
 * scroll view when the content is too tall for that side. It then chooses an animation style and
 * shows the window. onDismiss forwards dismissals to a DismissCallback unless selfDismissed is
 * set, and show clears that flag each time.
 */
package com.valsano.smartbus.popup;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ScrollView;

public class AnchorPopupWindow extends BasePopupWindow implements
        PopupWindow.OnDismissListener
{
    private ScrollView scrollView;

    /**
     * Selects the style pair in applyAnimationStyle; values 1 to 5 set a style, and any other
     * value leaves the current style unchanged.
     */
    private int animationMode;
    
    /**
     * Zero means not yet known; show then fills it from the measured width and keeps it for later
     * calls, so later content changes do not alter it.
     */
    private int contentWidth;
    
    private View popupContent;
    
    /**
     * Suppresses the DismissCallback when true; reset to false on every show.
     */
    private boolean selfDismissed;
    
	private DismissCallback dismissListener;
	
	 /**
	  * Mode 5 splits the screen by the anchor centre. With screenWidth 1000, a centre up to 250
	  * reuses the mode 1 pair, 251 to 749 the mode 3 pair, and 750 or more the mode 2 pair. onTop
	  * picks the first style of each pair.
	  */
	 private void applyAnimationStyle(final int screenWidth,final int anchorCenterX,
             final boolean onTop)
     {
         switch (animationMode)
         {
             case 1:
                 PopupWindow.setAnimationStyle(onTop ? 2131492887
                         : 2131492882);
                 break;
             case 2:
                 PopupWindow
                         .setAnimationStyle(onTop ? 2131492888
                                 : 2131492883);
                 break;
             case 3:
                 PopupWindow.setAnimationStyle(onTop ? 2131492886
                         : 2131492881);
                 break;
             case 4:
                 PopupWindow.setAnimationStyle(onTop ? 2131492889
                         : 2131492884);
                 break;
             case 5:
                 if (anchorCenterX <= screenWidth / 4)
                     PopupWindow.setAnimationStyle(onTop ? 2131492887
                             : 2131492882);
                 else if (anchorCenterX > screenWidth / 4
                         && anchorCenterX < screenWidth / 4 * 3)
                     PopupWindow.setAnimationStyle(onTop ? 2131492886
                             : 2131492881);
                 else
                     PopupWindow
                             .setAnimationStyle(onTop ? 2131492888
                                     : 2131492883);
                 break;
         }
     }
	
	 /**
	  * Needs popupContent and scrollView set; configure runs first and throws if no content view
	  * was set.
	  */
	 public void show(View target)
    {
        configure();
        selfDismissed = false;

        int[] location = new int[2];
        target.getLocationOnScreen(location);
        // anchor点的区域
        Rect anchorRect = new Rect(location[0], location[1], location[0]
                + target.getWidth(), location[1] + target.getHeight());

        /**
         * measure for wrap_content
         */
        popupContent.measure(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        int popupHeight = popupContent.getMeasuredHeight();

        if (contentWidth == 0)
        {
            contentWidth = popupContent.getMeasuredWidth();
        }
        
        // 计算屏幕的宽和高
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        
        // 显示位置X
        int showX;
        // 是否在anchor的上面显示
        boolean isShowOnTop = false;

        // 计算显示的X位置
        if (anchorRect.left + contentWidth > screenWidth) { 
        	// 和右面边界对齐
            showX = anchorRect.left - (contentWidth - target.getWidth());
            
            // 边界检查
            if (showX < 0)
            {
                // Past the right edge, the popup is right-aligned with the anchor: screen 1080,
                // anchor left 900 and width 100, content 300 give 900 - 200 = 700. Content 1200
                // from left 500 gives 500 - 1100 = -600, which is clamped to the left edge.
                showX = 0;
            }
        } else { // 计算出和中心对齐的位置
            // Centres under an anchor wider than the popup: anchor left 100 and width 400 with
            // content 200 give 300 - 100 = 200. Otherwise the popup starts at the anchor's left
            // edge.
            if (target.getWidth() > contentWidth)
            {
                showX = anchorRect.centerX() - contentWidth / 2;
            } else {
                showX = anchorRect.left;
            }
        }
        
        // 箭头距离左边的距离（如果有箭头的话）
        int arrowPos = anchorRect.centerX() - showX;

        // 计算显示的Y位置
        int topDis = anchorRect.top;
        int bottomDis = screenHeight - anchorRect.bottom;
        // When the room above equals the room below, the popup goes below.
        if (topDis > bottomDis)
        {
            isShowOnTop = true;
        }

        int showY;
        if (isShowOnTop)
        {
            // 显示在anchor上面，底部和anchor顶部邻接
            if (popupHeight > topDis)
            {
                // Too tall for the space above: the window is placed at y 15 and the scroll view
                // height is cut to topDis minus the anchor height, so anchor top 600 and height
                // 100 give 500.
                showY = 15;
                // 修改列表的高度，H = 上方距离 - anchor高度
                scrollView.getLayoutParams().height = topDis - target.getHeight();;
            } else {
                // Fits above, so its bottom edge meets the anchor's top.
                showY = anchorRect.top - popupHeight;
            }
        } else {
            // 显示在anchor下面，顶部和anchor底部邻接
            showY = anchorRect.bottom;
            if (popupHeight > bottomDis)
            {
                // Below the anchor, the scroll view is capped at the remaining screen height when
                // the content is taller.
                scrollView.getLayoutParams().height = bottomDis;
            }
        }
        
        applyAnimationStyle(screenWidth,anchorRect.centerX(), isShowOnTop);

        // With NO_GRAVITY, showX and showY are offsets from the top-left corner.
        PopupWindow.showAtLocation(target, Gravity.NO_GRAVITY, showX, showY);
    }
	 
	 @Override
	    public void onDismiss()
	    {
	        // The callback hears only of dismissals not flagged by selfDismissed, and only when
	        // one is set.
	        if (!selfDismissed && dismissListener != null)
	        {
	            dismissListener.onDismissed();
	        }
	    }
}
