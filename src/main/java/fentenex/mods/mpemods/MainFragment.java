/*
 * A six-page guide screen: it holds a list of entries per page and shows the current page's
 * entries in a RecyclerView through PageAdapter, with Back and Next stepping the page index and
 * changeDots lighting one indicator dot per page. Button presses on entries come back through
 * pageAdapterOnClick, which shows an interstitial and a timed "downloading" dialog for ids 1 to 5,
 * copies a bundled asset and hands it to an external viewer for id 6, and opens the store listing
 * for id 7. A banner and one reused interstitial are loaded here. Which request options each
 * interstitial load uses depends on a stored preference.
 */
package fentenex.mods.mpemods;

import a.b.c.d.AdConfig;

import fentenex.mods.mbuild.BuildVariantPro;
import fentenex.mods.mpemods.adapter.PageAdapter;
import fentenex.mods.mpemods.adapter.PageAdapterOnClick;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainFragment extends Fragment implements View.OnClickListener, IOnBackPressed {
    // Page indicator dots
    private List<ImageView> listDots;

    /**
     * Set only in onAttach and only when the context is an Activity; onCreateView and every
     * handler read it without a null check.
     */
    private Activity mActivity;

    private RecyclerView rvSteps;
    private PageAdapter pageAdapter;

    private TextView tvText;

    /**
     * Index into pageList; Back, Next and onBackPressed keep it in 0..pageList.size() - 1, which
     * is 0..5 here.
     */
    private int currentPage = 0;

    /**
     * The index shown before the last move; changeDots compares it with currentPage to pick which
     * dot to change.
     */
    private int oldPage = 0;

    // Entries shown on each page
    private List<List<PageEntity>> pageList;

    /**
     * Each flag is set to true by the click handler for button id 1 to 5 respectively.
     */
    private boolean downl1 = false, downl2 = false, downl3 = false, downl4 = false, downl5 = false;

    /**
     * Opened from the "shared_pol" file; the int under "you" chooses how interstitial requests are
     * built.
     */
    private SharedPreferences preferences;

    private AdView adView;
    /**
     * One instance created in onCreateView and reloaded after each close, so every later show
     * reuses it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Keeps the banner in adView so onStop can pause it and onStart resume it. onCreateView always
     * calls this, so adView is set before any start or stop.
     */
    void showBanner(View view) {
        FrameLayout adContainer = view.findViewById(R.id.adView);
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(AdConfig.getABanner());
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves mActivity null.
        if (context instanceof Activity){
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Add Banner AdMob
        showBanner(view);
        // Six dots, one per page in pageList, so listDots.get(currentPage) is always in range.
        List<Integer> ivId = Arrays.asList(R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6);
        List<Integer> tvText = Arrays.asList(R.id.tv1, R.id.tv2, R.id.tv3, R.id.iv4, R.id.iv5, R.id.iv6);
        listDots = new ArrayList<>();
        for (int i = 0; i < ivId.size(); i++) {
            ImageView iv = view.findViewById(ivId.get(i));
            listDots.add(iv);
        }
        this.tvText = view.findViewById(R.id.tvText);
        this.rvSteps = view.findViewById(R.id.rvSteps);

        view.findViewById(R.id.ccBack).setOnClickListener(this);
        view.findViewById(R.id.ccNext).setOnClickListener(this);
        view.findViewById(R.id.ivMore).setOnClickListener(this);

        // Page 0 starts highlighted, matching the initial currentPage and oldPage of 0.
        listDots.get(0).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Six pages by index: 0 to 2 hold one text entry each, 3 and 4 start empty and are filled
        // below, and 5 holds an image with empty text. Unused button slots get id 0 and an empty
        // label; the click handler has no case for 0, so such an id does nothing there.
        pageList = new ArrayList<>(Arrays.asList(
                            new ArrayList<>(Arrays.asList(
                            new PageEntity(mActivity.getResources().getDrawable(R.drawable.img1),
                                    getString(R.string.text_description_1), 0, "",
                                    0, "", 0, "", 0, "", 0, ""))),
                    new ArrayList<>(Arrays.asList(
                            new PageEntity(mActivity.getResources().getDrawable(R.drawable.img2),
                                    getString(R.string.text_description_2), 0, "",
                                    0, "", 0,"",0, "", 0, ""))),
                    new ArrayList<>(Arrays.asList(
                        new PageEntity(mActivity.getResources().getDrawable(R.drawable.img3),
                                    getString(R.string.text_description_3), 0, "",
                                    0, "", 0,"",0, "", 0, ""))),
                    new ArrayList<>(),
                    new ArrayList<>(),
                    new ArrayList<>(Arrays.asList(
                            new PageEntity(mActivity.getResources().getDrawable(R.drawable.img6),
                                    "", 0, "",
                                    0, "", 0, "", 0, "", 0, "")))));

            // The page-3 entry carries five buttons with ids 1 to 5, all of which lead to the same
            // download dialog in pageAdapterOnClick.
            pageList.get(3).add(new PageEntity(mActivity.getResources().getDrawable(R.drawable.img4),
                            getString(R.string.text_downloading_easy),
                            1, getString(R.string.text_download_items),
                    2, getString(R.string.text_download_textures),
                    3, getString(R.string.text_download_textures3),
                    4, getString(R.string.text_download_textures4),
                    5, getString(R.string.text_download_textures5)));

        // Page 4 holds two entries: button id 6 opens the bundled file, and the second entry,
        // which has no image, carries id 7 for the store listing.
        pageList.get(4).add(new PageEntity(mActivity.getResources().getDrawable(R.drawable.img5),
                    getString(R.string.text_installation_how), 6, getString(R.string.text_install_all), 0, "",
                            0, "", 0, "", 0, ""));
        pageList.get(4).add(new PageEntity(null,
                getString(R.string.text_installation_is_easy), 7, getString(R.string.text_rate_us), 0, "",
                        0, "", 0, "", 0, ""));

        // The adapter starts on page 0; onClick and onBackPressed later swap in other pages with
        // setList followed by notifyDataSetChanged.
        pageAdapter = new PageAdapter(mActivity, pageAdapterOnClick);
        pageAdapter.setList(pageList.get(0));
        rvSteps.setAdapter(pageAdapter);
        // Must be set before loadInterstitial below, which reads the policy from it.
        preferences = mActivity.getSharedPreferences("shared_pol", Context.MODE_PRIVATE);
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        AdRequest  adRequest = null;
        // Defaults to 1 when the key is absent.
        int adPolicy = preferences.getInt("you", 1);
            switch (adPolicy) {
                case 1:
                    adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
                            .addTestDevice("").build();
                    break;
                case 2:
                    adRequest = new AdRequest.Builder().addTestDevice("").build();
                    break;
                case 3:
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");

                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .addTestDevice("").build();
                    break;
            }
        // The unit id comes from AdConfig, and the first load starts at once so an ad may be ready
        // by the time the user presses a button.
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(AdConfig.getAInterstitial());
        loadInterstitial();
        // Reloading on close gives the next isLoaded check in the handlers a fresh ad to show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });

        Handler handler = new Handler();
        // The overflow icon appears 3000 ms after the view is built; the Handler is created on the
        // main thread, so the runnable runs there.
        handler.postDelayed(() -> {
            view.findViewById(R.id.ivMore).setVisibility(View.VISIBLE);
        }, 3000);
        return view;
    }

    /**
     * Builds a request from the stored policy: 1 adds the child-directed tag, 2 uses plain
     * options, and 3 attaches an extras bundle with "npa" set to "1" for the AdMob adapter. Any
     * other stored value leaves adRequest null when it reaches loadAd.
     */
    private void loadInterstitial() {
        AdRequest adRequest = null;
        int adPolicy = preferences.getInt("you", 1);
        switch (adPolicy) {
            case 1:
                adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
                        .addTestDevice("B842CA8C97FCBAB4AE2F806E222E02F8").build();

                break;
            case 2:
                adRequest = new AdRequest.Builder().addTestDevice("B842CA8C97FCBAB4AE2F806E222E02F8")
                        .build();
                break;
            case 3:
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .addTestDevice("B842CA8C97FCBAB4AE2F806E222E02F8").build();
                break;
        }

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Switches on the button id from the tapped entry; the entity and position arguments are not
     * used by any branch.
     */
    private final PageAdapterOnClick pageAdapterOnClick = (pageEntity, position, buttonId) -> {
        switch (buttonId) {
            case 1:
                // If no ad has finished loading, the press goes straight on to the dialog with no
                // ad shown.
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                downl1 = true;
                showDownloadDialog();
                break;
            case 2:
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                downl2 = true;
                showDownloadDialog();
                break;
            case 3:
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                downl3 = true;
                showDownloadDialog();
                break;
            case 4:
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                downl4 = true;
                showDownloadDialog();
                break;
            case 5:
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                downl5 = true;
                showDownloadDialog();
                break;
            case 6:
                // Copies the bundled asset named "mmod" with the build variant's file type and
                // offers it to an app that can view it.
                openFile("mmod", BuildVariantPro.getFileType1());
                break;

            case 7:
                // Tries the store app's URI first; when no activity resolves it,
                // ActivityNotFoundException sends the user to the store's web page for the same
                // package instead.
                Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
                }

                break;
        }
    };

    @Override
    public void onClick(View v) {
        // Back and Next move one page at a time and then call changeDots, which relies on that
        // single step.
        switch (v.getId()) {
            case R.id.ccBack:
                if (internetOn() == true) {
                    if (currentPage > 0) {
                        currentPage--;
                        pageAdapter.setList(pageList.get(currentPage));
                        pageAdapter.notifyDataSetChanged();
                        changeDots();
                    }
                }
                break;
            case R.id.ccNext:
                if (internetOn() == true) {
                    // Stops at the last page, index 5, so Next past the end does nothing.
                    if (currentPage < pageList.size() - 1) {
                        currentPage++;
                        pageAdapter.setList(pageList.get(currentPage));
                        pageAdapter.notifyDataSetChanged();
                        changeDots();
                    }
                }
                break;
            case R.id.ivMore:
                // Builds the overflow popup by hand so setForceShowIcon can show the menu icons.
                MenuBuilder menuBuilder = new MenuBuilder(mActivity);
                MenuInflater inflater = new MenuInflater(mActivity);
                inflater.inflate(R.menu.toolbar_more, menuBuilder);
                MenuPopupHelper popupHelper = new MenuPopupHelper(mActivity, menuBuilder, v);
                popupHelper.setForceShowIcon(true);
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        Intent intent;
                        switch (item.getItemId()) {
                            // Shares a fixed store link as plain text through a chooser; any
                            // exception is swallowed and the item still counts as handled.
                            case R.id.option2:
                                try {
                                    intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Minecraft Mod");
                                    String sAux = "";
                                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + "fentenex.mods.mpce.amongmod";
                                    intent.putExtra(Intent.EXTRA_TEXT, sAux);
                                    startActivity(Intent.createChooser(intent, "choose one"));
                                } catch (Exception e) {

                                }
                                return true;
                            case R.id.option1:
                                // On failure it shows a toast and returns false, so the item is
                                // reported as not handled.
                                try {
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(mActivity, R.string.text_minecraft_not_installed, Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                                return true;
                            default:
                                return false;
                        }
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {
                    }
                });
                popupHelper.show();
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog, then after 1000 ms dismisses it and shows a "downloaded"
     * alert. Any exception, either while building it or inside the delayed step, falls back to a
     * short toast with the same text.
     */
    private void showDownloadDialog() {
        try {
            Dialog dialog = new Dialog(mActivity);
            dialog.setContentView(R.layout.alert_downloading);
            dialog.setCancelable(false);
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                try {

                    dialog.dismiss();
                    // setOnDismissListener on the builder needs API 17, so on newer systems the
                    // interstitial shows however the alert is closed; older ones show it only from
                    // the OK button.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        new AlertDialog.Builder(mActivity)
                                .setTitle(R.string.text_downloaded_ok)
                                .setMessage(R.string.text_downloaded_was_ok)
                                .setIcon(R.drawable.ic_done_black_24dp)
                                .setPositiveButton("Ok", (dialog1, which) -> {
                                })
                                .setOnDismissListener(dialog12 -> {
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    }
                                })
                                .show();
                    } else {
                        new AlertDialog.Builder(mActivity)
                                .setTitle(R.string.text_downloaded_ok)
                                .setMessage(R.string.text_downloaded_was_ok)
                                .setIcon(R.drawable.ic_done_black_24dp)
                                .setPositiveButton("Ok", (dialog13, which) -> {
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    }
                                })
                                .show();
                    }
                } catch (Exception E) {
                    Toast.makeText(mActivity, getString(R.string.text_downloaded_ok),
                            Toast.LENGTH_SHORT).show();
                }

            }, 1000);

            // The window is sized after show; the width is 80% of the screen, so a 1080 px wide
            // display gives 864 px, and the height is the full screen height.
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
            window.setLayout(width, getResources().getDisplayMetrics().heightPixels);
        } catch (Exception e) {
            Toast.makeText(mActivity, getString(R.string.text_downloaded_ok),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Highlights the dot of the current page, clearing it when moving back
    private void changeDots() {
        // Going back clears the dot of the page just left; going forward lights oldPage + 1. For
        // example, Next from 2 to 3 lights dot 3, and Back from 3 to 2 clears dot 3.
        if (oldPage > currentPage)
            listDots.get(oldPage).clearColorFilter();
        else
            listDots.get(oldPage + 1).setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
        oldPage = currentPage;
    }

    /**
     * If the folder exists, it deletes its direct children and the three fixed ".mcaddon" copies
     * in filesDir. Otherwise it creates the folder, so openFile always has an empty or new target
     * folder.
     */
    private void removeFolderFast(File path) {
        if (path.exists()) {
            // Only files directly inside are deleted; a child that is itself a non-empty folder is
            // left in place.
            if (path.list().length > 0) {
                String[] children = path.list();
                for (int i = 0; i < children.length; i++) {
                    (new File(path, children[i])).delete();
                }
            }
            File file1 = new File(mActivity.getFilesDir(), "mmod" + "." + "mcaddon");
            if (file1.exists()) {
                file1.delete();
            }
            File file2 = new File(mActivity.getFilesDir(), "mmod2" + "." + "mcaddon");
            if (file2.exists()) {
                file2.delete();
            }
            File file3 = new File(mActivity.getFilesDir(), "mmod3" + "." + "mcaddon");
            if (file3.exists()) {
                file3.delete();
            }

        } else {
            path.mkdirs();
        }
    }

    // Copies the bundled file from assets and opens it with an external app
    private void openFile(String fileName, String fileType) {

        // The cache subfolder "manual" is cleared first, so the file check below normally fails
        // and a fresh copy is made each time.
        File tempFolder = new File (mActivity.getCacheDir(), "manual");
        removeFolderFast(tempFolder);
        Handler handler = new Handler();
        // Runs on the next pass of the main thread's queue, after the folder cleanup above.
        handler.post(() -> {
            File file = new File(tempFolder + "/" + fileName + "." + fileType);
            if (!file.exists()) {
                // The asset is first copied into filesDir under the same name and then into the
                // cache folder. A failed asset copy is ignored, and the copy step below then
                // reports its own IOException.
                File myFile = new File(mActivity.getFilesDir(), fileName + "." + fileType);
                AssetManager assetManager = mActivity.getAssets();
                try {
                    InputStream in = null;
                    OutputStream out = null;
                    in = assetManager.open(myFile.getName());

                    // MODE_PRIVATE replaces any copy already present in filesDir.
                    out = mActivity.openFileOutput(myFile.getName(), Context.MODE_PRIVATE);

                    // copyFile does not close either stream, so this block closes both itself.
                    copyFile(in, out);
                    in.close();
                    in = null;
                    out.flush();
                    out.close();
                    out = null;
                } catch (Exception e) {
                }
                file = new File(tempFolder + "/" + myFile.getName());
                try {
                    copy(myFile, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // If neither copy produced the file, nothing opens and no message is shown.
            if (file.exists()) {
                Intent intent = null;
                // From API 24 on, a content URI from the "<package>.provider" FileProvider with a
                // read grant replaces a raw file URI. The MIME type is "application/" plus the
                // file type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
                    intent = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(
                                    uri
                                    , "application/" + fileType)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                } else {
                    intent = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(
                                    Uri.fromFile(file)
                                    , "application/" + fileType);
                }

                try {
                    List<ResolveInfo> apps;

                    PackageManager packageManager = mActivity.getPackageManager();
                    // Checks that some app can handle the intent before starting it; when none
                    // can, or the check throws, the user sees the "not installed" toast instead.
                    apps = packageManager.queryIntentActivities(intent, 0);

                    if (apps.size() > 0) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(mActivity, R.string.text_minecraft_not_installed, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.text_minecraft_not_installed, Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    @Override
    public void onStart(){

        super.onStart();
        adView.resume();
    }

    @Override
    public void onStop(){

        super.onStop();
        adView.pause();
    }

    //Copy file
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks until read returns -1; the caller owns both streams and
        // closes them.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        // Copies the whole source in a single transferTo call starting at offset 0, and then
        // closes both streams.
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    @Override
    public boolean onBackPressed() {
        // Steps back one page like the Back button. On page 0 it asks whether to quit: Yes calls
        // finishAffinity, No only dismisses the dialog.
        if (currentPage > 0) {
            currentPage--;
            pageAdapter.setList(pageList.get(currentPage));
            pageAdapter.notifyDataSetChanged();
            changeDots();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle(R.string.text_exit)
                    .setIcon(R.drawable.ic_warning)
                    .setCancelable(false)
                    .setMessage(R.string.text_question_exit_app)
                    .setPositiveButton(R.string.text_yes,
                            (dialog, id) -> mActivity.finishAffinity())
                    .setNegativeButton(R.string.text_no,
                            (dialog, id) -> dialog.dismiss());
            AlertDialog alert = builder.create();
            alert.show();
        }

        // Returns true from both branches.
        return true;
    }

    /**
     * Returns true unconditionally, so the guards in onClick always let Back and Next through.
     */
    private boolean internetOn() {
        return true;
    }

}
