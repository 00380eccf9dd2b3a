/*
 * Form screen for adding a delivery address. onCreate inflates the layout, then initViews binds
 * the title bar, text fields, default checkbox and submit button. initSpinner then fills the
 * province spinner and attaches a province listener that is handed this activity. A submit tap
 * runs onClick's chain of checks. Only when every check passes does it map the checkbox to a state
 * code, disable the button and call submitEdit, which shows a loading dialog and starts
 * MyAddressAddThread with a MyAddressAddHandler built on this activity. onClick reads fields that
 * both init methods set, so both must have run first.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.LoadingDialog;

public class MyAddressAddActivity extends BaseActivity implements View.OnClickListener {
	private AppContext appContext;
	/**
	 * Filled once in onCreate from AppContext. Package-private, like several fields here, so
	 * classes in this package can reach it.
	 */
	User.Data userData;
	/**
	 * A new dialog is created and shown on each submitEdit call. It is package-private, and
	 * nothing in this class dismisses it.
	 */
	LoadingDialog progressDialog;
	protected Base base;
	private LinearLayout backLayout;
	private LinearLayout rightLayout;
	private TextView titleView;
	private TextView rightTextView;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText detailAddressEdit;
	private CheckBox defaultCheckBox;
	/**
	 * Disabled in onClick just before submitEdit. Nothing in this class enables it again, so a
	 * repeat tap cannot start a second thread.
	 */
	Button submitButton;
	Spinner provinceSpinner;
	Spinner citySpinner;
	Spinner districtSpinner;
	
	Integer provinceId;
	Integer cityId;
	/**
	 * Read by onClick's province check, but never assigned in this class. Because it is
	 * package-private, only code in the same package can set it. A null value counts as no choice.
	 */
	String selectedProvince; // 选择的省份
	private ArrayAdapter<CharSequence> provinceAdapter;
	ArrayAdapter<CharSequence> cityAdapter;
	ArrayAdapter<CharSequence> districtAdapter;
	int[] provinceIds = { 2131099650, 2131099652, 2131099653, 2131099654,
            2131099655, 2131099656, 2131099657, 2131099658, 2131099659,
            2131099660, 2131099661, 2131099662, 2131099663, 2131099664,
            2131099665, 2131099666, 2131099667, 2131099668, 2131099669,
            2131099670, 2131099671, 2131099672, 2131099673, 2131099674,
            2131099675, 2131099676, 2131099677, 2131099678, 2131099679,
            2131099680, 2131099681, 2131099682, 2131099683, 2131099684,
            2131099685 };
    int[] textIdGroupS = { 2131099651 };
    int[] textIdGroupT = { 2131099686 };
    int[] textIdGroupU = { 2131099687 };
    int[] textIdGroupV = { 2131099688, 2131099689, 2131099690, 2131099691,
            2131099692, 2131099693, 2131099694, 2131099695, 2131099696,
            2131099697, 2131099698 };
    int[] textIdGroupW = { 2131099699, 2131099700, 2131099701, 2131099702,
            2131099703, 2131099704, 2131099705, 2131099706, 2131099707,
            2131099708, 2131099709 };
    int[] textIdGroupX = { 2131099710, 2131099711, 2131099712, 2131099713,
            2131099714, 2131099715, 2131099716, 2131099717, 2131099718,
            2131099719, 2131099720, 2131099721 };
    int[] textIdGroupY = { 2131099722, 2131099723, 2131099724, 2131099725,
            2131099726, 2131099727, 2131099728, 2131099729, 2131099730,
            2131099731, 2131099732, 2131099733, 2131099734, 2131099735 };
    int[] textIdGroupZ = { 2131099736, 2131099737, 2131099738, 2131099739,
            2131099740, 2131099741, 2131099742, 2131099743, 2131099744 };
    int[] textIdGroupAa = { 2131099745, 2131099746, 2131099747, 2131099748,
            2131099749, 2131099750, 2131099751, 2131099752, 2131099753,
            2131099754, 2131099755, 2131099756, 2131099757 };
    int[] textIdGroupAb = { 2131099758 };
    int[] textIdGroupAc = { 2131099759, 2131099760, 2131099761, 2131099762,
            2131099763, 2131099764, 2131099765, 2131099766, 2131099767,
            2131099768, 2131099769, 2131099770, 2131099771 };
    int[] textIdGroupAd = { 2131099772, 2131099773, 2131099774, 2131099775,
            2131099776, 2131099777, 2131099778, 2131099779, 2131099780,
            2131099781, 2131099782 };
    int[] textIdGroupAe = { 2131099783, 2131099784, 2131099785, 2131099786,
            2131099787, 2131099788, 2131099789, 2131099790, 2131099791,
            2131099792, 2131099793, 2131099794, 2131099795, 2131099796,
            2131099797, 2131099798, 2131099799 };
    int[] textIdGroupAf = { 2131099800, 2131099801, 2131099802, 2131099803,
            2131099804, 2131099805, 2131099806, 2131099807, 2131099808 };
    int[] textIdGroupAg = { 2131099809, 2131099810, 2131099811, 2131099812,
            2131099813, 2131099814, 2131099815, 2131099816, 2131099817,
            2131099818, 2131099819 };
    int[] textIdGroupAh = { 2131099820, 2131099821, 2131099822, 2131099823,
            2131099824, 2131099825, 2131099826, 2131099827, 2131099828,
            2131099829, 2131099830, 2131099831, 2131099832, 2131099833,
            2131099834, 2131099835, 2131099836 };
    int[] textIdGroupAi = { 2131099837, 2131099838, 2131099839, 2131099840,
            2131099841, 2131099842, 2131099843, 2131099844, 2131099845,
            2131099846, 2131099847, 2131099848, 2131099849, 2131099850,
            2131099851, 2131099852, 2131099853 };
    int[] textIdGroupAj = { 2131099854, 2131099855, 2131099856, 2131099857,
            2131099858, 2131099859, 2131099860, 2131099861, 2131099862,
            2131099863, 2131099864, 2131099865, 2131099866, 2131099867 };
    int[] textIdGroupAk = { 2131099868, 2131099869, 2131099870, 2131099871,
            2131099872, 2131099873, 2131099874, 2131099875, 2131099876,
            2131099877, 2131099878, 2131099879, 2131099880, 2131099881 };
    int[] textIdGroupAl = { 2131099882, 2131099883, 2131099884, 2131099885,
            2131099886, 2131099887, 2131099888, 2131099889, 2131099890,
            2131099891, 2131099892, 2131099893, 2131099894, 2131099895,
            2131099896, 2131099897, 2131099898, 2131099899, 2131099900,
            2131099901, 2131099902 };
    int[] textIdGroupAm = { 2131099903, 2131099904, 2131099905, 2131099906,
            2131099907, 2131099908, 2131099909, 2131099910, 2131099911,
            2131099912, 2131099913, 2131099914, 2131099915, 2131099916 };
    int[] textIdGroupAn = { 2131099917, 2131099918 };
    int[] textIdGroupAo = { 2131099919 };
    int[] textIdGroupAp = { 2131099920, 2131099921, 2131099922, 2131099923,
            2131099924, 2131099925, 2131099926, 2131099927, 2131099928,
            2131099929, 2131099930, 2131099931, 2131099932, 2131099933,
            2131099934, 2131099935, 2131099936, 2131099937, 2131099938,
            2131099939, 2131099940 };
    int[] textIdGroupAq = { 2131099941, 2131099942, 2131099943, 2131099944,
            2131099945, 2131099946, 2131099947, 2131099948, 2131099949 };
    int[] textIdGroupAr = { 2131099950, 2131099951, 2131099952, 2131099953,
            2131099954, 2131099955, 2131099956, 2131099957, 2131099958,
            2131099959, 2131099960, 2131099961, 2131099962, 2131099963,
            2131099964, 2131099965 };
    int[] textIdGroupAs = { 2131099966, 2131099967, 2131099968, 2131099969,
            2131099970, 2131099971, 2131099972 };
    int[] textIdGroupAt = { 2131099973, 2131099974, 2131099975, 2131099976,
            2131099977, 2131099978, 2131099979, 2131099980, 2131099981,
            2131099982 };
    int[] textIdGroupAu = { 2131099983, 2131099984, 2131099985, 2131099986,
            2131099987, 2131099988, 2131099989, 2131099990, 2131099991,
            2131099992, 2131099993, 2131099994, 2131099995, 2131099996 };
    int[] textIdGroupAv = { 2131099997, 2131099998, 2131099999, 2131100000,
            2131100001, 2131100002, 2131100003, 2131100004 };
    int[] textIdGroupAw = { 2131100005, 2131100006, 2131100007, 2131100008,
            2131100009 };
    int[] textIdGroupAx = { 2131100010, 2131100011, 2131100012, 2131100013,
            2131100014, 2131100015, 2131100016, 2131100017, 2131100018,
            2131100019, 2131100020, 2131100021, 2131100022, 2131100023,
            2131100024, 2131100025, 2131100026, 2131100027 };
    int[] textIdGroupAy = { 2131100028 };
    int[] textIdGroupAz = { 2131100029 };
    int[] textIdGroupBa = { 2131100030 };
    String textIdGroupO;

	String textIdGroupP;
	
	/**
	 * Binds the title bar and form views from the layout set in onCreate, and routes back and
	 * submit taps to onClick. It must run after setContentView, or each findViewById returns null.
	 */
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.title_common_back_layout);
		rightLayout = (LinearLayout) findViewById(R.id.title_common_right_layout);
		titleView = (TextView) findViewById(R.id.title_common_text_view);
		rightTextView = (TextView) findViewById(R.id.title_common_right_text_view);
		// The title text is fixed here. The right-hand text is cleared and gets no listener, so
		// the title bar shows no right action.
		titleView.setText("收货地址管理");
		rightTextView.setText("");
		defaultCheckBox = (CheckBox) findViewById(R.id.activity_collect_new_address_defaultEdit);
		// Keeps the left compound padding, which leaves room for the check mark, and zeroes the
		// top, right and bottom padding.
		defaultCheckBox.setPadding(defaultCheckBox.getCompoundPaddingLeft(), 0, 0, 0);
		detailAddressEdit = (EditText) findViewById(R.id.activity_collect_new_address_detailAddressEdit);
		nameEdit = (EditText) findViewById(R.id.activity_collect_new_address_nameEdit);
		phoneEdit = (EditText) findViewById(R.id.activity_collect_new_address_phoneEdit);
		submitButton = (Button) findViewById(R.id.activity_collect_new_address_submitButton);
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * 设定Spinner的数据源
	 */
	final void setSpinnerEntries(Spinner spinner, ArrayAdapter<CharSequence> spinnerAdapter, int id) {
		// Builds an adapter from the array resource id and puts it on the spinner. The assignment
		// goes to the parameter, which is a local copy, so a field passed as spinnerAdapter keeps
		// its old value; only the spinner holds the new adapter.
		spinnerAdapter = ArrayAdapter.createFromResource(this, id,
				R.layout.spinner_textview);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
	}
	
	/**
	 * Sends the add request off the UI thread. It shows a new loading dialog, then hands the four
	 * form values and a handler built on this activity to MyAddressAddThread. The thread
	 * constructor takes address before rname and rtel, unlike this method's parameter order, so
	 * keep that order when editing the call.
	 */
	private void submitEdit(String rname,String rtel,String address,String state) {
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("正在添加");
		progressDialog.show();
		MyAddressAddHandler handler = new MyAddressAddHandler(this);
		MyAddressAddThread thread = new MyAddressAddThread(this, address,
				rname,rtel,state,handler);
		thread.start();
	}

	/**
	 * 初始化Spinner<br>
	 * 先设定Spinner的数据源，然后设置监听器。
	 */
	private void initSpinner() {
		// Called after initViews in onCreate. It looks up the detail field again, which yields the
		// same view as before.
		detailAddressEdit = (EditText) findViewById(R.id.activity_collect_new_address_detailAddressEdit);

		provinceSpinner = (Spinner) findViewById(R.id.activity_collect_address_list_provinceSpinner);
		provinceSpinner.setPrompt("请选择省份");

		// Items come from the array_group_a resource in order, so spinner positions match that
		// array's indexes. The custom layout draws the closed spinner, and the platform layout
		// draws the drop-down rows.
		provinceAdapter = ArrayAdapter.createFromResource(this,
				R.array.array_group_a, R.layout.spinner_textview);
		provinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new MyAddressAddProvinceListener(this));
	}

	/**
	 * Handles the back area and the submit button. For submit, the checks run in a fixed order:
	 * name, phone present, phone format, detail address, province. The first failure shows its
	 * toast and breaks out, leaving the button enabled and nothing sent.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.title_common_back_layout:
			finish();
			break;
		case R.id.activity_collect_new_address_submitButton:
			String name = nameEdit.getText().toString();
			// The value is trimmed only for the check. So "  " is rejected, while " ab " is
			// submitted with its spaces.
			if(name == null || name.trim().equals("")) {
				ToastUtils.showToast(getApplication(), "请输入收货人姓名！");
				break;
			}
			String phone = phoneEdit.getText().toString();
			if(phone == null || phone.trim().equals(""))
			{
				ToastUtils.showToast(getApplication(), "请输入手机号码！");
				break;
			}
			// The format check is left to TextHelper.isPhoneNumber. It runs only after the empty
			// check, so a blank entry gets the more specific message.
			if(!TextHelper.isPhoneNumber(phone)){
				ToastUtils.showToast(getApplication(), "请输入正确的手机号码！");
				break;
			}
			// 自定义地址
			String address = detailAddressEdit.getText().toString();
			if(address == null || address.trim().equals("")) {
				ToastUtils.showToast(getApplication(), "请输入详细地址！");
				break;
			}
			// Both null and the prompt text count as no choice. The prompt must match exactly
			// after trimming for the second test to reject it.
			if(selectedProvince == null || selectedProvince.trim().equals("请选择省份")) {
				ToastUtils.showToast(getApplication(), "请选择省份！");
				break;
			}
			
			// A checked box becomes state "1" and an unchecked one becomes "2". These are the
			// codes the edit screen tests when it ticks its own checkbox.
			String state = "";
			if(defaultCheckBox.isChecked()) {
				state = "1";
			} else {
				state = "2";
			}
			
			// Disabled before the thread starts, so a second tap during the request does nothing.
			submitButton.setEnabled(false);
			submitEdit(name,phone,address,state);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The layout must be set before any findViewById call. The cast on the next lines requires the
	 * application object to be an AppContext, or it throws ClassCastException.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_address_edit);
		appContext = (AppContext) getApplication();
		userData = appContext.getUserData();
		// initViews runs before initSpinner here. Neither reads the other's fields, so on this
		// screen the two calls could run in either order.
		initViews();
		initSpinner();
	}
}
