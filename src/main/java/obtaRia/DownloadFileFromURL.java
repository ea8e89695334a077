/*
 * Downloads the file at a URL into a new timestamped .mp4 under the Musical_ly_Downloader folder
 * on external storage, showing a percentage HUD. onPreExecute creates the HUD on the UI thread.
 * doInBackground copies the bytes and publishes progress, then stores the file path on the Sing
 * and asks the media scanner to index the file. onPostExecute dismisses the HUD and calls
 * onSuccess with that same Sing, or calls onError when the background step returned null.
 */
package obtaRia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.kaopiz.kprogresshud.KProgressHUD;

import interfaceUtils.OnTaskComplete;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import model.Sing;

import utils.TransparentProgressDialog;

public class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

    private Context context;
    private TransparentProgressDialog pDialog;
    /**
     * Created in onPreExecute and used by the progress and completion callbacks, so it exists
     * before either of them runs.
     */
    KProgressHUD hud;
    private Sing sing;


    private OnTaskComplete listener;

    /**
     * The Sing passed in is changed: on success its song path is set to the downloaded file.
     */
    public DownloadFileFromURL(Context context, Sing sing, OnTaskComplete listener) {
        this.context = context;
        this.sing = sing;
        this.listener = listener;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The maximum of 100 matches the percentages published during the copy.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100)
                .show();

    }

    @Override
    protected String doInBackground(String... f_url) {
        try {
            // Only the first argument is read.
            URL url = new URL(f_url[0]);
            Log.e("url", f_url[0]);
            URLConnection conection = url.openConnection();
            conection.connect();
            long time = System.currentTimeMillis();
            // The name comes from the current time in milliseconds, for example 1500000000000
            // gives "Musically1500000000000.mp4".
            String fname = "Musically" + time + ".mp4";

            File file = createDownloadFile(fname);
            if (file.exists())
                file.delete();

            // getContentLength returns -1 when the server sends no length.
            int lenghtOfFile = conection.getContentLength();

            // The bytes come from a second stream on the same URL; the first connection only
            // supplies the length. Both streams are closed even when the copy fails partway.
            try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                 OutputStream output = new FileOutputStream(file)) {

                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // progress is only known when the server reports a length
                    if (lenghtOfFile > 0)
                        publishProgress((int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);
                }


                output.flush();
                output.close();
                input.close();
            }


            // The path is set on the Sing before returning, so the listener receives the updated
            // object.
            sing.setSongPath(file.getAbsolutePath());
            // Asks the media scanner to index the new file so media apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, such as a bad URL or an IO error, falls through to return null, which
            // leads to onError.
            Log.e("Error: ", String.valueOf(e.getMessage()));
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        hud.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(String file_url) {
        // The HUD is dismissed before either callback runs.
        hud.dismiss();
        if (file_url != null) {
            Log.e("path", file_url);
            if (listener != null)
                listener.onSuccess(this.sing);
        } else if (listener != null) {
            listener.onError();
        }

    }

    /**
     * Creates the folder if it does not exist and deletes any file with the same name, so the copy
     * starts from an empty file.
     */
    private File createDownloadFile(String fileName) throws IOException {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/Musical_ly_Downloader");
        myDir.mkdirs();
        File file = new File(myDir, fileName);
        if (file.exists())
            file.delete();
        return file;
    }

}
