/*
 * Binds FollowUsActivity's four square ImageView fields to their layout ids, and reset nulls them
 * again. Each lookup uses findRequiredView, so a layout lacking any of these ids fails at
 * injection time with a message naming the field.
 */
package com.bw.gamecomb.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bw.gamecomb.R;

public class FollowUsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FollowUsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.texun_square, "field 'texunSquare'");
        target.texunSquare = (ImageView)view;
        view = finder.findRequiredView(source, R.id.sina_square, "field 'sinaSquare'");
        target.sinaSquare = (ImageView)view;
        view = finder.findRequiredView(source, R.id.empire_square, "field 'empireSquare'");
        target.empireSquare = (ImageView)view;
        view = finder.findRequiredView(source, R.id.baidu_square, "field 'baiduSquare'");
        target.baiduSquare = (ImageView)view;
    }

    public static void reset(FollowUsActivity target) {
        target.texunSquare = null;

        target.sinaSquare = null;

        target.empireSquare = null;

        target.baiduSquare = null;
    }
}
