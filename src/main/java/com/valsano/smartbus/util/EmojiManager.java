/*
 * Keeps a lazily created single instance that maps emoji text codes to drawable names. It turns
 * message text into a SpannableString with matching codes replaced by scaled bitmap ImageSpans,
 * and splits the loaded emojis into fixed-size pages for a picker. load must run before
 * parseEmojis can match anything and before pages holds entries. It builds 85 entries named by a
 * running number and keeps as emojis only those whose drawable exists.
 */
package com.valsano.smartbus.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.valsano.smartbus.entity.ChatEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
	private static EmojiManager instance;
	private  List<ChatEmoji> emojis;
	/**
	 * Maps a text code to a drawable base name; filled for every loaded line, even when no
	 * drawable of that name exists.
	 */
	private HashMap<String,String> faceMap ;
	/**
	 * Real emojis per page; each page also gets one trailing fixed item, so every page holds 21
	 * entries.
	 */
	private int emojiPerPage = 20;
	public List<List<ChatEmoji>> pages ;
	
	private EmojiManager(){
		faceMap = new HashMap<String, String>();
		emojis = new ArrayList<ChatEmoji>();
		pages = new ArrayList<List<ChatEmoji>>();
	}
	
	/**
	 * Created on the first call; the instance and its lists then live as long as the class stays
	 * loaded.
	 */
	public static EmojiManager getInstance() {
        if (instance == null) {
        	instance = new EmojiManager();
        }
        return instance;
    }
	
	public SpannableString buildImageSpannable(Context context, int resource, String text){
		// Empty or null text returns null; otherwise the decoded resource is scaled to 35 by 35
		// pixels and spans the whole text.
		if(TextUtils.isEmpty(text)){
			return null ;
		}
		Bitmap bp = null;  
         bp = BitmapFactory.decodeResource(context.getResources(), resource);  
         // 调整表情图片大小  
         bp = Bitmap.createScaledBitmap(bp, 35, 35, true);  
         ImageSpan span = new ImageSpan(context,bp) ;
         SpannableString result = new SpannableString(text) ;
         result.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         return result;
	}
	
	public SpannableString parseEmojis(Context context,String msg){
		SpannableString spannableString = new SpannableString(msg);
		StringBuilder keys = new StringBuilder();
		// Joins the quoted codes into one alternation; when two codes can match at the same
		// position, the one earlier in HashMap iteration order wins.
		for (String key : faceMap.keySet()) {
			keys.append(keys.length() > 0 ? "|" : "").append(Pattern.quote(key));
		}
		Pattern pattern = Pattern.compile(keys.toString(),Pattern.CASE_INSENSITIVE);  
        try{
        	 // An exception stops replacement part way; spans already set are kept and the message
        	 // is logged.
        	 replaceEmojis(context,spannableString,pattern,0);
        }catch(Exception e){
        	Logger.error(e.getMessage());
        }
        return spannableString ;
	}
	
	private void replaceEmojis(Context context,SpannableString spannableString,Pattern pattern ,int start){
		  Matcher m = pattern.matcher(spannableString);
	      while (m.find()) {
	    	  String s = m.group();
	    	  // Each recursive call rescans from the beginning, so matches before the resume
	    	  // offset are skipped here.
	    	  if(m.start() < start){
	    		 continue;
	    	  }else {
	    		  // Matching ignores case but this lookup is exact, so a match that differs in
	    		  // case from its code finds no name and stays as text.
	    		  String faceKey = faceMap.get(s);  
	              if(TextUtils.isEmpty(faceKey)){
	            	  continue;
	              }
	              int resId = context.getResources().getIdentifier(faceKey, "drawable", context.getPackageName());
	              
	              if (resId == 0) continue;  
	              
	              Bitmap bp = BitmapFactory.decodeResource(context.getResources(), resId);  
	              // 调整表情图片大小  
	              int dp = DisplayUtils.dp2px(context, 40.0F);
	              // Scaled to a square whose side is what DisplayUtils.dp2px returns for 40.0F.
	              bp = Bitmap.createScaledBitmap(bp, dp, dp, true);  
	              // 将正则表达式替换成图片  
	              ImageSpan span = new ImageSpan(bp);  
	              spannableString.setSpan(span, m.start(), m.start() + s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);   
	              // After one replacement the scan resumes past it in a new call and this loop
	              // ends, so recursion depth grows by one for each emoji replaced.
	              int newStart = m.start() + s.length() ;
	              if(newStart < spannableString.length()){
	            	  replaceEmojis(context,spannableString,pattern,newStart);
	            	  break ;
	              }else{
	            	  break ;
	              }
	          }
	      }
	}
	
	public void load(Context context){
		List<String> lines = new ArrayList<String>();
		for (int i = 1; i <= 85; i++) {
			// For i = 7 the code is /s007; substring(2) leaves 007, giving the image name
			// emoji_s007.png.
			String code = String.format("/s%03d", i);
			lines.add("emoji_s" + code.substring(2) + ".png," + TextHelper.expressionCodeToName(code));
		}
		// Calling load again appends the same entries to emojis and pages a second time.
		loadEmojis(lines,context);
	}
	
	
	private void loadEmojis(List<String> lines ,Context context){
		if(lines != null){
			try{
				 for(int j=0;j < lines.size();j++){
					 String[] parseResult = lines.get(j).split(",");
					 // Drops the extension, so each line must have the form name.ext,code.
					 String imgName = parseResult[0].substring(0, parseResult[0].lastIndexOf("."));
					 faceMap.put(parseResult[1], imgName);
					 int resId = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
					 if(resId != 0){
						 ChatEmoji entity = new ChatEmoji();
	                     entity.setId(resId);  
	                     entity.setCharacter(parseResult[1]);  
	                     entity.setFaceName(imgName);  
	                     emojis.add(entity);
					 }
				 }

				 int emojiTotalCount = emojis.size() ;
				 // Integer division runs before the ceiling, so the page count is count/20 + 1.
				 // For example, 85 emojis give ceil(4.1) = 5 pages, the last holding 5 real items,
				 // and 80 also give 5 pages, the last with none.
				 int totalPages =  (int) Math.ceil((emojiTotalCount/emojiPerPage) + 0.1);
				 for(int i=0 ;i< totalPages; i++){
					 pages.add(getPageEmojis(i));
				 }
			 }catch (Exception e) {
				 e.printStackTrace();
			 }
		}
	}
	
	private List<ChatEmoji> getPageEmojis(int pageIndex) {  
		int start = pageIndex * emojiPerPage ;
		int end = start + emojiPerPage ;
		if(end > emojis.size()){
			end = emojis.size() ;
		}
		List<ChatEmoji> mEmojis = new ArrayList<ChatEmoji>() ;
		mEmojis.addAll(emojis.subList(start, end)) ;
		// Short pages are padded with empty ChatEmoji objects up to 20.
		if(mEmojis.size() < emojiPerPage ){//补足
			for(int i=mEmojis.size() ; i < emojiPerPage ; i++){
				mEmojis.add(new ChatEmoji());
			}
		}
		// 在页末追加一个带固定图标的表情项
		if(mEmojis.size() == emojiPerPage){
			ChatEmoji entity = new ChatEmoji();
			entity.setId(2130837798);
			mEmojis.add(entity);
		}
        return mEmojis;  
	}
}
