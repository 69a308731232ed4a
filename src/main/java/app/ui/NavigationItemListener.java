package app.ui;

import com.google.android.material.navigation.NavigationView;
import com.mrayush.calculator.MainActivity;

/**
 * Holds the main activity for navigation item selections; no methods are declared here.
 */
public final class NavigationItemListener implements NavigationView.a_2 {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) { this.activity = activity; }
}
