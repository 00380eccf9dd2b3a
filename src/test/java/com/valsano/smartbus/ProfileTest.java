/*
 * Robolectric tests drive the user-centre screens: the Me tab, personal data, nickname, area,
 * password, mobile number, settings and feedback, the address book, avatar upload, the QR card and
 * the signature. Each test signs in with Screens.signIn, reaches a screen with Screens.open or by
 * tapping and then Screens.next, and calls Screens.settle so background requests finish before
 * asserting. Checks are made against both the views and the server-side records read through
 * Users.byPhone. Robolectric only records a child screen's result, so back() must deliver it to
 * the parent, innermost screen first, before the parent's views change.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.ui.AboutUsActivity;
import com.valsano.smartbus.ui.FeedbackActivity;
import com.valsano.smartbus.ui.LoginActivity;
import com.valsano.smartbus.ui.MyActivity;
import com.valsano.smartbus.ui.MyAddressActivity;
import com.valsano.smartbus.ui.MyDataActivity;
import com.valsano.smartbus.ui.MyQRCodeActivity;
import com.valsano.smartbus.ui.MySetActivity;
import com.valsano.smartbus.ui.PersonalitySignActivity;
import com.valsano.smartbus.ui.WebActivity;
import com.valsano.smartbus.util.PrefsUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.AccountArea;
import standin.server.Users;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * The tests reach logout, login state and stored properties through this cast of the
	 * Robolectric application.
	 */
	private static AppContext app() {
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	/**
	 * Sets the text directly instead of typing key by key; any TextWatcher on the field still
	 * fires.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * performClick runs the listener synchronously, so a started activity is only recorded by the
	 * shadow and must be taken with started, startedForResult or Screens.next.
	 */
	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * populateItems lays out the rows so the item click has a real child view at that position;
	 * the settle then lets work started by the click finish.
	 */
	private static void pick(Activity a, int listId, int position) throws Exception {
		ListView list = (ListView) a.findViewById(listId);
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		Screens.settle(1);
	}

	/**
	 * Takes whatever alert dialog was shown last, so it relies on the preceding action having just
	 * opened the confirmation.
	 */
	private static void confirm() throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.settle(1);
	}

	/**
	 * Scans the latest dialog's option list and clicks every TextView whose text equals the label;
	 * other child views are skipped, and if nothing matches nothing is clicked.
	 */
	private static void chooseInDialog(String label) {
		LinearLayout items = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lltList);
		for (int i = 0; i < items.getChildCount(); i++)
			if (items.getChildAt(i) instanceof TextView && label.equals(((TextView) items.getChildAt(i)).getText().toString()))
				items.getChildAt(i).performClick();
	}

	/**
	 * Pops recorded for-result intents until one targets the given name, discarding the ones
	 * before it. An intent with a component is matched by its class name and an implicit one by
	 * its action; for example, the gallery chooser has no component, so it matches
	 * Intent.ACTION_CHOOSER.
	 */
	private static Intent startedForResult(Activity a, String target) {
		Intent intent;
		do {
			intent = shadowOf(a).getNextStartedActivityForResult().intent;
		} while (!target.equals(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName()));
		return intent;
	}

	/** Hands the child's result back to the screen that started it, as the system does. */
	private static void back(Activity parent, Activity child) {
		// Reusing the parent's own recorded request keeps the request code the parent used, so its
		// onActivityResult takes the same branch as on a device.
		shadowOf(parent).receiveResult(startedForResult(parent, child.getClass().getName()),
				shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Each call consumes one recorded start, so calls must follow the taps in the order the
	 * screens were started.
	 */
	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * The settle lets the Me tab load the signed-in user, because only then does a tap on the
	 * header open the personal data screen.
	 */
	private static MyDataActivity myData() throws Exception {
		MyActivity me = Screens.open(MyActivity.class);
		Screens.settle(1);
		tap(me, R.id.header);
		return (MyDataActivity) Screens.next(me);
	}

	@Test
	public void meTabShowsTheUserCentreAndItsRowsOpenTheirScreens() throws Exception {
		User.Data user = Screens.signIn("secret1");
		// The score is changed on the server before the tab opens, so the shown 42 proves the tab
		// reads it from the server.
		Users.byPhone(user.getMobile()).score = 42;
		MyActivity me = Screens.open(MyActivity.class);
		Screens.settle(1);
		assertEquals(Users.byPhone(user.getMobile()).nickname, text(me, R.id.user_nickname));
		assertEquals("42", text(me, R.id.userAccountScore));
		tap(me, R.id.app_settings_layout);
		assertEquals(MySetActivity.class.getName(), started(me));
		tap(me, R.id.header);
		assertEquals(MyDataActivity.class.getName(), started(me));

		// After logout the same header shows the sign-in prompt and opens the login screen with
		// iType 1.
		app().Logout();
		me = Screens.open(MyActivity.class);
		assertEquals("立即登录", text(me, R.id.user_nickname));
		tap(me, R.id.header);
		Intent login = shadowOf(me).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("iType", 0));
	}

	@Test
	public void nicknameIsCheckedChangedAndShownOnMyData() throws Exception {
		User.Data user = Screens.signIn("secret1");
		MyDataActivity data = myData();
		tap(data, R.id.ll_user_nickname);
		Activity nick = Screens.next(data);
		// "abc" is too short. The six-character all-CJK name is also refused while two CJK
		// characters plus two letters pass, so the length rule is not a plain character count.
		type(nick, R.id.et_my_nickname, "abc");
		tap(nick, R.id.btnCommit);
		assertEquals("请设置4到10个字符的昵称！", Screens.toast());
		type(nick, R.id.et_my_nickname, "公交车乘客们");
		tap(nick, R.id.btnCommit);
		assertEquals("请设置4到10个字符的昵称！", Screens.toast());
		type(nick, R.id.et_my_nickname, "乘客ab");
		tap(nick, R.id.btnCommit);
		Screens.settle(1);
		// The nickname screen finishes with code 2, and only after back() delivers it does the
		// data screen show the new name.
		assertEquals(2, shadowOf(nick).getResultCode());
		back(data, nick);
		assertEquals("乘客ab", text(data, R.id.tv_user_nickname));
		assertEquals("乘客ab", Users.byPhone(user.getMobile()).nickname);
	}

	@Test
	public void areaIsChosenFromProvinceAndCityAndShownOnMyData() throws Exception {
		User.Data user = Screens.signIn("secret1");
		MyDataActivity data = myData();
		tap(data, R.id.ll_user_province_city);
		Activity province = Screens.next(data);
		Screens.settle(1);
		// The first province opens its city list; the first city then ends the city screen with
		// code 1.
		pick(province, R.id.lv_myprovince, 0);
		Activity city = Screens.next(province);
		Screens.settle(1);
		pick(city, R.id.mycity_list, 0);
		assertEquals(1, shadowOf(city).getResultCode());
		// Results go back innermost first: city to province, then province to the data screen.
		back(province, city);
		back(data, province);
		String shown = text(data, R.id.tv_user_province_city);
		Users.User u = Users.byPhone(user.getMobile());
		// The shown text is the province name followed by the city name, both looked up from the
		// codes now stored on the server.
		assertEquals(standin.server.AddressArea.provinceName(u.provinceCode) + standin.server.AddressArea.cityName(u.cityCode), shown);
		assertFalse(u.cityCode.isEmpty());
	}

	@Test
	public void passwordChangeRefusesDifferingPasswords() throws Exception {
		User.Data user = Screens.signIn("secret1");
		MyDataActivity data = myData();
		tap(data, R.id.ll_user_account);
		Activity pwd = Screens.next(data);
		type(pwd, R.id.password_input, "secret1");
		type(pwd, R.id.new_password_edit, "secret9");
		type(pwd, R.id.confirm_password_edit, "secret8");
		tap(pwd, R.id.btnPasswordCommit);
		// A confirmation differing from the new password is refused before any request is made.
		assertEquals("确认密码错误！", Screens.toast());
		type(pwd, R.id.confirm_password_edit, "secret9");
		tap(pwd, R.id.btnPasswordCommit);
		Screens.settle(1);
		// Logging in with the new password is expected to give code 100, which shows the change
		// reached the server.
		assertEquals(100, SmartbusApi.login(user.getMobile(), "secret9", "").getCode());
	}

	@Test
	public void mobileIsChangedAfterSigningInAgainWithTheSmsCode() throws Exception {
		User.Data user = Screens.signIn("secret1");
		MyDataActivity data = myData();
		tap(data, R.id.ll_user_phonenumber);
		Activity mobile = Screens.next(data);
		// The current number and password must be entered again before the screen that takes the
		// new number opens.
		type(mobile, R.id.phone_input, user.getMobile());
		type(mobile, R.id.password_input, "secret1");
		tap(mobile, R.id.btnLogin);
		Screens.settle(1);
		Activity second = Screens.next(mobile);
		// nanoTime % 90000000 plus 10000000 gives an eight-digit tail, so nanoTime % 90000000 =
		// 12345678 yields 13522345678; a fresh number keeps runs from colliding.
		String phone = "135" + (10000000 + System.nanoTime() % 90000000);
		type(second, R.id.phone_input, phone);
		tap(second, R.id.btnSend);
		Screens.settle(1);
		// The SMS code is read from the server's record of the last code sent to that number.
		type(second, R.id.code_input, AccountArea.lastCode(phone));
		tap(second, R.id.btCommit);
		Screens.settle(1);
		back(mobile, second);
		// The re-login screen passes code 6 up once the new-number screen has returned to it.
		assertEquals(6, shadowOf(mobile).getResultCode());
		back(data, mobile);
		assertEquals(phone, app().getProperty("user.mobile"));
		// The same account guid is now found under the new number, so the account was renamed
		// rather than created.
		assertEquals(user.getUserGuid(), Users.byPhone(phone).guid);
	}

	@Test
	public void settingsOpenTheirPagesAndFeedbackIsSent() throws Exception {
		Screens.signIn("secret1");
		MySetActivity set = Screens.open(MySetActivity.class);
		tap(set, R.id.layout_version);
		Screens.settle(1);
		// The version row answers with an alert dialog instead of opening a screen.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		tap(set, R.id.layout_about);
		assertEquals(AboutUsActivity.class.getName(), started(set));
		// Opening About directly checks only that the screen starts.
		Screens.open(AboutUsActivity.class);
		tap(set, R.id.layout_faq);
		assertEquals(WebActivity.class.getName(), started(set));
		tap(set, R.id.layout_phone);
		FeedbackActivity feedback = (FeedbackActivity) Screens.next(set);
		type(feedback, R.id.feedback_contact_edit, "13900001111");
		tap(feedback, R.id.feedback_submit_btn);
		// A contact alone is not enough; the feedback text is required.
		assertEquals("反馈信息不能为空！", Screens.toast());
		type(feedback, R.id.feedback_content_edit, "到站提醒不准");
		tap(feedback, R.id.feedback_submit_btn);
		Screens.settle(1);
		assertEquals("感谢您的反馈", Screens.toast());
	}

	@Test
	public void addressesAreCheckedAddedAndListed() throws Exception {
		Screens.signIn("secret1");
		MyDataActivity data = myData();
		tap(data, R.id.ll_user_address);
		MyAddressActivity list = (MyAddressActivity) Screens.next(data);
		Screens.settle(1);
		tap(list, R.id.btn_add_address);
		Activity add = Screens.next(list);
		type(add, R.id.activity_collect_new_address_nameEdit, "张三");
		type(add, R.id.activity_collect_new_address_phoneEdit, "13900001111");
		tap(add, R.id.activity_collect_new_address_submitButton);
		// Name and phone alone fail on the missing detailed address.
		assertEquals("请输入详细地址！", Screens.toast());
		type(add, R.id.activity_collect_new_address_detailAddressEdit, "五一大道1号");
		((Spinner) add.findViewById(R.id.activity_collect_address_list_provinceSpinner)).setSelection(11);
		Screens.settle(0.3);
		((Spinner) add.findViewById(R.id.spinner_city_my_address_add)).setSelection(4);
		Screens.settle(0.3);
		assertEquals("吴兴区", ((Spinner) add.findViewById(R.id.spinner_district_my_address_add)).getItemAtPosition(0).toString());
		tap(add, R.id.activity_collect_new_address_submitButton);
		Screens.settle(1);
		assertEquals(2, shadowOf(add).getResultCode());
		back(list, add);
		Screens.settle(1);
		ListView rows = (ListView) list.findViewById(R.id.myaddress_list);
		shadowOf(rows).populateItems();
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.Tv_Direc)).getText().toString().contains("五一大道1号"));
	}

	@Test
	public void addressBookSetsTheDefaultEditsDeletesAndHandsAPickToShake() throws Exception {
		User.Data user = Screens.signIn("secret1");
		// Two addresses are created directly through the API so the list starts with two rows.
		SmartbusApi.addAddress("湖南省", "长沙市", "岳麓区", "麓山南路2号", "李四", "13900002222", "1", user.getUserGuid(), user.getToken());
		SmartbusApi.addAddress("湖南省", "长沙市", "芙蓉区", "五一大道1号", "王五", "13900003333", "2", user.getUserGuid(), user.getToken());
		// An empty "shake" extra opens the book for managing addresses; a "shake" value makes a
		// row pick return an address instead.
		MyAddressActivity list = Screens.open(MyAddressActivity.class, new Intent(app(), MyAddressActivity.class).putExtra("shake", ""));
		Screens.settle(1);
		ListView rows = (ListView) list.findViewById(R.id.myaddress_list);
		shadowOf(rows).populateItems();
		// The second row's view with id 1 is clicked and confirmed, after which the server's
		// default logistics address is the second one added.
		rows.getChildAt(1).findViewById(1).performClick();
		confirm();
		shadowOf(rows).populateItems();
		assertEquals("王五", SmartbusApi.getDefaultLogistics(user.getUserGuid(), user.getToken()).data.get(0).getRName());
		// Editing the second row and submitting returns code 2; the list reloads from the server,
		// so the new name appears in that row.
		rows.getChildAt(1).findViewById(R.id.Layout_address_modify).performClick();
		Activity edit = Screens.next(list);
		type(edit, R.id.activity_collect_new_address_nameEdit, "王六");
		Screens.settle(0.3);
		tap(edit, R.id.activity_collect_new_address_submitButton);
		Screens.settle(1);
		assertEquals(2, shadowOf(edit).getResultCode());
		back(list, edit);
		Screens.settle(1);
		shadowOf(rows).populateItems();
		assertEquals("王六", ((TextView) rows.getChildAt(1).findViewById(R.id.Tv_Name)).getText().toString());
		rows.getChildAt(0).findViewById(R.id.Layout_address_delete).performClick();
		confirm();
		shadowOf(rows).populateItems();
		assertEquals(1, rows.getAdapter().getCount());
		// The menu key is handled without finishing the address book.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(list.isFinishing());

		list = Screens.open(MyAddressActivity.class, new Intent(app(), MyAddressActivity.class).putExtra("shake", "shake"));
		Screens.settle(1);
		pick(list, R.id.myaddress_list, 0);
		// In pick mode a row click ends the screen with code 2 and the chosen name in strCName.
		assertEquals(2, shadowOf(list).getResultCode());
		assertEquals("王六", shadowOf(list).getResultIntent().getStringExtra("strCName"));
	}

	@Test
	public void avatarFromTheGalleryIsUploaded() throws Exception {
		User.Data user = Screens.signIn("secret1");
		// Storage is reported mounted so the screen writes the photo to a file instead of
		// refusing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyDataActivity data = myData();
		tap(data, R.id.ll_user_portrait);
		chooseInDialog("从手机相册选择");
		Intent chooser = startedForResult(data, Intent.ACTION_CHOOSER);
		// The gallery intent inside the chooser names the output file the screen later reads, so a
		// real 200 by 200 JPEG is written there before the result arrives.
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream f = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		// RESULT_OK on the chooser request makes the screen load that file and upload it; the
		// server then holds an http photo link.
		shadowOf(data).receiveResult(chooser, Activity.RESULT_OK, new Intent());
		Screens.settle(1);
		assertTrue(Users.byPhone(user.getMobile()).photo.startsWith("http://"));
	}

	@Test
	public void qrCodeCarriesTheShareLinkAndItsOptionsCopyTheInviteCode() throws Exception {
		User.Data user = Screens.signIn("secret1");
		// The QR screen reads the invite code from preferences, so it is stored before the screen
		// opens.
		PrefsUtils.putPref(app(), "position", "MyInvite", user.getInviteCode());
		MyQRCodeActivity qr = Screens.open(MyQRCodeActivity.class);
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code_imageview)).getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// ZXing decodes the displayed bitmap's pixels, so the test checks the encoded link itself,
		// not only that an image exists.
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		assertTrue(link.contains("ic=" + user.getInviteCode() + "&guid=" + user.getUserGuid()));
		tap(qr, R.id.save_layout);
		// The save button opens an option list; the copy option must put exactly the invite code
		// on the clipboard.
		chooseInDialog("复制邀请码");
		ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(user.getInviteCode(), clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void signatureIsSavedAndAStaleSessionSignsOut() throws Exception {
		User.Data user = Screens.signIn("secret1");
		PersonalitySignActivity sign = Screens.open(PersonalitySignActivity.class,
				new Intent(app(), PersonalitySignActivity.class).putExtra("sign", ""));
		type(sign, R.id.et_personality_sign, "每天坐公交");
		tap(sign, R.id.rl_personality_sign);
		Screens.settle(1);
		// A successful save ends the screen with code 7 and stores the signature on the server.
		assertEquals(7, shadowOf(sign).getResultCode());
		assertEquals("每天坐公交", Users.byPhone(user.getMobile()).signature);

		// Replacing the server-side token makes the next save fail as an expired session, which
		// signs the app out and opens the login screen.
		Users.byPhone(user.getMobile()).token = "stale";
		sign = Screens.open(PersonalitySignActivity.class, new Intent(app(), PersonalitySignActivity.class).putExtra("sign", ""));
		type(sign, R.id.et_personality_sign, "换了签名");
		tap(sign, R.id.rl_personality_sign);
		Screens.settle(1);
		assertFalse(app().isLogin());
		assertEquals(LoginActivity.class.getName(), started(sign));
	}
}
