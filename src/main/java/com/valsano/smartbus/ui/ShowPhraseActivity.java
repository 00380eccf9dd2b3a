/*
 * Shows a list of quick phrases and publishes a tapped phrase as a city-wide message. onCreate
 * reads the user, opens ChatMessageDao and wires the views, then loadPhrases starts
 * PhraseFetchThread behind a loading dialog. Row taps go to PhraseItemClickListener. sendPhrase
 * reads the phrase from a row view and passes it, with the range fields, to PhraseSendThread
 * behind another loading dialog.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.PhraseAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.database.ChatMessageDao;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.Phrase;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.LoadingDialog;

import java.util.List;

public class ShowPhraseActivity extends BaseActivity {
	ListView phraseList;
	private AppContext appContext;
	User.Data user;
	ChatMessageDao chatDao;
	String cityName = "";
	/**
	 * Passed to publishPhrase in its showTitle position.
	 */
	public String categoryId = "1";
	public String phraseText = ""; // 短语的内容
	private LinearLayout backLayout;
	private LinearLayout rightLayout;
	private TextView titleView;
	private TextView rightText;
	/** 进度对话框 **/
	LoadingDialog progressDialog;
	/**
	 * These publish fields start empty, with rangeDesc at 0, and are sent unchanged. Within this
	 * class, only phraseText and pkRangeGuids are assigned before sending.
	 */
	public String type = "";
	public String showAddress = "";
	public String showUrl = "";
	public String screenCount = "";
	public String showRangeType = "";
	public String pkRangeGuids = ""; // 上屏范围
	public String pkRangeGuidsTo = "";
	public int rangeDesc = 0;

	protected List<Phrase.Phrases> phrases;
	protected PhraseAdapter phraseAdapter;
	ChatMessage selectedMessage;
	String selectedText;

	final Handler handler = new PhraseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置编辑一个视图的XML的作为所述活动的内容。

		setContentView(R.layout.showphrase);
		appContext = (AppContext) getApplication();
		user = appContext.getUserData();
		chatDao = new ChatMessageDao(this.getApplicationContext());
		initViews();
		loadPhrases();
	}

	/**
	 * 加载控件
	 */
	private void initViews() {
		cityName = CityStore.getString(this.getApplicationContext(), "city");

		// An empty or network-error city from CityStore falls back to the "City" value under the
		// "position" preferences.
		if (cityName.equals("") || cityName.equals("网络异常")) {
			cityName = (String) PrefsUtils.getPref(this.getApplication(), "position", "City", cityName);
		}

		backLayout = (LinearLayout) findViewById(R.id.layout_back_active);
		rightLayout = (LinearLayout) findViewById(R.id.layout_right);
		titleView = (TextView) findViewById(R.id.tv_title);
		rightText = (TextView) findViewById(R.id.tv_right);
		titleView.setText("快捷短语");
		rightText.setText("");
		PhraseClickListener clickListener = new PhraseClickListener(this);
		backLayout.setOnClickListener(clickListener);
		phraseList = (ListView) findViewById(R.id.lvhandphrase_id);

		phraseList.setOnItemClickListener(new PhraseItemClickListener(this));

	}

	/**
	 * 发送所点击的短语
	 */
	final void sendPhrase(View view) {
		// Checks the city first and the nickname second, as the chat screen does. Any exception,
		// such as a row without a phrase_text view, is printed and nothing is sent.
		try {
			if (cityName.equals("")) {
				ToastUtils.showToast(getApplication(), "城市不能为空,请选择城市!");
			} else if (!TextHelper.isBlank(user.getNickname())) {
				phraseText = ((TextView) view.findViewById(R.id.phrase_text)).getText().toString();
				// The range is always the whole city, the city name plus 所有公交路线.
				pkRangeGuids = cityName + "所有公交路线";
				// rangeDesc is sent as text, so 0 becomes "0".
				publishPhrase(type, categoryId, phraseText, showAddress, showUrl, screenCount, showRangeType, pkRangeGuids, rangeDesc
						+ "", pkRangeGuidsTo, cityName);
			} else {
				DialogHelper.showDetailDialog(this, "提示", "请先设置昵称！", "去设置", "取消", new PhraseNicknameDialogCallback(
						this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送短语
	 */
	private void publishPhrase(String type, String showTitle, String showContent, String showAddress, String showUrl, String screenCount,
			String showRangeType, String pkRangeGuids, String rangeDesc, String pkRangeGuidsTo, String cityName) {
		// Each publish creates a new LoadingDialog in the shared progressDialog field before the
		// thread starts.
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("发布中...");
		progressDialog.show();
		new PhraseSendThread(this, type, showTitle, showContent, showAddress, showUrl, screenCount, showRangeType, pkRangeGuids, rangeDesc,
				pkRangeGuidsTo, cityName).start();
	}

	/**
	 * 加载快捷设的短语
	 */
	private void loadPhrases() {
		// The loading dialog is shown before PhraseFetchThread starts and is kept in the same
		// field that publishPhrase later reuses.
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("加载中...");
		progressDialog.show();
		new PhraseFetchThread(this).start();
	}

}
