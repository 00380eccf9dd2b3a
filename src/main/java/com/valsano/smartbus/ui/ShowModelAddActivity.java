/*
 * Template picker. onCreate reads the current template's guid, gold, name, description and image
 * URLs from the intent, binds the header and the list, starts a ShowModelLoadThread with a
 * ShowModelAddHandler, and builds the image options. When a row is tapped, fillSelectedModel
 * copies that row's values into the fields and shows its picture. The click listeners, the handler
 * and the thread all share this activity's package-visible fields.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ShowModelAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowModelAddActivity extends BaseActivity {

	String modelGuid, modelName, modelDesc, modelGold;
	String selectedTemplate;
	String typeImage, typePic;
	
	protected ShowModelAdapter modelAdapter;
	
	private LinearLayout topLayout, bottomLayout;
	private TextView titleView, confirmView;
	private ImageView confirmIcon;
	ImageView modelImage;
	ListView modelListView;
	
	DisplayImageOptions displayOptions;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showselmodel);

		initViews();
		loadModels();

		// Built after the loader thread starts; fillSelectedModel uses it only on item taps, which
		// are delivered after onCreate returns.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.v2_default)
				.showImageOnFail(R.drawable.v2_default)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	String selectedGuid = "";
	
	private void initViews() {
		
		// The intent must carry extras, and missing keys leave the matching fields null.
		Bundle bundle = getIntent().getExtras();
		this.modelGuid = bundle.getString("CommonTempGuid");
		this.modelGold = bundle.getString("strGold");
		this.modelName = bundle.getString("strName");
		this.modelDesc = bundle.getString("strDesc");
		this.typeImage = bundle.getString("strTypeImage");
		this.typePic = bundle.getString("strTypePic");
		
		// Until a row is tapped, the selection is the template the caller passed in.
		this.selectedGuid = this.modelGuid;

		topLayout = (LinearLayout) findViewById(R.id.layout_back);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_menu);
		
		titleView = (TextView) findViewById(R.id.header_title);
		confirmView = (TextView) findViewById(R.id.menu_title);
		confirmIcon = (ImageView) findViewById(R.id.menu_icon);
		
		titleView.setText("选择模板");
		confirmView.setText("确定");
		
		modelImage = (ImageView) findViewById(R.id.imgHotel);
		
		ShowModelAddClickListener listener = new ShowModelAddClickListener(this);
		topLayout.setOnClickListener(listener);
		bottomLayout.setOnClickListener(listener);
		
		modelListView = (ListView) findViewById(R.id.lvw_model);
		modelListView.setOnItemClickListener(new ShowModelAddItemClickListener(this));
	}

	// Reads the chosen template's values from the list item's hidden text views
	final void fillSelectedModel(View v) {
		Intent intent = new Intent();
		TextView tv = null;
		try {
			// Every value comes from a TextView inside the tapped row, so the row layout must
			// contain all seven of these ids.
			tv = (TextView) v.findViewById(R.id.tv_showmodel_guid);
			TextView tvPic = (TextView) v.findViewById(R.id.showchooselist_picurl);
			TextView tvName = (TextView) v.findViewById(R.id.showchooselist_typename);
			TextView tvDesc = (TextView) v.findViewById(R.id.showchooselist_typedesc);
			TextView tvTypeImage = (TextView) v.findViewById(R.id.showchooselist_typeimageurl);
			TextView tvGold = (TextView) v.findViewById(R.id.showchooselist_cost);
			
			this.selectedTemplate = ((TextView) v.findViewById(R.id.showchooselist_typestatus)).getText().toString();
			this.typePic = tvPic.getText().toString();
			
			this.selectedGuid = tv.getText().toString();
			this.modelName = tvName.getText().toString();
			this.modelDesc = tvDesc.getText().toString();
			this.typeImage = tvTypeImage.getText().toString();
			this.modelGold = tvGold.getText().toString();
			
			// Uses the options built in onCreate, so a failed load shows the default drawable.
			imageLoader.displayImage(this.typePic, modelImage, displayOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void loadModels() {
		ShowModelAddHandler handler = new ShowModelAddHandler(this);
		ShowModelLoadThread loadThread = new ShowModelLoadThread(this, handler);
		loadThread.start();
	}

}
