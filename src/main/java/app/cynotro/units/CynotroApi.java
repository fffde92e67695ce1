/*
 * Wraps one server's mobile JSON API in blocking static calls that share a single OkHttp client
 * and build every address from CYNOTRO_ENDPOINT. Three fetch methods GET a list, parse it with
 * Gson into Model_Unit objects and stamp each with the root, category or type it was requested
 * under, so callers can file results without keeping the request. Network and parse errors inside
 * the request are caught and logged or ignored, leaving an empty or partial list. loadCachedUnits
 * chains fetchUnits into a NotesDatabase row, and updateMapViewCount posts a view once per key,
 * which it remembers in preferences.
 */
package app.cynotro.units;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.download.DownloadTask;
import app.notes.db.Note;
import app.notes.db.NotesDatabase;
import app.prefs.PrefUtils;
import app.ui.base.AppUtils;
import app.units.UnitArrayListToken;
import app.units.UnitLookup;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit_Level;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CynotroApi {

    // The server the app talks to: the system property cynotro.endpoint, else the public site.
    public static String CYNOTRO_ENDPOINT = System.getProperty("cynotro.endpoint", "https://www.cynotro.us");

    // A missing url stays missing.
    public static String toAbsoluteUrl(String url) {
        // Both http and https addresses pass through unchanged. Anything else is taken as a path
        // and appended as is, so "/img/a.png" becomes CYNOTRO_ENDPOINT + "/img/a.png".
        if (url == null || url.startsWith("http")) return url;
        return CYNOTRO_ENDPOINT + url;
    }


    /**
     * Built once in the static block below and reused by every request, so all calls share one
     * client and its connection pool.
     */
    public static OkHttpClient httpClient;

    // Shared HTTP client with fixed timeouts.
    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The 15-second call timeout covers the whole request, connecting included, so it caps the
        // 30-second connect timeout set below.
        builder.callTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        httpClient = builder.build();
    }


    public static List fetchDesigns(String rootId, String catId, String typeId, String id) {
        String endpoint = CYNOTRO_ENDPOINT + "/api/mobile/designs/";

        String tag = "";

        String subPath = "";

        // Only the map and Wp roots put the type in the path. For any other root subPath stays
        // empty and the request goes to the bare designs endpoint. Town-hall types also get the
        // category: typeId "town-hall-12" with catId "war" gives ".../designs/town-hall-12-war".
        if (!rootId.equals("Type_Root_Maps") &&
                !rootId.equals("Type_Root_Wp")) {
            subPath += tag;
        } else if (typeId.contains("town-hall-")) {
            subPath += typeId + "-" + catId;
        } else {
            subPath += typeId;
        }

        String url = endpoint + subPath;

        List list = new ArrayList();

        HttpUrl.Builder urlB = HttpUrl.parse(url).newBuilder();

        // Query parameters appear in the order they are added, so id "5" gives
        // "?sort=5&no_mark=ok". An empty or null id leaves only no_mark.
        if (!TextUtils.isEmpty(id))
            urlB.addQueryParameter("sort", id);

        // no_mark
        urlB.addQueryParameter("no_mark", "ok");

        Request request = new Request.Builder().url(urlB.build()).build();
        String urlc = request.url().toString();
        Log.e("dev", "---url: " + urlc);

        try {
            Gson gson = new Gson();
            Call call = httpClient.newCall(request);
            String content = call.execute().body().string();
            // If anything here fails, or the answer is empty or null, the list stays the empty
            // ArrayList and the loop below does nothing.
            List designs = gson.fromJson(content, new UnitArrayListToken().getType());
            if (designs != null) list = designs;
        } catch (IOException | OutOfMemoryError ie) {
            // Network and memory failures leave the list empty.
        } catch (Exception e) {
            AppUtils.logError(e.getMessage() + " ---->:" + urlc);
        }

        // Normalize each unit
        for (Model_Unit unit : ((List<Model_Unit>) list)) {
            // Runs outside the try, so an empty list simply skips it. The thumbnail falls back to
            // the already absolute image url, but a thumbnail the server did send is kept as is,
            // without toAbsoluteUrl.
            unit.name = unit.name != null ? unit.name.trim() : "";
            unit.rootId = rootId;
            unit.catId = catId;
            unit.typeId = typeId;
            unit.img = toAbsoluteUrl(unit.img);
            if (TextUtils.isEmpty(unit.img_tn))
                unit.img_tn = unit.img;
        }

        return list;
    }


    public static List fetchGuides(String catId) {
        String url = CYNOTRO_ENDPOINT + "/api/mobile/guides_all";
        List list = new ArrayList();
        HttpUrl.Builder urlB = HttpUrl.parse(url).newBuilder();
        if (!TextUtils.isEmpty(catId))
            urlB.addQueryParameter("cat", catId);

        Request request = new Request.Builder().url(urlB.build()).build();
        String urlc = request.url().toString();
        Log.e("dev", "---url: " + urlc);

        try {
            Gson gson = new Gson();
            Call call = httpClient.newCall(request);
            String content = call.execute().body().string();
            List guides = gson.fromJson(content, new UnitArrayListToken().getType());

            // Map guide categories
            for (Model_Unit unit : ((List<Model_Unit>) guides)) {
                unit.rootId = "Type_Root_Guide";
                // Every guide starts with typeId equal to its category. The two hall prefixes then
                // keep that value in typeId and replace catId with a fixed category, so
                // "builder-hall-9" ends as typeId "builder-hall-9" and catId "Cat_Guide_Video_BB".
                unit.typeId = unit.catId;
                if (unit.catId == null) {
                    String message = "null??? " + unit.name;
                } else if (unit.catId.startsWith("town-hall-")) {
                    unit.typeId = unit.catId;
                    unit.catId = "Cat_Guide_Video_TH";
                } else if (unit.catId.startsWith("builder-hall-")) {
                    unit.typeId = unit.catId;
                    unit.catId = "Cat_Guide_Video_BB";
                } else if (unit.url != null && unit.url.contains("/api/mobile/guide/d/")) {
                    if (AppUtils.isFeatureOn()) {
                        unit.url += "";
                    } else {
                        unit.url += "";
                    }
                }
            }
            // Assigned only after the whole loop succeeds, so an exception on any guide returns
            // the empty list, not a partial one.
            list = guides;
        } catch (IOException | OutOfMemoryError ie) {
            // Network and memory failures leave the list empty.
        } catch (Exception e) {
            AppUtils.logError(e.getMessage() + " ---->:" + urlc);
        }

        return list;
    }


    public static void updateMapViewCount(Context context, String threadId, String fc) {
        if (TextUtils.isEmpty(threadId)) return;

        // Cache
        String key = fc + threadId;
        String localVal = PrefUtils.getPreferenceString(context, key);

        // isCached?
        if (localVal != null) return;

        String endpoint = CYNOTRO_ENDPOINT + "/api/mobile/map/update-view-count";

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("id", threadId);
        formBuilder.add("fc", fc);
        formBuilder.add("no_mark", "ok");
        FormBody formBody = formBuilder.build();

        Request.Builder postRequest = new Request.Builder();
        HttpUrl endpointUrl = HttpUrl.parse(endpoint);
        if (endpointUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + endpoint);
        }
        postRequest.url(endpointUrl);
        postRequest.post(formBody);
        Request request = postRequest.build();
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            // Stored as soon as execute returns, whatever the HTTP status code. Only an
            // IOException leaves the key unset, so a later call sends the count again.
            PrefUtils.putPreference(context, key, threadId);
            Log.e("view-count", "update_map_count: rs: " + response.body().toString());
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static List fetchUnits(String rootId, String catId, String typeId) {
        String url = CYNOTRO_ENDPOINT + "/api/mobile/units";
        List list = new ArrayList();
        HttpUrl.Builder urlB = HttpUrl.parse(url).newBuilder();

        // An empty or null catId or typeId adds no parameter, so loadCachedUnits, which passes "",
        // requests the unfiltered list.
        if (!TextUtils.isEmpty(catId))
            urlB.addQueryParameter("cat", catId);

        if (!TextUtils.isEmpty(typeId))
            urlB.addQueryParameter("type", typeId);

        Request request = new Request.Builder().url(urlB.build()).build();
        String urlc = request.url().toString();
        Log.e("dev", "---url: " + urlc);

        Gson gson = new Gson();
        try {
            Call call = httpClient.newCall(request);
            String content = call.execute().body().string();

            // Parse each unit entry
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // An entry without a name is a bad entry too: skipped, and the later ones kept.
                String name = null;
                try {
                    name = jsonObject.getString("name");
                    Model_Unit unit = gson.fromJson(jsonObject.toString(), new UnitToken().getType());
                    unit.rootId = rootId;
                    // unit image
                    unit.img = toAbsoluteUrl(unit.img);
                    // Parse the attributes
                    unit.listAtrs = UnitLookup.jsonModels(Model_Unit.bobs, jsonObject);
                    if (unit.levels != null && unit.levels.size() > 0) {
                        // Reads the raw levels array by the same index as the Gson-built
                        // unit.levels, pairing each level object with the JSON it came from. Any
                        // failure here drops the whole unit, not just that level.
                        JSONArray levels = jsonObject.getJSONArray("levels");
                        for (int ik = 0; ik < unit.levels.size(); ik++) {
                            JSONObject jsonObj = levels.getJSONObject(ik);
                            Model_Unit_Level rl = unit.levels.get(ik);
                            // level attributes
                            rl.listAtrs = UnitLookup.jsonModels(Model_Unit_Level.bobs, jsonObj);
                        }
                    }
                    // add to final list
                    list.add(unit);
                } catch (Exception ee) {
                    AppUtils.logError(ee.getMessage() + " ---->:" + name);
                    continue;
                }
            }
        } catch (IOException | OutOfMemoryError ie) {
            // Network and memory failures keep what was parsed so far.
        } catch (Exception e) {
            AppUtils.logError(e.getMessage() + " ---->:" + urlc);
        }

        return list;
    }

    public static void runInBackground(final Context context, final String threadId, final String fc) {
        try {
            // From Honeycomb on, plain execute() queues tasks on AsyncTask's serial executor, so
            // the thread pool is chosen to let downloads run side by side. Any error while
            // starting the task is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                new DownloadTask(context, threadId, fc).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                new DownloadTask(context, threadId, fc).execute();
        } catch (Exception | OutOfMemoryError i) {
        }
    }

    public static List<Model_Unit> loadCachedUnits(Context context) {

        List list = new ArrayList();
        try {
            list = fetchUnits("Type_Root_Units", "", "");
            // An empty result, whether from no units or a failed request, leaves the stored row
            // untouched. The fetched list is returned either way; this method only writes the
            // stored copy and never reads it.
            if (list.size() > 0) {
                Gson gson = new Gson();
                NotesDatabase db = new NotesDatabase(context);
                Note note = db.findNote("Type_Root_Units");
                // An existing "Type_Root_Units" row has its JSON overwritten; otherwise a new row
                // is inserted under that key.
                if (note != null) {
                    note.ids = note.ids;
                    note.note = gson.toJson(list);
                    db.updateNote(note);
                } else {
                    db.insertNote("Type_Root_Units", gson.toJson(list));
                }
                db.close();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return list;
    }
}
