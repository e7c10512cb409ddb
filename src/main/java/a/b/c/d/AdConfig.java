/*
 * Holds eight ad unit identifiers in static fields that start empty and are filled from a remote
 * JSON document. fetchConfig decodes the request address through hexToString and then
 * base64ToString, and starts RemoteConfigTask. That task downloads the body off the main thread in
 * doInBackground and parses it in onPostExecute. Each key is read on its own, so a missing key
 * leaves only its field unchanged. The getters return "" until the download finishes, and the
 * registered splashScreen, if set, is asked to load its interstitial once that key arrives.
 */
package a.b.c.d;

import fentenex.mods.mpemods.Splash.SplashScreen;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    /**
     * Assigned from outside. It must be non-null before the download completes to receive the
     * loadInterstitial call.
     */
    public static SplashScreen splashScreen;

    /**
     * Each field stays "" until its JSON key is read: the a fields from keys starting a_, the f
     * fields from keys starting f_.
     */
    private static String aBanner = "";
    private static String aInterstitial = "";
    private static String aRewardedVideo = "";
    private static String aNative = "";

    private static String fBanner = "";
    private static String fInterstitial = "";
    private static String fRewardedVideo = "";
    private static String fNative = "";

    public static void fetchConfig() {
        // The remote link is stored hex-encoded on top of Base64.
        String remoteLink = base64ToString(hexToString("6148523063484d364c79396b5a585a7362325a304d5335755a58527361575a354c6d467763433879"));
        // AsyncTask.execute must be called on the main thread, and the result arrives later, so
        // all fields are still empty when this returns.
        new RemoteConfigTask().execute(remoteLink);
    }

    // Turns each pair of hex digits into one character.
    public static String hexToString(String str) {

        StringBuilder output = new StringBuilder();

        char[] hd = str.toCharArray();
        // The bound hd.length - 1 drops an odd trailing digit: for "414" the loop runs once, reads
        // 4 and 1, and skips the last 4.
        for (int i = 0; i < hd.length - 1; ) {

            char chars = hd[i];
            i++;
            // A non-hex character makes Character.digit return -1, and that value goes into the
            // sum unchanged.
            int first = Character.digit(chars, 16);

            char chars1 = hd[i];
            i++;
            int last = Character.digit(chars1, 16);

            // The first digit is the high half: "4a" gives 4*16+10 = 74.
            int charCode = first * 16 + last;

            char c = (char) charCode;

            output.append(c);
        }
        return output.toString();
    }

    public static String base64ToString(String str) {

        // Only the UTF-8 step is inside the try, and it falls back to "".
        byte[] decodedBytes = Base64.decode(str, Base64.DEFAULT);
        try {
            return new String(decodedBytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    static class RemoteConfigTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... uri) {
            String responseString = null;
            HttpURLConnection urlConnection = null;
            try {
                // Only the first argument is used as the address.
                URL url = new URL(uri[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Any status other than 200, or any exception, leaves responseString null, and
                // onPostExecute then changes nothing.
                if (urlConnection.getResponseCode() == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    for (String line; (line = reader.readLine()) != null;) {
                        // readLine strips line endings, so a newline is appended after every line,
                        // including the last.
                        builder.append(line).append('\n');
                    }
                    responseString = builder.toString();
                }
            } catch (Exception ignored) {
            } finally {
                // Closes the response stream and the connection, on success or error.
                if (urlConnection != null) urlConnection.disconnect();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String responseString) {
            super.onPostExecute(responseString);
            if (responseString != null) {
                JSONObject jsonObject;
                try {
                    // If the body is not a JSON object, the method returns before any field
                    // changes.
                    jsonObject = new JSONObject(responseString);
                } catch (JSONException e) {
                    return;
                }
                try {
                    // getString throws when the key is absent, and the empty catch keeps the
                    // field's previous value.
                    aBanner = jsonObject.getString("a_banner");
                } catch (JSONException ignored) {
                }
                try {
                    aInterstitial = jsonObject.getString("a_interstitial");
                    // Reached only when a_interstitial was present, since a missing key jumps to
                    // the catch first, so the splash screen sees the new value.
                    if (splashScreen != null) {
                        splashScreen.loadInterstitial();
                    }
                } catch (JSONException ignored) {
                }
                try {
                    aRewardedVideo = jsonObject.getString("a_rewarded_video");
                } catch (JSONException ignored) {
                }
                try {
                    aNative = jsonObject.getString("a_native");
                } catch (JSONException ignored) {
                }
                try {
                    fBanner = jsonObject.getString("f_banner");
                } catch (JSONException ignored) {
                }
                try {
                    fInterstitial = jsonObject.getString("f_interstitial");
                } catch (JSONException ignored) {
                }
                try {
                    fRewardedVideo = jsonObject.getString("f_rewarded_video");
                } catch (JSONException ignored) {
                }
                try {
                    fNative = jsonObject.getString("f_native");
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * Each getter returns the field's current value: "" before the fetch completes or when its key
     * never arrived.
     */
    public static String getABanner() {
        return aBanner;
    }

    public static String getAInterstitial() {
        return aInterstitial;
    }

    public static String getARewardedVideo() {
        return aRewardedVideo;
    }

    public static String getANative() {
        return aNative;
    }

    public static String getFBanner() {
        return fBanner;
    }

    public static String getFInterstitial() {
        return fInterstitial;
    }

    public static String getFRewardedVideo() {
        return fRewardedVideo;
    }

    public static String getFNative() {
        return fNative;
    }
}
