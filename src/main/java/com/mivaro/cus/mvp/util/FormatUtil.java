/*
 * Converts server codes, timestamps and numbers into display text for the service-order screens,
 * and builds styled spans, an input filter and a signature watermark. The date helpers parse
 * strings in DATETIME_PATTERN and fall back to an empty string or the current time when parsing
 * fails. Unknown codes yield a default label, the input itself or an empty string, depending on
 * the mapper.
 */
package com.mivaro.cus.mvp.util;

import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.SpCoookieUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {

	private static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 服务单状态
	 * 
	 * @param s
	 * @return
	 */
	public static String orderStateFormat(String s) {
		// Unknown or null codes fall back to the same label as E0004.
		String state = "待服务";
		if ("E0004".equals(s)) {
			state = "待服务";
		} else if ("E0014".equals(s)) {
			state = "代收款";
		} else if ("E0024".equals(s)) {
			state = "预完成";
		} else if ("E0006".equals(s)) {
			state = "服务完成";
		} else if ("E0008".equals(s)) {
			state = "服务取消";
		} else if ("E0009".equals(s)) {
			state = "服务确认";

		}
		return state;
	}

    /**
     * 单据来源代码转换
     * @param fromCode
     * @return
     */
    public static String orderSource2String(String fromCode) {
        // Codes without a mapping, including null, are returned unchanged, so callers may see the
        // raw code.
        if ("POS".equals(fromCode)) { //门店
            fromCode = "苏宁门店";
        } else if ("TMALL".equals(fromCode)) {
            fromCode = "天猫旗舰店";
        } else if ("B2C".equals(fromCode) || "SN".equals(fromCode)){
            fromCode = "苏宁易购";
        } else if ("20013".equals(fromCode)) {
            fromCode = "奥克斯厂派";
        } else if ("ASMP".equals(fromCode)) {
            fromCode = "商户派单";
        } else if ("ASSSS".equals(fromCode) || "SUC_APP".equals(fromCode) || "SUC_PC".equals(fromCode)) {
            fromCode = "顾客下单";
        } else if ("SH".equals(fromCode)) {
            fromCode = "售后下单";
        } else if ("SAPSRV".equals(fromCode)) {
            fromCode = "系统下单";
        } else if ("SAPCIC".equals(fromCode) || "SUC_CS".equals(fromCode)) {
            fromCode = "客服下单";
        } else if ("ASMP_BO".equals(fromCode)) {
            fromCode = "天猫买断";
        } else if ("MOMS".equals(fromCode)) {
            fromCode = "PPTV";
        } else if ("4PS".equals(fromCode)) {
            fromCode = "市场下单";
        } else if ("ASES".equals(fromCode)) {
            fromCode = "网点自创";
        } else if ("TM".equals(fromCode)) {
            fromCode = "天猫下单";
        }
        return fromCode;
    }

	/**
	 * 刚刚 1小时之内 or 1月5日
	 * 
	 * @param s
	 * @return
	 */
	public static String isJustTime(String s) {
		String showTime = "";

		// 当前时间-2分钟
		Calendar c = Calendar.getInstance();
		// d1 is two minutes ago, and the next add is cumulative, so d2 ends up 60 minutes ago. A
		// time after d1, including a future one, gives "刚刚", a time after d2 gives "1小时内", and an
		// older one gives a month-day string; unparseable input returns "".
		c.add(Calendar.MINUTE, -2);
		Date d1 = c.getTime();

		// 当前时间-1小时
		c.add(Calendar.MINUTE, -58);
		Date d2 = c.getTime();

		SimpleDateFormat format = new SimpleDateFormat(DATETIME_PATTERN);
		try {
			Date d3 = format.parse(s);
			if (d3.after(d1)) {
				showTime = "刚刚";
			} else if (d3.after(d2)) {
				showTime = "1小时内";
			} else {
				showTime = DateTimeUtils.formatMonthDay(d3);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return showTime;
	}

	public static Calendar DateToCalendar(String time) {

		// The calendar starts at the current time, so an unparseable string quietly yields now
		// instead of failing.
		Calendar mCal = Calendar.getInstance();
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DATETIME_PATTERN);

		try {
			Date bookingDateDate = mSimpleDateFormat.parse(time);
			mCal.setTime(bookingDateDate);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mCal;
	}

	/**
	 * 预约时间去除时分秒，格式：2015-02-28 00:00:00，即去掉后面的8个字符
	 * 
	 * @param time
	 * @return 2015-02-28
	 */
	public static String getShowDate(String time) {
		// Drops the last 8 characters, so "2015-02-28 00:00:00" becomes "2015-02-28 " with its
		// trailing space; input shorter than 8 characters throws.
		return time.substring(0, time.length() - 8);
	}

	/**
	 * 服务单列表 2015-02-28 09:00-18:00 预约时间段显示 格式：2014-11-10 15:00:00 ，只取后面的时间段
	 * 
	 * @param time
	 * @return
	 */

	public static String getShowTime(String time) {
		String showTime;
		if (!TextUtils.isEmpty(time)) {
			// Only the time part is matched: 09:00:00 maps to the morning slot, 15:00:00 to the
			// afternoon slot, and anything else, including empty input, to the whole day.
			if (time.contains("09:00:00")) {
				showTime = "09:00-14:00";
			} else if (time.contains("15:00:00")) {
				showTime = "14:00-18:00";
			} else {
				showTime = "09:00-18:00";
			}
		} else {
			showTime = "09:00-18:00";
		}
		return showTime;
	}

	public static String formatShowTime(String time) {
		String showTime;
		if (!TextUtils.isEmpty(time)) {
			// Unlike getShowTime, this keeps the date and swaps the time in place. The fallback
			// trims the input and replaces its last 8 characters, so "2015-02-28 12:00:00" becomes
			// "2015-02-28 09:00-18:00". Empty or null input is returned as is.
			if (time.contains("09:00:00")) {
				showTime = time.replace("09:00:00", "09:00-14:00");
			} else if (time.contains("15:00:00")) {
				showTime = time.replace("15:00:00", "14:00-18:00");
			} else {
				showTime = time.trim();
				showTime = showTime.substring(0, showTime.length() - 8) + "09:00-18:00";
			}
		} else {
			showTime = time;
		}
		return showTime;
	}

	/**
	 * 禁止输入特殊字符
	 * 
	 * @param editText
	 */
	public static void setEditTextInhibitInputSpeChat(EditText editText) {
		String speChat = "[`$%￥|=']";
		InputFilter inputFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning "" discards the whole inserted chunk if any listed character occurs in
				// it, so pasting "ab$c" inserts nothing; returning null accepts the input
				// unchanged.
				Pattern pattern = Pattern.compile(speChat);
				Matcher matcher = pattern.matcher(source.toString());
				if (matcher.find()) {
					return "";
				}
				return null;
			}
		};
		// setFilters replaces the whole array, so any filter set earlier on this EditText, such as
		// a length limit, is removed.
		editText.setFilters(new InputFilter[] { inputFilter });
	}

	public static Spanned formatTimeNarrow(String startTime, String endTime) {
		String legend_text = "<font color='#333333' ><big>" + startTime + "</big></font>";
		String legend_text1 = "<font color='#333333' ><big>" + endTime + "</big></font>";
		// The two labels are grey and the two times are dark and enlarged; the times are inserted
		// into the HTML as given.
		return Html.fromHtml("<font color='#666666' >从 </font>" + legend_text + "<font color='#666666' > 至 </font>" + legend_text1);
	}

	public static Spanned formatShowTime(String startTime, String endTime) {
		String legend_text = "<font  ><big>" + startTime + "</big></font>";
		String legend_text1 = "<font ><big>" + endTime + "</big></font>";
		// Same layout as formatTimeNarrow but without explicit colours, so the text keeps the
		// view's own colour.
		return Html.fromHtml("<font  >从 </font>" + legend_text + "<font  > 至 </font>" + legend_text1);
	}

	/**
	 * 距离 4.32 公里
	 * 
	 * @return
	 */
	public static String formatDistance(String distance) {
		// Non-numeric input throws NumberFormatException.
		int length = Integer.parseInt(distance);
		// Integer division truncates: "4321" gives 432 and then 4.32, and "4329" also gives 4.32.
		double showDistance = (length / 10) / 100.0; // 单位转换，截断到两位小数
		return "" + showDistance;
	}

	/**
	 * 保修状态：0-保内;1-保外;2-延保单;3-意外保
	 * 
	 * @param status
	 * @return
	 */
	public static String getStatusText(String status) {
		String text = "";
		// A switch on a null String throws NullPointerException; codes other than 0 to 3 give "".
		switch (status) {
		case "0":
			text = "保内";
			break;
		case "1":
			text = "保外";
			break;
		case "2":
			text = "延保";
			break;
		case "3":
			text = "意外保";
			break;
		default:
			break;
		}
		return text;
	}

	/**
	 * 签名水印
	 * 
	 * @return
	 */
	public static String getWatermarkText(Context context) {
		// The coordinates and address are read from static application fields at call time,
		// longitude before latitude, so the watermark shows whatever location was last stored
		// there.
		return "工人工号：" + SpCoookieUtils.getEmployeeId(context) + "\n设备号：" + SpCoookieUtils.getImei(context) + "\n签名时间：" + DateTimeUtils.currentDatetime() + "\n签名经纬度：" + CusServiceApplication.longitude + "," + CusServiceApplication.latitude
				+ "\n签名地址：" + CusServiceApplication.address;
	}

	/**
	 * 权限转String
	 * 
	 * @param s
	 * @return
	 */
	public static String permissionToStr(String s) {
		// Each label ends in two spaces so several results can be concatenated into one message;
		// permissions not listed give "".
		if ("android.permission.READ_PHONE_STATE".equals(s)) {
			return "获取手机信息权限  ";
		} else if ("android.permission.CALL_PHONE".equals(s)) {
			return "电话权限  ";
		} else if ("android.permission.CAMERA".equals(s)) {
			return "相机权限  ";
		} else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(s)) {
			return "读写手机储存权限  ";
		} else if ("android.permission.ACCESS_COARSE_LOCATION".equals(s)) {
			return "定位权限  ";
		} else {
			return "";
		}
	}
}
