// Stand-in for the photo picker screen: lists the pictures under the device's DCIM folder, returns extra "photos" (ArrayList<PhotoModel>); views built in code.
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoSelectorActivity extends Activity {
	private final List<File> photos = new ArrayList<File>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		collect(new File(Environment.getExternalStorageDirectory(), "DCIM"));
		Collections.sort(photos);
		List<String> names = new ArrayList<String>();
		for (File f : photos) {
			names.add(f.getName());
		}

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(photos.isEmpty() ? "相册中没有图片" : "选择图片");
		title.setTextSize(18);
		title.setPadding(20, 20, 20, 20);
		root.addView(title);
		listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button done = new Button(this);
		done.setText("完成");
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finishWithSelection();
			}
		});
		root.addView(done);
		setContentView(root);
	}

	private void collect(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) {
				collect(f);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				photos.add(f);
			}
		}
	}

	private void finishWithSelection() {
		ArrayList<PhotoModel> picked = new ArrayList<PhotoModel>();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		for (int i = 0; i < photos.size(); i++) {
			if (checked.get(i)) {
				picked.add(new PhotoModel(photos.get(i).getAbsolutePath()));
			}
		}
		if (picked.isEmpty()) {
			setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("photos", picked);
			data.putExtras(bundle);
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
