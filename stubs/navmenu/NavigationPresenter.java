package navmenu;

import android.view.View;

/**
 * Stand-in for the design library's navigation menu presenter (not served here): it pads the
 * navigation view below the status bar while the view sits behind it.
 */
public class NavigationPresenter {
    public boolean behindStatusBar;
    private final View view;

    public NavigationPresenter(View view) {
        this.view = view;
    }

    public void updateTopPadding() {
        int top = 0;
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (behindStatusBar && id != 0) {
            top = view.getResources().getDimensionPixelSize(id);
        }
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
