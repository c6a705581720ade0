/*
 * Binds SystemSetupActivity's back button: inject finds the required view with id back and stores
 * it as an ImageView in backImageButton, and reset sets that field to null.
 */
package com.bw.gamecomb.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bw.gamecomb.R;

public class SystemSetupActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final SystemSetupActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'backImageButton'");
    target.backImageButton = (ImageView) view;

  }

  public static void reset(SystemSetupActivity target) {
    target.backImageButton = null;
  }

}
