/*
 * Sets HistoryActivity's back button and WebView fields from the views with matching ids in
 * source, failing if either is missing. reset clears both so the page's views are no longer
 * referenced.
 */
package com.bw.gamecomb.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bw.gamecomb.R;

public class HistoryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HistoryActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.play_history_back, "field 'backImageButton'");
        target.backImageButton = (ImageView)view;
        view = finder.findRequiredView(source, R.id.play_history_wv, "field 'historyWv'");
        target.historyWv = (WebView)view;
    }

    public static void reset(HistoryActivity target) {
        target.backImageButton = null;

        target.historyWv = null;
    }
}
