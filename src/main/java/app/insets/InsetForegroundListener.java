/*
 * Recomputes, after each layout pass, which screen edges a navigation view touches, and turns the
 * inset foreground for each edge on or off. It shares the view's location array and presenter, so
 * the position must be fetched before any edge is checked. Top and left use only the on-screen
 * position. Bottom and right also need the real display size from the hosting activity.
 */
package app.insets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

import navmenu.NavigationPresenter;

public final class InsetForegroundListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final NavigationView navigationView;

    public InsetForegroundListener(NavigationView view) { this.navigationView = view; }

    @Override
    public final void onGlobalLayout()
    {
        // Fills the view's location array with screen x at index 0 and y at index 1; every check
        // below reads it, so this call must run first.
        this.navigationView.getLocationOnScreen(this.navigationView.location);
        // A top edge at screen y 0 means the view sits under the status bar.
        boolean topInset = this.navigationView.location[1] == 0;
        NavigationPresenter presenter = this.navigationView.presenter;
        // The presenter changes only when the state flips, so a repeated layout doesn't run
        // updateTopPadding again.
        if (presenter.behindStatusBar != topInset) {
            presenter.behindStatusBar = topInset;
            presenter.updateTopPadding();
        }
        this.navigationView.setDrawTopInsetForeground(topInset && this.navigationView.topInsetScrimEnabled);
        int[] location = this.navigationView.location;
        // True when the left edge is at x 0, or when the right edge is at x 0 because the view
        // lies fully off the left side: x -300 with width 300 gives 0.
        boolean leftInset =
            location[0] == 0 || location[0] + this.navigationView.getWidth() == 0;
        this.navigationView.setDrawLeftInsetForeground(leftInset);
        // Walk the context chain to find the hosting activity
        Activity activity = null;
        for (Context context = this.navigationView.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) { activity = (Activity) context; break; }
        }
        // With no activity in the chain, the bottom and right flags keep their previous values.
        if (activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // On a 2400-pixel-high display, a 2000-pixel view matches only at y 400, where its
            // bottom meets the screen's bottom.
            boolean bottomInset = metrics.heightPixels
                - this.navigationView.getHeight() == location[1];
            // A fully transparent navigation bar color turns off the bottom foreground even when
            // the view touches the bottom.
            boolean hasNonZeroAlpha = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            this.navigationView.setDrawBottomInsetForeground(bottomInset && hasNonZeroAlpha && this.navigationView.bottomInsetScrimEnabled);
            // Matches when the view starts at the screen width, lying fully off the right, or ends
            // there: width 1080, view 300, x 780.
            boolean rightInset = metrics.widthPixels
                == location[0]
                || metrics.widthPixels
                - this.navigationView.getWidth() == location[0];
            this.navigationView.setDrawRightInsetForeground(rightInset);
        }
    }
}
