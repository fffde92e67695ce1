/*
 * Runs CynotroApi.loadCachedUnits off the main thread with the given context; exceptions are
 * logged, OutOfMemoryError is ignored, and nothing runs afterwards on the UI thread.
 */
package app.units;

import android.content.Context;
import android.os.AsyncTask;

import app.cynotro.units.CynotroApi;
import app.ui.base.AppUtils;

public class UnitCacheTask extends AsyncTask<Void, Void, Void> {

    public Context appContext;

    public UnitCacheTask(Context context) {
        appContext = context;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            CynotroApi.loadCachedUnits(appContext);
        }catch (OutOfMemoryError ignored){}
        catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
    }
}
