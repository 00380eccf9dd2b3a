/*
 * Shows the signed-in user's QR code and invite code, and lets the user share or save the code.
 * onCreate loads the login user and then calls initViews, which reads the invite code from
 * preferences and builds the share URL. initViews then either renders the QR bitmap directly or
 * starts an asynchronous avatar load handled by AvatarLoadListener. Both action layouts share one
 * ShareClickListener. saveQrCodeImage writes a bitmap to external storage, then registers it with
 * MediaStore and the media scanner.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.AppConfig;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.QrCodeUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyQRCodeActivity extends BaseActivity {

    private LinearLayout shareLayout;
    private LinearLayout saveLayout;
    private TextView titleView;
    private ImageView backgroundView;
    private TextView hiddenText;
    private AppContext appContext;
    private User.Data user;
    private DisplayImageOptions displayOptions;
    private Bitmap placeholderBitmap;
    ImageView qrCodeView;
    ImageView avatarView;
    private TextView nicknameView;
    private TextView inviteCodeView;
    String inviteCode;
    /**
     * Share URL built in initViews from the invite code, user GUID and the "user.wxopenid" app
     * property; it is the text encoded into the QR code.
     */
    String qrCodeUrl;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Assigned in initViews only when the user has no photo; otherwise it stays null in the code
     * shown here.
     */
    Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        appContext=(AppContext)getApplication();
        // initLoginInfo runs before getLoginInfo so that user is populated; initViews dereferences
        // user without a null check.
        appContext.initLoginInfo();
        user=appContext.getLoginInfo();
        // Uses the default user photo both while loading and on failure, and caches in memory and
        // on disk with RGB_565 bitmaps.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_user_photo).showImageOnFail(R.drawable.default_user_photo).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new ImageDisplayer(5)).build();
        // Must follow setContentView, because initViews looks up views from the inflated layout.
        initViews();
    }
    private void initViews() {
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        saveLayout = (LinearLayout) findViewById(R.id.save_layout);
        titleView = (TextView) findViewById(R.id.header_title_textview);
        hiddenText = (TextView) findViewById(R.id.hidden_textview);
        backgroundView = (ImageView) findViewById(R.id.background_imageview);
        titleView.setText("我的二维码");
        hiddenText.setText("");
        // 8 is View.GONE and 0 is View.VISIBLE.
        hiddenText.setVisibility(8);
        backgroundView.setBackgroundResource(R.drawable.background_avatar);
        backgroundView.setVisibility(0);
        // Reads key "MyInvite" from the "position" preferences with "" as the default. With no
        // saved code, the label shows only the prefix and the URL carries an empty ic value.
        inviteCode = (String)PrefsUtils.getPref(getApplication(), "position","MyInvite","");
        nicknameView = (TextView)findViewById(R.id.nickname_textview);
        inviteCodeView = (TextView)findViewById(R.id.invite_code_textview);
        avatarView = (ImageView) findViewById(R.id.avatar_imageview);
        qrCodeView = (ImageView)findViewById(R.id.qr_code_imageview);


        // One listener instance serves both the share and the save layouts.
        ShareClickListener clickListener = new ShareClickListener(this);
        shareLayout.setOnClickListener(clickListener);
        saveLayout.setOnClickListener(clickListener);

        nicknameView.setText(user.getNickname());
        inviteCodeView.setText("邀请码："+inviteCode);
        // Values are concatenated without URL encoding. For example, invite code AB12 yields
        // BASE_URL + "/wx/wxshare.aspx?ic=AB12&guid=..." followed by "&WXId=...".
        qrCodeUrl=AppConfig.BASE_URL+"/wx/wxshare.aspx?ic="+inviteCode+"&guid="+user.getUserGuid()+"&WXId="+appContext.getProperty("user.wxopenid");
        placeholderBitmap = BitmapFactory.decodeResource(super.getResources(), R.drawable.share_placeholder);
        //生成二维码
        if(TextHelper.isBlank(user.getPhoto())){
            if(!TextHelper.isBlank(user.getSex())){
                // Sex "1" selects the male avatar and any other non-blank value the female one; a
                // blank sex leaves the avatar background unset.
                if(user.getSex().equals("1")){
                    avatarView.setBackgroundResource(R.drawable.man_avatar);
                    BitmapFactory.decodeResource(super.getResources(), R.drawable.man_avatar);
                }else{
                    avatarView.setBackgroundResource(R.drawable.woman_avatar);
                    BitmapFactory.decodeResource(super.getResources(), R.drawable.woman_avatar);
                }
            }

            // Without a photo the QR bitmap is built here, whether or not sex is set.
            qrBitmap = QrCodeUtils.createQrCode(qrCodeUrl, 400, 400, null);
            qrCodeView.setImageBitmap(qrBitmap);
        }else{
            ImageSize targetSize = new ImageSize(100, 100); // result Bitmap will be fit to this size
            // The image is loaded asynchronously and delivered to AvatarLoadListener, which is
            // given this activity.
            imageLoader.loadImage(user.getPhoto(), targetSize, new AvatarLoadListener(this));
        }
    }
    /**
     * 保存图片
     */
    public static void saveQrCodeImage(Context context, Bitmap map) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "SmartBus");
        if (!appDir.exists()) {
            // mkdir creates only this one directory level, and its result is not checked.
            appDir.mkdir();
        }
        // The fixed name means each save overwrites the previous file.
        String fileName = "SmartBus_qrcode.jpg";
        File file = new File(appDir, fileName);
        try {
            if (map == null) {
                Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
                // A null bitmap returns here, before any MediaStore insertion or scan broadcast.
                return;
            }
            FileOutputStream fos = new FileOutputStream(file);
            map.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(context, "保存相册成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            // Write failures are only logged, and execution continues to the MediaStore insertion
            // below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Runs after the write attempt, inserting the file into the media store with fileName
            // as the title and no description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the saved file so that gallery apps can see it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));
    }
    final void showOptionsDialog() {
        String[] originalItems = new String[]{"复制邀请码", "保存到相册"};
        // Shows a list dialog with an empty title; item selections go to OptionsClickListener,
        // which is given this activity.
        DialogHelper.showListDialog(this, "", originalItems, new OptionsClickListener(this));
    }
}
