/*
 * Puts one MainFragment into the content frame and lets it decide first what a back press does; a
 * recreated activity keeps the fragment that the fragment manager restored.
 */
package fentenex.mods.mpemods;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts MainFragment and hands it the back key; the default back runs only when the fragment does
 * not use the press.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the old fragment comes back by itself, and adding one here too would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The default handling runs when the frame holds no fragment, the fragment lacks
        // IOnBackPressed, or its onBackPressed returns false.
        if (!(fragment instanceof IOnBackPressed) || !((IOnBackPressed) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
