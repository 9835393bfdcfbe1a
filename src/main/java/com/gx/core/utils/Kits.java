package com.gx.core.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Small static helpers grouped by topic.
 */
public class Kits {

    public static class Empty {

        /**
         * True for null, an empty char sequence, collection, map or array; false for anything else.
         */
        public static boolean check(Object o) {
            if (o == null) return true;
            if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
            if (o instanceof TextView) return ((TextView) o).length() == 0;
            if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
            if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
            return o.getClass().isArray() && Array.getLength(o) == 0;
        }

        /**
         * True when the view shows no text once trimmed.
         */
        public static boolean checkText(TextView view) {
            return Text.getTextTrim(view).length() == 0;
        }
    }

    public static class Text {

        public static String getText(TextView view) {
            return view.getText().toString();
        }

        public static String getTextTrim(TextView view) {
            return getText(view).trim();
        }

        /** Throws NumberFormatException when the text is not a number. */
        public static float getTextFloat(TextView view) {
            return Float.parseFloat(getTextTrim(view));
        }

        /** Throws NumberFormatException when the text is not a whole number. */
        public static int getTextInt(TextView view) {
            return Integer.parseInt(getTextTrim(view));
        }
    }

    public static class Date {

        /** "yyyy-MM-dd HH:mm:ss" in the device time zone. */
        public static String getYmdhms(long millis) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(millis);
        }

        /** "MM-dd HH:mm:ss" in the device time zone. */
        public static String getMdhmsLink(long millis) {
            return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(millis);
        }

        /** Seconds left until the end of today (device time zone). */
        public static int getRightSeconds() {
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, 1);
            end.set(Calendar.HOUR_OF_DAY, 0);
            end.set(Calendar.MINUTE, 0);
            end.set(Calendar.SECOND, 0);
            end.set(Calendar.MILLISECOND, 0);
            return (int) ((end.getTimeInMillis() - System.currentTimeMillis()) / 1000);
        }

        /** A duration as "mm:ss", e.g. 1,050,000 ms gives "17:30". */
        public static String getMs(long millis) {
            long seconds = Math.max(0, millis) / 1000;
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }

        /** Hour of the day "HH" in the device time zone. */
        public static String getHH(long millis) {
            return new SimpleDateFormat("HH", Locale.getDefault()).format(millis);
        }

        /** "HH:mm" in the device time zone. */
        public static String getHm(long millis) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(millis);
        }

        /** Day of the month, 1 to 31. */
        public static int getDay(long millis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            return calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    public static class Dimens {

        public static int dpToPxInt(Context context, float dp) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
        }
    }

    public static class File {

        /**
         * Writes the bitmap as "name.jpg" into the shared Pictures folder and returns the file.
         */
        public static java.io.File savePhoto(String name, Bitmap bitmap) {
            java.io.File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            java.io.File file = new java.io.File(dir, name + ".jpg");
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                throw new IllegalStateException("cannot save " + file, e);
            }
            return file;
        }

        /**
         * Asks the media scanner to index the file so it shows in the gallery.
         */
        public static void flushMedia(Context context, java.io.File file) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }

        public static boolean isFileExist(String path) {
            return path != null && new java.io.File(path).exists();
        }
    }
}
