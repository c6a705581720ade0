/*
 * Runs a two-step password reset. The user first proves ownership of a phone number with an SMS
 * verification code, then enters a new password twice. One OK button drives both steps, switched
 * by isVerifyCode and by swapping which layout is visible. A separate link requests the code and
 * starts a 60-second countdown on a java.util.Timer whose ticks are posted to the UI thread. The
 * countdown's end time is saved in the default shared preferences, so a recreated view resumes it
 * instead of allowing an immediate resend.
 */
package com.bw.gamecomb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.manager.UserManager;
import com.bw.gamecomb.utils.NetWorkConnectedUtil;
import com.bw.gamecomb.utils.ToastKit;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwdFragment extends Fragment {
    private EditText cellNumberEditText;
    private EditText verifyEditText;
    private EditText pwd;
    private EditText pwd2;
    private TextView getVerifyTextView;
    /**
     * Cancelled and replaced on every new countdown, because a cancelled java.util.Timer cannot
     * schedule further tasks; set to null once a countdown ends or the fragment is destroyed.
     */
    private Timer timer;
    private Context mContext;
    private UserManager mUserManager;
    private Button okButton;
    /**
     * True while the reset is in its first step (phone and code check); flipped to false only
     * after the server accepts the code, after which the same OK button submits the new password.
     */
    private boolean isVerifyCode;
    private ViewGroup vertifyLayout;
    private ViewGroup passLayout;
    private SharedPreferences pref;
    /**
     * Created on each code request and kept in a field so the asynchronous callback can write the
     * countdown end time through it.
     */
    private SharedPreferences.Editor editor;
    /**
     * Countdown end as seconds since the epoch, read back from preferences under
     * end_time_pwdforget.
     */
    private int endTime;

    /**
     * Seconds a user must wait before requesting another verification code.
     */
    private final static int COUNT_DOWN_TIME = 60;

    public ForgetPwdFragment() {
        timer = new Timer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mUserManager = GamecombApp.getInstance().getUserManager();
        // Every new fragment starts at the code-checking step.
        isVerifyCode = true;
    }

    private View.OnClickListener okClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Read on every click, so the second step resets the password for whatever number is
            // in the field at that moment, not a value kept from the first step.
            final String cellNumber = cellNumberEditText.getText().toString();
            if (isVerifyCode) {
                String verifyCode = verifyEditText.getText().toString();
                if (cellNumber.equals("") || cellNumber == null) {
                    ToastKit.show(mContext, "请输入手机号");

                } else if (!mUserManager.isMobileNO(cellNumber)) {
                    ToastKit.show(mContext, "请输入正确手机号");
                } else if (verifyCode == null || verifyCode.equals("")) {
                    ToastKit.show(mContext, "请输入验证码");
                } else if (!NetWorkConnectedUtil
                        .isNetworkConnected(mContext)) {
                    ToastKit.show(mContext, "网络未连接");
                } else {
                    // Server result code "0" means the code was accepted; the phone/code layout is
                    // then hidden and the password layout shown, and the flag switch makes the
                    // next click take the password branch.
                    mUserManager.startResetPwd(mContext, cellNumber,
                            verifyCode, new UserManager.UserNotifyResult() {

                                @Override
                                public void notifyLogoinResult(String code,
                                        String msg) {
                                    if (code.equals("0")) {
                                        isVerifyCode = false;
                                        vertifyLayout.setVisibility(View.GONE);
                                        passLayout.setVisibility(View.VISIBLE);

                                    } else {
                                        ToastKit.show(mContext, msg);
                                    }
                                }
                            });
                }
            } else {
                String pass = pwd.getText().toString();
                final String pass2 = pwd2.getText().toString();
                // Format is checked before the two entries are compared, so an illegal password
                // reports a format error even when the two entries also differ.
                if (mUserManager.isPasswordLegal(pass)) {
                    if (pass2.equals(pass)) {
                        final String nPwd = pass;
                        mUserManager.startModifyPwd(getActivity(), cellNumber,
                                nPwd, new UserManager.UserNotifyResult() {

                                    @Override
                                    public void notifyLogoinResult(String code,
                                                                   String msg) {
                                        if (code.equals("0")) {
                                            // On success the new password replaces the one
                                            // LoginFragment saved under PASSWORD in the same
                                            // userInfo preferences file, and the hosting activity
                                            // is closed.
                                            SharedPreferences userInfo = mContext
                                                    .getApplicationContext()
                                                    .getSharedPreferences(
                                                            "userInfo",
                                                            Context.MODE_PRIVATE);// 存入的方式
                                            SharedPreferences.Editor editor = userInfo
                                                    .edit();// 获取编辑器
                                            editor.putString("PASSWORD", nPwd);
                                            editor.commit();// 提交修改
                                            ToastKit.show(mContext, "重置密码成功");
                                            getActivity().finish();

                                        } else {
                                            ToastKit.show(mContext, msg);
                                        }
                                    }
                                });

                    } else {
                        ToastKit.show(mContext, "两次输入的密码不相同");
                    }

                } else {
                    ToastKit.show(mContext, "密码格式错误，必须由6到18位字母或数字组成");
                }

            }
        }
    };

    private int relen = COUNT_DOWN_TIME;
    private CountDownTask task;
    private View.OnClickListener getVertifyLisener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String cellNumber = cellNumberEditText.getText().toString();
            // Disabled at once to block repeated taps; each validation failure re-enables it, and
            // on success it stays disabled until the countdown finishes or the request fails.
            getVerifyTextView.setEnabled(false);
            // Needs pref, which is only assigned in onViewCreated, so this listener relies on the
            // view having been created first.
            editor = pref.edit();
            if (cellNumber.equals("") || cellNumber == null) {
                ToastKit.show(mContext, "请输入手机号");
                getVerifyTextView.setEnabled(true);
            } else if (!mUserManager.isMobileNO(cellNumber)) {
                ToastKit.show(mContext, "请输入正确手机号");
                getVerifyTextView.setEnabled(true);
            } else {
                // Any running countdown is discarded and a fresh Timer created, since a cancelled
                // Timer rejects new tasks; the first tick fires after one second and then every
                // second.
                if (null != timer) {
                    timer.cancel();
                }
                timer = new Timer();
                task = new CountDownTask();
                timer.schedule(task, 1000, 1000);
                // The countdown starts before the server answers, so a failed request has to roll
                // it back.
                mUserManager.getVerifyCode(mContext, cellNumber, false,
                        new UserManager.UserNotifyResult() {

                            @Override
                            public void notifyLogoinResult(String code,
                                                           String msg) {
                                // A null msg is treated as a network failure; in that branch the
                                // countdown already running is left to continue.
                                if (msg != null) {
                                    // A non-zero code undoes the countdown: task and timer are
                                    // cancelled, the label and enabled state restored, and relen
                                    // reset to 60 so the next request counts from the top.
                                    if (!code.equals("0")) {
                                        if (null != task) {
                                            task.cancel();
                                            task = null;
                                        }
                                        if (null != timer) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                        getVerifyTextView.setEnabled(true);
                                        getVerifyTextView.setText("获取验证码");
                                        relen = COUNT_DOWN_TIME;

                                        ToastKit.show(mContext, msg);
                                    } else {
                                        // Stores now plus 60 seconds, e.g. a send at epoch second
                                        // 1,000 stores 1,060, which onViewCreated later compares
                                        // against the clock.
                                        editor.putInt("end_time_pwdforget", (int) (System.currentTimeMillis() / 1000 + COUNT_DOWN_TIME));
                                        editor.commit();
                                        ToastKit.show(mContext, "验证码发送成功");
                                    }

                                } else {
                                    ToastKit.show(mContext, "网络连接出现问题");
                                }
                            }
                        });
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_forget_pwd, container,
                false);
        cellNumberEditText = (EditText) v.findViewById(R.id.user_name_edittext);
        verifyEditText = (EditText) v.findViewById(R.id.vertify_code_forget);
        pwd = (EditText) v.findViewById(R.id.passwd_edittext);
        pwd2 = (EditText) v.findViewById(R.id.passwd2_edittext);
        getVerifyTextView = (TextView) v.findViewById(R.id.forgetpwd_getIdentifyCode);
        okButton = (Button) v.findViewById(R.id.btn_sure);
        vertifyLayout = (ViewGroup) v.findViewById(R.id.tel_num);
        passLayout = (ViewGroup) v.findViewById(R.id.passwd_layout);
        okButton.setOnClickListener(okClickListener);
        getVerifyTextView.setOnClickListener(getVertifyLisener);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences are opened here rather than in onCreate, and pref also serves the
        // code-request listener.
        pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        // With no saved entry the default is the current second, which fails the comparison below
        // and leaves the link enabled.
        endTime = pref.getInt("end_time_pwdforget", (int) (System.currentTimeMillis() / 1000));
        //还在倒计时,继续之前的倒计时
        if (endTime > System.currentTimeMillis() / 1000) {
            getVerifyTextView.setEnabled(false);
            // Remaining seconds, e.g. a saved end of 1,060 at current time 1,030 gives relen 30,
            // so the first tick after one second shows 29.
            relen = (int) (endTime - System.currentTimeMillis() / 1000);
            // The countdown is only restarted while a Timer object is still held; the constructor
            // creates one, and onDestroy and a finished countdown set it to null.
            if (timer != null) {
                timer.cancel();
                timer = new Timer();
                task = new CountDownTask();
                timer.schedule(task, 1000, 1000);
            }
        } else {
            getVerifyTextView.setEnabled(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks post UI updates for a destroyed fragment; the
        // saved end time stays in preferences for the next instance.
        if (null != task) {
            task.cancel();
            task = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the Timer's background thread, so each tick hands its work to the UI thread, because
     * views may only be touched there.
     */
    class CountDownTask extends TimerTask {
        @Override
        public void run() {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Decrement comes before display: from 60 the labels run 59 down to 0, and at
                    // 0 the text is immediately replaced by the request prompt, the link
                    // re-enabled and the timer torn down.
                    relen--;
                    getVerifyTextView.setText(String.valueOf(relen)
                            + "秒后重新发送");
                    if (relen <= 0) {
                        getVerifyTextView.setText("获取验证码");
                        getVerifyTextView.setEnabled(true);
                        if (null != task) {
                            task.cancel();
                            task = null;
                        }
                        if (null != timer) {
                            timer.cancel();
                            timer = null;
                        }
                        relen = COUNT_DOWN_TIME;

                    }

                }
            });

        }
    }
}
