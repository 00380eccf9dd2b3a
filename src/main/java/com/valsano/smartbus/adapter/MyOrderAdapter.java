/*
 * Binds the user's orders to list rows. Each row shows goods name, count, amount owed, period, an
 * order-state label, two action buttons and a free-order badge. getView first fills the plain
 * fields, then sets texts, colours and visibility from the order-state code and the adapter-wide
 * strOrderState. After that, the isfree/backmoney block may overwrite the state label and badge.
 * Pay countdowns share one end time per order through payEndTimes and remainingPayTime, and click
 * handlers pass the row's ids and the final button labels to AppContext.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.MyOrders$MyOrdersResult$OrderModel;
import com.valsano.smartbus.ui.MyOrderActivity;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.RefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单 晒单
 */
public class MyOrderAdapter extends BaseAdapter {
	/**
	 * The same list object the caller passed in; AddMoreData and InsertData change it in place, so
	 * the caller sees the added orders too.
	 */
	public List<MyOrders$MyOrdersResult$OrderModel> list;
	MyOrderActivity currentContext;
	private LayoutInflater mInflater;
	private RefreshListView listView;
	/**
	 * Adapter-wide mode flag compared with "0" throughout getView. In that mode, states 90, 110
	 * and 140 show a refund-details button, and the free-order block sets the state label.
	 */
	private String strOrderState;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	// Keyed by the row object, so a re-fetched list starts again from the server's time.
	private final Map<MyOrders$MyOrdersResult$OrderModel, Long> payEndTimes = new HashMap<MyOrders$MyOrdersResult$OrderModel, Long>();

	/**
	 * Remaining pay time in milliseconds. The end time is fixed the first time an order is asked
	 * for: now plus item.getTime() seconds, with unparseable text counting as 0. Example: time
	 * "90" first bound at clock 1,000 ms gives end 91,000; a rebind at 31,000 returns 60,000, and
	 * any call after 91,000 returns 0 rather than a negative value.
	 */
	private long remainingPayTime(MyOrders$MyOrdersResult$OrderModel item) {
		Long end = payEndTimes.get(item);
		if (end == null) {
			end = System.currentTimeMillis() + TextHelper.parseIntOr(item.getTime(), 0) * 1000L;
			payEndTimes.put(item, end);
		}
		return Math.max(0L, end - System.currentTimeMillis());
	}

	public MyOrderAdapter(MyOrderActivity context, List<MyOrders$MyOrdersResult$OrderModel> orderlist,
			RefreshListView lv,String orderstate) {

		currentContext = context;
		listView = lv;
		list = orderlist;
		strOrderState = orderstate;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/***
	 * 更多数据添加
	 */
	public void AddMoreData(List<MyOrders$MyOrdersResult$OrderModel> mlist) {
		// 合并新的记录
		list.addAll(mlist);
		// 通知数据已经改变
		notifyDataSetChanged();
	}

	/***
	 * 获取合并后的数据
	 * 
	 * @return
	 */
	public List<MyOrders$MyOrdersResult$OrderModel> GetData() {
		return list;
	}

	/***
	 * 插入最新数据
	 * 
	 * @param nlist
	 */
	public void InsertData(List<MyOrders$MyOrdersResult$OrderModel> nlist) {
		// Prepends the whole batch at index 0 in its own order, so every existing row's position
		// shifts by nlist.size().
		list.addAll(0, nlist);
		notifyDataSetChanged();
	}

	 
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position );
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyOrders$MyOrdersResult$OrderModel itemResult = (MyOrders$MyOrdersResult$OrderModel) list.get(position);
		// 显示商品图片
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130837975) // 设置图片在下载期间显示的图片
				.showImageOnFail(2130837975) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ViewHolder vh;
		// Reuses a recycled row only if its root id is listview_myorder. Any other view is
		// discarded, and a fresh my_order_item is inflated with all holder lookups. The holder is
		// stored as the tag at the end of this method.
		if (convertView != null && convertView.getId() == R.id.listview_myorder) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_order_item, null);
			
			vh.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
			vh.llCount = (LinearLayout) convertView.findViewById(R.id.ll_count);
			vh.rlWinText = (RelativeLayout) convertView.findViewById(R.id.rl_WinText);
			vh.llPaySet = (LinearLayout) convertView.findViewById(R.id.ll_PaySet);
			vh.rlClick = (RelativeLayout) convertView.findViewById(R.id.rl_click);
			vh.rlOwing = (RelativeLayout) convertView.findViewById(R.id.rl_owing);
			vh.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
			vh.tv_orderState = (TextView) convertView.findViewById(R.id.tv_orderState);
			vh.tv_buyNum =(TextView) convertView.findViewById(R.id.tv_buyNum);
			vh.tv_payment=(TextView) convertView.findViewById(R.id.tv_nowpay);
			vh.tvPeriod = (TextView)convertView.findViewById(R.id.tvPeriod);
			vh.tvIsFree=(TextView) convertView.findViewById(R.id.tvIsFree);
			vh.tv_WinText =(TextView) convertView.findViewById(R.id.tv_WinText);
			vh.ivGoodsLogo =(ImageView) convertView.findViewById(R.id.iv_goodsLOGO);
			vh.ivShare =(ImageView) convertView.findViewById(R.id.iv_Share);
			vh.ivWinPic =(ImageView) convertView.findViewById(R.id.iv_WinPic);
			vh.rlPayment =(Button) convertView.findViewById(R.id.btnLogistics);
			vh.rlPayRecord =(Button) convertView.findViewById(R.id.btnHasOrderShare);
			vh.cvPayTime=(CountdownView) convertView.findViewById(R.id.cv_PayTime);
			vh.tvPayCountDown=(TextView) convertView.findViewById(R.id.tv_PayCountDown);
			vh.llCountdown = (LinearLayout)convertView.findViewById(R.id.ll_countdown);
			vh.cvCountdown = (CountdownView)convertView.findViewById(R.id.cv_countdown);
		}
		vh.tv_goodsName.setText(itemResult.getSkuname());
		vh.tv_buyNum.setText("x" + itemResult.getBuycount());
		vh.tv_payment.setText("￥" + itemResult.getSurplusmoney());
		
		// The pay countdown shows only when time is non-blank and parses to a positive number;
		// otherwise the plain text view takes its place.
		if(!TextHelper.isBlank(itemResult.getTime())&&TextHelper.parseIntOr(itemResult.getTime(), 0)>0)
		{
			//有倒计时
			vh.cvPayTime.setVisibility(View.VISIBLE);
			// The value comes from remainingPayTime, so rebinding a row keeps the same deadline
			// instead of starting again from the full server value.
			vh.cvPayTime.a(remainingPayTime(itemResult));
			vh.tvPayCountDown.setVisibility(View.GONE);
		}
		else
		{
			//无倒计时
			vh.cvPayTime.setVisibility(View.GONE);
			vh.tvPayCountDown.setVisibility(View.VISIBLE);
		}
		// Default period text; state 30 below replaces the free number with a question mark.
		vh.tvPeriod.setText(itemResult.getFreenumber() + "（"+"第" + itemResult.getPeriods() + "期）"); 
		vh.llCount.setVisibility(View.GONE);

		// Each branch handles one order-state code; codes not listed here set no label in this
		// block.
		if (itemResult.getOrderstate().equals("10")) {
			// 已提交
			vh.tv_orderState.setText("已提交");
		} else if (itemResult.getOrderstate().equals("30")) {
			// 待付款
			vh.llCountdown.setVisibility(View.VISIBLE);
			// This countdown runs to the same end time as the one above; with no time left it
			// shows zero.
			vh.cvCountdown.a(remainingPayTime(itemResult));

			vh.tv_orderState.setText("待付款");
			vh.rlPayRecord.setText("立即付款");
			vh.rlWinText.setVisibility(View.GONE);
			vh.llPaySet.setVisibility(View.VISIBLE);
			vh.rlPayment.setVisibility(View.VISIBLE);
			vh.tvPeriod.setText("？（第" + itemResult.getPeriods() + "期）");
		} else if (itemResult.getOrderstate().equals("50")) {
			vh.tv_orderState.setText("已确认");
		} else if (itemResult.getOrderstate().equals("70")) {
			vh.tv_orderState.setText("已确认");
		} else if (itemResult.getOrderstate().equals("90")) {

			// With strOrderState "0", this state shows only the refund-details button in green and
			// leaves the state label to the free-order block below.
			if (strOrderState.equals("0")) {
				// 将显示的文本改为返款详情,按钮变色
				vh.rlPayment.setVisibility(View.GONE);
				vh.rlPayRecord.setText("查看返款详情");
				vh.rlPayRecord.setBackgroundResource(2130837688);
				vh.rlPayRecord.setTextColor(Color.parseColor("#16af5a"));
			} else {
				// Buy type "0" is physical goods and "1" virtual; any other value only makes the
				// pay-set row visible.
				if (itemResult.getBuytype().equals("0")) {
					// 实物
					vh.tv_orderState.setText("待发货");
					vh.rlPayRecord.setVisibility(View.GONE);
					vh.rlPayment.setVisibility(View.GONE);
					vh.rlOwing.setVisibility(View.GONE);
				} else if (itemResult.getBuytype().equals("1")) {
					// 虚拟

					vh.tv_orderState.setText("待消费");
					vh.rlPayRecord.setText("查看消费凭证");
					vh.rlPayment.setVisibility(View.GONE);
				}
				vh.llPaySet.setVisibility(View.VISIBLE);

			}
		} else if (itemResult.getOrderstate().equals("110")) {
			// Same "0"-mode handling as state 90; outside it, physical goods get both buttons
			// (confirm receipt and view logistics).
			if (strOrderState.equals("0")) {
				// 将显示的文本改为返款详情,按钮变色
				vh.rlPayment.setVisibility(View.GONE);
				vh.rlPayRecord.setText("查看返款详情");
				vh.rlPayRecord.setBackgroundResource(2130837688);
				vh.rlPayRecord.setTextColor(Color.parseColor("#16af5a"));
			} else {
				if (itemResult.getBuytype().equals("0")) {
					// 实物
					vh.tv_orderState.setText("待收货");
					vh.rlPayRecord.setText("确认收货");
					vh.rlPayRecord.setVisibility(View.VISIBLE);
					vh.rlPayment.setVisibility(View.VISIBLE);
					vh.rlPayment.setText("查看物流");
				} else if (itemResult.getBuytype().equals("1")) {
					// 虚拟

					vh.tv_orderState.setText("待消费");
					vh.rlPayRecord.setText("查看消费凭证");
					vh.rlPayment.setVisibility(View.GONE);
				}
				vh.llPaySet.setVisibility(View.VISIBLE);

			}
		} else if (itemResult.getOrderstate().equals("140")) {

			// Same "0"-mode handling as states 90 and 110; otherwise both buy types show "已完成"
			// with the left button visible.
			if (strOrderState.equals("0")) {
				// 将显示的文本改为返款详情
				vh.rlPayment.setVisibility(View.GONE);
				vh.rlPayRecord.setText("查看返款详情");
				vh.rlPayRecord.setBackgroundResource(2130837688);
				vh.rlPayRecord.setTextColor(Color.parseColor("#16af5a"));
			} else {
				if (itemResult.getBuytype().equals("0")) {
					// 实物
					vh.tv_orderState.setText("已完成");
					vh.rlPayment.setVisibility(View.VISIBLE);
					vh.rlPayment.setText("查看物流");
					
				} else if (itemResult.getBuytype().equals("1")) {
					// 虚拟

					vh.tv_orderState.setText("已完成");
					vh.rlPayment.setVisibility(View.VISIBLE);
					vh.rlPayment.setText("查看消费凭证");
				}
				// Both buy types get this badge, though the free-order block below may replace the
				// background.
				vh.ivWinPic.setBackgroundResource(2130837885);
				// Reviewed orders ("1") get a grey "已晒单" button; any other value gets the green
				// share button.
				if (itemResult.getIsreview().equals("1")) {
					// 显示已晒单
					vh.rlPayRecord.setText("已晒单");
					vh.rlPayRecord.setBackgroundResource(2130837695);
					vh.rlPayRecord.setTextColor(Color.parseColor("#666666"));
				} else {
					// 显示 晒单
					vh.rlPayRecord.setBackgroundResource(2130837688);
					vh.rlPayRecord.setTextColor(Color.parseColor("#16af5a"));
					vh.rlPayRecord.setText("晒单");
				}
				vh.llPaySet.setVisibility(View.VISIBLE);
			}

		} else if (itemResult.getOrderstate().equals("160")) {
			vh.tv_orderState.setText("退货");
		} else if (itemResult.getOrderstate().equals("180")) {
			vh.tv_orderState.setText("锁定");
		} else if (itemResult.getOrderstate().equals("200")) {
			vh.tv_orderState.setText("取消");
		}
		//未支付成功
		else if (itemResult.getOrderstate().equals("210")) {
			// 显示到期
			vh.tv_orderState.setText("已过期");
			vh.llPaySet.setVisibility(View.VISIBLE);
			vh.rlPayRecord.setText("立即付款");
			// Only this branch disables the right button, and only 220 and 230 enable it again;
			// other states leave the enabled flag as the view already had it.
			vh.rlPayRecord.setEnabled(false);
			vh.rlPayRecord .setBackgroundResource(2130837695);
			vh.rlPayRecord.setTextColor(Color.parseColor("#666666"));
		}
		else if (itemResult.getOrderstate().equals("220")) {
			// 抢购失败
			vh.tv_orderState.setText("抢购失败");
			vh.rlPayment.setText("查看退款详情");
			vh.rlPayRecord.setEnabled(true);
		}
		else if (itemResult.getOrderstate().equals("230")) {
			// 抢购失败
			vh.tv_orderState.setText("抢购失败");
			vh.rlPayment.setText("查看退款详情");
			vh.rlPayRecord.setEnabled(true);
			vh.ivWinPic.setVisibility(View.VISIBLE);
			vh.ivWinPic.setBackgroundResource(2130837876);
		}
		// Loads the goods image with the options built above, so the placeholder drawable shows
		// while loading and on failure.
		imageLoader.displayImage(itemResult.getShowimg(), vh.ivGoodsLogo,
				options);
		// Runs after the state block, so when strOrderState is "0" its texts overwrite the state
		// label in three cases: isfree "0", isfree "1" with backmoney "0" to "3", and any other
		// isfree value. Example: isfree "1" with backmoney "2" shows "免单返款中" whatever the order
		// state.
		if (itemResult.getIsfree().equals("0")) {
			//不免单
			vh.ivWinPic.setVisibility(View.VISIBLE);
			vh.tv_WinText.setText("类型：我要免单");
			vh.tvIsFree.setText("未中奖");
			vh.ivShare.setVisibility(View.INVISIBLE);
			if(strOrderState.equals("0"))
			{
				vh.tv_orderState.setText("待揭晓");
			}
			else
			{
				vh.ivWinPic.setBackgroundResource(2130837885);
			} 
		} else if (itemResult.getIsfree().equals("1")) {
			vh.llPaySet.setVisibility(View.VISIBLE);
			vh.ivWinPic.setVisibility(View.VISIBLE);
			vh.ivWinPic.setBackgroundResource(2130837882);
			//免单订单
			if (itemResult.getBackmoney().equals("0")) {
				vh.tv_WinText.setText("类型：我要免单");
				vh.tvIsFree.setText("待揭晓");
				vh.ivShare.setVisibility(View.INVISIBLE);
				if(strOrderState.equals("0"))
				{
					vh.tv_orderState.setText("待揭晓");
				}
			} else if (itemResult.getBackmoney().equals("1")) {
				vh.tv_WinText.setText("类型：我要免单");
				vh.tvIsFree.setText("免单待返款");
				vh.ivShare.setVisibility(View.VISIBLE);
				if(strOrderState.equals("0"))
				{
					vh.tv_orderState.setText("免单待返款");
				} 
			} else if (itemResult.getBackmoney().equals("2")) {
				vh.tvIsFree.setText("免单返款中");
				vh.tv_WinText.setText("类型：我要免单");
				vh.ivShare.setVisibility(View.VISIBLE);
				if(strOrderState.equals("0"))
				{
					vh.tv_orderState.setText("免单返款中");
				}
			} else if (itemResult.getBackmoney().equals("3")) {
				vh.tv_WinText.setText("类型：我要免单");
				vh.tvIsFree.setText("免单已返款");
				vh.ivShare.setVisibility(View.VISIBLE);
				if (strOrderState.equals("0")) {
					vh.tv_orderState.setText("免单已返款");
				}
			}
		} else {
			vh.tv_WinText.setText("类型：我要免单");
			vh.tvIsFree.setText("待揭晓");
			if(strOrderState.equals("0"))
			{
				vh.tv_orderState.setText("待揭晓");
			}
			
			vh.ivShare.setVisibility(View.INVISIBLE);
			vh.ivWinPic.setVisibility(View.INVISIBLE);
		}

		// Re-applies the state-230 badge, because the free-order block above may have hidden it or
		// given it another background.
		if(itemResult.getOrderstate().equals("230"))
		{
			vh.ivWinPic.setVisibility(View.VISIBLE);
			vh.ivWinPic.setBackgroundResource(2130837876);
		}

		vh.rlClick.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				// Records the tapped row's order state on the shared AppContext, then opens goods
				// detail for its freeguid. The row is looked up by position at tap time.
				AppContext.getInstance().currentOrderSate=list.get(position).getOrderstate();
				AppContext.getInstance().showGoodsDetailActivity(
						currentContext, list.get(position).getFreeguid());

			}
		});
		// Captured after every branch above has run, so the prize screen receives the free-order
		// text the row actually shows.
		final String strFree = vh.tvIsFree.getText().toString();
		vh.rlWinText.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View v) {
				AppContext.getInstance().showPrizeActivity(currentContext,
						list.get(position).getOrderguid(),
						list.get(position).getOrderstate(),strFree);
			}
		});

		// Both buttons call checkLottery with the same order fields and strOrderState; they differ
		// only in the label text captured at bind time.
		final String strRight = vh.rlPayRecord.getText().toString();
		vh.rlPayRecord.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppContext.getInstance().checkLottery(currentContext,
						list.get(position).getOrderguid(),
						list.get(position).getSkuname(),
						list.get(position).getSkupic(),
						list.get(position).getOrderstate(),
						strOrderState,
						strRight);
			}
		});
		final String strLeft = vh.rlPayment.getText().toString();
		vh.rlPayment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppContext.getInstance().checkLottery(currentContext,
						list.get(position).getOrderguid(),
						list.get(position).getSkuname(),
						list.get(position).getSkupic(),
						list.get(position).getOrderstate(),
						strOrderState,
						strLeft);
			}
		});

		// Set on every bind, so both fresh and reused views carry their holder for the next reuse
		// check.
		convertView.setTag(vh);
		return convertView;
	}

	/**
	 * Caches every child lookup of my_order_item so a reused row skips findViewById; rlPayment
	 * holds the left button and rlPayRecord the right one.
	 */
	private class ViewHolder {
		TextView tv_goodsName;
		TextView tv_orderState;
		TextView tv_buyNum;
		TextView tv_payment;
		TextView tvPayCountDown;
		CountdownView cvPayTime;
		TextView tvIsFree;
		TextView tv_WinText;
		ImageView ivGoodsLogo;
		ImageView ivShare;
		ImageView ivWinPic;
		Button rlPayment;
		Button rlPayRecord;
		LinearLayout llCount;
		RelativeLayout rlWinText;
		RelativeLayout rlClick;
		RelativeLayout rlOwing;
		LinearLayout llItem;
		LinearLayout llPaySet;
		TextView tvPeriod;
		LinearLayout llCountdown;
		CountdownView cvCountdown;
	}

}
