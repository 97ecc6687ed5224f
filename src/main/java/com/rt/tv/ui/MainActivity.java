/*
 * Hosts MainFragment as the whole content view of the launcher screen.
 */
package com.rt.tv.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: it shows the browse screen.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after a restore the FragmentManager brings back the earlier
        // MainFragment, and replacing it here would build the screen twice.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MainFragment())
                    .commit();
        }
    }
}
