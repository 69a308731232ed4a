/*
 * Imitates the design library's navigation view with a LinearLayout that adds one padded,
 * clickable TextView per menu item, carrying the item's id and title, instead of the library's
 * scrolling list with header and item styling.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import navmenu.NavigationPresenter;

/**
 * Stand-in for the design library's navigation view (not served here): a LinearLayout that shows
 * one clickable text per menu item and keeps the edge inset foreground flags.
 */
public class NavigationView extends LinearLayout {
    /** Scratch for the view's location on screen. */
    public final int[] location = new int[2];
    public final NavigationPresenter presenter = new NavigationPresenter(this);
    public boolean topInsetScrimEnabled = true;
    public boolean bottomInsetScrimEnabled = true;
    public boolean drawTopInsetForeground;
    public boolean drawBottomInsetForeground;
    public boolean drawLeftInsetForeground;
    public boolean drawRightInsetForeground;
    private OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void inflateMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView view = new TextView(getContext());
            view.setId(item.getItemId());
            view.setPadding(24, 24, 24, 24);
            view.setText(item.getTitle());
            view.setOnClickListener(v -> listener.onNavigationItemSelected(item));
            addView(view);
        }
    }

    public void setDrawTopInsetForeground(boolean draw) {
        drawTopInsetForeground = draw;
        invalidate();
    }

    public void setDrawBottomInsetForeground(boolean draw) {
        drawBottomInsetForeground = draw;
        invalidate();
    }

    public void setDrawLeftInsetForeground(boolean draw) {
        drawLeftInsetForeground = draw;
        invalidate();
    }

    public void setDrawRightInsetForeground(boolean draw) {
        drawRightInsetForeground = draw;
        invalidate();
    }
}
