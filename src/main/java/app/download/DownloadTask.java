/*
 * Runs one CynotroApi.updateMapViewCount call off the main thread: the constructor stores the
 * arguments, execute triggers doInBackground, and onPostExecute then receives its result.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;

import app.cynotro.units.CynotroApi;

/**
 * Carries the file name and url for one CynotroApi.updateMapViewCount call made in the background.
 */
public class DownloadTask extends AsyncTask {
    public String fileName;
    public String url;
    public Context context;
    public DownloadTask(Context context,String fileName,String url) {
        this.fileName=fileName;
        this.url=url;
        this.context=context;
    }


    @Override
    public Object doInBackground(Object[] objects) {
        CynotroApi.updateMapViewCount(context,fileName,url);
        // onPostExecute casts this result to Boolean, so any value returned here must stay a
        // Boolean.
        return true;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((Boolean) o);

    }
}
