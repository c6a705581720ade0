/*
 * Binds SplashActivity's logo: inject looks up the required view with id j_splash and stores it in
 * mLogo, and reset clears that field again.
 */
package com.bw.gamecomb.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bw.gamecomb.R;

public class SplashActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final SplashActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.j_splash, "field 'mLogo'");
    target.mLogo = (ImageView) view;

  }

  public static void reset(SplashActivity target) {
    target.mLogo = null;
  }

}
