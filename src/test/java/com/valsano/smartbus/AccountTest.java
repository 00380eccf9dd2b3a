/*
 * Robolectric tests drive the sign-in, registration, password-reset, phone-binding and sign-out
 * screens by typing into their fields and clicking their buttons. Each test then checks the
 * session kept by AppContext, the next screen started, and the server's answer to a fresh
 * SmartbusApi.login. Each test first clears any session, either through signedOutMember or by
 * calling Logout after StandInServer.start(). SMS codes are read back through
 * AccountArea.lastCode. A wrong code is made by using "111111" when the real code is "000000" and
 * "000000" otherwise, so it never matches. assertPasswordNotInAUrl scans every log line written so
 * far in the test.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.ui.BindingPhoneActivity;
import com.valsano.smartbus.ui.BindingPhoneSecondActivity;
import com.valsano.smartbus.ui.ForgetPasswordActivity;
import com.valsano.smartbus.ui.ForgetPasswordSecondActivity;
import com.valsano.smartbus.ui.LoginActivity;
import com.valsano.smartbus.ui.MainActivity;
import com.valsano.smartbus.ui.MyDiamondsActivity;
import com.valsano.smartbus.ui.MySetActivity;
import com.valsano.smartbus.ui.RegisterActivity;
import com.valsano.smartbus.ui.WebActivity;
import com.tencent.tauth.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.server.AccountArea;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Casts the Robolectric application to AppContext, whose isLogin, getLoginInfo and Logout the
	 * tests read and call.
	 */
	private static AppContext app() {
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	/**
	 * The view with this id must be a TextView or a subclass such as EditText, or the cast throws.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * Throws NullPointerException if the current layout has no view with this id.
	 */
	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The password goes in the request body, so no request URL that the app logs holds it. */
	private static void assertPasswordNotInAUrl(String password) {
		// A log line fails the test only when it contains both ".ashx?" and "pwd=" followed by
		// this exact password. A line holding just one of the two passes.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains(".ashx?") && item.msg.contains("pwd=" + password));
	}

	/**
	 * Signs a member in with this password, keeps the phone number from the returned data, then
	 * logs out. The account then exists on the server while the app holds no session.
	 */
	private static String signedOutMember(String password) throws Exception {
		String phone = Screens.signIn(password).getMobile();
		app().Logout();
		return phone;
	}

	/**
	 * Opens LoginActivity with the caller's intent, fills in both fields and clicks login.
	 * Screens.settle(1) runs before the activity is returned, so callers can read the intents it
	 * started.
	 */
	private static LoginActivity login(Intent intent, String phone, String password) throws Exception {
		LoginActivity login = Screens.open(LoginActivity.class, intent);
		type(login, R.id.txt_login_account, phone);
		type(login, R.id.txt_login_password, password);
		tap(login, R.id.btn_login_login);
		Screens.settle(1);
		return login;
	}

	@Test
	public void passwordSignInSavesTheSessionAndOpensWhatTheCallerAsked() throws Exception {
		String phone = signedOutMember("secret1");
		// The int extra iType=1 is expected to come back as the int extra "type" on the
		// MainActivity intent that the sign-in starts.
		Intent intent = new Intent(app(), LoginActivity.class).putExtra("iType", 1);
		Intent next = shadowOf(login(intent, phone, "secret1")).getNextStartedActivity();
		assertTrue(app().isLogin());
		assertEquals(phone, app().getLoginInfo().getMobile());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertPasswordNotInAUrl("secret1");
		assertEquals(1, next.getIntExtra("type", -1));

		app().Logout();
		// With the string extra "LoginActivity" naming MyDiamondsActivity, the sign-in opens that
		// screen instead and finishes itself.
		intent = new Intent(app(), LoginActivity.class).putExtra("LoginActivity", "MyDiamondsActivity");
		LoginActivity login = login(intent, phone, "secret1");
		assertEquals(MyDiamondsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() throws Exception {
		String phone = signedOutMember("secret1");
		// A wrong password leaves no session, shows the server's message as a toast and starts no
		// screen.
		LoginActivity login = login(new Intent(app(), LoginActivity.class), phone, "wrong77");
		assertFalse(app().isLogin());
		assertEquals("手机号或密码错误", Screens.toast());
		assertNull(shadowOf(login).getNextStartedActivity());

		// An empty password and an empty phone are each refused without starting a screen, and
		// isLogin stays false after both.
		LoginActivity noPassword = login(new Intent(app(), LoginActivity.class), phone, "");
		LoginActivity noPhone = login(new Intent(app(), LoginActivity.class), "", "secret1");
		assertFalse(app().isLogin());
		assertNull(shadowOf(noPassword).getNextStartedActivity());
		assertNull(shadowOf(noPhone).getNextStartedActivity());
	}

	@Test
	public void qqSignInSavesTheSessionFromTheOpenid() throws Exception {
		StandInServer.start();
		app().Logout();
		LoginActivity login = Screens.open(LoginActivity.class);
		// The QQ button starts Tencent's AuthActivity for a result. The test opens that activity
		// with the same intent and hands its result code and intent back through
		// callOnActivityResult, as the system would on return.
		tap(login, R.id.btn_share_unlogin_qq_button);
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		AuthActivity auth = Screens.open(AuthActivity.class, started.intent);
		shadowOf(login).callOnActivityResult(started.requestCode, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
		Screens.settle(1);
		assertTrue(app().isLogin());
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerWithTheSmsCodeThenSignIn() throws Exception {
		StandInServer.start();
		app().Logout();
		LoginActivity login = Screens.open(LoginActivity.class);
		tap(login, R.id.header_layout_rightview_container);
		RegisterActivity register = (RegisterActivity) Screens.next(login);
		// The phone number is a three-digit prefix plus 10000000 + nanoTime % 90000000. For a
		// non-negative nanoTime that is always eight digits (10000000..99999999), so each run
		// tries a number unlikely to be registered already.
		String phone = "137" + (10000000 + System.nanoTime() % 90000000);

		tap(register, R.id.user_service);
		assertEquals(WebActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

		type(register, R.id.register_mobile_edit, phone);
		tap(register, R.id.code_button);
		Screens.settle(1);
		// Requesting a code disables the button. Advancing the clock 61000 ms enables it again, so
		// the countdown lasts no more than 61 s.
		Button codeButton = (Button) register.findViewById(R.id.code_button);
		assertFalse(codeButton.isEnabled());
		Screens.later(61000);
		assertTrue(codeButton.isEnabled());

		type(register, R.id.code_input, "000000".equals(AccountArea.lastCode(phone)) ? "111111" : "000000");
		type(register, R.id.password_input, "secret2");
		tap(register, R.id.register_button);
		Screens.settle(1);
		assertEquals("验证码错误或已过期", Screens.toast());

		type(register, R.id.code_input, AccountArea.lastCode(phone));
		// A 5-character password is refused with the length message without a settle call, so this
		// check happens before any request is made.
		type(register, R.id.password_input, "12345");
		tap(register, R.id.register_button);
		assertEquals("请设置6到16个字符的密码！", Screens.toast());

		type(register, R.id.password_input, "secret2");
		tap(register, R.id.register_button);
		Screens.settle(1);
		assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		// Code 100 from SmartbusApi.login means the password was accepted. The reset test shows an
		// outdated password gets 101.
		assertEquals(100, SmartbusApi.login(phone, "secret2", "").getCode());
		assertPasswordNotInAUrl("secret2");

		// Asking for a code again for the number just registered gets the already-registered
		// message.
		tap(register, R.id.code_button);
		Screens.settle(1);
		assertEquals("该手机号已注册", Screens.toast());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		String phone = signedOutMember("secret1");
		LoginActivity login = Screens.open(LoginActivity.class);
		// Clicking account_textlayout is what opens ForgetPasswordActivity.
		tap(login, R.id.account_textlayout);
		ForgetPasswordActivity forget = (ForgetPasswordActivity) Screens.next(login);
		type(forget, R.id.forget_mobile_edit, phone);
		tap(forget, R.id.send_sms_btn);
		Screens.settle(1);
		String code = AccountArea.lastCode(phone);
		type(forget, R.id.code_input, code.equals("000000") ? "111111" : "000000");
		tap(forget, R.id.next_step_btn);
		Screens.settle(1);
		assertEquals("验证码错误或已过期", Screens.toast());
		assertNull(shadowOf(forget).getNextStartedActivity());

		type(forget, R.id.code_input, code);
		tap(forget, R.id.next_step_btn);
		Screens.settle(1);
		ForgetPasswordSecondActivity second = (ForgetPasswordSecondActivity) Screens.next(forget);
		// A confirmation that differs from the password is rejected before any request, again
		// without a settle call.
		type(second, R.id.password_input, "newpass1");
		type(second, R.id.forget_confirm_edit, "newpass2");
		tap(second, R.id.btn_submit);
		assertEquals("确认密码输入错误！", Screens.toast());
		type(second, R.id.forget_confirm_edit, "newpass1");
		tap(second, R.id.btn_submit);
		Screens.settle(1);
		assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		// After the reset the new password signs in with 100, and the old one now gets 101.
		assertEquals(100, SmartbusApi.login(phone, "newpass1", "").getCode());
		assertEquals(101, SmartbusApi.login(phone, "secret1", "").getCode());
		assertPasswordNotInAUrl("newpass1");
	}

	@Test
	public void bindingAPhoneToAQqAccountSignsIn() throws Exception {
		StandInServer.start();
		app().Logout();
		// The phone number is built from a random tail as in the registration test. The openid is
		// "QQ" plus that number, so each run binds an unused QQ identity.
		String phone = "158" + (10000000 + System.nanoTime() % 90000000);
		Intent intent = new Intent(app(), BindingPhoneActivity.class).putExtra("openid", "QQ" + phone).putExtra("unionid", "");
		BindingPhoneActivity bind = Screens.open(BindingPhoneActivity.class, intent);
		type(bind, R.id.phone_input, phone);
		tap(bind, R.id.send_code_button);
		Screens.settle(1);
		type(bind, R.id.code_input, AccountArea.lastCode(phone));
		type(bind, R.id.password_input, "secret3");
		tap(bind, R.id.submit_button);
		Screens.settle(1);
		assertTrue(app().isLogin());
		assertEquals(phone, app().getLoginInfo().getMobile());
		assertEquals(100, SmartbusApi.login(phone, "secret3", "").getCode());
		// After binding, BindingPhoneSecondActivity asks for a pay password. Its digit box is the
		// one EditText without an id among the grid's touchables, and setting six digits submits
		// it with no button click.
		Activity second = Screens.next(bind);
		assertEquals(BindingPhoneSecondActivity.class, second.getClass());
		Screens.settle(0.2);
		ViewGroup grid = (ViewGroup) second.findViewById(R.id.password_container);
		EditText digits = (EditText) grid.getTouchables().stream().filter(v -> v instanceof EditText && v.getId() == View.NO_ID).findFirst().get();
		digits.setText("123456");
		Screens.settle(1);
		// IsSetPayPassData returning 100 for the session's guid and token shows the server stored
		// the pay password.
		assertEquals(100, ApiUserCenter.IsSetPayPassData(app(), app().getLoginInfo().getUserGuid(), app().getLoginInfo().getToken()).getCode());
		assertTrue(second.isFinishing());
	}

	@Test
	public void signOutFromSettingsClearsTheSession() throws Exception {
		Screens.signIn("secret1");
		MySetActivity set = Screens.open(MySetActivity.class);
		tap(set, R.id.btn_logout);
		// Sign-out asks for confirmation in an AlertDialog, and only its positive button signs
		// out.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.settle(0.2);
		assertFalse(app().isLogin());
		// After sign-out getLoginInfo still returns an object, but its user guid is the empty
		// string.
		assertEquals("", app().getLoginInfo().getUserGuid());
		Intent next = shadowOf(set).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
