package app.format;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.ui.base.AppUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class NumberFormats {

    /**
     * Returns the last character as a digit, but only when the string holds a digit somewhere:
     * "a7" gives 7, "12a" gives 0 because the final character fails to parse, and "abc" gives 0
     * without parsing.
     */
    public static int lastDigit(String amount) {
        boolean valid = Pattern.compile("[0-9]").matcher(amount).find();
        int last = 0;
        if (valid) {
            Object digit = amount.substring(amount.length() - 1);
            try {
                last = Integer.parseInt(digit.toString());
            } catch (Exception e) {
            }
        }
        return last;
    }

    /**
     * Converts the window width from pixels to dp by dividing by screen density and rounding, e.g.
     * 1080 px at density 2.625 gives 411. Any context that is not an Activity throws
     * ClassCastException, which is logged and yields 0, as do a null context and an
     * OutOfMemoryError.
     */
    public static int screenWidthDp(Context context) {
        DisplayMetrics metrics = null;
        try {
            if (context != null) {
                metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            if (metrics != null) {
                return Math.round(
                        metrics.widthPixels / context.getResources().getDisplayMetrics().density);
            } else return 0;
        }
        catch (OutOfMemoryError ignored){}
        catch (Exception e) {
            AppUtils.logException(e);
        }
        return 0;
    }

    /**
     * Null, empty text and anything Double.parseDouble rejects all come back as 0.0, so callers
     * cannot tell them from a real zero.
     */
    public static Double toDouble(Object o) {
        if (o == null) return 0.0;
        String strValue = o.toString();
        if (TextUtils.isEmpty(strValue)) return 0.0;
        Double val = 0.0;
        try {
            val = Double.parseDouble(strValue);
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Formats a number with a metric suffix, e.g. 1500 becomes "1.5k".
     */
    public static String humanReadable(long n) {
        // Negating Long.MIN_VALUE overflows back to itself, so it is nudged up by one before the
        // sign is split off.
        if (n == Long.MIN_VALUE) return humanReadable(Long.MIN_VALUE + 1);
        if (n < 0L) return "-" + humanReadable(-n);
        if (n < 1000L) return Long.toString(n);
        // floorEntry picks the largest divisor not above n, e.g. 1500 maps to 1000 and "k"; every
        // n from 1000 up finds one because the table starts there.
        Map.Entry<Long, String> e = suffixes.floorEntry(n);
        Long divideBy = e.getKey();
        String suffix = e.getValue();
        int formatNumberAsIsRes;
        long truncated = n / (divideBy / 10); //the number part of the output times 10
        // One decimal is kept only when the scaled value is below 100 and not a multiple of ten:
        // 1500 gives truncated 15 and prints "1.5k", 2000 gives 20 and prints "2k", and 12345
        // gives 123, past 100, so it prints "12k".
        formatNumberAsIsRes = truncated < 100 && (double) truncated / 10 != truncated / 10 ? 1 : 0;
        return formatNumberAsIsRes != 0 ? new StringBuilder()
                .append((double) truncated / 10)
                .append(suffix).toString() :
                new StringBuilder().append(truncated / 10).append(suffix).toString();
    }

    /**
     * Ordered by divisor so floorEntry can find the band; it is public and mutable, so a change
     * made anywhere alters later humanReadable output.
     */
    public static final NavigableMap<Long, String> suffixes = new TreeMap<Long, String>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Formats amount with the DecimalFormat pattern. Zero, null and unparsable amounts return "0"
     * without using it. An invalid pattern falls back to amount.toString().
     */
    public static String formatDecimal(Object amount, String pattern) {
        String value = null;
        try {
            double val = toDouble(amount);
            if (val == 0) return "0";
            else {
                DecimalFormat format = new DecimalFormat(pattern);
                value = format.format(val);
            }
        } catch (Exception e) {
            return amount.toString();
        }
        return value;
    }

    public static Float toFloat(Object o) {
        if (o == null) return Float.valueOf(0);
        Float val = Float.valueOf(0);
        try {
            String strValue = o.toString();
            val = Float.valueOf(strValue);
        } catch (Exception e) {
        }
        return val;
    }


    public static boolean isNumeric(String str) {
        str.equals("87.5");
        //test 1
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {

        }
        //test 2
        boolean valid = str.matches("-?\\d+(\\.\\d+)?");
        if (valid) return valid;
        //test 3
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        // The locale-aware parser reads as far as it can, and the string counts as numeric only if
        // every character was consumed, so "1,234" passes where grouping uses a comma, and an
        // empty string passes since both lengths are 0.
        formatter.parse(str, pos);
        return str.length() == pos.getIndex();
    }

    public static String formatTwoDecimals(Object amount) {
        String value = null;
        try {
            double val = toDouble(amount);
            if (val == 0) return "0";
            else {
                // "%.2f" rounds to two places in the default locale, then a ".00" tail is dropped:
                // 12.0 becomes "12", 3.004 becomes "3", while 12.5 stays "12.50".
                value = String.format("%.2f", val);
                if (value.contains(".00")) value = value.replace(".00", "");
            }
        } catch (Exception e) {
            return amount.toString();
        }
        return value;
    }

    public static String capitalize(String s) {
        // "hELLO" becomes "Hello"; an empty string throws StringIndexOutOfBoundsException.
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }


}
