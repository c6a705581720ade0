/*
 * Binds RegisterPage's six annotated view fields for ButterKnife. inject looks up each required
 * view id in the source through the Finder and casts it to the field's type. The description
 * string names the field in the error ButterKnife raises when that view is missing. reset sets the
 * same fields back to null.
 */
package com.bw.gamecomb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bw.gamecomb.R;
import com.bw.gamecomb.view.ActionProcessButton;

public class RegisterPage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bw.gamecomb.activity.RegisterPage target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rigis_phoneNumber, "field 'phoneNumText'");
    target.phoneNumText = (EditText) view;
    view = (View) finder.findRequiredView(source, R.id.regis_passEt, "field 'passText'");
    target.passText = (EditText) view;
    view = (View) finder.findRequiredView(source, R.id.rigis_ident_code, "field 'verifyCodeText'");
    target.verifyCodeText = (EditText) view;
    view = (View) finder.findRequiredView(source, R.id.getIdentifyCode, "field 'getVerifyCodeTextView'");
    target.getVerifyCodeTextView = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.registerButton, "field 'registerButton'");
    target.registerButton = (ActionProcessButton) view;
    view = (View) finder.findRequiredView(source, R.id.register_page_back, "field 'back'");
    target.back = (ImageView) view;
  }

  /**
   * Nulls exactly the fields inject sets, so the target no longer holds its views.
   */
  public static void reset(com.bw.gamecomb.activity.RegisterPage target) {
    target.phoneNumText = null;
    target.passText = null;
    target.verifyCodeText = null;
    target.getVerifyCodeTextView = null;
    target.registerButton = null;
    target.back = null;
  }
}
