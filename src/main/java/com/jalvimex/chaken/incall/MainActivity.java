/*
 * Hosts two tab fragments, about-us and settings, in one container. It switches between them by
 * hiding and showing rather than replacing, so each keeps its views and state. On creation it asks
 * SimCardManager to refresh the SIM state and hides the system bars.
 */
package com.jalvimex.chaken.incall;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.jalvimex.chaken.incall.utils.SimCardManager;
import com.jalvimex.chaken.incall.utils.SimStateReceiver;

public class MainActivity extends AppCompatActivity {

    /**
     * The fragment currently shown. The tab listener hides it before showing the one selected.
     */
    private Fragment activeFragment;
    private Fragment settingsFragment;
    private Fragment aboutUsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SimCardManager.getInstance().postRefreshSimCardState(SimStateReceiver.State.INIT);

        setupImmersiveMode();
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment selectedFragment;
                int itemId = item.getItemId();
                if (itemId == R.id.tab_about_us) {
                    selectedFragment = aboutUsFragment;
                } else if (itemId == R.id.tab_setting) {
                    selectedFragment = settingsFragment;
                } else {
                    // Unknown menu items are not selected.
                    return false;
                }

                getSupportFragmentManager().beginTransaction()
                        .hide(activeFragment)
                        .show(selectedFragment)
                        .commit();
                activeFragment = selectedFragment;
                return true;
            }
        });
        // 初始化Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On first creation both fragments are added, settings under tag 2 and hidden, about-us
        // under tag 1 and shown. After recreation the framework restores them, so they are found
        // again by those tags rather than added twice. The visible one is deduced from whether
        // settings is hidden.
        if (savedInstanceState == null) {
            aboutUsFragment = new AboutUsFragment();
            settingsFragment = new SettingsFragment();

            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, settingsFragment, "2")
                    .hide(settingsFragment)
                    .add(R.id.fragment_container, aboutUsFragment, "1")
                    .commit();
            activeFragment = aboutUsFragment;  // 默认显示AboutUsFragment
        } else {
            aboutUsFragment = fragmentManager.findFragmentByTag("1");
            settingsFragment = fragmentManager.findFragmentByTag("2");
            activeFragment = settingsFragment.isHidden() ? aboutUsFragment : settingsFragment;
        }
    }


    private void setupImmersiveMode() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.hide(WindowInsetsCompat.Type.systemBars());
        // The bars stay hidden and reappear only briefly when the user swipes from a screen edge.
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }



}
