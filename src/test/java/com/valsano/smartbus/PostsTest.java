package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.king.photo.activity.ShowOrderAddActivity;
import com.king.photo.activity.ShowPicActivity;
import com.photoselector.ui.PhotoSelectorActivity;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.Show;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.ui.MyShowOrderActivity;
import com.valsano.smartbus.ui.ShowActivity;
import com.valsano.smartbus.ui.ShowAddActivity;
import com.valsano.smartbus.ui.ShowInfoActivity;
import com.valsano.smartbus.ui.ShowInfoNewActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.FeedArea;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {

	/**
	 * Posts straight to the server with the city fixed to 长沙 and the member's own nickname, photo,
	 * guid, token and sex. The returned data string is what the tests use as the post's guid, both
	 * for FeedArea.review and as the "strGuid" extra.
	 */
	private static String post(User.Data me, String type, String text) throws Exception {
		return SmartbusApi.submitShowMessageWithProfile("", type, text, "", "", "", "", "长沙所有公交路线", "0", "", "长沙",
				me.getNickname(), me.getPhoto(), me.getUserGuid(), me.getToken(), me.getSex()).getData();
	}

	private static TextView findText(View v, String part) {
		return find(v, part, false);
	}

	/**
	 * Searches depth-first, each parent before its children in child index order, so the first
	 * match in layout order wins. Any TextView subclass, such as a Button, counts, and null comes
	 * back when nothing matches.
	 */
	private static TextView find(View v, String part, boolean exact) {
		String t = v instanceof TextView ? ((TextView) v).getText().toString() : null;
		if (t != null && (exact ? t.equals(part) : t.contains(part)))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = find(((ViewGroup) v).getChildAt(i), part, exact);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Throws NullPointerException when v holds no view with that id, and ClassCastException when
	 * that view is not a TextView.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * A new BufferedImage has every pixel black. The fixed name IMG_1.jpg means a second call in
	 * one test overwrites the first file. The width and height given here are what the upload test
	 * checks on the server's copy.
	 */
	private static File photoInGallery(int w, int h) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		File f = new File(dir, "IMG_1.jpg");
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
		return f;
	}

	private static void pickFirstPhoto(Activity screen) throws Exception {
		screen.findViewById(R.id.iv_show_pic).performClick();
		// The picker is opened with the very intent the screen started, because receiveResult
		// below matches on that intent to find the request code for onActivityResult.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		PhotoSelectorActivity picker = Screens.open(PhotoSelectorActivity.class, intent);
		// The list is found by position, as the second child of the content root's first child, so
		// a change to the picker's layout breaks this cast.
		ListView lv = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		lv.setItemChecked(0, true);
		// An exact match is used, so a view whose text merely contains 完成 is not taken.
		find(picker.getWindow().getDecorView(), "完成", true).performClick();
		shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void myPostsShowTheirStatesAndATapOpensTheDetail() throws Exception {
		User.Data me = Screens.signIn("pw1234");
		post(me, "1", "早上好");
		// Only the second post gets a review, a rejection; the first and third are left as posted.
		FeedArea.review(post(me, "2", "生日快乐"), false);
		post(me, "2", "寻狗启事");
		ShowActivity shows = Screens.open(ShowActivity.class);
		Screens.settle(1);
		ListView lv = (ListView) shows.findViewById(R.id.lv_showing);
		// Adapter positions count header views, so rows are read from the first position after
		// them.
		int first = lv.getHeaderViewsCount();
		String[] states = new String[3];
		for (int i = 0; i < 3; i++)
			states[i] = text(lv.getAdapter().getView(first + i, null, lv), R.id.showlist_status);
		assertEquals("审核中", states[0]);
		assertEquals("失败", states[1]);
		assertEquals("成功", states[2]);

		// The click uses the adapter position, headers included, which is the position the list's
		// item listener receives. The detail checks below show first + 1 is the rejected 生日快乐
		// post.
		View row = lv.getAdapter().getView(first + 1, null, lv);
		lv.performItemClick(row, first + 1, 0);
		// Screens.next throws AssertionError if the click started no screen.
		Activity info = Screens.next(shows);
		assertEquals(ShowInfoActivity.class, info.getClass());
		assertNotNull(findText(info.getWindow().getDecorView(), "生日快乐"));
		assertNotNull(findText(info.getWindow().getDecorView(), "失败"));
	}

	@Test
	public void theOlderComposerPostsAText() throws Exception {
		User.Data me = Screens.signIn("pw1234");
		CityStore.putString(RuntimeEnvironment.getApplication(), "city", "长沙");
		ShowActivity shows = Screens.open(ShowActivity.class);
		Screens.settle(1);
		shows.findViewById(R.id.bt_showing_empty_first).performClick();
		Activity add = Screens.next(shows);
		assertEquals(ShowAddActivity.class, add.getClass());
		add.findViewById(R.id.tv_showing_add_submit).performClick();
		// The first submit has empty content and must be refused with this toast.
		assertEquals("内容不能为空！", Screens.toast());
		EditText content = (EditText) add.findViewById(R.id.et_showing_add_content);
		content.setText("大家早");
		// The cursor goes to the end of the three characters, so grid item 11 must insert "/s012"
		// right after 大家早.
		content.setSelection(3);
		add.findViewById(R.id.iv_showing_add_face_toggle).performClick();
		GridView faces = (GridView) add.findViewById(R.id.gv_showing_add_face_select);
		// The toggle shows the grid's parent, so visibility is checked on the parent.
		assertEquals(View.VISIBLE, ((View) faces.getParent()).getVisibility());
		faces.performItemClick(faces.getAdapter().getView(11, null, faces), 11, faces.getAdapter().getItemId(11));
		assertEquals("大家早/s012", content.getText().toString());
		add.findViewById(R.id.tv_showing_add_submit).performClick();
		Screens.settle(1);
		assertTrue(add.isFinishing());
		// Item 0 is the only post this new member has made.
		Show.Shows sent = SmartbusApi.getMyShowList(me.getUserGuid(), me.getToken()).data.get(0);
		assertEquals("1", sent.getShowType());
		assertEquals("大家早/s012", sent.getShowContent());
	}

	@Test
	public void aPostOpensByItsGuid() throws Exception {
		User.Data me = Screens.signIn("pw1234");
		String guid = post(me, "1", "晚上好");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowInfoNewActivity.class).putExtra("strGuid", guid);
		Activity info = Screens.open(ShowInfoNewActivity.class, intent);
		Screens.settle(1);
		assertNotNull(findText(info.getWindow().getDecorView(), "晚上好"));
		assertNotNull(findText(info.getWindow().getDecorView(), "成功"));
	}

	@Test
	public void aPicturePostUploadsThePickedPhotoAndReturnsItToTheFeed() throws Exception {
		User.Data me = Screens.signIn("pw1234");
		CityStore.putString(RuntimeEnvironment.getApplication(), "city", "长沙");
		photoInGallery(64, 48);
		ShowPicActivity pic = Screens.open(ShowPicActivity.class);
		pic.findViewById(R.id.ll_top_sure).performClick();
		assertEquals("请添加上屏图片", Screens.toast());
		pickFirstPhoto(pic);
		((EditText) pic.findViewById(R.id.et_show_order_add)).setText("看风景");
		pic.findViewById(R.id.ll_top_sure).performClick();
		// 1.5 seconds rather than 1 leaves room for the photo upload as well as the post request.
		Screens.settle(1.5);
		// The composer must finish with result code 5. It hands the new post back as a ChatMessage
		// under "showsAll" and the picture's address under "picurl".
		assertEquals(5, shadowOf(pic).getResultCode());
		Intent result = shadowOf(pic).getResultIntent();
		assertTrue(result.getStringExtra("picurl").contains("/SmartBus/ShowOrderPic/"));
		ChatMessage row = (ChatMessage) result.getSerializableExtra("showsAll");
		assertEquals("看风景", row.getShowContent());
		Show.Shows sent = SmartbusApi.getMyShowList(me.getUserGuid(), me.getToken()).data.get(0);
		assertEquals("3", sent.getShowType());
		// The stored picture is fetched over HTTP from its URL. The 64 by 48 size must survive the
		// upload unchanged.
		BufferedImage uploaded = ImageIO.read(new URL(sent.getShowUrl()));
		assertEquals(64, uploaded.getWidth());
		assertEquals(48, uploaded.getHeight());
	}

	@Test
	public void orderPhotosArePostedListedAndDeleted() throws Exception {
		Screens.signIn("pw1234");
		photoInGallery(40, 30);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowOrderAddActivity.class)
				.putExtra("", "ORD1").putExtra("periods", "12").putExtra("shipconame", "电饭煲");
		ShowOrderAddActivity add = Screens.open(ShowOrderAddActivity.class, intent);
		pickFirstPhoto(add);
		((EditText) add.findViewById(R.id.et_show_order_add)).setText("很好用");
		add.findViewById(R.id.ll_top_sure).performClick();
		Screens.settle(1.5);
		assertEquals("晒单成功", Screens.toast());
		assertTrue(add.isFinishing());

		MyShowOrderActivity mine = Screens.open(MyShowOrderActivity.class);
		Screens.settle(1);
		ListView lv = (ListView) mine.findViewById(R.id.lv_my_show_order);
		// The new member has exactly this one order photo, so the list must hold one row.
		assertEquals(1, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("很好用", text(row, R.id.tv_showcontext));
		row.findViewById(R.id.iv_del_show).performClick();
		// The confirm button is matched by exact text in the latest dialog.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除", true).performClick();
		// Moving the looper clock 200 ms first runs any delayed main-thread posts the confirm
		// scheduled; settle then waits for the network reply.
		Screens.later(200);
		Screens.settle(1);
		assertEquals("删除成功", Screens.toast());
		// The same adapter object is read after the delete, so the row must be gone from its data.
		assertEquals(0, lv.getAdapter().getCount());
	}
}
