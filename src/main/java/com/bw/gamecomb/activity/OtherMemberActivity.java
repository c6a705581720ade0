/*
 * Shows the other_member layout and closes through finish(View), whose signature matches a click
 * handler named in the layout XML.
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bw.gamecomb.R;

/**
 * 推荐界面
 */
public class OtherMemberActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_member);
    }

    public void finish(View view) {
        finish();
    }
}
