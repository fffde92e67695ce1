/*
 * Runs a blocking OkHttp GET against the stats endpoint and maps the JSON body to Api_Stats_Res_US
 * with Gson. Because execute() blocks, callers must run it off the main thread.
 */
package app.client.core.main.shared.screens.stats.repository;

import app.cynotro.units.CynotroApi;

import com.google.gson.Gson;
import com.mellaren.of.clans.baselinks.models.stats.rank.Api_Stats_Res_US;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads one player or clan by tag from the stats API. A 404 answer is parsed too, so its
 * statusCode and error reach the caller.
 */
public class StatsRepository {
    /**
     * One client is shared by all calls, so they reuse its connection pool.
     */
    public static OkHttpClient httpClient = new OkHttpClient();

    public static Api_Stats_Res_US fetchStats(String tag, String catId) throws Exception {
        // The clan detail catId sends type clan, and every other value, null included, sends
        // player. HttpUrl encodes the tag, so a leading # is escaped.
        HttpUrl url = HttpUrl.parse(CynotroApi.CYNOTRO_ENDPOINT + "/api/mobile/stats").newBuilder()
                .addQueryParameter("type", "Cat_Stats_Clans_Detail".equals(catId) ? "clan" : "player")
                .addQueryParameter("tag", tag)
                .build();
        // try-with-resources closes the response even when parsing throws.
        try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            Api_Stats_Res_US res = new Gson().fromJson(response.body().string(), Api_Stats_Res_US.class);
            // A body without a statusCode leaves it at 0, and the HTTP code fills it in. An empty
            // body makes Gson return null, which is returned as is.
            if (res != null && res.statusCode == 0) {
                res.statusCode = response.code();
            }
            return res;
        }
    }
}
