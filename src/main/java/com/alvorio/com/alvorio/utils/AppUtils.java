/*
 * Static helpers with no state of their own: MD5 hex digests, package version and meta-data
 * lookups, keyboard hiding, and date parsing and comparison. Further helpers build image URL
 * suffixes, size an image cache and run a login check dialog. Most date helpers build a new
 * SimpleDateFormat per call. When input is empty or fails to parse, they fall back to 0, false or
 * an empty string and print the stack trace instead of throwing. parseDateTime fixes the pattern
 * yyyy-MM-dd HH:mm:ss and feeds getWeekday and getDayOffset.
 */
package com.alvorio.com.alvorio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.MyApplication;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppUtils {
  /**
   * Returns the lowercase hex MD5 of string's UTF-8 bytes, always 32 characters; a null string
   * throws NullPointerException.
   */
  public static String md5(String string) {
    byte[] hash;
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      hash = digest.digest(string.getBytes("UTF-8"));
    } catch (NoSuchAlgorithmException e) {
      // Both checked exceptions are rethrown as unchecked, since every Java platform must provide
      // MD5 and UTF-8.
      throw new RuntimeException("Huh, MD5 should be supported?", e);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException("Huh, UTF-8 should be supported?", e);
    }

    StringBuilder hex = new StringBuilder(hash.length * 2);
    byte[] bytes = hash;
    int length = hash.length;

    for(int index = 0; index < length; ++index) {
      byte b = bytes[index];
      // b & 255 turns the signed byte into 0 to 255; values below 16 get a leading zero so each
      // byte takes two digits, e.g. 0x0A becomes "0a" rather than "a".
      if((b & 255) < 16) {
        hex.append("0");
      }

      hex.append(Integer.toHexString(b & 255));
    }

    return hex.toString();
  }

  /**
   * Returns the manifest versionCode, or 0 when the package lookup fails.
   */
  public static int getVersionCode(Context context) {
    int versionCode = 0;

    try {
      versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      Logger.e("Utils.getVersionCode", new Object[]{"get version code failed"});
    }

    return versionCode;
  }

  /**
   * Returns versionName, or an empty string when the package lookup fails.
   */
  public static String getVersionName(Context context) {
    String versionName = "";

    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Logger.e("Utils.getVersionName", new Object[]{"get version name failed"});
    }

    return versionName;
  }

  /**
   * "input_method" is the value of Context.INPUT_METHOD_SERVICE; the keyboard is hidden for the
   * window that et is attached to.
   */
  public static void hideKeyboard(Context context, EditText et) {
    InputMethodManager manager = (InputMethodManager)context.getSystemService("input_method");
    manager.hideSoftInputFromWindow(et.getWindowToken(), 0);
  }

  /**
   * Formats the current moment with the given pattern in the default locale and time zone.
   */
  public static String getCurrentTime(String format) {
    SimpleDateFormat formatter = new SimpleDateFormat(format);
    Date curDate = new Date();
    return formatter.format(curDate);
  }

  /**
   * Returns toTime minus fromTime in milliseconds, both parsed with format; the result is negative
   * when toTime is earlier, and 0 when either is empty or fails to parse, which looks the same as
   * equal times.
   */
  public static long getTimeDifference(String fromTime, String toTime, String format) {
    long diffTime = 0L;
    if(!TextUtils.isEmpty(fromTime) && !TextUtils.isEmpty(toTime)) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date from = sdf.parse(fromTime);
        Date to = sdf.parse(toTime);
        diffTime = to.getTime() - from.getTime();
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    return diffTime;
  }

  /**
   * Milliseconds from fromTime to now: positive for past times, negative for future ones, 0 on
   * empty or unparseable input.
   */
  public static long getElapsedSince(String fromTime, String format) {
    long diffTime = 0L;
    if(!TextUtils.isEmpty(fromTime)) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date from = sdf.parse(fromTime);
        Date now = new Date();
        diffTime = now.getTime() - from.getTime();
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    return diffTime;
  }

  /**
   * Returns true when timeStr is at or after the current moment, i.e. now minus it is zero or
   * less, and false for past, empty or unparseable input. Example: a time one hour ahead gives
   * -3600000 ms, so true.
   */
  public static boolean isBeforeNow(String timeStr, String format) {
    boolean isBefore = false;
    if(!TextUtils.isEmpty(timeStr)) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date from = sdf.parse(timeStr);
        Date now = new Date();
        if(now.getTime() - from.getTime() <= 0L) {
          isBefore = true;
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    return isBefore;
  }

  /**
   * Returns true only when toTime is strictly earlier than fromTime; equal times and empty or
   * unparseable input give false.
   */
  public static boolean isBefore(String fromTime, String toTime, String format) {
    boolean isBefore = false;
    if(!TextUtils.isEmpty(fromTime) && !TextUtils.isEmpty(toTime)) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date from = sdf.parse(fromTime);
        Date to = sdf.parse(toTime);
        if(to.getTime() - from.getTime() < 0L) {
          isBefore = true;
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    return isBefore;
  }

  /**
   * Appends a size suffix to oldUrl: the width, then width times scale truncated to int. Example:
   * width 200 and scale 1.5 give url@200w_300h_1e_1c; width 201 and scale 0.5 give height 100.
   */
  public static String buildImageUrlByScale(String oldUrl, int width, float scale) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(oldUrl).append("@").append(width).append("w_").append((int)((float)width * scale)).append("h_1e_1c");
    return buffer.toString();
  }

  public static String buildImageUrlByRatio(String oldUrl, float ratio) {
    // Width comes from DisplayUtil's screen width and height is that width times ratio, truncated;
    // a screen width of 1080 and ratio 0.5 give @1080w_540h_1e_1c.
    int frameHeight = (int)((float)DisplayUtil.getScreenWidth() * ratio);
    StringBuffer buffer = new StringBuffer();
    buffer.append(oldUrl).append("@").append((int)DisplayUtil.getScreenWidth()).append("w_").append(frameHeight).append("h_1e_1c");
    return buffer.toString();
  }

  /**
   * The width part is the screen width from DisplayUtil, and frameHeight is used as given.
   */
  public static String buildImageUrlByWidth(String oldUrl, int frameHeight) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(oldUrl).append("@").append((int)DisplayUtil.getScreenWidth()).append("w_").append(frameHeight).append("h_1e_1c");
    return buffer.toString();
  }

  public static String buildImageUrlBySize(String oldUrl, int width, int height) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(oldUrl).append("@").append(width).append("w_").append(height).append("h_1e_1c");
    return buffer.toString();
  }

  public static String buildImageUrlSquare(String oldUrl, int size) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(oldUrl).append("@").append(size).append("w_").append(size).append("h_1e_1c");
    return buffer.toString();
  }

  /**
   * Parses dateStr with fromFormat and re-formats it with toFormat, e.g. "14:30" from HH:mm to
   * HHmm gives "1430"; empty or unparseable input returns an empty string.
   */
  public static String convertDateFormat(String fromFormat, String dateStr, String toFormat) {
    String result = "";
    if(!TextUtils.isEmpty(dateStr)) {
      SimpleDateFormat sdfIn = new SimpleDateFormat(fromFormat);
      if(!TextUtils.isEmpty(dateStr)) {
        try {
          Date date = sdfIn.parse(dateStr);
          SimpleDateFormat sdf = new SimpleDateFormat(toFormat);
          result = sdf.format(date);
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
    }

    return result;
  }

  /**
   * Parses dateStr as yyyy-MM-dd HH:mm:ss and returns its one-character Chinese weekday; any
   * failure, including a null date from a failed parse, is swallowed and yields an empty string.
   */
  public static String getWeekday(String dateStr) {
    String weekday = "";
    try {
      if(!TextUtils.isEmpty(dateStr)) {
        Date date = parseDateTime(dateStr);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        // Field 7 is Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday).
        weekday = weekdayName(cal1.get(7));
      } else {
        weekday = "";
      }
    } catch (Exception e) {
    }

    return weekday;
  }

  /**
   * Maps Calendar's day-of-week numbers to Chinese weekday characters, with 1 as Sunday; any other
   * number returns an empty string.
   */
  public static String weekdayName(int dayOfWeek) {
    String weekday = "";
    switch(dayOfWeek) {
      case 1:
        weekday = "日";
        break;
      case 2:
        weekday = "一";
        break;
      case 3:
        weekday = "二";
        break;
      case 4:
        weekday = "三";
        break;
      case 5:
        weekday = "四";
        break;
      case 6:
        weekday = "五";
        break;
      case 7:
        weekday = "六";
    }

    return weekday;
  }

  /**
   * Returns the text before the first comma: "a,b,c" gives "a", a string without commas comes back
   * whole, and null or empty gives an empty string.
   */
  public static String getFirstSegment(String dateRange) {
    return !TextUtils.isEmpty(dateRange)?dateRange.split(",")[0]:"";
  }

  /**
   * Returns "am" for hours 0 to 11 and "pm" for 12 to 23 of a yyyy-MM-dd HH:mm:ss string, judged
   * in the default time zone; unparseable input gives an empty string.
   */
  public static String getAmPm(String fromTime) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date = null;
    String amPm = "";
    try {
      date = format.parse(fromTime);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      amPm = calendar.get(Calendar.AM_PM) == Calendar.AM ? "am" : "pm";
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return amPm;
  }

  /**
   * Counts calendar days between fromTime and today, ignoring the time of day. The earlier of the
   * two is used as the start, so the result is never negative. Any exception, such as one from an
   * unparseable string, gives 0.
   */
  public static int getDayOffset(String fromTime) {
    int dayOffset = 0;
    try {
      Date date = parseDateTime(fromTime);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      date = new Date();
      Calendar tarCalendar = Calendar.getInstance();
      tarCalendar.setTime(date);
      Calendar fromCalendar = calendar;
      Calendar toCalendar = tarCalendar;
      if (calendar.after(tarCalendar)){
        fromCalendar = tarCalendar;
        toCalendar = calendar;
      }
      int fromYear = fromCalendar.get(Calendar.YEAR);
      int toYear = toCalendar.get(Calendar.YEAR);
      // In the same year the answer is just the day-of-year difference.
      dayOffset = toCalendar.get(Calendar.DAY_OF_YEAR) - fromCalendar.get(Calendar.DAY_OF_YEAR);
      if (fromYear != toYear) {
        // Example: from day 365 of a 365-day year to day 1 of the next, the base is 1 - 365 =
        // -364; the loop adds 365 once and stops at the target year, giving 1. Each pass adds the
        // actual length of the year the clone is in, so leap years count 366.
        Calendar clone = (Calendar) fromCalendar.clone();
        // add the length of every year from the earlier date up to the later one
        do{
          int maximum = clone.getActualMaximum(Calendar.DAY_OF_YEAR);
          dayOffset += maximum;
          clone.add(Calendar.YEAR, 1);
        } while(clone.get(Calendar.YEAR) != toYear);
      }
    } catch (Exception e) {
      dayOffset = 0;
    }
    return dayOffset;
  }

  /**
   * Parses with the fixed pattern yyyy-MM-dd HH:mm:ss; when the string does not match it prints
   * the trace and returns null, so callers must handle null.
   */
  public static Date parseDateTime(String fromTime) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date = null;
    try {
      date = format.parse(fromTime);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return date;
  }

  public static String formatDate(Date date, String formatOut) {
    SimpleDateFormat format = new SimpleDateFormat(formatOut);
    return format.format(date);
  }

  /**
   * Removes the dashes and compares both strings as integers, e.g. "3-15" becomes 315 and "3-20"
   * becomes 320, so the result is true; either side empty also gives true. Non-numeric text, or
   * digits beyond int range, throws NumberFormatException.
   */
  public static boolean isNotAfter(String date1, String date2) {
    return TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2) || Integer.valueOf(date1.replace("-", "")).intValue() <= Integer.valueOf(date2.replace("-", "")).intValue();
  }

  /**
   * Reads a string from the application's manifest meta-data; 128 is PackageManager.GET_META_DATA,
   * without which metaData is not filled. Returns null for a null context, an empty key, a missing
   * package, absent meta-data or a missing key.
   */
  public static String getMetaData(Context context, String key) {
    if(context != null && !TextUtils.isEmpty(key)) {
      try {
        PackageManager packageManager = context.getPackageManager();
        if(packageManager != null) {
          ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
          if(applicationInfo != null && applicationInfo.metaData != null) {
            String value = applicationInfo.metaData.getString(key);
            return value;
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }

    return null;
  }

  /**
   * "mounted" is the value of Environment.MEDIA_MOUNTED.
   */
  public static boolean isExternalStorageMounted() {
    return Environment.getExternalStorageState().equals("mounted");
  }

  /**
   * Picks a cache size in bytes from the per-app memory class, in megabytes: below 32 MiB gives 4
   * MiB, below 64 gives 6, below 128 gives 12, below 192 gives 18, below 256 gives 24, otherwise
   * 48. Example: memClass 64 makes size exactly 64 MiB, which is not below 64, so 12 MiB
   * (12582912).
   */
  public static int getImageCacheSize() {
    int memClass = ((ActivityManager)MyApplication.getInstance().getSystemService("activity")).getMemoryClass();
    int size = Math.min(1048576 * memClass, 2147483647);
    return size < 33554432?4194304:(size < 67108864?6291456:(size < 134217728?12582912:(size < 201326592?18874368:(size < 268435456?25165824:50331648))));
  }

  /**
   * Returns true when a token is stored. Otherwise it shows a dialog that cannot be cancelled or
   * dismissed by an outside tap and returns false at once, without waiting for a choice. The
   * negative button only dismisses the dialog, while the positive button is handled by
   * LoginRedirectListener.
   */
  public static boolean checkLoginOrPrompt(Activity activity) {
    if(TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
      AlertDialog.Builder builder = new AlertDialog.Builder(ToastUtils.getDialogTheme(activity));
      builder.setTitle(R.string.no_login);
      builder.setMessage(R.string.login_go);
      builder.setNegativeButton(R.string.look_again, null);
      builder.setPositiveButton(R.string.go_login, new LoginRedirectListener(activity));
      builder.setCancelable(false);
      AlertDialog alertDialog = builder.create();
      alertDialog.setCanceledOnTouchOutside(false);
      tintDialog(alertDialog, MyApplication.getInstance().getResources().getColor(R.color.main_color));
      return false;
    } else {
      return true;
    }
  }

  /**
   * Shows the dialog before tinting, because an AlertDialog's title views exist only once it has
   * been shown; the divider and title are found by their framework ids, and a missing divider is
   * skipped.
   */
  public static void tintDialog(AlertDialog alertDialog, int tintColor) {
    alertDialog.show();
    View dividerView = alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
    if(dividerView != null) {
      dividerView.setBackgroundColor(tintColor);
    }
    TextView alertTitle = (TextView)alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
    alertTitle.setTextColor(tintColor);
  }

  /**
   * Collects every installed package name and checks the list for packageName; a null list from
   * the manager yields false.
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
    List packageList = new ArrayList();
    if(installedPackages != null) {
      for(int i = 0; i < installedPackages.size(); ++i) {
        PackageInfo packageInfo = (PackageInfo)installedPackages.get(i);
        packageList.add(packageInfo.packageName);
      }
    }

    return packageList.contains(packageName);
  }
}
