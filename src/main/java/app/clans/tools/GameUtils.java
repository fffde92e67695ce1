/*
 * Static helpers for a game companion screen: piecewise-linear conversions between resource
 * amounts, costs, gem prices, upgrade levels and seconds, plus formatting, parsing and a few
 * intent and overlay launchers. The numeric conversions read index-aligned breakpoint tables and
 * interpolate linearly between neighbouring entries, returning -1 on an exception or stack
 * overflow. For the overlay path, requestOverlayPermission either opens the system overlay setting
 * or calls showFrontClassicPreview, which shows the FloatViewManager once and then calls
 * openClashLinkIfInstalled.
 */
package app.clans.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.mellaren.of.clans.baselinks._activities.DetailActivity;
import com.mellaren.of.clans.baselinks._activities.ImageDownloadActivity;
import com.mellaren.of.clans.baselinks._activities.base_editor.FloatViewManager;
import com.mellaren.of.clans.baselinks.coc._coc_mapper.Mapper_Activity;

import app.ui.base.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GameUtils {

    /**
     * Breakpoints for costForAmount: costHigh[i] is the cost at amount amountStart[i], e.g. 5 at
     * 1,000; values between breakpoints are interpolated.
     */
    public static final double[] costHigh = new double[]{1, 5, 25, 125, 600, 3_000};
    public static final double[] amountStart = new double[]{100, 1_000, 10_000, 100_000, 1_000_000, 10_000_000};

    /**
     * Cost column used in place of costHigh when costForAmount gets isDarkElixier, against the
     * same amountStart amounts.
     */
    public static final double[] costHighEndPortal = new double[]{1, 10, 50, 250, 1200, 6000};

    /**
     * Seconds in a minute, hour, day and week; time[i] pairs with levels[i] or
     * levels_end_portal[i] in the level and time conversions.
     */
    public static final double[] time = new double[]{60, 60 * 60, 60 * 60 * 24, 60 * 60 * 24 * 7};
    public static final double[] levels = new double[]{1, 20, 260, 1000};
    public static final double[] levels_end_portal = new double[]{1, 50, 500, 2000};

    /**
     * Opens the fixed game link only when the game package has a launch intent; lookup failures
     * are logged and leave the link unopened.
     */
    public static void openClashLinkIfInstalled(Context ctx) {
        boolean canOpenLink = false;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.supercell.clashofclans");
            if (intent != null) {
                canOpenLink = true;
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        if (canOpenLink) {
            AppUtils.openUrl(ctx, "https://link.clashofclans.com/");
        }
    }

    public static void showFrontClassicPreview(Uri clipboard, Context context) {
        try {
            // A null Uri skips both the floating view and the link.
            if (clipboard != null) {
                FloatViewManager mng = new FloatViewManager(context, clipboard);
                try {
                    // The static isShowing flag is set before show is posted to the UI thread, so
                    // repeated calls do not open a second floating view; the link attempt below
                    // runs either way.
                    if (!FloatViewManager.isShowing) {
                        FloatViewManager.isShowing = true;
                        mng.activity.runOnUiThread(mng::show);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                openClashLinkIfInstalled(context);
            }
        }
        catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds by repeated division and remainder,
     * then drops zero units. For example, 3,725 gives 0d 1h 2m 5s and then 1h 2m 5s, and 3,600
     * ends as 1h. Each part is rounded to a whole number with grouping separators.
     */
    public static String formatDuration(double s) {
        String fs = "N/A";
        try {
            double d = Math.floor(s / (60 * 60 * 24));
            s %= (60 * 60 * 24);
            double h = Math.floor(s / (60 * 60));
            s %= (60 * 60);
            double m = Math.floor(s / (60));
            s %= (60);
            fs = String.format("%sd %sh %sm %ss",
                    String.format("%1$,.0f", d),
                    String.format("%1$,.0f", h),
                    String.format("%1$,.0f", m),
                    String.format("%1$,.0f", s)
            );
        } catch (Exception ignored) {
        }
        // Leading zero units are only stripped at the start of the text
        if (fs.startsWith("0d 0h 0m ")) {
            fs = fs.substring("0d 0h 0m ".length());
        } else if (fs.startsWith("0d 0h ")) {
            fs = fs.substring("0d 0h ".length());
        } else if (fs.startsWith("0d ")) {
            fs = fs.substring("0d ".length());
        }
        // Trailing zero units are removed longest first, so 1h 0m 0s collapses to 1h rather than
        // stopping at 1h 0m.
        return fs
                .replace(" 0h 0m 0s", "")
                .replace(" 0m 0s", "")
                .replace(" 0s", "");
    }

    /**
     * Maps an amount to a cost with its own local tables (amounts 1 to 100,000 against costs 1 to
     * 3,000), interpolating inside the segment that holds c and rounding. Example c = 50: the
     * segment from 10 to 100 costs 5 to 25, so 5 + 40 / 4.5 = 13.9, rounded to 14.
     */
    public static double amountToCost(double c) {
        try {
            double[] amountStart = new double[]{1, 10, 100, 1000, 10000, 100000};
            double[] costHigh = new double[]{1, 5, 25, 125, 600, 3000};
            if (c <= 0.0d) {
                return 0d;
            }
            if (c <= amountStart[0]) {
                return costHigh[0];
            }
            for (int i = 1; i < costHigh.length - 1; i++) {
                double ams = amountStart[i];
                if (c <= ams) {
                    double diffCost = costHigh[i] - costHigh[i - 1];
                    double diffAm = ams - amountStart[i - 1];
                    double divi = diffAm / diffCost;
                    return Math.round((double) (costHigh[i - 1] + (c - amountStart[i - 1]) / divi));
                }
            }
            // Amounts up to 200,000 extend the last segment (10,000 to 100,000, costs 600 to
            // 3,000); 200,000 gives 600 + 190,000 / 37.5, rounded to 5,667.
            if (c <= 200_000) {
                int costHighLast = costHigh.length - 1;
                double diffCost = costHigh[costHighLast] - costHigh[costHighLast - 1];
                double diffAm = amountStart[costHighLast] - amountStart[costHighLast - 1];
                double divi = diffAm / diffCost;
                return Math.round((double) (costHigh[costHighLast - 1] + (c - amountStart[costHighLast - 1]) / divi));
            }
            // Larger amounts split into whole 200,000 blocks plus the remainder, e.g. 450,000
            // costs 2 × 5,667 + 1,667 = 13,001.
            return Math.floor(c / 200_000d) * amountToCost(200_000) + amountToCost(c % 200_000);
        } catch (Exception | StackOverflowError exception) {
            return -1;
        }
    }

    /**
     * Converts a level to seconds by linear interpolation between the level and time tables, using
     * l + 1 inside the segment and then taking ceil minus one. Example l = 10 on the normal table:
     * 3,540 / 19 × 10 + 60 = 1,923.16, ceil 1,924, minus one gives 1,923. Level 0 gives 0, and any
     * other level at or below levels[0], negatives included, takes the fixed value.
     */
    public static double secondsFromLevel(double l, boolean isEndgame) {
        try {
            double[] amountStart = time;
            double[] levels = GameUtils.levels;
            if (isEndgame) {
                levels = GameUtils.levels_end_portal;
            }
            double r = 0d;
            if (l != 0) {
                if (l <= levels[0]) {
                    // The first level has a fixed time
                    r = 246;
                } else {
                    if (l + 1 <= levels[1]) {
                        r = (amountStart[1] - amountStart[0]) / (levels[1] - levels[0]) * (l + 1 - levels[0]) + amountStart[0];
                    } else if (l + 1 <= levels[2]) {
                        r = (amountStart[2] - amountStart[1]) / (levels[2] - levels[1]) * (l + 1 - levels[1]) + amountStart[1];
                    } else {
                        // Levels past levels[2] all use the last segment, which keeps
                        // extrapolating beyond levels[3].
                        r = (amountStart[3] - amountStart[2]) / (levels[3] - levels[2]) * (l + 1 - levels[2]) + amountStart[2];
                    }
                    r = Math.ceil(r);
                    r -= 1;
                }
            }
            return r;
        } catch (Exception | StackOverflowError exception) {
            return -1;
        }
    }

    public static double readNumber(EditText numberInput) {
        String numberText = numberInput.getText().toString();
        return parseNumber(numberText);
    }

    /**
     * Any parse failure, including null or empty text, yields 0, so invalid input and a real 0
     * return the same value.
     */
    public static double parseNumber(String numberText) {
        double number = 0d;
        try {
            number = Double.parseDouble(numberText);
        } catch (Exception ignored) {
        }
        return number;
    }

    /**
     * On API 26 and above the list starts with TYPE_APPLICATION_OVERLAY; the older window types
     * follow in a fixed order on every version.
     */
    public static final List<Integer> getOverlayWindowTypes() {
        ArrayList<Integer> types = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            types.add(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        types.add(WindowManager.LayoutParams.TYPE_PHONE);
        types.add(WindowManager.LayoutParams.TYPE_TOAST);
        types.add(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
        types.add(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        types.add(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        return types;
    }

    /**
     * Prices a gem count greedily. Scanning from the largest pack, it takes pack i once gems
     * exceed twice the next smaller pack, then prices the remainder recursively; smaller counts
     * fall through to the smallest pack. Example 3,000: not above 13,000 or 5,000 but above 2,400,
     * so 19.99 + price(500) = 19.99 + 4.99 = 24.98. A -1 from a remainder counts as 0.
     */
    public static double priceForGems(double gems) {
        try {
            double[] gemsValue = new double[]{500, 1200, 2500, 6500, 14000};
            double[] pricePD = new double[]{4.99, 9.99, 19.99, 49.99, 99.99};

            if (gems <= 0) {
                return 0d;
            }

            for (int i = gemsValue.length - 1; i > 0; i--) {
                if (gems > gemsValue[i - 1] * 2) {
                    double pe = priceForGems(gems - gemsValue[i]);
                    return pricePD[i] + (pe < 0 ? 0 : pe);
                }
            }
            double pi = priceForGems(gems - gemsValue[0]);
            return pricePD[0] + (pi < 0 ? 0 : pi);
        } catch (Exception | StackOverflowError ignored) {
            return -1;
        }
    }

    /**
     * Works like amountToCost, but on the shared amountStart table with costHigh, or with
     * costHighEndPortal and a 3,000,000 block size when isDarkElixier is set. Example a = 500,
     * normal: the segment from 100 to 1,000 costs 1 to 5, so 1 + 400 / 225 = 2.78, rounded to 3.
     */
    public static double costForAmount(double a, boolean isDarkElixier) {
        try {
            double[] gems = GameUtils.amountStart;
            double[] goldStart = GameUtils.costHigh;
            // The default block size is the last amount breakpoint, 10,000,000.
            double base = amountStart[5];
            if (isDarkElixier) {
                goldStart = GameUtils.costHighEndPortal;
                base = 3_000_000;
            }

            if (a <= 0) {
                return 0d;
            }
            if (a <= gems[0]) {
                return goldStart[0];
            }

            for (int i = 1; i < gems.length - 1; i++) {
                double gemsX = gems[i];
                if (a <= gemsX) {
                    return Math.round((double) (goldStart[i - 1] + (a - gems[i - 1]) / ((gems[i] - gems[i - 1]) / (goldStart[i] - goldStart[i - 1]))));
                }
            }
            // Up to the block size the last segment (1,000,000 to 10,000,000) is used; beyond it
            // the amount splits into whole blocks plus a remainder.
            if (a <= base) {
                System.out.println("2" + gems.length);

                return Math.round((double) (goldStart[goldStart.length - 2] + (a - gems[gems.length - 2]) /
                        ((gems[gems.length - 1] - gems[gems.length - 2]) / (goldStart[goldStart.length - 1] - goldStart[goldStart.length - 2]))));
            }
            return Math.floor(a / base) * costForAmount(base, isDarkElixier) + costForAmount(a % base, isDarkElixier);
        } catch (Exception | StackOverflowError exception) {
            return -1;
        }
    }

    /**
     * Maps seconds back to a level. It picks the time segment holding the value, scales (time + 1
     * - segment start) by levels per second, takes the ceil and adds it to the segment's first
     * level minus one. Example 3,600 s on the normal table: 3,541 × 19 / 3,540 = 19.005, ceil 20,
     * giving level 20. Times above a week stay in the last segment.
     */
    public static double levelFromSeconds(double finalCostTime, boolean isEndGame) {
        try {
            double[] amountStart = time;
            double[] levels = GameUtils.levels;
            if (isEndGame) {
                levels = GameUtils.levels_end_portal;
            }
            double l = 0;
            if (finalCostTime > 0) {
                if (finalCostTime <= 246) {
                    l = levels[0];
                } else {
                    int index = 3;
                    if (finalCostTime <= amountStart[1]) {
                        index = 1;
                    } else if (finalCostTime <= amountStart[2]) {
                        index = 2;
                    } else if (finalCostTime <= amountStart[3]) {
                        index = 3;
                    }

                    double timeDifference = finalCostTime + 1 - amountStart[index - 1];

                    double levelDifference = levels[index] - levels[index - 1];
                    double finalTimeDiff = amountStart[index] - amountStart[index - 1];

                    double pLvlDif = (timeDifference * levelDifference) / finalTimeDiff;
                    pLvlDif = Math.ceil(pLvlDif);
                    l = levels[index - 1] + pLvlDif - 1;
                }
            }
            return l;
        } catch (Exception | StackOverflowError exception) {
            return -1;
        }
    }

    /**
     * Repeats the level-to-seconds arithmetic of secondsFromLevel with the normal tables, then
     * formats the result; level 10 gives 1,923 seconds, shown as 32m 3s.
     */
    public static String formatTimeForLevel(double l) {
        try {
            double[] amountStart = new double[]{60, 60 * 60, 60 * 60 * 24, 60 * 60 * 24 * 7};
            double r = 0d;
            double[] levels = new double[]{1, 20, 260, 1000};

            if (l != 0) {
                if (l <= levels[0]) {
                    // The first level has a fixed time
                    r = 246;
                } else {
                    if (l + 1 <= levels[1]) {
                        r = (amountStart[1] - amountStart[0]) / (levels[1] - levels[0]) * (l + 1 - levels[0]) + amountStart[0];
                    } else if (l + 1 <= levels[2]) {
                        r = (amountStart[2] - amountStart[1]) / (levels[2] - levels[1]) * (l + 1 - levels[1]) + amountStart[1];
                    } else {
                        r = (amountStart[3] - amountStart[2]) / (levels[3] - levels[2]) * (l + 1 - levels[2]) + amountStart[2];
                    }
                    r = Math.ceil(r);
                    r -= 1;
                }
            }
            return formatDuration(r);
        } catch (Exception e) {
            return "N/A";
        }
    }

    /**
     * Rounds to a whole number with the default locale's grouping separators, e.g. 1234.6 becomes
     * 1,235 in English locales.
     */
    public static String formatNumber(double value) {
        return String.format("%1$,.0f", value);
    }

    public static void startImageDownload(Context iv, String img, String text) {
        Intent intent = new Intent(iv, ImageDownloadActivity.class);
        intent.putExtra("img_path", img);
        intent.putExtra("text", text);
        iv.startActivity(intent);
    }

    /**
     * The context must be an Activity, because it is cast before the try block. On API 23 and
     * above without overlay permission, the overlay setting for this package is opened for a
     * result; otherwise the preview is shown at once.
     */
    public static void requestOverlayPermission(Uri clipboard, Context context) {
        Activity activity = (Activity) context;
        try {
            boolean fromDetailActivity = context instanceof DetailActivity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                String packageName = "package:" + context.getPackageName();
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse(packageName)
                );
                // 251 is the request code for the overlay permission result
                if (fromDetailActivity) {
                    ((AppCompatActivity) context).startActivityForResult(intent, 251);
                } else {
                    activity.startActivityForResult(intent, 251);
                }
            } else {
                GameUtils.showFrontClassicPreview(clipboard, context);
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A null or empty image string launches nothing; otherwise the string reaches the mapper
     * screen as the img extra.
     */
    public static void openMapper(String img, Context context) {
        try {
            if (!TextUtils.isEmpty(img)) {
                Intent intent = new Intent(context, Mapper_Activity.class);
                intent.putExtra("img", img);
                context.startActivity(intent);
            }
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
