/*
 * Shows a contact page whose two buttons each copy a fixed contact string to the system clipboard
 * and confirm with a toast. onResume and onPause report the page's visible period to the analytics
 * agent as a matching pair.
 */
package com.bw.gamecomb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bw.gamecomb.R;
import com.umeng.analytics.MobclickAgent;

public class ConnectUsActivity extends Activity {
    private Button copyQQButton;
    private Button copyWinXinButton;
    /**
     * One listener serves both buttons and picks the text by the clicked view's id. The toast
     * appears only if the clipboard reports a primary clip after setPrimaryClip.
     */
    private View.OnClickListener copyClickListener = new View.OnClickListener() {
        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            String copyStr = "";
            switch (v.getId()) {
                case R.id.copy_qq_btn:
                    copyStr = "123456789";
                    break;
                case R.id.copy_weixin_btn:
                    copyStr = "EXAMPLEWX";
                    break;
            }
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // A null label is passed, so the clip carries only the chosen text.
            ClipData data = ClipData.newPlainText(null, copyStr);
            manager.setPrimaryClip(data);
            if (manager.hasPrimaryClip()) {
                Toast.makeText(ConnectUsActivity.this, "复制成功", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_us);
        copyQQButton = (Button) findViewById(R.id.copy_qq_btn);
        copyWinXinButton = (Button) findViewById(R.id.copy_weixin_btn);

        copyQQButton.setOnClickListener(copyClickListener);
        copyWinXinButton.setOnClickListener(copyClickListener);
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

    /**
     * Takes a View so it matches the click-handler signature; it simply closes the page.
     */
    public void finish(View view) {
        finish();
    }
}
