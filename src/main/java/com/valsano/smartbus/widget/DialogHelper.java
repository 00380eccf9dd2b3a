/*
 * Builds and shows the app's pop-up dialogs. Each public show method forwards to a private build
 * method that creates a Dialog with the translucent style, inflates a layout, fills in text and
 * images, attaches click listeners, sizes the window and calls show before returning the dialog.
 * The listeners are small View.OnClickListener classes in this package; most dismiss the dialog
 * and then report to the caller's DialogCallback 200 ms later, while the list sheets pass the
 * tapped row's label to a PayChannelCallback at once. Centered dialogs take a share of the screen
 * width in portrait or of the height in landscape, and sheet dialogs span the full width at the
 * bottom. Every build method measures the screen through an Activity, so the context passed in
 * must be one.
 */
package com.valsano.smartbus.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.TextHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 自定义样式dialog
 */
public class DialogHelper {
    /**
     * 获取屏幕宽
     */
    public static int getScreenWidth(Context context) {
        // getMetrics fills this with the display size in pixels as it is currently rotated; the
        // cast on the next line needs an Activity context and throws ClassCastException for any
        // other Context.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高
     */
    public static int getScreenHeight(Context context) {
        // Same lookup as getScreenWidth, returning the height instead; the centered dialogs use it
        // as their width base in landscape.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 展示消息对话框
     */
    public static Dialog showMessageDialog(final Context context, String message, DialogCallback listener) {
        // Passes style 1; the dialog returned is already showing.
        final Dialog dialog = buildMessageDialog(context, message, listener, 1);
        return dialog;
    }

    private static Dialog buildMessageDialog(final Context context, String message, DialogCallback listener, int dialogStyle) {
        // 声明dialog
        final Dialog dialog;
        dialog = new Dialog(context, R.style.dialog_translucent);
        // This builder never turns cancel back on, so the back key does not close the message
        // dialog.
        dialog.setCancelable(false);
        // 载入dialogView
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message,
                null);
        dialog.setContentView(dialogView);
        // 绑定ui
        TextView dialog_tvContent = (TextView) dialogView
                .findViewById(R.id.dialog_tvContent);
        dialog_tvContent.setText(message);
        // Makes the divider between the two buttons visible.
        dialogView.findViewById(R.id.dialog_llBtnDivider).setVisibility(View.VISIBLE);
        // 注册事件
        View btnLeft = dialogView.findViewById(R.id.dialog_btnLeft);
        View btnRight = dialogView.findViewById(R.id.dialog_btnRight);
        // The left button keeps the dialog open and leaves closing it to the listener.
        btnLeft.setOnClickListener(new NotifyWithTextClick(listener, dialog));
        // The right button dismisses at once and calls listener.onDismiss 200 ms later through
        // DismissThenNotifyClick.
        btnRight.setOnClickListener(new DismissThenNotifyClick(dialog, listener));
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        // 获得窗体属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置横向横向，纵向
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Width is 80% of the screen height in landscape or of the width in portrait. The division
        // runs first and drops the remainder: a 1080-pixel side gives 108 * 8 = 864, and 1085 also
        // gives 864. Height keeps the window's existing value.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            int mHeight=getScreenHeight(context);
            lp.width = (mHeight / 10) * 8;
        } else {
            int mWidth=getScreenWidth(context);
            lp.width = (mWidth / 10) * 8;
        }
        // 设置窗体大小
        dialogWindow.setAttributes(lp);
        // 显示dialog
        dialog.show();
        return dialog;
    }

    /**
     * 展示两行文字 的对话框
     */
    public static Dialog showTwoLineDialog(Context context, String btnLeft, String btnRight, DialogCallback listener) {
        final Dialog dialog = buildTwoLineDialog(context, btnLeft, btnRight, listener, 1);
        return dialog;
    }


    /**
     * btnLeft fills the title line and btnRight the content line, so both parameters are texts
     * shown in the sheet, not button labels.
     */
    private static Dialog buildTwoLineDialog(final Context context, String btnLeft,
                                             String btnRight, DialogCallback listener, int dialog_actionSheetList) {
        // 声明dialog
        final Dialog dialog;
        dialog = new Dialog(context, R.style.dialog_translucent);
        dialog.setCancelable(false);
        // 载入dialogView
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_line_view, null);
        dialog.setContentView(view);
        // 绑定ui
        TextView tvName = (TextView) view.findViewById(R.id.dialog_tvTitle);
        TextView tvMobile = (TextView) view.findViewById(R.id.dialog_tvContent);
        tvName.setText(btnLeft);
        tvMobile.setText(btnRight);
        // 注册事件
        view.findViewById(R.id.dialog_btnLeft).setOnClickListener(new DismissThenNotifyClick(dialog, listener));
        view.findViewById(R.id.dialog_btnRight).setOnClickListener(new DismissThenNotifyWithTextClick(dialog, listener));
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        // 获得窗体属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width plus bottom gravity make this a sheet along the bottom edge; the slide
        // animation style plays as the window shows and hides.
        lp.width = DialogHelper.getScreenWidth(context); // 宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_slide_animation);
        // 设置窗体大小
        dialogWindow.setAttributes(lp);
        // 显示dialog
        dialog.setCancelable(true);
        // Cancel was re-enabled on the line above and a touch outside also cancels; no cancel
        // listener is set, so neither path calls the DialogCallback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 提示dialog
     */
    public static Dialog showPromptDialog(Context context, String Prompttype, String message, String btnLeft, DialogCallback listener) {
        final Dialog dialog = buildPromptDialog(context, Prompttype, message, btnLeft, listener);
        return dialog;
    }

    private static Dialog buildPromptDialog(final Context context, String Prompttype, String message, String btnLeft, DialogCallback listener) {
        // 声明dialog
        final Dialog dialog;
        dialog = new Dialog(context, R.style.dialog_translucent);
        dialog.setCancelable(false);
        // 载入dialogView
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(dialogView);
        // 绑定ui
        TextView dialog_tvContent = (TextView) dialogView.findViewById(R.id.dialog_tvContent);
        dialog_tvContent.setText(message);
        // The single commit button dismisses the dialog and calls onDismiss 200 ms later.
        TextView btn_Left = (TextView) dialogView.findViewById(R.id.dialog_btnCommit);
        btn_Left.setText(btnLeft);
        ImageView hearImg = (ImageView) dialogView.findViewById(R.id.netErrorImg);
        ImageView topImg = (ImageView) dialogView.findViewById(R.id.top_img);
        // "0" and "1" each select their own image pair and any other value falls back to the label
        // pair; a null Prompttype throws NullPointerException here, since it is the receiver of
        // equals.
        if (Prompttype.equals("0")) {
            hearImg.setImageResource(R.drawable.hear_do_shop);
            topImg.setImageResource(R.drawable.top_do_shop);
        } else if (Prompttype.equals("1")) {
            hearImg.setImageResource(R.drawable.hear_net);
            topImg.setImageResource(R.drawable.top_net);
        } else {
            hearImg.setImageResource(R.drawable.hear_label);
            topImg.setImageResource(R.drawable.top_label);
        }
        // 注册事件
        btn_Left.setOnClickListener(new DismissThenNotifyClick(dialog, listener));
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        // 获得窗体属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置横向横向，纵向
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Same 80% sizing as the message dialog, e.g. a 1080-pixel side gives 864.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            int mHeight=getScreenHeight(context);
            lp.width = (mHeight / 10) * 8;
        } else {
            //竖屏
            int mWidth=getScreenWidth(context);
            lp.width = (mWidth / 10) * 8;
        }
        // 设置窗体大小
        dialogWindow.setAttributes(lp);
        // 显示dialog
        dialog.setCancelable(true);
        // Cancel was re-enabled just before this, so the back key closes the prompt without any
        // DialogCallback call.
        dialog.show();
        return dialog;
    }

    /**
     * 图片dialog
     */
    public static Dialog showImageDialog(Context context, String title, String btnLeft, String imgUrl, String btnRight,
                                         int from, DialogCallback listener) {
        final Dialog dialog = buildImageDialog(context, title, btnLeft, imgUrl, btnRight, listener, from);
        return dialog;
    }

    private static Dialog buildImageDialog(final Context context, String title, String btnLeft,
                                           String imgUrl, String btnRight, DialogCallback listener, int from) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Shows the splash background while loading and on failure, caches in memory and on disk,
        // and decodes as RGB_565 (2 bytes per pixel, no alpha); ImageDisplayer draws the result.
        DisplayImageOptions configs = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_splash_bg).showImageOnFail(R.drawable.ic_splash_bg)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new ImageDisplayer())
                .build();
        // 声明dialog

        final Dialog dialog;
        dialog = new Dialog(context, R.style.dialog_translucent);
        dialog.setCancelable(false);
        // 载入dialogView
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_image, null);
        dialog.setContentView(view);
        // 绑定ui
        TextView tv_Title = (TextView) view.findViewById(R.id.tv_dialog_ShowImage_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_ShowImage_text);
        RelativeLayout btn_left = (RelativeLayout) view.findViewById(R.id.rl_dialog_ShowImage_image);
        RelativeLayout btn_right = (RelativeLayout) view.findViewById(R.id.rl_dialog_ShowImage_dismiss);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_dialog_ShowImage_image);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        tv_Title.setText(title);
        // A blank imgUrl skips loading. btnLeft then works only as a flag: "1" picks the red-bag
        // default icon, and any other value, null included since the literal is the receiver,
        // picks the plain default.
        if (TextHelper.isBlank(imgUrl)) {
            if ("1".equals(btnLeft)) {
                iv_image.setImageResource(R.drawable.sm_default_red_bag_activity_icon);
            } else {
                iv_image.setImageResource(R.drawable.sm_default_activity_icon);
            }
        } else {
            // Loads asynchronously into iv_image with the options above, so the placeholder shows
            // first.
            imageLoader.displayImage(imgUrl, iv_image, configs);
        }
        // from 0x00000066 shows btnRight as the content and hides the cancel text, keeping its
        // space; 0x00000065 shows a fixed Chinese message and removes the image button from
        // layout; any other value leaves both views as inflated.
        if (from == 0x00000066) {
            tv_content.setText(btnRight);
            tv_cancel.setVisibility(View.INVISIBLE);
        } else if (from == 0x00000065) {
            tv_content.setText("手慢了，红包已抢完");
            btn_left.setVisibility(View.GONE);
        }
        // 注册事件
        view.findViewById(R.id.tv_dialog_ShowImage_iknow).setOnClickListener(new DismissThenConfirmClick(dialog, listener));
        // The iknow view and btn_right both dismiss and call onDismiss after 200 ms. The image
        // area calls onConfirm with empty text and leaves the dialog open. The cancel text
        // dismisses and calls onCancel after 200 ms.
        btn_right.setOnClickListener(new DismissThenCancelClick(dialog, listener));
        view.findViewById(R.id.rl_dialog_ShowImage_image).setOnClickListener(new NotifyWithTextClick(listener, dialog));
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new DismissThenDenyClick(dialog, listener));
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        // 获得窗体属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗体大小
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Width is 70% of the base side. Only portrait also fixes the height, at 60% of the screen
        // height: 1920 gives 192 * 6 = 1152, while landscape keeps the window's existing height.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            int mHeight=getScreenHeight(context);
            lp.width = (mHeight / 10) * 7;//宽度
        } else {
            int mWidth=getScreenWidth(context);
            //竖屏
            lp.width = (mWidth / 10) * 7;
            lp.height = (getScreenHeight(context) / 10) * 6;
        }
        dialogWindow.setAttributes(lp);
        // 显示dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back and a touch outside both close it, with no cancel listener and so no DialogCallback
        // call.
        dialog.show();
        return dialog;
    }

    /**
     * 展示详细的对话框
     */
    public static Dialog showDetailDialog(Context context, String title, String message,
                                          String btnLeft, String btnRight, DialogCallback listener) {
        final Dialog dialog = buildDetailDialog(context, title, message, btnLeft, btnRight, listener, 1);
        return dialog;
    }

    private static Dialog buildDetailDialog(final Context context, String title, String message,
                                            String btnLeft, String btnRight, DialogCallback listener, int dialogStyle) {
        // 声明dialog
        final Dialog dialog;
        dialog = new Dialog(context, R.style.dialog_translucent);
        dialog.setCancelable(false);
        // 载入dialogView
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_detail,
                null);
        dialog.setContentView(view);
        // 绑定ui
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_tvTitle);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_tvContent);
        tvTitle.setText(title);
        tvContent.setText(message);
        // Custom labels are applied only when btnLeft is non-blank, and then both are set
        // together; a blank btnLeft keeps the layout's labels even when btnRight has text.
        if (!TextHelper.isBlank(btnLeft)) {
            TextView dialog_btnRight = (TextView) view.findViewById(R.id.dialog_btnRight);
            TextView dialog_btnLeft = (TextView) view.findViewById(R.id.dialog_btnLeft);
            dialog_btnRight.setText(btnLeft);
            dialog_btnLeft.setText(btnRight);
        }
        // The title view is made visible only for a non-blank title; otherwise it keeps the
        // visibility from the layout.
        if (!TextHelper.isBlank(title)) {
            TextView dialog_tvTitle = (TextView) view.findViewById(R.id.dialog_tvTitle);
            dialog_tvTitle.setVisibility(View.VISIBLE);
        }
        // showDetailDialog always passes 1, so every detail dialog hides the commit button and
        // shows the two-button divider; only style 2 would keep the commit button.
        if (dialogStyle != 2) {
            view.findViewById(R.id.dialog_btnCommit).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_llBtnDivider).setVisibility(View.VISIBLE);
        }
        // 注册事件
        view.findViewById(R.id.dialog_btnLeft).setOnClickListener(new DismissThenCallClick(dialog, listener));
        // Left: dismiss, then onDismiss after 200 ms. Right: dismiss, then onConfirm with empty
        // text and the dialog after 200 ms. The commit button reports the same as the right one
        // but is hidden for style 1.
        view.findViewById(R.id.dialog_btnRight).setOnClickListener(new DismissThenSubmitClick(dialog, listener));
        view.findViewById(R.id.dialog_btnCommit).setOnClickListener(new DismissThenSubmitWithTextClick(dialog, listener));
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        // 获得窗体属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置横向横向，纵向
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Same 80% width rule as the message dialog.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            int mHeight=getScreenHeight(context);
            lp.width = (mHeight / 10) * 8;
        } else {
            //竖屏
            int mWidth=getScreenWidth(context);
            lp.width = (mWidth / 10) * 8;
        }
        // 设置窗体大小
        dialogWindow.setAttributes(lp);
        // 显示dialog
        dialog.setCancelable(true);
        // Back closes the detail dialog without any DialogCallback call.
        dialog.show();
        return dialog;
    }

    /**
     * 展示输入对话框
     */
    public static Dialog showInputDialog(Context context, String title, String hint,
                                         String tip, String error, String commit, int inputType,
                                         DialogCallback listener) {
        final Dialog dialog = buildInputDialog(context, title, hint, tip, error, commit, listener,
                inputType);
        return dialog;
    }

    private static Dialog buildInputDialog(final Context context, String title, String hint,
                                           String tip, String error, String commit, DialogCallback listener, int inputType) {
        // 声明dialog
        final Dialog dialog;
        dialog = new Dialog(context, R.style.dialog_translucent);
        dialog.setCancelable(false);
        // 载入dialogView
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);

        dialog.setContentView(view);
        // 绑定ui
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_tvHeader);
        tvTitle.setText(title);
        EditText edtContent = (EditText) view.findViewById(R.id.dialog_tvContent);
        // The span fixes the hint size at 14 dp whatever the field's own text size is;
        // SPAN_EXCLUSIVE_EXCLUSIVE over the full length covers the whole hint.
        SpannableString ss = new SpannableString(hint);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是dip
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SpannedString is an immutable copy that keeps the size span.
        edtContent.setHint(new SpannedString(ss));
        TextView tvTip = (TextView) view.findViewById(R.id.dialog_tvTip);
        tvTip.setText(tip);
        TextView tvCommit = (TextView) view.findViewById(R.id.dialog_btnCommit);
        // The commit button is the only listener. It receives the field, inputType, error text,
        // context, dialog and callback, and this method adds no dismiss for it.
        tvCommit.setText(commit);
        // 注册事件
        view.findViewById(R.id.dialog_btnCommit).setOnClickListener(
                new SubmitInputClick(edtContent, inputType, error, context, dialog, listener));
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        // 获得窗体属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置横向横向，纵向
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Same 80% width rule as the message dialog.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            int mHeight=getScreenHeight(context);
            lp.width = (mHeight / 10) * 8;
        } else {
            int mWidth=getScreenWidth(context);
            //竖屏
            lp.width = (mWidth / 10) * 8;
        }
        // 设置窗体大小
        dialogWindow.setAttributes(lp);
        // 显示dialog
        dialog.setCancelable(true);
        // Back closes the input dialog without calling the listener, so nothing typed is reported.
        dialog.show();
        return dialog;
    }

    public static Dialog showListDialog(Context context, String title, String[] btnName,
                                        PayChannelCallback callBack) {
        final Dialog dialog = buildListDialog(context, title, btnName, callBack);
        return dialog;
    }

    private static Dialog buildListDialog(final Context context, String title, String[] btnName, PayChannelCallback callBack) {
        // 声明dialog
        final Dialog dialog;
        dialog = new Dialog(context, R.style.dialog_translucent);
        dialog.setCancelable(false);
        // 载入dialogView
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        dialog.setContentView(view);
        // 绑定ui
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_tvHeader);
        tvTitle.setText(title);
        // Any children the layout places in the list container are removed first, so it holds only
        // the rows built below.
        LinearLayout lltList = (LinearLayout) view.findViewById(R.id.dialog_lltList);
        // 添加列表
        lltList.removeAllViews();
        // The row count drives the corner and divider choices. An empty array adds no rows,
        // leaving only the title and commit button; a null array throws NullPointerException.
        int totalNum = btnName.length;
        for (int i = 0; i < btnName.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each row fills the width with a 1-pixel right margin.
            params.rightMargin = 1;
            TextView tvBtnList = new TextView(context);
            tvBtnList.setLayoutParams(params);
            // Text is 18 sp, and the padding comes from dialog_item_padding converted to pixels on
            // all four sides.
            tvBtnList.setTextSize(18);
            tvBtnList.setText(btnName[i]);
            tvBtnList.setTextColor(context.getResources().getColor(R.color.black_305182));
            int dip = context.getResources().getDimensionPixelSize(R.dimen.dialog_item_padding);
            tvBtnList.setPadding(dip, dip, dip, dip);
            tvBtnList.setSingleLine(true);
            tvBtnList.setGravity(Gravity.CENTER);
            // Every row except the last gets the bottom-corners background, and the last gets the
            // all-corners one; with three names, rows 0 and 1 get bottom corners and row 2 gets
            // all corners.
            if (i != totalNum - 1) {
                tvBtnList.setBackgroundResource(R.drawable.selector_gray_bottom_corners_bg);
            } else {
                tvBtnList.setBackgroundResource(R.drawable.selector_gray_allcorners_bg);
            }
            // Tapping a row dismisses at once and passes that row's label to callBack.onTextSubmit
            // with no delay.
            tvBtnList.setOnClickListener(new DismissThenSelectTextClick(dialog, callBack, tvBtnList));
            lltList.addView(tvBtnList);
            // A 1-pixel gray line follows each row except the last, so n names give 2n - 1
            // children; 3 names give 5.
            if (i != totalNum - 1) {
                TextView tvLine = new TextView(context);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                tvLine.setLayoutParams(lineParams);
                tvLine.setBackgroundResource(android.R.color.darker_gray);
                lltList.addView(tvLine);
            }
        }
        // 注册事件
        view.findViewById(R.id.dialog_btnCommit).setOnClickListener(new DismissOnlyClick(dialog));
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        // 获得窗体属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The commit button set above only dismisses and tells callBack nothing. The window is
        // full width, at the bottom and uses the slide animation, as in the two-line sheet.
        lp.width = DialogHelper.getScreenWidth(context); // 宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_slide_animation);
        // 设置窗体大小
        dialogWindow.setAttributes(lp);
        // 显示dialog
        dialog.setCancelable(true);
        // Back and a touch outside close the sheet without calling callBack.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 操作列表对话框
     */
    public static Dialog showActionList(Context context, String title, String[] btnName,
                                        PayChannelCallback callBack) {
        final Dialog dialog = buildActionList(context, title, btnName, callBack);
        return dialog;
    }

    /**
     * Built like buildListDialog but from the dialog_list_from_bt layout, with 15 sp text,
     * dialog_text_padding, and the bottom-corners background on every row, the last one included.
     */
    private static Dialog buildActionList(final Context context, String title, String[] btnName, PayChannelCallback callBack) {
        // 声明dialog
        final Dialog dialog;
        dialog = new Dialog(context, R.style.dialog_translucent);
        dialog.setCancelable(false);
        // 载入dialogView
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_from_bt, null);
        dialog.setContentView(view);
        // 绑定ui
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_tvHeader);
        tvTitle.setText(title);
        LinearLayout lltList = (LinearLayout) view.findViewById(R.id.dialog_lltList);
        // 添加列表
        lltList.removeAllViews();
        int totalNum = btnName.length;
        for (int i = 0; i < btnName.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 1;
            TextView tvBtnList = new TextView(context);
            tvBtnList.setLayoutParams(params);
            tvBtnList.setTextSize(15);
            tvBtnList.setText(btnName[i]);
            tvBtnList.setTextColor(context.getResources().getColor(R.color.black_305182));
            int dip = context.getResources().getDimensionPixelSize(R.dimen.dialog_text_padding);
            tvBtnList.setPadding(dip, dip, dip, dip);
            tvBtnList.setSingleLine(true);
            tvBtnList.setGravity(Gravity.CENTER);
            tvBtnList.setBackgroundResource(R.drawable.selector_gray_bottom_corners_bg);
            // A tapped row reports its label through DismissThenSelectTextClick.
            tvBtnList.setOnClickListener(new DismissThenSelectTextClick(dialog, callBack, tvBtnList));
            lltList.addView(tvBtnList);
            // As in buildListDialog, the dividers go only between rows, so n names give 2n - 1
            // children.
            if (i != totalNum - 1) {
                TextView tvLine = new TextView(context);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                tvLine.setLayoutParams(lineParams);
                tvLine.setBackgroundResource(android.R.color.darker_gray);
                lltList.addView(tvLine);
            }
        }
        // 注册事件
        view.findViewById(R.id.dialog_btnCommit).setOnClickListener(new DismissOnlyClick(dialog));
        //设置窗口大小
        Window dialogWindow = dialog.getWindow();
        // 获得窗体属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The commit button only dismisses. The sheet is full width, at the bottom and slides in.
        lp.width = DialogHelper.getScreenWidth(context); // 宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_slide_animation);
        // 设置窗体大小
        dialogWindow.setAttributes(lp);
        // 显示dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

}
