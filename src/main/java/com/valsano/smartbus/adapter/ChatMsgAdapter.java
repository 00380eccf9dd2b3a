/*
 * Turns a list of ChatMessage objects into chat rows for a ShowNewActivity list. getView reads
 * each message's type string ("0" to "6"), inflates the matching layout, keeps its subviews in a
 * ChatMsgViewHolder and fills them. Received text and claimed packet rows take the avatar, sex and
 * nickname carried on the message. Sent text, image and sent packet rows use the current user's
 * photo and sex, read from AppContext properties. For types 0 to 4, a time header depends on the
 * previous message's create time, so rows render correctly only in list order. Taps go to listener
 * classes built with this adapter, and usually with the holder or the message.
 */
package com.valsano.smartbus.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.ui.ShowNewActivity;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.EmojiManager;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 消息适配器
 */
public class ChatMsgAdapter extends BaseAdapter {
	/**
	 * The list is kept by reference, not copied, and getCount and getView read it directly, so
	 * changes made by its owner show after notifyDataSetChanged.
	 */
	private List<ChatMessage> messages;
	/**
	 * Supplies the signed-in user's photo and sex properties, which rows of types 1 to 3 use.
	 */
	private AppContext appContext;
	private LayoutInflater mInflater;
    /**
     * Shared ImageLoader singleton; displayImage loads a URL into an ImageView in the background
     * and shows the placeholder from the options meanwhile.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Activity used for inflating rows, reading drawables and parsing emojis.
	 */
	ShowNewActivity context;

	private View.OnClickListener ShowInfoViewClickListener = new ChatMsgShowClickListener(this);

	public ChatMsgAdapter(AppContext appContext, ShowNewActivity context, List<ChatMessage> messages) {
		this.messages = messages;
		// The inflater comes from the activity, so inflated rows pick up its theme.
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.appContext = appContext;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so every row's id shifts when messages are inserted before it.
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 6;
	}
	
	@SuppressLint("NewApi") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Avatar options: the default avatar while loading and on failure, cached in memory and on
		// disk, decoded as RGB_565 (2 bytes per pixel, no alpha), and drawn through
		// ImageDisplayer.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_avatar)
		.showImageOnFail(R.drawable.default_avatar)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new ImageDisplayer())
		.build();
		
		// Options for picture messages: the same caching and bitmap config, with the default image
		// as placeholder and the library's default displayer.
		DisplayImageOptions options2 = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_image)
		.showImageOnFail(R.drawable.default_image)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		ChatMessage message = messages.get(position);//得到当前索引的消息
		ChatMessage messageBefore = null;//初始化上一条消息对象
		// The previous message feeds the time header check below; the first row has none and uses
		// the fallback time instead.
		if (position > 0) {
			messageBefore = messages.get(position - 1);//当前消息索引大于0则取前一条消息对象
		}

		String sort = null;//初始化消息类型
		if (message != null) {
			sort = message.getType();//得到当前类型
		} else {
			sort = "0";//当前类型为0
		}
		ChatMsgViewHolder holder = null;
		View view = null;
		if (view == null) {
			// Each branch fills only the holder fields of its own layout: every type sets
			// timeLayout, and types 5 and 6 set no timeView.
			holder = new ChatMsgViewHolder(this);//初始化holder
			// The layout is chosen by an exact string match on the type.
			if (sort.equals("0")) {
				view = mInflater.inflate(R.layout.chating_list_item_left_text, null);//获取收的消息对象
				holder.receiveContainer = (RelativeLayout) view.findViewById(R.id.receive_container);//得到收信布局容器对象
				holder.receiveContentView = (TextView) view.findViewById(R.id.textContent_elv);//得到收信消息描述对象
				holder.receiveNickView = (TextView) view.findViewById(R.id.nickName_elv);//得到收信名字对象
				holder.receiveAvatarView = (ImageView) view.findViewById(R.id.user_head_iv_elv);//得到收信头像对象
				holder.timeView = (TextView) view.findViewById(R.id.textTime_elv);//得到收信时间对象
				holder.timeLayout = (LinearLayout) view.findViewById(R.id.time_container);//得到收信时间布局容器对象
			} else if (sort.equals("1")) {
				view = mInflater.inflate(R.layout.chating_list_item_right_text,null);
				holder.sendContainer = (RelativeLayout) view.findViewById(R.id.send_container);//得到发送容器
				holder.sendIconView = (ImageView) view.findViewById(R.id.iv_sendfail);//得到发送容器显示发送iv
				holder.sendContentView = (TextView) view.findViewById(R.id.tvContent);//得到发送的内容
				holder.sendNickView = (TextView) view.findViewById(R.id.tvNick);//得到发送人的昵称
				holder.sendAvatarView = (ImageView) view.findViewById(R.id.tvAvatar);//得到发送人的头像
				holder.timeView = (TextView) view.findViewById(R.id.textTime_elv);//得到发送的时间
				holder.timeLayout = (LinearLayout) view.findViewById(R.id.time_container);//得到发送的时间布局容器
			} else if (sort.equals("2")) {
				view = mInflater.inflate(R.layout.chating_list_item_left_image, null);//得到发送图片的对象
				holder.imageContainer = (RelativeLayout) view.findViewById(R.id.image_container);//得到发送图片容器
				holder.imageAvatarView = (ImageView) view.findViewById(R.id.imgAvatar);//得到用户的头像
				holder.imageNickView = (TextView) view.findViewById(R.id.tvImageNick);//得到用户的昵称
				holder.imageContentView = (TextView) view.findViewById(R.id.tvImageMessage);//得到用户发送的信息
				holder.imageView = (ImageView) view.findViewById(R.id.imgImage);//得到用户发送的图片对象
				holder.timeView = (TextView) view.findViewById(R.id.textTime_elv);//得到发送的时间描述
				holder.timeLayout = (LinearLayout) view.findViewById(R.id.time_container);//得到发送的时间布局容器
			} else if (sort.equals("3")) {//发送红包
				view = mInflater.inflate(R.layout.chating_list_item_left_redpacket,null);//得到发送红包的对象
				holder.redPacketContainer = (LinearLayout) view.findViewById(R.id.redPacketContainer);//得到发送红包的容器
				holder.redPacketAvatarView = (ImageView) view.findViewById(R.id.imageView);//得到发送红包头像对象
				holder.redPacketNickView = (TextView) view.findViewById(R.id.tvRedPacketNick);//得到发送红包的昵称 
				holder.redPacketContentView = (TextView) view.findViewById(R.id.tvMessage);//得到发送红包的内容描述
				holder.redPacketLabelView = (TextView) view.findViewById(R.id.comment_ppw);//得到发送红包的领取红包提示信息
				holder.timeView = (TextView) view.findViewById(R.id.textTime_elv);//得到发送的时间描述
				holder.timeLayout = (LinearLayout) view.findViewById(R.id.time_container);//得到发送的时间布局容器
			} else if (sort.equals("4")) {//领取红包
				view = mInflater.inflate(R.layout.chating_list_item_right_redpacket,null);//得到领取红包的对象
				holder.claimContainer = (LinearLayout) view.findViewById(R.id.redPacketContainerRight);//得到领取红包的容器
				holder.claimAvatarView = (ImageView) view.findViewById(R.id.imageViewRight);//得到领取红包的头像
				holder.claimNickView = (TextView) view.findViewById(R.id.tvNickRight);//得到领取红包的昵称
				holder.claimContentView = (TextView) view.findViewById(R.id.tvMessageRight);//得到领取红包的描述
				holder.claimLabelView = (TextView) view.findViewById(R.id.comment_ppwRight);//得到领取红包的提示信息
				holder.timeView = (TextView) view.findViewById(R.id.textTime_elv);//得到发送的时间描述
				holder.timeLayout = (LinearLayout) view.findViewById(R.id.time_container);//得到发送的时间布局容器
			} else if (sort.equals("5")) {//加载红包提示消息对象
				view = mInflater.inflate(R.layout.chatting_item_redpacket_notice,null);//得到提示的对象
				holder.noticeNameView = (TextView) view.findViewById(R.id.tvName);//得到提示的对象前缀描述对象
				holder.noticePrefixView = (TextView) view.findViewById(R.id.tvStart);//得到提示的对象描述
				holder.noticeClickView = (TextView) view.findViewById(R.id.tvClick);//得到提示的点击描述对象
				holder.noticeSuffixView = (TextView) view.findViewById(R.id.tvEnd);//得到提示的后缀描述对象
				holder.timeLayout = (LinearLayout) view.findViewById(R.id.time_container);//得到发送的时间布局容器
			} else if (sort.equals("6")) {//得到加载的信息
				view = mInflater.inflate(R.layout.chating_item_tips,null);
				holder.noticeTextView = (TextView) view.findViewById(R.id.tvText);//得到提示信息描述对象
				holder.timeLayout = (LinearLayout) view.findViewById(R.id.time_container);//得到时间布局容器
			}
			// The holder rides on the row as its tag, so code holding the view can reach its
			// subviews without another findViewById.
			view.setTag(holder);//添加holder标记
		} else {
			holder = (ChatMsgViewHolder) view.getTag();//重载标记
		}
		// Fallback previous time for the first row, so whether it shows a header depends on its
		// gap from this fixed time.
		String lastTime = "2015-01-01 12:12:12";//初始化上一条消息的时间
		if (messageBefore != null) {
			lastTime = messageBefore.getCreateTime();//得到上一条消息的时间
		}
		// The user's own photo and sex are used only by types 1, 2 and 3, the rows this user sent.
		String photo = appContext.getProperty("user.photo");//自己的头像
		String sex = appContext.getProperty("user.sex");//自己的性别
		appContext.getProperty("user.sexrrr");
		//自己的不能为空则为默认
		if (TextHelper.isBlank(photo)) {
			// A blank photo becomes empty, so the later photo.equals("") checks pick a built-in
			// avatar.
			photo = "";
		}
		if (TextHelper.isBlank(sex)) {
			// A blank sex defaults to "1", which selects the boy avatar and icon.
			sex = "1";
		}
		// Received text rows take avatar, sex and nickname from the receive fields. With a blank
		// receive photo the avatar follows the sex; a null sex gets the girl avatar.
		if (sort.equals("0")) {//0为接收的数据
			// TextHelper first turns expression codes into names; EmojiManager then turns those
			// names into emoji spans for the TextView.
			SpannableString spannableString = EmojiManager.getInstance().parseEmojis(context,TextHelper.expressionCodeToName(message.getReceiveContent()));//得到接收的内容
			if (TextHelper.isBlank(message.getReceivePhoto())) {//判断接收人的头像不能为空
				if ("1".equals(message.getReceiveSex())) {//如果是男
					holder.receiveAvatarView.setImageResource(R.drawable.chatting_person_boy);
				} else {
					holder.receiveAvatarView.setImageResource(R.drawable.chatting_person_girl);
				}
			} else {//显示头像
				imageLoader.displayImage(message.getReceivePhoto(), holder.receiveAvatarView, options); 
			}
			// The status must not be null here. Status "0" colors both the nickname and the
			// content with the highlight color; any other status uses separate colors for each.
			if(message.getStatus().equals("0")){//如果状态为0则显示绿色字体
				holder.receiveNickView.setTextColor(Color.parseColor("#36f38b"));
				holder.receiveContentView.setTextColor(Color.parseColor("#36f38b"));
			} else {
				holder.receiveNickView.setTextColor(Color.parseColor("#dddddd"));
				holder.receiveContentView.setTextColor(Color.parseColor("#FFFFFF"));
			}
			// The last row gets its own bubble background. Padding is set again in both branches
			// because setBackgroundResource can replace the view's padding with the drawable's own
			// padding.
			if(position == messages.size()-1){
				holder.receiveContainer.setBackgroundResource(R.drawable.chatfrom_other_bg4);
				holder.receiveContainer.setPadding(20, 20, 20, 30);
			} else {
				holder.receiveContainer.setBackgroundResource(R.drawable.chatfrom_other_bg1);
				holder.receiveContainer.setPadding(20, 20, 20, 30);
			}
			holder.receiveNickView.setText(message.getReceiveNickName());
			// The sex icon goes to the right of the nickname. setCompoundDrawables needs explicit
			// bounds, so they are set to the drawable's minimum size. A blank receive sex leaves
			// the layout's own drawables.
			if (!TextHelper.isBlank(message.getReceiveSex())) {
				if (message.getReceiveSex().equals("1")) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_boy);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.receiveNickView.setCompoundDrawables(null, null, drawable, null);
					holder.receiveNickView.setCompoundDrawablePadding(10);
				} else {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_girl);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.receiveNickView.setCompoundDrawables(null, null, drawable, null);
					holder.receiveNickView.setCompoundDrawablePadding(10);
				}
			}
			
			// A header shows only when DateUtils finds the gap between the previous and current
			// create times large enough. It shows a relative date, and the container is drawn at
			// 40% opacity; otherwise the container is removed from layout.
			if (DateUtils.isTimeGapExceeded(lastTime, message.getCreateTime())) {
				holder.timeView.setText(DateUtils.formatRelativeDate(message.getCreateTime()));
				holder.timeLayout.setVisibility(View.VISIBLE);
				holder.timeLayout.setAlpha(0.4f);
			} else {
				holder.timeLayout.setVisibility(View.GONE);
			}
			holder.receiveContentView.setText(spannableString);
			// A tap goes to the status listener and a long press to the long-click listener, each
			// given this adapter, the holder and the message.
			holder.receiveContainer.setOnClickListener(new ChatMsgStatusClickListener(this,holder,message));
			holder.receiveContainer.setOnLongClickListener(new ChatMsgLongClickListener(this,holder,message));
		} else if (sort.equals("1")) {//1为发送的数据
				// Sent text shows showContent, while received text shows receiveContent.
				SpannableString spannableString = EmojiManager.getInstance().parseEmojis(context, TextHelper.expressionCodeToName(message.getShowContent()));//得到发送的数据
				// Unlike type 0, which uses the photo on the message, sent rows use the user's own
				// photo.
				if(photo.equals("")){//如果头像为空
					if(sex.equals("1")){//如果性别为1
						holder.sendAvatarView.setImageResource(R.drawable.chatting_person_boy);
					} else {
						holder.sendAvatarView.setImageResource(R.drawable.chatting_person_girl);
					}
        		} else {//不为空
        			 imageLoader.displayImage(photo, holder.sendAvatarView, options);
        		}
				
				// Rows other than the last one use the same bubble background as received rows.
				if(position == messages.size()-1){
					holder.sendContainer.setBackgroundResource(R.drawable.chatto_bg3);
					holder.sendContainer.setPadding(20, 20, 20, 30);
				} else {
					holder.sendContainer.setBackgroundResource(R.drawable.chatfrom_other_bg1);
					holder.sendContainer.setPadding(20, 20, 20, 30);
				}
						
				// Only the nickname color depends on status here; the content keeps the layout's
				// color.
				if(message.getStatus().equals("0")){//0为绿色
					holder.sendNickView.setTextColor(Color.parseColor("#36f38b"));
				} else {
					holder.sendNickView.setTextColor(Color.parseColor("#ffffff"));
				}
				holder.sendNickView.setText(message.getSendNickName());
				// The icon follows the user's own sex, which the defaulting above keeps non-blank,
				// so one of the two icons is always set.
				if (sex.equals("1")) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_boy);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.sendNickView.setCompoundDrawables(null, null, drawable, null);
					holder.sendNickView.setCompoundDrawablePadding(10);
				} else {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_girl);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.sendNickView.setCompoundDrawables(null, null, drawable, null);
					holder.sendNickView.setCompoundDrawablePadding(10);
				}
				
				// Same gap rule as for received rows: the header shows only after a large enough
				// gap from the previous message.
				if (DateUtils.isTimeGapExceeded(lastTime, message.getCreateTime())) {
					holder.timeView.setText(DateUtils.formatRelativeDate(message.getCreateTime()));
					holder.timeLayout.setVisibility(View.VISIBLE);
					holder.timeLayout.setAlpha(0.4f);
				} else {
					holder.timeLayout.setVisibility(View.GONE);
				}
				holder.sendContentView.setText(spannableString);
				// The content view's tag carries the message, so code holding only this view can
				// read it.
				holder.sendContentView.setTag(message);
				// The send listener gets the adapter, the holder and the message.
				holder.sendContainer.setOnClickListener(new SendMessageClickListener(this,holder,message));
		} else if (sort.equals("2")) {
				if(photo.equals("")){
					if(sex.equals("1")){
						holder.imageAvatarView.setImageResource(R.drawable.chatting_person_boy);
					} else {
						holder.imageAvatarView.setImageResource(R.drawable.chatting_person_girl);
					}
        		} else {
        			 imageLoader.displayImage(photo, holder.imageAvatarView, options);
        		}
				
				// Only the last picture row gets a new background and padding; other rows keep the
				// layout's.
				if(position == messages.size()-1){
					holder.imageContainer.setBackgroundResource(R.drawable.chatto_bg3);
					holder.imageContainer.setPadding(20, 20, 20, 30);
				} 
				
				// The picture loads from showUrl with the image placeholders; the caption below
				// uses showContent.
				imageLoader.displayImage(message.getShowUrl(), holder.imageView,options2);
				holder.imageNickView.setText(message.getSendNickName());
				holder.imageContentView.setText(message.getShowContent());

				if (DateUtils.isTimeGapExceeded(lastTime, message.getCreateTime())) {
					holder.timeView.setText(DateUtils.formatRelativeDate(message.getCreateTime()));
					holder.timeLayout.setVisibility(View.VISIBLE);
					holder.timeLayout.setAlpha(0.4f);
				} else {
					holder.timeLayout.setVisibility(View.GONE);
				}
				
				if (sex.equals("1")) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_boy);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.imageNickView.setCompoundDrawables(null, null, drawable, null);
					holder.imageNickView.setCompoundDrawablePadding(10);
				} else {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_girl);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.imageNickView.setCompoundDrawables(null, null, drawable, null);
					holder.imageNickView.setCompoundDrawablePadding(10);
				}
		} else if (sort.equals("3")) {
				if (photo.equals("")) {
    				if(sex.equals("1")){
    					holder.redPacketAvatarView.setImageResource(R.drawable.chatting_person_boy);
    				} else {
    					holder.redPacketAvatarView.setImageResource(R.drawable.chatting_person_girl);
    				}
        		} else {
        			 imageLoader.displayImage(photo, holder.redPacketAvatarView, options);
        		}
				
				// Same time gap rule as the text rows.
				if (DateUtils.isTimeGapExceeded(lastTime, message.getCreateTime())) {
					holder.timeView.setText(DateUtils.formatRelativeDate(message.getCreateTime()));
					holder.timeLayout.setVisibility(View.VISIBLE);
					holder.timeLayout.setAlpha(0.4f);
				} else {
					holder.timeLayout.setVisibility(View.GONE);
				}

				// The action label is fixed text, and the greeting text comes from receiveContent
				// even though this row shows the sender's nickname.
				holder.redPacketLabelView.setText("查看红包");
				holder.redPacketNickView.setText(message.getSendNickName());
				holder.redPacketContentView.setText(message.getReceiveContent());
				if (sex.equals("1")) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_boy);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.redPacketNickView.setCompoundDrawables(null, null, drawable, null);
					holder.redPacketNickView.setCompoundDrawablePadding(10);
				} else {
					Drawable drawable = context.getResources().getDrawable(R.drawable.icon_girl);
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.redPacketNickView.setCompoundDrawables(null, null, drawable, null);
					holder.redPacketNickView.setCompoundDrawablePadding(10);
				}
				// A tap on the packet goes to the red packet listener with this adapter and the
				// message.
				holder.redPacketContainer.setOnClickListener(new RedPacketClickListener(this,message));
		} else if (sort.equals("4")) {
				// Claim rows show the other party's photo, sex and nickname from the message's
				// receive fields, with the same fallback avatar as type 0.
				if (TextHelper.isBlank(message.getReceivePhoto())) {
					if ("1".equals(message.getReceiveSex())) {
						holder.claimAvatarView.setImageResource(R.drawable.chatting_person_boy);
					} else {
						holder.claimAvatarView.setImageResource(R.drawable.chatting_person_girl);
					}
				} else {
					imageLoader.displayImage(message.getReceivePhoto(), holder.claimAvatarView, options);
				}

				if (DateUtils.isTimeGapExceeded(lastTime, message.getCreateTime())) {
					holder.timeView.setText(DateUtils.formatRelativeDate(message.getCreateTime()));
					holder.timeLayout.setVisibility(View.VISIBLE);
					holder.timeLayout.setAlpha(0.4f);
				} else {
					holder.timeLayout.setVisibility(View.GONE);
				}
				
				holder.claimLabelView.setText("领取红包");
				holder.claimNickView.setText(message.getReceiveNickName());
				holder.claimContentView.setText(message.getReceiveContent());
				if (!TextHelper.isBlank(message.getReceiveSex())) {
					if (message.getReceiveSex().equals("1")) {
						Drawable drawable = context.getResources().getDrawable(R.drawable.icon_boy);
		                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						holder.claimNickView.setCompoundDrawables(null, null, drawable, null);
						holder.claimNickView.setCompoundDrawablePadding(10);
					} else {
						Drawable drawable =  context.getResources().getDrawable(R.drawable.icon_girl);
		                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						holder.claimNickView.setCompoundDrawables(null, null, drawable, null);
						holder.claimNickView.setCompoundDrawablePadding(10);
					}
				}
				// A tap on a claimed packet goes to its own listener with this adapter and the
				// message.
				holder.claimContainer.setOnClickListener(new RedPacketClaimClickListener(this,message));
		} else if (sort.equals("5")) {
			// The suffix text is used only when test1 is "1", and test1 must not be null.
			String rrrr = "";
			if(message.getTest1().equals("1")){
				rrrr = "，你的红包已被领完";
				holder.noticeSuffixView.setVisibility(View.VISIBLE);
			} else {
				holder.noticeSuffixView.setVisibility(View.GONE);
			}
			// The sort picks the wording. "3" names the receiver plus "你的", "1" uses "你" plus
			// "自己的", and "2" uses "你" plus the receiver's name and hides the suffix. For example,
			// sort "1" with test1 "1" reads 你, 自己的, the click text, then ，你的红包已被领完. Any other sort
			// keeps the layout's text.
			if(message.getSort().equals("3")){
				holder.noticeNameView.setText(message.getReceiveNickName());
				holder.noticePrefixView.setText("你的");
				holder.noticeSuffixView.setText(rrrr);
			} else if(message.getSort().equals("1")){//自己
				holder.noticeNameView.setText("你");
				holder.noticePrefixView.setText("自己的");
				holder.noticeSuffixView.setText(rrrr);
			} else if(message.getSort().equals("2")){//其他
				holder.noticeNameView.setText("你");
				holder.noticePrefixView.setText(message.getReceiveNickName() +"的");
				holder.noticeSuffixView.setVisibility(View.GONE);
			}
			
			// Types 5 and 6 never change the time container's visibility, so the layout's setting
			// applies; only its opacity is set.
			holder.timeLayout.setAlpha(0.4f);
			// Only the clickable middle text opens the packet, through the notice listener.
			holder.noticeClickView.setOnClickListener(new RedPacketNoticeClickListener(this,message));
		} else if (sort.equals("6")) {
			// Tip rows show showContent as plain text, with no emoji parsing.
			holder.noticeTextView.setText(message.getShowContent());
			holder.timeLayout.setAlpha(0.4f);
		}
		return view;
	}
}
