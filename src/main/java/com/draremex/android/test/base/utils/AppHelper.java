/*
 * Static helpers with no shared state, each working on the Context, path or value passed in. They
 * render HTML into a TextView with clickable links, compute days since a stored first-use date,
 * and seed a fixed set of tip notes into the local record database. Others build device
 * identifiers and report them, read the install channel from the app's own APK, and handle files,
 * bitmaps, phone masking and package checks. Failures are mostly caught and turned into a default
 * such as null, false, "", 3 or "1.0".
 */
package com.draremex.android.test.base.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import cn.dalmevia.android.downloader.db.RecordDBController;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.domain.Imei;
import com.draremex.android.test.domain.Note;
import com.draremex.android.test.view.SpanForHtmlClickable;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppHelper {

    /**
     * 将html中的链接转成可点击
     * 
     * @param convertview
     * @param content
     */
    public static void setHtmlText(final Context context, TextView convertview,
            String content) {
        convertview.setText(content);

        // The LinkMovementMethod is what routes taps to the clickable spans added below; without
        // it the links would not respond.
        convertview.setText(Html.fromHtml(content));
        convertview.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = convertview.getText();// 获取字符串对象
        // 只有Spannable时才处理链接,不能盲目强转
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) convertview.getText();
            URLSpan[] urlSpans = spannable
                    .getSpans(0, end, URLSpan.class);
            // Span positions are read from the original spannable below, because clearSpans leaves
            // this copy with none to query.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                LogUtils.debug("123321{}", urlSpan.getURL());
                style.setSpan(
                        new SpanForHtmlClickable(context, urlSpan.getURL()),
                        spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ForegroundColorSpan[] colorSpans = spannable.getSpans(0, end,
                    ForegroundColorSpan.class);
            if (colorSpans != null && colorSpans.length > 0)
                for (ForegroundColorSpan colorSpan : colorSpans) {
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(
                            colorSpan.getForegroundColor());
                    style.setSpan(colorSpan2, spannable.getSpanStart(colorSpan),
                            spannable.getSpanEnd(colorSpan),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            convertview.setText(style);

        }
    }

    /**
     * Whole days elapsed since the date stored under "FIRSTTIME" in yyyy-MM-dd form. The division
     * by 86400000 truncates: if that date's local midnight was 36 hours ago, 129600000 / 86400000
     * gives 1. A missing, empty or unparsable value returns 3.
     */
    public static int getDaysSinceFirstTime(Context context) {
        int days = 3;
        String firstTime = PreferenceUtils.getInstance(context).getString(
                "FIRSTTIME");
        if (firstTime != null && !firstTime.equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(format.parse(firstTime));
                long time = calendar.getTimeInMillis();
                // The long quotient is passed through a String to parseInt, so a result outside
                // int range throws and also falls back to 3.
                return Integer.parseInt(String
                        .valueOf((new Date().getTime() - time) / 86400000L));
            } catch (Exception e) {
                // 可能出现时间转换异常,这里就使用默认值返回
            }
        }
        return days;
    }

    /**
     * Writes 13 fixed tip texts as notes, each with showstyle 2 and style 2, through
     * newOrUpdateNote.
     */
    public static void seedNotes(Context context) {
        List<String> contents = new ArrayList<String>();
        contents.add("会计电算化考试的时候有60分实际操作题，所以这个科目的学习要以看是视频为主哦！");
        contents.add("关于拿证最新的规定是：3个科目考试要一次通过才能拿到会计证。所以你一定要加把劲把3个科目都学了哦！");
        contents.add("做多选题时，向上滑动屏幕可以直接提交答案");
        contents.add("知识点掌握情况是根据您的做题记录计算出来的，他能很好的反应您对整个会计证考试的掌握情况");
        contents.add("会计证考试是题库抽题，虽然有一定的抽取概率不同的问题，但基本什么知识点都有可能抽到滴！所以你要尽量对每个知识点都有印象哦！");
        contents.add("现在您是在学习考会计证的内容，在考下来会计证后，还可以来听会计实操课程哦！对您快速上手会计工作非常有用哦！");
        contents.add("会计证是机考，整体考试难度较低，所以大家只要安安心心多刷一些题，就能够通过考试滴！要有信心哦！");
        contents.add("个人中心下的兑换中心内可以直接用学币兑换CPA高级课程");
        contents.add("如果您的考试地区和时间有所更改，可直接在个人中心下的考试时间/地区处更改，我们会根据您最新的情况帮您规划学习题量。");
        contents.add("在知识点列表页可以下载知识点视频哦！");
        contents.add("做题是有技巧的，所以做好多多的看老师给您做的视频解析哦！");
        contents.add("首页左上角的加号可进入工作清单和技能清单，里面可以看到会计行的各岗位薪资等情况及岗位职责等");
        contents.add("您的考试时间请务必在个人中心内改为正确的日期，这样才能方便我们给您提供学习刷题的最佳建议");
        for (String content : contents) {
            RecordDBController dbController = RecordDBController
                    .getInstance(context);
            Note note = new Note();
            note.setShowstyle(2);
            note.setStyle(2);
            note.setContent(content);
            dbController.newOrUpdateNote(note);
        }
    }

    /**
     * Returns JSON with "mac" and "device_id", or null if any step throws. The device id falls
     * back from the telephony id to the Wi-Fi MAC and then to ANDROID_ID, each used only when the
     * earlier one is empty. The push registration id is only logged and does not go into the JSON.
     */
    public static String getDeviceInfo(Context context) {
        try {
            String device_token = UmengRegistrar.getRegistrationId(context);
            LogUtils.debug("device_token{}", device_token);

            org.json.JSONObject json = new org.json.JSONObject();

            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String deviceId = tm.getDeviceId();

            WifiInfo wifiInfo = wifi.getConnectionInfo();
            String mac = wifiInfo.getMacAddress();
            json.put("mac", mac);

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = mac;
            }

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", deviceId);
            String deviceInfoStr = json.toString();
            return deviceInfoStr;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 判断栈顶Activity的类名是否包含指定的名字
     * 
     * @return boolean
     */
    public static boolean isTopActivity(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
        if (taskInfoList != null && taskInfoList.size() > 0) {
            ComponentName componentInfo = taskInfoList.get(0).topActivity;
            String currentActivityName = componentInfo.getClassName();
            return currentActivityName.contains(className);
        }
        return false;
    }

    /**
     * Returns null when the file is missing, when decoding throws, or when BitmapFactory cannot
     * decode the file.
     */
    public static Bitmap decodeBitmap(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return BitmapFactory.decodeFile(filePath);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Only regular files are deleted; a directory or a missing path returns false.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Also true for directories; an exception while checking, such as a null path, gives false.
     */
    public static boolean fileExists(String filePath) {
        boolean exists = false;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                exists = true;
            }
        } catch (Exception e) {

        }
        return exists;
    }

    /**
     * Keeps characters 0–2 and everything from index 7, so an 11-digit number shows its first
     * three digits, four asterisks and its last four digits. Input that StringUtils.isPhone
     * rejects is returned unchanged.
     */
    public static String maskPhone(String phone) {
        if (StringUtils.isPhone(phone)) {
            return phone.substring(0, 3) + "****"
                    + phone.substring(7, phone.length());
        }
        return phone;
    }

    @SuppressWarnings({ "rawtypes", "resource" })
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        String channel = "";
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = ((ZipEntry) entries.nextElement()).getName();
                if (name.contains("mtchannel")) {
                    channel = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        String[] type = channel.split("_");
        if (type != null && type.length >= 2)
            return channel.substring(type[0].length() + 1);

        return "";
    }

    /**
     * Raw telephony device id with no fallback, unlike getDeviceInfo.
     */
    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return deviceId;
    }

    /**
     * The "imei" preference works as a done flag. It is set to 1 only when the save callback
     * reports no error, so later calls retry until one save succeeds. Nothing is sent when the
     * device id is null.
     */
    public static void saveImei(final Context context) {
        int imei = PreferenceUtils.getInstance(context).getInt("imei");
        if (imei < 1) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (deviceId != null) {
                Imei imeiobj = new Imei();
                imeiobj.setImei(deviceId);
                imeiobj.saveEventually(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            PreferenceUtils.getInstance(context).putInt(
                                    "imei", 1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Linear scan of all installed packages by exact name match.
     */
    public static boolean isPackageInstalled(Context context, String strPackage) {
        boolean isAppInstalled = false;
        List<PackageInfo> pinfo = context.getPackageManager()
                .getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i). packageName;
                if (pn.equals(strPackage)) {
                    isAppInstalled = true;
                    break;
                }
            }
        }

        return isAppInstalled;
    }

    /**
     * Uses the drawable's intrinsic size. An ARGB_8888 bitmap is chosen unless the drawable
     * reports OPAQUE; in that case RGB_565 is used, which has no alpha channel.
     * Bitmap.createBitmap rejects a width or height of 0 or less, which is what drawables without
     * an intrinsic size report.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),

        drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888

        : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        // Bounds must be set before draw, since a drawable paints into its bounds rather than into
        // the canvas size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),

        drawable.getIntrinsicHeight());

        drawable.draw(canvas);

        return bitmap;

    }
    
    /**
     * Returns the manifest versionName, or "1.0" if the package lookup throws.
     */
    public static String getVersionName(Context context) {
        String versionName = "1.0";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
