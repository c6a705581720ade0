/*
 * Shows the about_us layout and closes through finish(View), whose signature fits a click handler
 * named in the layout XML.
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bw.gamecomb.R;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
    }

    public void finish(View view) {
        finish();
    }
}
