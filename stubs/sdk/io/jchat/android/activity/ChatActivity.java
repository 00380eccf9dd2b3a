// Stand-in for the chat demo's chat screen: shows one conversation of the stand-in JMessageClient and sends text; views built in code.
package io.jchat.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;
import io.jchat.android.tools.HandleResponseCode;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends Activity {
	private String targetId;
	private String titleText;
	private ArrayAdapter<String> adapter;
	private ListView listView;
	private EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		targetId = getIntent().getStringExtra("targetId");
		String remarkName = getIntent().getStringExtra("remarkName");
		titleText = remarkName == null || remarkName.length() == 0 ? targetId : remarkName;
		String draft = getIntent().getStringExtra("draft");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(titleText);
		title.setTextSize(18);
		title.setPadding(20, 20, 20, 20);
		root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		listView = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		input = new EditText(this);
		input.setId(android.R.id.edit);
		input.setHint("输入消息");
		if (draft != null) {
			input.setText(draft);
		}
		bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendText();
			}
		});
		bar.addView(send);
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	private void refresh() {
		adapter.clear();
		Conversation conv = JMessageClient.getSingleConversation(targetId);
		if (conv != null) {
			List<Message> messages = conv.getAllMessage();
			for (Message m : messages) {
				String name = m.getFromUser().getUserName().equals(targetId) ? titleText : "我";
				adapter.add(name + "：" + m.getContent().getText());
			}
		}
		adapter.notifyDataSetChanged();
		listView.setSelection(adapter.getCount() - 1);
	}

	private void sendText() {
		final String text = input.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(this, "请输入消息内容", Toast.LENGTH_SHORT).show();
			return;
		}
		Message message = JMessageClient.createSingleTextMessage(targetId, text);
		message.setOnSendCompleteCallback(new BasicCallback() {
			@Override
			public void gotResult(int status, String desc) {
				if (status == 0) {
					input.setText("");
					refresh();
				} else {
					HandleResponseCode.onHandle(ChatActivity.this, status, false);
				}
			}
		});
		JMessageClient.sendMessage(message);
	}
}
