package com.mrayush.calculator;

import android.os.Bundle;

import app.ui.KeypadClickListener;

import compat.CompatActivity;

/** A short text about the app and a "Version" button that shows the app's version. */
public class AboutUs extends CompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        findViewById(R.id.version).setOnClickListener(new KeypadClickListener(this, 8));
    }
}
