/*
 * Shows the signed-in user's avatar and nickname in a row inflated from the secondlayout resource.
 * The UserManager is read once, in the constructor, so a later login or logout is not reflected
 * until the view is created again. When logged in, the nickname is shown and Picasso loads the
 * avatar. When logged out, a gray default icon and an empty name are shown.
 */
package com.bw.gamecomb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.manager.UserManager;
import com.squareup.picasso.Picasso;

public class SecondTitle extends LinearLayout{

	private ImageView userIcon;
	private TextView userName;
	private UserManager manager;
	public SecondTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the root attaches the inflated children to this layout, which is why the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.secondlayout, this);
		userIcon = (ImageView) findViewById(R.id.user_icon);
		userName = (TextView) findViewById(R.id.user_name);
		manager = GamecombApp.getInstance().getUserManager();
		if(manager.isAlreadyLogin()){
			userName.setText(manager.getUser().getNickname());
			String userimageurl = manager.getUser().getImageurl();
			// When the URL is null or empty, Picasso is skipped and the icon keeps whatever image
			// the layout gives it.
			if(userimageurl != null && !userimageurl.equals("")){
				Picasso.with(context).load(userimageurl).into(userIcon);
			}
		}else{
			userIcon.setImageResource(R.drawable.default_icon_gray);
			userName.setText("");
		}
	}

}
