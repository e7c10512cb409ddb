/*
 * Tests AdConfig's remote unit ids. It serves one JSON answer per fetch from a local HTTP server
 * to RemoteConfigTask and then reads the eight getters. One test checks that every key is stored
 * and that a registered SplashScreen reloads its interstitial with the new unit. The other checks
 * that a non-JSON body or an error status changes nothing, and that a key missing from an answer
 * keeps its earlier value.
 */
package a.b.c.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import fentenex.mods.mpemods.Splash.SplashScreen;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private static final List<String> KEYS = Arrays.asList("a_banner", "a_interstitial", "a_rewarded_video",
            "a_native", "f_banner", "f_interstitial", "f_rewarded_video", "f_native");

    /** Answers one request on loopback with the given status and body, through RemoteConfigTask. */
    private static void fetch(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            // get waits up to 10 seconds for the background part. The result step is posted to the
            // main looper, and the idle call runs it, so the values are set before any assertion.
            new AdConfig.RemoteConfigTask().execute("http://127.0.0.1:" + server.getAddress().getPort() + "/config")
                    .get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop(0);
        }
    }

    private static JSONObject config(String prefix) throws Exception {
        JSONObject config = new JSONObject();
        for (String key : KEYS) {
            // Each value is the prefix plus the key, such as "unit-a_banner" for the prefix
            // "unit-".
            config.put(key, prefix + key);
        }
        return config;
    }

    private static List<String> values() {
        // The order matches KEYS, so whole lists can be compared.
        return Arrays.asList(AdConfig.getABanner(), AdConfig.getAInterstitial(), AdConfig.getARewardedVideo(),
                AdConfig.getANative(), AdConfig.getFBanner(), AdConfig.getFInterstitial(),
                AdConfig.getFRewardedVideo(), AdConfig.getFNative());
    }

    private static InterstitialAd interstitial(SplashScreen splash) throws Exception {
        // Read anew on each call because loadInterstitial replaces the object.
        Field field = SplashScreen.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(splash);
    }

    @Test
    public void storesEveryKeyAndSplashReloadsItsInterstitial() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertSame(splash, AdConfig.splashScreen);
        // An empty interstitial unit must leave the splash's ad unloaded, since the ad here loads
        // only with a non-empty unit.
        fetch(200, "{\"a_interstitial\": \"\"}");
        assertFalse(interstitial(splash).isLoaded());

        fetch(200, config("unit-").toString());

        List<String> expected = new ArrayList<>();
        for (String key : KEYS) {
            expected.add("unit-" + key);
        }
        assertEquals(expected, values());
        // A loaded ad shows that the splash reloaded with the non-empty "unit-a_interstitial".
        assertTrue(interstitial(splash).isLoaded());
    }

    @Test
    public void badAnswersLeaveAllValuesAndAMissingKeyLeavesItsField() throws Exception {
        fetch(200, config("old-").toString());
        List<String> old = values();

        // Neither a body that does not parse nor a 500 status may change any stored value.
        fetch(200, "no json here");
        assertEquals(old, values());
        fetch(500, config("error-").toString());
        assertEquals(old, values());

        JSONObject partial = config("new-");
        partial.remove("f_native");
        fetch(200, partial.toString());
        List<String> expected = new ArrayList<>();
        for (String key : KEYS) {
            expected.add(key.equals("f_native") ? "old-f_native" : "new-" + key);
        }
        assertEquals(expected, values());
    }
}
