/*
 * Binds CollectActivity's back button and WebView fields to the views with matching ids found in
 * source, failing if either is missing. reset nulls both so the page's views are no longer
 * referenced.
 */
package com.bw.gamecomb.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bw.gamecomb.R;

public class CollectActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CollectActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.collect_teams_back, "field 'backImageButton'");
        target.backImageButton = (ImageView)view;
        view = finder.findRequiredView(source, R.id.collect_teams_wv, "field 'collectWv'");
        target.collectWv = (WebView)view;
    }

    public static void reset(CollectActivity target) {
        target.backImageButton = null;

        target.collectWv = null;
    }
}
