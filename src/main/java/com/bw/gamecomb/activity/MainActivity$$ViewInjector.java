/*
 * Binds MainActivity's view fields to views in its layout and later clears them. inject looks up
 * each id through the ButterKnife finder on the given source and casts the view to the field's
 * declared type. reset sets the same fifteen fields back to null. The quoted field name passed
 * with each lookup is used only in the finder's error message.
 */
package com.bw.gamecomb.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bw.gamecomb.R;

public class MainActivity$$ViewInjector {
  /**
   * findRequiredView fails for an id that is absent from the source, so inject cannot partly
   * succeed and leave a field silently null.
   */
  public static void inject(ButterKnife.Finder finder, final com.bw.gamecomb.activity.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bw_slide_menu_view, "field 'mSlideMenuView'");
    // The cast must match the field's type, and the layout view must be that class or a subclass,
    // or this line throws ClassCastException.
    target.mSlideMenuView = (com.bw.gamecomb.view.SlideMenuView) view;
    view = finder.findRequiredView(source, R.id.side_title_menubtn, "field 'mUserCenterButton'");
    target.mUserCenterButton = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.main_gray_container, "field 'mMainGrayContainer'");
    target.mMainGrayContainer = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collect'");
    target.collect = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.history_layout, "field 'histroy'");
    target.histroy = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.system_layout, "field 'system'");
    target.system = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'recommend'");
    target.recommend = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.gameinf_web, "field 'mGameInfoView'");
    target.mGameInfoView = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.side_login_view_head, "field 'mUserHeadImage'");
    target.mUserHeadImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.side_login_username, "field 'mLoginNickTextView'");
    target.mLoginNickTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.side_login_cellnumber, "field 'mLoginUsrNameTextView'");
    target.mLoginUsrNameTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_center_modify, "field 'mModifyTextView'");
    target.mModifyTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.collect_team_0, "field 'mfirstCollectIcon_0'");
    target.mfirstCollectIcon_0 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.collect_team_1, "field 'mfirstCollectIcon_1'");
    target.mfirstCollectIcon_1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.collect_team_2, "field 'mfirstCollectIcon_2'");
    target.mfirstCollectIcon_2 = (android.widget.ImageView) view;
  }

  /**
   * Drops the view references for the fields that inject filled, so the activity no longer points
   * at views from its old layout.
   */
  public static void reset(com.bw.gamecomb.activity.MainActivity target) {
    target.mSlideMenuView = null;
    target.mUserCenterButton = null;
    target.mMainGrayContainer = null;
    target.collect = null;
    target.histroy = null;
    target.system = null;
    target.recommend = null;
    target.mGameInfoView = null;
    target.mUserHeadImage = null;
    target.mLoginNickTextView = null;
    target.mLoginUsrNameTextView = null;
    target.mModifyTextView = null;
    target.mfirstCollectIcon_0 = null;
    target.mfirstCollectIcon_1 = null;
    target.mfirstCollectIcon_2 = null;
  }
}
