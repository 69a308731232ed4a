package compat;

import android.app.Activity;

/** Stand-in for the support library's activity base class (not served here): a plain Activity. */
public class CompatActivity extends Activity {}
