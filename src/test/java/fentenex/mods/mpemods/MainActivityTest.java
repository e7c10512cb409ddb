/*
 * Drives MainFragment's screen through its views: paging with Next, Back and the six dots,
 * download, install, rating, the more menu, the back key and interstitials. Every test starts
 * through AppLauncher.start, so the splash has already run. Tests idle the paused main looper so
 * that posted and delayed work runs. The h1000dp qualifier makes the screen tall enough that every
 * row of a page is laid out, which row() relies on. Pages count from 0.
 */
package fentenex.mods.mpemods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.c.d.AdConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

    /**
     * idleFor advances the fake clock and runs only the tasks due within that span; later tasks
     * wait for the next call.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the app and presses Next until the given page shows. */
    private static Activity page(int index) {
        // Next is pressed index times with no idling in between, so page(3) is the fourth page.
        Activity activity = AppLauncher.start();
        for (int i = 0; i < index; i++) {
            activity.findViewById(R.id.ccNext).performClick();
        }
        idle(100);
        return activity;
    }

    private static View row(Activity activity, int position) {
        RecyclerView rvSteps = activity.findViewById(R.id.rvSteps);
        // getChildAt counts laid-out children, so it matches the adapter position only while no
        // row is scrolled away.
        return rvSteps.getChildAt(position);
    }

    private static LinearLayout buttons(Activity activity, int position) {
        return row(activity, position).findViewById(R.id.llButtons);
    }

    private static String text(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvItem)).getText().toString();
    }

    private static void click(Activity activity, int position, int button) {
        // The index counts only the buttons that were made; zero ids make none, so index 0 is the
        // first button with a nonzero id.
        buttons(activity, position).getChildAt(button).performClick();
        idle(10);
    }

    private static boolean[] litDots(Activity activity) {
        int[] ids = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6};
        boolean[] lit = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A dot counts as lit when it carries a color filter.
            lit[i] = ((ImageView) activity.findViewById(ids[i])).getColorFilter() != null;
        }
        return lit;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Intent nextStarted(Activity activity) {
        // Each call takes the next recorded intent off the queue and gives null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsFirstPageAndBanner() throws Exception {
        Activity activity = AppLauncher.start();

        assertTrue(activity instanceof MainActivity);
        assertEquals(activity.getString(R.string.text_description_1), text(activity, 0));
        assertNotNull(((ImageView) row(activity, 0).findViewById(R.id.ivImage)).getDrawable());
        // The banner is the first child of the adView frame, and its unit must equal AdConfig's
        // banner value.
        AdView adView = (AdView) ((FrameLayout) activity.findViewById(R.id.adView)).getChildAt(0);
        assertEquals(AdConfig.getABanner(), field(adView, "adUnitId"));
    }

    @Test
    public void nextAndBackMoveOnePageWithinBounds() {
        Activity activity = page(3);
        // The fourth page has one row with five buttons; dots up to the current page are lit,
        // which makes four here.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvSteps)).getChildCount());
        assertEquals(5, buttons(activity, 0).getChildCount());
        assertEquals(activity.getString(R.string.text_download_textures5),
                ((TextView) buttons(activity, 0).getChildAt(4)).getText().toString());
        assertArrayEquals(new boolean[]{true, true, true, true, false, false}, litDots(activity));

        activity.findViewById(R.id.ccNext).performClick();
        idle(100);
        // The fifth page adds a second row whose image view is GONE and which has a single button.
        assertEquals(activity.getString(R.string.text_installation_is_easy), text(activity, 1));
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.ivImage).getVisibility());
        assertEquals(1, buttons(activity, 1).getChildCount());
        assertEquals(activity.getString(R.string.text_rate_us),
                ((TextView) buttons(activity, 1).getChildAt(0)).getText().toString());

        // Of two more presses, the first reaches the last page, where all six dots are lit, and
        // the second leaves it there.
        activity.findViewById(R.id.ccNext).performClick();
        activity.findViewById(R.id.ccNext).performClick();
        idle(100);
        assertEquals("", text(activity, 0));
        assertArrayEquals(new boolean[]{true, true, true, true, true, true}, litDots(activity));

        // Six presses from the last page would go below the first; the extra press is ignored.
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.ccBack).performClick();
        }
        idle(100);
        assertEquals(activity.getString(R.string.text_description_1), text(activity, 0));
        assertArrayEquals(new boolean[]{true, false, false, false, false, false}, litDots(activity));
    }

    @Test
    public void downloadShowsProgressThenDownloadedAlert() {
        Activity activity = page(3);
        click(activity, 0, 0);
        Dialog downloading = ShadowDialog.getLatestDialog();
        assertTrue(downloading.isShowing());

        // One second of fake time is enough for the progress dialog to close and for the result
        // alert to appear.
        idle(1000);
        assertFalse(downloading.isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.text_downloaded_ok), shadowOf(alert).getTitle().toString());
        assertEquals(activity.getString(R.string.text_downloaded_was_ok), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void installHandsAddonToGameOrSaysItIsMissing() throws Exception {
        Activity activity = page(4);
        // With nothing registered for the addon type, the install click ends in a toast and starts
        // nothing.
        click(activity, 0, 0);
        assertEquals(activity.getString(R.string.text_minecraft_not_installed), ShadowToast.getTextOfLatestToast());

        // The game is a host program that is not rebuilt: an activity registered for the intent stands in.
        ComponentName game = new ComponentName("game.host", "game.host.Open");
        // A VIEW filter for that type, with the DEFAULT category, lets the same click resolve to
        // an activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/mcaddon");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(game);
        packageManager.addIntentFilterForActivity(game, filter);
        click(activity, 0, 0);

        // The intent carries a content URI from the app's provider, pointing at a copy of the
        // mmod.mcaddon asset placed in cacheDir/manual.
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/mcaddon", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("fentenex.mods.mpce.amongmod.provider", intent.getData().getAuthority());
        byte[] asset;
        try (InputStream in = activity.getAssets().open("mmod.mcaddon")) {
            asset = in.readAllBytes();
        }
        File staged = new File(activity.getCacheDir(), "manual/mmod.mcaddon");
        assertArrayEquals(asset, Files.readAllBytes(staged.toPath()));

        // With the cache cleared and the earlier copy still in filesDir, the next install hands on the asset again.
        assertTrue(staged.delete() && staged.getParentFile().delete());
        click(activity, 0, 0);
        nextStarted(activity);
        assertArrayEquals(asset, Files.readAllBytes(staged.toPath()));
    }

    /** Registers an activity of another app that views links of the given scheme. */
    private static void addViewer(Activity activity, String scheme) {
        ComponentName viewer = new ComponentName(scheme + ".host", scheme + ".host.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void rateOpensStoreAppOrWebListing() throws Exception {
        Activity activity = page(4);
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // rate click must pick a link that some viewer handles.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only web links have a viewer so far, so the web listing opens.
        addViewer(activity, "http");
        click(activity, 1, 0);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=fentenex.mods.mpce.amongmod"),
                nextStarted(activity).getData());

        // Once a market viewer exists, the store link is chosen over the web listing.
        addViewer(activity, "market");
        click(activity, 1, 0);
        assertEquals(Uri.parse("market://details?id=fentenex.mods.mpce.amongmod"), nextStarted(activity).getData());
    }

    private static void chooseMore(Activity activity, int position) {
        activity.findViewById(R.id.ivMore).performClick();
        // The more menu is a popup window whose content is a ListView, so items are clicked by
        // position with no view.
        ListView list = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
        idle(10);
    }

    @Test
    public void moreMenuShowsAfterThreeSecondsAndOpensPageOrShare() {
        Activity activity = AppLauncher.start();
        View more = activity.findViewById(R.id.ivMore);
        // The icon appears 3000 ms after MainActivity starts; the time idled during the splash
        // does not count toward this.
        assertEquals(View.INVISIBLE, more.getVisibility());
        idle(3000);
        assertEquals(View.VISIBLE, more.getVisibility());

        chooseMore(activity, 0);
        Intent page = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", page.getDataString());

        chooseMore(activity, 1);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=fentenex.mods.mpce.amongmod",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void pressBack(Activity activity) {
        // Both events are needed because the back press is acted on when the key goes up after a
        // tracked key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
    }

    @Test
    public void backKeyGoesBackAPageOrAsksBeforeExit() {
        Activity activity = page(2);
        pressBack(activity);
        assertEquals(activity.getString(R.string.text_description_2), text(activity, 0));
        assertArrayEquals(new boolean[]{true, true, false, false, false, false}, litDots(activity));

        // From the first page, a back press asks before exiting instead of paging.
        pressBack(activity);
        pressBack(activity);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.text_exit), shadowOf(exit).getTitle().toString());
        // The negative button closes the dialog and leaves the activity running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        pressBack(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadShowsLoadedInterstitialAndListenerLoadsTheNext() throws Exception {
        // Sets AdConfig's private unit before the app starts, so that interstitials created
        // afterwards load with a non-empty unit.
        Field unit = AdConfig.class.getDeclaredField("aInterstitial");
        unit.setAccessible(true);
        unit.set(null, "interstitial-unit");
        Activity activity = page(3);
        InterstitialAd interstitial = (InterstitialAd) field(((AppCompatActivity) activity)
                .getSupportFragmentManager().findFragmentById(android.R.id.content), "mInterstitialAd");
        assertTrue(interstitial.isLoaded());

        // Shown, closed, and loaded again by MainFragment's listener.
        click(activity, 0, 0);
        assertTrue(interstitial.isLoaded());

        // Shown again; a "you" value other than 1 to 3 gives no request, so nothing loads after it.
        activity.getSharedPreferences("shared_pol", Context.MODE_PRIVATE).edit().putInt("you", 0).commit();
        click(activity, 0, 1);
        assertFalse(interstitial.isLoaded());
    }
}
