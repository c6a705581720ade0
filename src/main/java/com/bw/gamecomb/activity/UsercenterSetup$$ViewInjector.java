/*
 * Binds the six RelativeLayout rows of the user-center settings screen to the fields of a
 * UsercenterSetup, and clears them again. inject has to run after the target's layout is set,
 * because every lookup is required. reset nulls each field that inject filled.
 */
package com.bw.gamecomb.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bw.gamecomb.R;

public class UsercenterSetup$$ViewInjector {
  /**
   * Each lookup passes a field description that the finder uses when the id is absent from source.
   * Each cast assumes the id names a RelativeLayout in that layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.bw.gamecomb.activity.UsercenterSetup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fouces_us, "field 'fouces'");
    target.fouces = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.push_setup, "field 'pushSetup'");
    target.pushSetup = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.voice_setup, "field 'voiceSetup'");
    target.voiceSetup = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.connect_us, "field 'connectUs'");
    target.connectUs = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.version_update, "field 'versionUpdate'");
    target.versionUpdate = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs'");
    target.aboutUs = (RelativeLayout) view;
  }

  /**
   * Sets the same six fields back to null, so the target stops referring to the bound views.
   */
  public static void reset(com.bw.gamecomb.activity.UsercenterSetup target) {
    target.fouces = null;
    target.pushSetup = null;
    target.voiceSetup = null;
    target.connectUs = null;
    target.versionUpdate = null;
    target.aboutUs = null;
  }
}
