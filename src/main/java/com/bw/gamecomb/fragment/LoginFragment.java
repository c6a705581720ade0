/*
 * Handles phone-number login. The login button checks the number's format, asks the server about
 * the account through a first startLogin call without a password, then validates the password
 * locally, fetches the push registration id and makes a second startLogin with password and device
 * token. A successful login saves the credentials and user id in the userInfo preferences file,
 * reports the sign-in to analytics and closes the hosting activity. The register and
 * forgot-password links are not handled here; they are exposed as RxJava click observables for the
 * host to subscribe to.
 */
package com.bw.gamecomb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import rx.Observable;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

public class LoginFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private UserManager mUserManager;
    private EditText usrNameEditText;
    private EditText passeEditText;
    private TextView registerTextView;
    /**
     * Created in initView, so it is null until onCreateView has run; subscribers get one event per
     * tap on the register link.
     */
    public Observable<OnClickEvent> registerOb;
    private Button doLoginButton;
    private TextView forgetpassTextView;
    /**
     * Same as registerOb, for the forgot-password link.
     */
    public Observable<OnClickEvent> forgerOb;
    private SharedPreferences loginPreferences;

    /**
     * Factory that passes two strings through the argument Bundle so they survive fragment
     * recreation; onCreate reads them back into mParam1 and mParam2.
     */
    public static LoginFragment newInstance(String param1, String param2) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this empty constructor, which is why arguments
     * travel in the Bundle.
     */
    public LoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        mUserManager = GamecombApp.getInstance().getUserManager();
        // Same file name and mode that ForgetPwdFragment writes the reset password into.
        loginPreferences = getActivity().getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_login, container, false);
        usrNameEditText = (EditText) v.findViewById(R.id.user_name_edittext);
        passeEditText = (EditText) v.findViewById(R.id.passwd_edittext);
        doLoginButton = (Button) v.findViewById(R.id.btn_sure);
        registerTextView = (TextView) v.findViewById(R.id.login_regist_textview);
        forgetpassTextView = (TextView) v.findViewById(R.id.login_forgetpass_textview);
        initView();


        return v;
    }


    private void initView() {
        registerOb = ViewObservable.clicks(registerTextView);
        forgerOb = ViewObservable.clicks(forgetpassTextView);
        doLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Context and inputs are captured as finals at click time so the nested server
                // callbacks can use them.
                final Context mContext = getContext();
                final String usrName = usrNameEditText.getText().toString();
                final String passWord = passeEditText.getText().toString();

                if (usrName.equals("") || usrName == null) {
                    ToastKit.show(mContext, "请输入手机号");
                } else {
                    if (!mUserManager.isMobileNO(usrName)) {
                        ToastKit.show(mContext, "手机号错误，请输入正确手机号");
                    } else {
                        // First call sends an empty password and token; the nested checks treat
                        // result code "1" as the cue to continue with the real login, show msg for
                        // other non-zero codes, and do nothing on "0".
                        mUserManager.startLogin(mContext, usrName, "", "",
                                new UserManager.UserNotifyResult() {

                                    @Override
                                    public void notifyLogoinResult(String code, String msg) {
                                        if (code.equals("1")) {
                                            if (passWord != null && !passWord.equals("")) {
                                                // Length is checked first for a more specific
                                                // message, e.g. "abc12" (5 characters) reports too
                                                // few characters before the format rule is applied.
                                                if (passWord.length() < 6) {
                                                    ToastKit.show(mContext, "密码位数不足");
                                                } else if (mUserManager.isPasswordLegal(passWord) == false) {
                                                    ToastKit.show(mContext, "密码格式错误，必须由6到18位字母和数字组成");
                                                } else {
                                                    // The network check comes only after the first
                                                    // server call, just before the credentialed request.
                                                    if (!NetWorkConnectedUtil
                                                            .isNetworkConnected(mContext)) {
                                                        ToastKit.show(mContext, "网络链接错误，请检查网络连接");
                                                        return;
                                                    }
                                                    PushAgent mPushAgent = PushAgent.getInstance(mContext);
                                                    mPushAgent.isRegistered();
                                                    // Copies the current push registration id into the
                                                    // user manager and reads it back; an empty id means
                                                    // the device is not registered yet and the user is
                                                    // asked to wait and retry.
                                                    mUserManager.setDevice_token(UmengRegistrar.getRegistrationId(mContext));
                                                    final String device_token = mUserManager.getDevice_token();
                                                    if (null == device_token || device_token
                                                            .equals("")) {
                                                        ToastKit.show(mContext, "设备还未注册成功，请稍等...");

                                                    } else {
                                                        mUserManager
                                                                .startLogin(
                                                                        mContext,
                                                                        usrName,
                                                                        passWord,
                                                                        device_token,
                                                                        new UserManager.UserNotifyResult() {

                                                                            @Override
                                                                            public void notifyLogoinResult(
                                                                                    String code,
                                                                                    String msg) {
                                                                                if (code.equals("0")) {
                                                                                    ToastKit.show(mContext, "登录成功");

                                                                                    // Stores the name, password, device token and the id
                                                                                    // of the user now held by the user manager; commit
                                                                                    // writes synchronously before the activity is
                                                                                    // closed.
                                                                                    SharedPreferences.Editor editor = loginPreferences.edit();
                                                                                    editor.putString("USER_NAME", usrName);
                                                                                    editor.putString("PASSWORD", passWord);
                                                                                    editor.putString("DEVICE_TOKEN", device_token);
                                                                                    editor.putInt("USERID", mUserManager.getUser().getId());
                                                                                    editor.commit();

                                                                                    //umengsdk:记录登录用户信息与用户统计
                                                                                    MobclickAgent.onProfileSignIn(mUserManager.getUser().getId() + "");

                                                                                    // getActivity() is null if the fragment was detached
                                                                                    // while the request ran, so finishing is skipped
                                                                                    // then.
                                                                                    FragmentActivity fa = getActivity();
                                                                                    if (fa != null) {
                                                                                        fa.finish();
                                                                                    }
                                                                                } else {
                                                                                    ToastKit.show(mContext, msg);
                                                                                }
                                                                            }
                                                                        }
                                                                );
                                                    }
                                                }
                                            } else {
                                                ToastKit.show(mContext, "请输入密码");
                                            }


                                        } else if (!code.equals("0")) {
                                            ToastKit.show(mContext, msg);
                                        }
                                    }
                                }
                        );
                    }

                }

            }

        });

    }


}
