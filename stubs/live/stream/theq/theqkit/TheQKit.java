// Stands in for the TheQKit trivia SDK's entry class (vendor AAR, not served by the registry): called members only.
// No game server: games and the user names already taken are read from data a run gives it.
package live.stream.theq.theqkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import live.stream.theq.theqkit.data.sdk.ApiError;
import live.stream.theq.theqkit.data.sdk.GameResponse;
import live.stream.theq.theqkit.listener.GameResponseListener;
import live.stream.theq.theqkit.listener.LoginResponseListener;

/**
 * The data is the JSON file named by the system property "theqkit.data":
 * {"games": [{"id": "...", "title": "..."}], "takenNames": ["..."]}. A missing property or file means no games and
 * no name taken; a file that cannot be read fails fetchGames. Answers come on the main thread.
 */
public class TheQKit {

    private static TheQKit instance;
    private boolean authenticated;

    public static synchronized TheQKit getInstance() {
        if (instance == null) {
            instance = new TheQKit();
        }
        return instance;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void logout() {
        authenticated = false;
    }

    /**
     * Fails with VALIDATION_ERROR when the user name is taken; otherwise the user is signed in.
     */
    public void loginWithFirebase(Activity activity, String firebaseId, String token, String username,
                                  LoginResponseListener listener) {
        post(() -> {
            try {
                JSONArray taken = data().optJSONArray("takenNames");
                for (int i = 0; taken != null && i < taken.length(); i++) {
                    if (taken.getString(i).equalsIgnoreCase(username)) {
                        listener.onFailure(new ApiError("VALIDATION_ERROR", "Username is already taken"));
                        return;
                    }
                }
            } catch (Exception e) {
                listener.onFailure(new ApiError("NETWORK_ERROR", e.toString()));
                return;
            }
            authenticated = true;
            listener.onSuccess();
        });
    }

    public void updateUser(String email, String phoneNumber) {
    }

    public void fetchGames(GameResponseListener listener) {
        post(() -> {
            List<GameResponse> games = new ArrayList<>();
            try {
                JSONArray array = data().optJSONArray("games");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject game = array.getJSONObject(i);
                    games.add(new GameResponse(game.getString("id"), game.optString("title")));
                }
            } catch (Exception e) {
                listener.onFailure(new ApiError("NETWORK_ERROR", e.toString()));
                return;
            }
            listener.onSuccess(games);
        });
    }

    /**
     * Starts the SDK's game screen by the action "live.stream.theq.theqkit.GAME" with the extra "gameId".
     */
    public void launchGameActivity(Context context, GameResponse gameResponse) {
        context.startActivity(new Intent("live.stream.theq.theqkit.GAME").putExtra("gameId", gameResponse.getId()));
    }

    public void launchCashoutDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Cash out")
                .setMessage("No winnings to cash out.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static JSONObject data() throws Exception {
        String path = System.getProperty("theqkit.data");
        if (path == null || !new File(path).isFile()) {
            return new JSONObject();
        }
        return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
