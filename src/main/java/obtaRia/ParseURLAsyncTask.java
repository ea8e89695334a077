/*
 * Parses an HTML page given as text and turns its og:url, og:image and title into a Sing while a
 * spinner is shown. The result is passed to onPostExecute through the sing field, not the return
 * value. onPostExecute dismisses the spinner, then calls onSuccess when a Sing was built or
 * onError when it was not.
 */
package obtaRia;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.kaopiz.kprogresshud.KProgressHUD;

import interfaceUtils.OnTaskComplete;

import model.Sing;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseURLAsyncTask extends AsyncTask<String, Void, String> {

    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs those two steps in that
     * order.
     */
    private Sing sing;
    private OnTaskComplete listener;
    private Context context;
    KProgressHUD hud;

    public ParseURLAsyncTask(Context context, OnTaskComplete listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    protected String doInBackground(String... strings) {
        StringBuffer buffer = new StringBuffer();
        try {
            // strings[0] is the HTML text itself, not a URL; strings[1] is passed into the Sing.
            Document doc = Jsoup.parse(strings[0]);
            Elements metaImage = doc.select("meta[property=og:image]");
            Elements metaStreamType = doc.select("meta[property=og:url]");
            String title = doc.title();
            String linkFile = "";
            String imageLink = "";
            String singer = "";
            boolean isVideo = true;
            // When several tags match, the last one's content is kept.
            for (Element element : metaStreamType) {
                linkFile = element.attr("content");
                Log.e("linkFile", linkFile);

            }
            for (Element element : metaImage) {
                imageLink = element.attr("content");
                Log.e("content", imageLink);
            }
            // The title is cut at the first "-", so "Song - Site" becomes "Song "; "-Site" leaves
            // an empty title, and then no Sing is built.
            String[] titleTmp = title.split("-");
            if (titleTmp.length > 1) {
                title = titleTmp[0];
            }
            // The title and the og:url link are both required; the image link may be empty.
            if (title != null && title.length() > 0 && linkFile != null && linkFile.length() > 0) {
                // Singer is always empty here and the video flag is always true.
                sing = new Sing(title.trim(), singer.trim(), imageLink, "", linkFile, strings[1], isVideo);
            } else {
                sing = null;
            }

        } catch (Throwable t) {
            // After any throwable, sing keeps its earlier value, which is null for a new task, so
            // onError follows.
            t.printStackTrace();
        }
        // Always returns an empty string.
        return buffer.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        hud.dismiss();
        if (listener != null) {
            if (sing != null) {
                listener.onSuccess(sing);
            } else {
                listener.onError();
            }
        }

    }
}
