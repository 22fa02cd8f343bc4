/*
 * Converts server date strings ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") into epoch milliseconds or
 * elapsed seconds, formats milliseconds as month-day text, and formats second counts as clock
 * text. Formatters are built without a time zone, so parsing and formatting use the device
 * default. Only toTimestampString throws on a bad date. The other parsing methods print the stack
 * trace and return 0 or null instead. formatDuration depends on padTwoDigits for its zero padding.
 */
package com.welrero.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/**
	 * 将服务器返回的日期转化为时间戳
	 *
	 * @param date yyyy-MM-dd HH:mm:ss
	 */
	public static String toTimestampString(String date) throws java.text.ParseException {

		// A new formatter is made on each call because SimpleDateFormat is not thread-safe and
		// must not be shared.
		java.text.DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 这里一点要注意返回出来的是一个长整型时间戳要得到int类型的要另外处理
		long millis = df.parse(date).getTime();
		// The milliseconds come back as decimal text, for example "1000". elapsedSecondsSince
		// parses that text back with Long.parseLong.
		return millis + "";
	}

	/**
	 * 将服务器返回的日期转化为时间戳，计算现在距离时间戳有多少秒
	 *
	 * @param date yyyy-MM-dd HH:mm:ss
	 */
	public static long elapsedSecondsSince(String date) {
		try {
			long unix = Long.parseLong(toTimestampString(date));
			// Integer division truncates toward zero. A date in the future gives a negative count.
			return (System.currentTimeMillis() - unix) / 1000;
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		// This line is reached only when parsing fails, so a result of 0 can mean either "just
		// now" or "unparseable".
		return 0;
	}

	/**
	 * 计算现在距离时间戳有多少秒
	 */
	public static long elapsedSeconds(long timestamp) {
		return (System.currentTimeMillis() - timestamp) / 1000;
	}

	/**
	 * 将时间戳转换为时间
	 */
	public static String formatMonthDay(long millis) {
		String date = null;
		try {
			// Locale.CHINA with the pattern "MM月dd日" turns 5 March into "03月05日". If an exception
			// occurs, the method returns null.
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
			date = sdf.format(new Date(millis));
		} catch (Exception e    ) {
			e.printStackTrace();
		}
		return date;
	}


	/**
	 * 将时间转化为毫秒数
	 *
	 * @param date yyyy-MM-dd
	 */
	public static long parseDateToMillis(String date) {
		// Stays 0 when the text does not parse.
		long result = 0;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d = simpleDateFormat.parse(date);
			result = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}



	/**
	 * 秒数转化为时分秒
	 * @param seconds 秒数
	 */
	public static String formatDuration(int seconds) {
		// Zero or negative input gives the two-field form "00:00". Every other input gives three
		// fields.
		if (seconds <= 0) {
			return "00:00";
		}

		int MinuteSecond = 60;
		int HourSecond = 3600;

		String minute = "00";
		String second = "00";

		int mm = seconds / MinuteSecond;

		// Under one hour, the hour field is fixed at "00". For example, 125 s gives mm=2 and ss=5,
		// so the result is "00:02:05".
		if (mm < 60) {
			int ss = seconds % MinuteSecond;
			minute = padTwoDigits(mm);
			second = padTwoDigits(ss);
			return "00:" + minute + ":" + second;
		}

		// 最多只到99小时
		int hh = mm / 60;

		// From 100 hours (360000 s) upward, the output is clamped to this fixed value.
		if(hh > 99) {
			return "99:59:59";
		}



		// Worked example: 3725 s gives mm=62 and hh=1, so mmSecond=3600. Then mm=125/60=2 and
		// ss=3725-3600-120=5, which gives "01:02:05".
		int mmSecond = hh * HourSecond;
		mm = (seconds  - mmSecond)/MinuteSecond;

		int ss = seconds - mmSecond - mm * MinuteSecond;

		String hour = padTwoDigits(hh);
		minute = padTwoDigits(mm);
		second = padTwoDigits(ss);
		return hour + ":" + minute + ":" + second;
	}

	public static String padTwoDigits(int value) {
		// Values from 0 to 9 get a leading zero. Negative values and values of 10 or more are
		// returned as they are, so -5 gives "-5" and 123 gives "123".
		if (value < 0 || value >= 10) {
			return "" + value;
		} else {
			return "0" + Integer.toString(value);
		}
	}





}
