/*
 * Shows a loading fragment, fetches a JSON feed on a background thread, takes the "link" string of
 * the first entry in its "360vfeed" array and starts ThreeSixtyVideoActivity with it, then
 * finishes itself. The feed address comes from MavsTagManager, built with a key and a default
 * address. The background task and the activity share only the videoURL field: doInBackground
 * writes it and onPostExecute reads it afterward. Any caught failure leaves it null, which ends in
 * a toast instead of a launch.
 */
package com.zalverix.mavs.deeplinks;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalverix.mavs.R;
import com.zalverix.mavs.ThreeSixtyVideoActivity;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.loading.LoadingAnimation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DL_ThreeSixtyPlayer extends AppCompatActivity {

    /**
     * Set only by doInBackground and read afterward by onPostExecute; it stays null when the fetch
     * or parse fails.
     */
    private String videoURL;
    LoadingAnimation loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dl__three_sixty_player);

        // The fragment is looked up in the layout set just above, so setContentView must come
        // first and the layout must contain that fragment id.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.video_loading_animation);
        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.setLoadingText("Loading Video");

        // Started once per onCreate with no arguments; doInBackground does not read its
        // parameters.
        AsyncVideoService asyncVideoService = new AsyncVideoService();
        asyncVideoService.execute();

    }

    /**
     * An inner class so it can reach getApplicationContext, videoURL and finish of the enclosing
     * activity; its result value is always null and unused.
     */
    public class AsyncVideoService extends AsyncTask<String, Void, JSONArray>{

        JSONArray jsonArray;
        URL url = null;

        @Override
        protected JSONArray doInBackground(String... strings) {
            try {
                String stringURL = new MavsTagManager(getApplicationContext(),"kMavs360VideosFeed","https://feeds.example/feeds/360videofeed.php").initTagManager();
                url = new URL(stringURL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-length", "0");
                connection.setUseCaches(false);
                connection.setAllowUserInteraction(false);
                connection.connect();
                // The status code is read but not checked; for an error status HttpURLConnection's
                // getInputStream throws IOException, which is caught below and leaves videoURL
                // null.
                connection.getResponseCode();

                BufferedReader jsonDataReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                StringBuilder jsonData = new StringBuilder();
                String line = null;
                // Lines are rejoined with "\n", and the whole body must parse as a single JSON
                // object.
                while ((line = jsonDataReader.readLine()) != null){
                    jsonData.append(line + "\n");
                }
                jsonDataReader.close();
                String jsonRawResponse = jsonData.toString();
                JSONObject returnedJSON = new JSONObject(jsonRawResponse);
                jsonArray = returnedJSON.getJSONArray("360vfeed");

                // An empty "360vfeed" array makes getJSONObject(0) throw JSONException, which is
                // caught and leaves videoURL null.
                JSONObject videoJSONObject = jsonArray.getJSONObject(0);
                videoURL = videoJSONObject.getString("link");

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Always null; onPostExecute relies on videoURL rather than this value.
            return null;
        }

        @Override
        protected void onPostExecute(JSONArray jsonArray) {
            super.onPostExecute(jsonArray);

            // This runs on the main thread. After any caught failure videoURL is still null, so
            // the user is told and the video activity is not launched.
            if (videoURL == null) {
                Toast.makeText(getApplicationContext(), "Unable to load video", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // Passes the link and a "mainActivity" flag of true; NO_HISTORY keeps the video screen
            // out of the back stack once it is left, and CLEAR_TOP removes activities above an
            // existing instance.
            Intent intentVideo = new Intent(getApplicationContext(),ThreeSixtyVideoActivity.class);
            intentVideo.putExtra("videoURL",videoURL);
            intentVideo.putExtra("mainActivity", true);
            intentVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentVideo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentVideo.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intentVideo);

            // Finishing here keeps this deep-link screen from staying behind the video.
            finish();
        }
    }
}
