/*
 * Starts the remote ad configuration download once, when the application is created.
 */
package fentenex.mods.mpce.amongmod;

import a.b.c.d.AdConfig;

import android.app.Application;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdConfig.fetchConfig();
    }
}
