/*
 * Handles a tap on a row's action button; the adapter binds it with that row's group and child
 * positions. The listener looks up the city's download state in the offline map manager, then
 * pauses, resumes or starts a download according to that state. Before a download it checks that a
 * network is available and that canDownload() allows it. When the network type is anything but 1,
 * it shows a dialog whose text warns of a non-WiFi connection instead of downloading at once.
 * Direct downloads choose city or province by group. Every path ends by optionally recording the
 * selection and sending message 0 to the activity's handler.
 */
package com.valsano.smartbus.ui;

import android.app.AlertDialog;
import android.view.View;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.valsano.smartbus.R;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.util.ToastUtils;

class DownloadClickListener implements View.OnClickListener {
	private final int groupPosition;
	private final int childPosition;

	final OfflineMapAdapter adapter;

	DownloadClickListener(OfflineMapAdapter aAdapter, int groupPos,
			int childPos) {
		this.adapter = aAdapter;
		this.groupPosition = groupPos;
		this.childPosition = childPos;
	}

	@Override
	public void onClick(View paramView) {
		String cityName = this.adapter.activity.cityMap.get(groupPosition)
				.get(childPosition).getCity();
		OfflineMapCity city = this.adapter.activity.offlineMapManager
				.getItemByCityName(cityName);
		// 找不到城市时按未下载处理
		int status = 6;
		if (city != null) {
			status = city.getState();
		}
		// If the lookup throws, netType stays 0, which is not 1, so the warning dialog is shown
		// rather than a direct download.
		int netType = 0;
		try {
			netType = NetworkUtils
					.getNetworkType(this.adapter.activity);
		} catch (Exception localException) {
		}
		// Installed (4) and waiting (2) states take no action; only the bookkeeping after the
		// branches runs.
		if(status == 4){// 4 下载完成
		}else if (status == 0) {// 0 正在下载
			this.adapter.activity.offlineMapManager.pause();
		} else if (status != 2) {// 2 等待中
			// Unzipping (1) passes the city to downloadByCityName again, without network or
			// canDownload checks.
			if (status == 1) {// 1 解压缩
				try {
					adapter.activity.offlineMapManager.downloadByCityName(cityName);
				} catch (AMapException e) {
					e.printStackTrace();
				}
			} else if (status == 3) {// 3 暂停
				// 如果没网，提示
				if (!this.adapter.activity.networkState.isAvailable()) {
					ToastUtils.showToast(
							this.adapter.activity.getApplication(),
							R.string.download_offlinemap_nonetwork);
				} else {
					// canDownload() gates both the dialog and the direct download; when it is
					// false nothing starts and no message is shown here.
					if (this.adapter.activity.canDownload()) {
						if (netType != 1) {	
							AlertDialog.Builder builder = new AlertDialog.Builder(
									adapter.activity.context);
							builder.setMessage("当前为非WiFi网络，下载离线地图将产生流量费用，是否继续下载？");
							// The confirm listener resumes by the captured city name, whatever the
							// group.
							builder.setPositiveButton("继续",
									new DownloadConfirmListener(this, cityName));
							builder.setNegativeButton("取消",
									new DownloadCancelListener(this));
							this.adapter.activity.alertDialog = builder.create();
							this.adapter.activity.alertDialog.setCanceledOnTouchOutside(true);
							this.adapter.activity.alertDialog.show();
						}else{
							try {
								// Example: group 1 child 3 passes that row's getCity() value to
								// downloadByProvinceName. Group 5 child 0 downloads provinceList
								// entry 5 by province name. Group 5 child 2 downloads that row's
								// city.
								if (groupPosition == 0) {
									adapter.activity.offlineMapManager.downloadByCityName(this.adapter.activity.cityMap
											.get(groupPosition).get(childPosition).getCity());
								} else if (groupPosition == 1 || groupPosition == 2) {
									adapter.activity.offlineMapManager.downloadByProvinceName(adapter.activity.cityMap
											.get(groupPosition).get(childPosition).getCity());
								} else {
									// 点的第一项“全省”行
									if (childPosition == 0)
										adapter.activity.offlineMapManager.downloadByProvinceName(adapter.activity.provinceList
												.get(groupPosition).getProvinceName());
									else if (childPosition > 0)
										adapter.activity.offlineMapManager.downloadByCityName(adapter.activity.cityMap
												.get(groupPosition).get(childPosition).getCity());
								}
							} catch (AMapException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} else if (status == 6) {// 6 未下载
				// Repeats the paused path's checks, but its dialog uses DownloadRetryListener,
				// which makes the same group-based choice as the direct download below instead of
				// a plain city download.
				if (!this.adapter.activity.networkState.isAvailable()) {
					ToastUtils.showToast(adapter.activity.getApplication(),
							R.string.download_offlinemap_nonetwork);
				} else {
					if (adapter.activity.canDownload()) {
						if (netType != 1) {	
							AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.context);
							builder.setMessage("当前为非WiFi网络，下载离线地图将产生流量费用，是否继续下载？");
							builder.setPositiveButton("继续",
									new DownloadRetryListener(this, groupPosition,
											childPosition));
							builder.setNegativeButton("取消", new ResumeCancelListener(this));
							adapter.activity.alertDialog = builder.create();
							adapter.activity.alertDialog.setCanceledOnTouchOutside(true);
							adapter.activity.alertDialog.show();
						}else{
							try {
								if (groupPosition == 0) {
									adapter.activity.offlineMapManager.downloadByCityName(adapter.activity.cityMap
											.get(groupPosition).get(childPosition).getCity());
								} else if (groupPosition == 1 || groupPosition == 2) {
									adapter.activity.offlineMapManager.downloadByProvinceName(adapter.activity.cityMap
											.get(groupPosition).get(childPosition).getCity());
								} else {
									// 点的第一项“全省”行
									if (childPosition == 0)
										adapter.activity.offlineMapManager.downloadByProvinceName(adapter.activity.provinceList
												.get(groupPosition).getProvinceName());
									else if (childPosition > 0)
										adapter.activity.offlineMapManager.downloadByCityName(adapter.activity.cityMap
												.get(groupPosition).get(childPosition).getCity());
								}
							} catch (AMapException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		// Runs after every branch, including installed rows and failed downloads.
		if (this.adapter.activity.recordPosition) {
			this.adapter.activity.selectedGroup = groupPosition;
			this.adapter.activity.selectedChild = childPosition;
		}
		// The same empty message 0 is sent by ChildClickListener after a row tap.
		this.adapter.activity.handler
				.sendEmptyMessage(0);
		return;
	}

}
