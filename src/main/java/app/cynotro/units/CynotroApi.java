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

import d.f.d.j_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k.b0;
import k.e_2;
import k.q;
import k.t;
import k.w;
import k.y;
import k.z;

import org.json.JSONArray;
import org.json.JSONObject;

public class CynotroApi {

    // The server the app talks to: the system property cynotro.endpoint, else the public site.
    public static String CYNOTRO_ENDPOINT = System.getProperty("cynotro.endpoint", "https://www.cynotro.us");

    public static String toAbsoluteUrl(String url) {
        if (url.startsWith("http")) return url;
        return CYNOTRO_ENDPOINT + url;
    }


    public static w httpClient;

    // Shared HTTP client with fixed timeouts.
    static {
        // Every request in this class shares these limits: two of 15 seconds and one of 30.
        w.b_2 builder = new w.b_2();
        builder.x = k.h0.c_2.a("timeout", 15L, TimeUnit.SECONDS);
        builder.z = k.h0.c_2.a("timeout", 15L, TimeUnit.SECONDS);
        builder.y = k.h0.c_2.a("timeout", 30L, TimeUnit.SECONDS);
        httpClient = new w(builder);
    }


    public static List fetchDesigns(String rootId, String catId, String typeId, String id) {
        String endpoint = CYNOTRO_ENDPOINT + "/api/mobile/designs/";

        String tag = "";

        String subPath = "";

        // Only map and Wp roots add a segment. Town-hall types also carry the category, so typeId
        // "town-hall-12" with catId "war" gives "town-hall-12-war".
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

        t.a_2 urlB = t.c(url).f();

        // The sort parameter is sent only when an id is given.
        if (!TextUtils.isEmpty(id))
            urlB.a("sort", id);

        // no_mark
        urlB.a("no_mark", "ok");

        z request = new z.a_2().a(urlB.a()).a();
        String urlc = request.a.h;
        Log.e("dev", "---url: " + urlc);

        try {
            j_2 gson = new j_2();
            e_2 client = httpClient.a(request);
            y rs = (y) client;
            String content = rs.a().h.d();
            // If anything here fails, the list stays the empty ArrayList and the loop below does
            // nothing.
            list = (List) gson.a(content, new UnitArrayListToken().getType());
        } catch (IOException | OutOfMemoryError ie) {
            // Network and memory failures leave the list empty.
        } catch (Exception e) {
            AppUtils.logError(e.getMessage() + " ---->:" + urlc);
        }

        // Normalize each unit
        for (Model_Unit unit : ((List<Model_Unit>) list)) {
            unit.name = unit.name != null ? unit.name.trim() : "";
            unit.rootId = rootId;
            unit.catId = catId;
            unit.typeId = typeId;
            unit.img = toAbsoluteUrl(unit.img);
            // With no thumbnail, the already absolute full image is used.
            if (TextUtils.isEmpty(unit.img_tn))
                unit.img_tn = unit.img;
        }

        return list;
    }


    public static List fetchGuides(String catId) {
        String url = CYNOTRO_ENDPOINT + "/api/mobile/guides_all";
        List list = new ArrayList();
        t.a_2 urlB = t.c(url).f();
        if (!TextUtils.isEmpty(catId))
            urlB.a("cat", catId);

        z request = new z.a_2().a(urlB.a()).a();
        String urlc = request.a.h;
        Log.e("dev", "---url: " + urlc);

        try {
            j_2 gson = new j_2();
            e_2 client = httpClient.a(request);
            y rs = (y) client;
            String content = rs.a().h.d();
            List guides = (List) gson.a(content, new UnitArrayListToken().getType());

            // Map guide categories
            for (Model_Unit unit : ((List<Model_Unit>) guides)) {
                unit.rootId = "Type_Root_Guide";
                // typeId defaults to the raw category. A null catId leaves typeId null and skips
                // all remapping.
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
            // The list is assigned only after the whole loop succeeds, so an exception during
            // mapping returns an empty list.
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

        q.a_2 body = new q.a_2();
        body.a("id", threadId);
        body.a("fc", fc);
        body.a("no_mark", "ok");
        q body2 = new q(body.a, body.b);

        z.a_2 postRequest = new z.a_2();
        t endpointUrl = t.c(endpoint);
        // A null parse result aborts with IllegalArgumentException before any request is sent.
        if (endpointUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + endpoint);
        }
        postRequest.a(endpointUrl);
        postRequest.a("POST", body2);
        z request = postRequest.a();
        try {
            e_2 call = httpClient.a(request);
            y rs = (y) call;
            b0 response = rs.a();
            // The key is stored only after the call returns without IOException, so a failed
            // attempt is retried on the next call.
            PrefUtils.putPreference(context, key, threadId);
            Log.e("view-count", "update_map_count: rs: " + response.h.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static List fetchUnits(String rootId, String catId, String typeId) {
        String url = CYNOTRO_ENDPOINT + "/api/mobile/units";
        List list = new ArrayList();
        t.a_2 urlB = t.c(url).f();

        if (!TextUtils.isEmpty(catId))
            urlB.a("cat", catId);

        if (!TextUtils.isEmpty(typeId))
            urlB.a("type", typeId);

        z request = new z.a_2().a(urlB.a()).a();
        String urlc = request.a.h;
        Log.e("dev", "---url: " + urlc);

        j_2 gson = new j_2();
        try {
            e_2 client = httpClient.a(request);
            y rs = (y) client;
            String content = rs.a().h.d();

            // Parse each unit entry
            JSONArray jsonArray = new JSONArray(content);
            // Each entry is parsed on its own. A bad entry is logged by name and skipped, while
            // the others are kept.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // This call sits outside the inner try. A missing name ends the loop, and only
                // earlier entries are kept.
                String name = jsonObject.getString("name");
                try {
                    Model_Unit unit = (Model_Unit) gson.a(jsonObject.toString(), new UnitToken().getType());
                    unit.rootId = rootId;
                    // unit image
                    unit.img = toAbsoluteUrl(unit.img);
                    // Parse the attributes
                    unit.listAtrs = UnitLookup.jsonModels(Model_Unit.bobs, jsonObject);
                    if (unit.levels != null && unit.levels.size() > 0) {
                        JSONArray levels = jsonObject.getJSONArray("levels");
                        // Levels are paired by index, so the JSON "levels" array needs at least
                        // unit.levels.size() entries.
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

    /**
     * On HONEYCOMB and later, the task runs on the shared thread pool. Any failure to start it,
     * including OutOfMemoryError, is swallowed.
     */
    public static void runInBackground(final Context context, final String rootId, final String catId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                new DownloadTask(context, rootId, catId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                new DownloadTask(context, rootId, catId).execute();
        } catch (Exception | OutOfMemoryError i) {
        }
    }

    /**
     * Fetches from the network and returns that result, not the stored one. The note is written
     * only for a non-empty result, so a failed or empty fetch keeps the previous cache.
     */
    public static List<Model_Unit> loadCachedUnits(Context context) {

        List list = new ArrayList();
        try {
            list = fetchUnits("Type_Root_Units", "", "");
            if (list.size() > 0) {
                j_2 gson = new j_2();
                NotesDatabase db = new NotesDatabase(context);
                Note note = db.findNote("Type_Root_Units");
                if (note != null) {
                    note.ids = note.ids;
                    note.note = gson.a(list);
                    db.updateNote(note);
                } else {
                    db.insertNote("Type_Root_Units", gson.a(list));
                }
                db.close();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return list;
    }
}
