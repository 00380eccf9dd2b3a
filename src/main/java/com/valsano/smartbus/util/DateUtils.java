/*
 * Date and time helpers for strings in the yyyy-MM-dd HH:mm:ss layout. Parsing and relative
 * formatting go through per-thread formatters held in ThreadLocal subclasses, since one
 * SimpleDateFormat must not be shared across threads. The other methods build a fresh formatter on
 * each call. Parse failures are not thrown: parseDateTime returns null, isTimeGapExceeded returns
 * true and formatRelativeDate returns Unknown.
 */
package com.valsano.smartbus.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat") 
public class DateUtils{
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd") ;
    
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormatTl = new DateTimeFormatHolder();
    private static final ThreadLocal<SimpleDateFormat> dateFormatTl = new DateFormatHolder();
    private static final ThreadLocal<SimpleDateFormat> minuteFormatTl = new MinuteFormatHolder();
    private static final ThreadLocal<SimpleDateFormat> weekdayFormatTl = new WeekdayFormatHolder();
    private static final ThreadLocal<SimpleDateFormat> isoFormatTl = new IsoFormatHolder();

    public static String getCurrentDateTime(){
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
    	Date curDate = new Date(System.currentTimeMillis());
    	return (formatter != null && curDate != null) ? formatter.format(curDate) : "" ;
    }
    
    public static Date parseDateTime(String dateStr){
    	Date date = null ;
    	try {
    		// Returns null when the text does not parse.
    		date = dateTimeFormatTl.get().parse(dateStr);
		} catch (ParseException e) {
		}
		return date ;
    }
    
    public static boolean isTimeGapExceeded(String appxTimeStr, String nowTimeStr){
    	boolean timeIsOver = true ;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        try {
        	Date date = formatter.parse(appxTimeStr); 
        	Date nowDate = formatter.parse(nowTimeStr) ;
        	
	        // Whole minutes come from integer division toward zero. From 10:00:00 to 10:03:59 is
	        // 239000 ms, or 3 minutes, so the gap is not exceeded, while 10:04:00 gives 4 and
	        // counts as exceeded. A now earlier than the given time gives a negative count and
	        // also reads as not exceeded.
	        long diff = nowDate.getTime() - date.getTime();
	        long nm = 1000 * 60;
	        long ndiff = diff / nm;
	        if(ndiff <=3){//3分钟内
	        	timeIsOver = false ;
	        }else{
	        	timeIsOver = true ;
	        }
        }catch (Exception e) {
        	// An unparsable string lands here and leaves the initial true.
        	e.printStackTrace();
        }
        return timeIsOver;
    }

    public static String formatRelativeDate(String dateTimeStr)
    {
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
        
        Date date = parseDateTime(dateTimeStr);
        if (date == null) return "Unknown";
        
        Calendar cal = Calendar.getInstance();
        String currentDate = dateFormatTl.get().format(cal.getTime());
        String stringDate = dateFormatTl.get().format(date);
        // When the date falls on the same local calendar day as now, only the weekday formatter's
        // output is returned.
        if(currentDate.equals(stringDate)){
        	return weekdayFormatTl.get().format(date);
        }
        
        long l = date.getTime();
        // Days are counted as whole 86400000 ms blocks since the epoch, so the boundary falls at
        // UTC midnight, not local midnight; epoch day 100 today and 97 for the date give days 3.
        long day = l / (1000 * 60 * 60 * 24);
        long today = cal.getTimeInMillis() / (1000 * 60 * 60 * 24) ;

        int days = (int) (today - day);
        if (days == 0)
        {
            return weekdayFormatTl.get().format(date);
        }
        else if (days == 1)
        {
            return "" + weekdayFormatTl.get().format(date);
        }
        else if (days == 2)
        {
            // Two to seven days back prefix the full weekday name from the EEEE pattern to the
            // weekday formatter's output.
            return weekdayFormat.format(date) + " "  + weekdayFormatTl.get().format(date);
        }
        else if (days == 3)
        {
            return weekdayFormat.format(date) + " " + weekdayFormatTl.get().format(date);
        }
        else if (days == 4)
        {
            return weekdayFormat.format(date) + " " + weekdayFormatTl.get().format(date);
        }
        else if (days == 5)
        {
            return weekdayFormat.format(date) + " " + weekdayFormatTl.get().format(date);
        }
        else if (days == 6)
        {
            return weekdayFormat.format(date) + " " + weekdayFormatTl.get().format(date);
        }
        else if (days == 7)
        {
            return weekdayFormat.format(date) + " " + weekdayFormatTl.get().format(date);
        }
        else if (days > 7)
        {
            // More than seven days back uses yyyy-MM-dd HH:mm; a future date gives a negative
            // count and the empty string below.
            return minuteFormatTl.get().format(date);
        }

        return "";
    }
    
    /**
     * 检查当前时间是否在两个时间段之内(开始时间&&结束时间)
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 存在范围内返回true 否则返回false
     */
    public static boolean isNowBetween(String startTime, String endTime) {
    	Date today =  new Date() ;
    	SimpleDateFormat format = new SimpleDateFormat("");
    	String temp = "" ;
    	if(format !=  null && today != null){
    		 temp = format.format(today);
    	}
    	// Plain string comparison of the formatted now against both bounds, which orders correctly
    	// only when all three share one fixed-width layout; equality with either bound gives
    	// false.
    	int start = temp.compareTo(startTime) ;
    	int end = temp.compareTo(endTime) ;
    	return (start > 0 && end < 0) ? true : false ;
    } 
}
