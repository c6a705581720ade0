/*
 * Offers four image tiles, each opening an external web address. A shared click listener maps the
 * tapped tile's id to its address and hands it to Android as an ACTION_VIEW intent, so an
 * installed browser or app shows it. Paired analytics calls in onResume and onPause bracket the
 * time the page is visible.
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bw.gamecomb.R;
import com.umeng.analytics.MobclickAgent;

public class FollowUsActivity extends Activity{
    @InjectView(R.id.texun_square)
    ImageView texunSquare;
    @InjectView(R.id.sina_square)
    ImageView sinaSquare;
    @InjectView(R.id.empire_square)
    ImageView empireSquare;
    @InjectView(R.id.baidu_square)
    ImageView baiduSquare;
    /**
     * The address is chosen by view id and parsed into a Uri. The system then picks which
     * installed activity handles the intent.
     */
    private View.OnClickListener intentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String path = "";
            switch (v.getId()) {
                case R.id.texun_square:
                    path = "http://t.qq.com/example_app ";
                    break;
                case R.id.empire_square:
                    path = "http://www.app.example";
                    break;
                case R.id.sina_square:
                    path = "http://weibo.com/1000000000 ";
                    break;
                case R.id.baidu_square:
                    path = "http://tieba.baidu.com/f?kw=exampleapp";
                    break;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(path));
            startActivity(i);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focus_us_layout);
        // Injection has to follow setContentView, since the four fields are looked up in the
        // layout just set. It must also come before the listener calls below, which would
        // otherwise dereference null fields.
        ButterKnife.inject(this);
        texunSquare.setOnClickListener(intentClickListener);
        sinaSquare.setOnClickListener(intentClickListener);
        empireSquare.setOnClickListener(intentClickListener);
        baiduSquare.setOnClickListener(intentClickListener);
    }

    public void finish(View view){
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
