/*
 * Login screen whose sign-in paths all fill one shared LoginDataBn and end in loginByThird.
 * loginByThird shows a loading dialog and sends the open id, type and nickname through
 * PublicHttpTool.tologin. On code 1 it stores "userid" and "tokens" in MMKV, posts a
 * RefreshLogoinBean on EventBus and closes the screen. Google sign-in comes back through
 * onActivityResult under request code 1001. Facebook data comes back through a Graph "me" request.
 * The agreement line carries two clickable spans that open WebActivity with addresses read from
 * the MMKV keys "privacy" and "user".
 */
package com.zaltavia.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.bean.LoginDataBn;
import com.zenlero.publiccom.bean.RefreshLogoinBean;
import com.zenlero.publiccom.bsAt.BaseAt;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.CustomDialogUitl;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.zenlero.publiccom.tool.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.zaltavia.activity.R;
import com.zaltavia.activity.databinding.ActivityLoginMainBinding;
import com.zaltavia.activity.web.WebActivity;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class LogInActivity extends BaseAt<ActivityLoginMainBinding> {
    /**
     * Created in initView from the ID and email options. It is used only to build the sign-in
     * intent.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * This field and callbackManager stay null until setupFacebookLogin runs inside the SDK
     * initialisation callback, so any use of them must come after that callback.
     */
    private LoginManager loginManager;
    private CallbackManager callbackManager;
    MMKV mmkv;

    public static void StartJump(Context mc) {
        mc.startActivity(new Intent(mc, LogInActivity.class));
    }

    @Override
    protected ActivityLoginMainBinding getViewBinding(LayoutInflater inflater) {
        return ActivityLoginMainBinding.inflate(inflater);
    }

    /**
     * One bean is reused across attempts. Each path overwrites type, open id and nickname, so a
     * field a path does not set, such as the avatar, keeps whatever an earlier attempt left in it.
     */
    private LoginDataBn mLoginDataBn;

    @Override
    protected void initView() {
        mmkv = MMKV.defaultMMKV();
        // 获取自定义布局
        View statusBar = binding.customIdTitleStatusBar;
        // 获取自定义布局的LayoutParams
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // 设置布局的高度为状态栏的高度
        layoutParams.height = getStatusBarHeight();
        // 应用新的LayoutParams到自定义布局
        statusBar.setLayoutParams(layoutParams);


        // "logintype" holds the provider used before. "google" restyles llGoogle and shows llYh,
        // "facebook" shows llYh2, and an empty or other value changes neither.
        String loginType= mmkv.decodeString("logintype","");
        if ("google".equals(loginType)){
            binding.llGoogle.setBackgroundResource(R.drawable.backg_login_22);
            binding.llYh.setVisibility(View.VISIBLE);
        }else   if ("facebook".equals(loginType)){
            binding.llYh2.setVisibility(View.VISIBLE);
        }

        // Must run before any Facebook login, because loginManager and callbackManager are only
        // created in its completion callback.
        initializeFacebookSDK();
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        //初始化第三方登录实体类
        mLoginDataBn = new LoginDataBn();

        binding.llGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent googlesignInIntent = mGoogleSignInClient.getSignInIntent();
                // The 1001 code is what onActivityResult matches to route the result to
                // googleActivityResult.
                startActivityForResult(googlesignInIntent, 1001);
            }
        });

        binding.llFs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random random = new Random();
                int nextInt = random.nextInt(1000);
                mLoginDataBn.setType("facebook");
                mLoginDataBn.setNickName("发发过的");
                mLoginDataBn.setOpenID(nextInt + "");
                loginByThird(mLoginDataBn);
            }
        });

        //设置用户协议
        binding.tvagreement.setText(getClickableSpan());
        // LinkMovementMethod is what lets the ClickableSpans receive taps. Without it the text
        // shows but taps do nothing. The transparent highlight below stops a tapped span from
        // flashing a colour.
        binding.tvagreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvagreement.setSelected(false);
        binding.tvagreement.setHighlightColor(android.graphics.Color.TRANSPARENT);


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google request code is handled here. Every other result only reaches the
        // superclass.
        if (requestCode == 1001) {
            googleActivityResult(data);
        }
    }


    //第一步：初始化FB登录的SDK
    private void initializeFacebookSDK() {
        // Any exception during SDK setup is caught and printed, which leaves loginManager and
        // callbackManager null.
        try {
            // 初始化Facebook SDK
            FacebookSdk.setApplicationId(BaseContext.FACEBOOK_KEY_ID);// 设置Facebook应用ID
            FacebookSdk.setClientToken(BaseContext.FACEBOOK_SECRET);
            FacebookSdk.sdkInitialize(getApplicationContext(), new FacebookSdk.InitializeCallback() {
                @Override
                public void onInitialized() {//初始化完成后续工作
                    setupFacebookLogin();//配置 Facebook 登录
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //第二步调整FB登录方法
    private void setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        // Clears any cached Facebook session so the next login starts without a previous account.
        loginManager.logOut();
    }

    /**
     * Builds agree text, then service-policy text, then user-policy text as one string, with span
     * offsets captured while appending. For example, with an agree text of 10 characters and a
     * service text of 6, the first span covers [10,16) and the second runs from 16 to the end.
     */
    private SpannableStringBuilder getClickableSpan() {
        String AgreeText = getString(com.zenlero.publiccom.R.string.logoin_agree);
        String serverPolicyText = getString(com.zenlero.publiccom.R.string.server_policy);
        String userPolicyText = getString(com.zenlero.publiccom.R.string.user_policy);

        // 创建 SpannableStringBuilder 并拼接文本
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(AgreeText);

        int serverPolicyStart = spannable.length();
        spannable.append(serverPolicyText);
        int serverPolicyEnd = spannable.length();

        spannable.append(userPolicyText);

        // 添加第一个 ClickableSpan（服务政策文本，打开 privacy 链接）
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Clearing selection and background keeps the TextView from showing a pressed
                // state after the link opens.
                widget.setSelected(false);
                widget.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                ((TextView) widget).setHighlightColor(getColor(android.R.color.transparent));
                // The address is whatever is stored in MMKV under "privacy". This screen reads
                // that key but never writes it.
                WebActivity.StartJump(LogInActivity.this, mmkv.decodeString("privacy"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline. The ForegroundColorSpans added below give
                // the link colour instead.
                ds.setUnderlineText(false);
            }
        }, serverPolicyStart, serverPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 添加第二个 ClickableSpan（用户政策文本，打开 user 链接）
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                widget.setSelected(false);
                widget.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                ((TextView) widget).setHighlightColor(getColor(android.R.color.transparent));
                WebActivity.StartJump(LogInActivity.this, mmkv.decodeString("user"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, serverPolicyEnd, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文本颜色
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#936BFF")), serverPolicyStart, serverPolicyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both policy ranges share one colour. The agree text before serverPolicyStart keeps the
        // TextView's own colour.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#936BFF")), serverPolicyEnd, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        return spannable;
    }


    //开始登录动作
    private void startFacebookLogin() {
        // Returns silently when the SDK has not finished initialising, since loginManager may
        // still be null then.
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        // Only "public_profile" and "email" are requested. The Graph call in handleLoginSuccess
        // relies on these for id and name.
        List<String> permissions = Arrays.asList("public_profile", "email");
        loginManager.logInWithReadPermissions(this, permissions);
        setupLoginCallback();
    }

    //登录后回调数据
    private void setupLoginCallback() {

        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful login hands the token to handleLoginSuccess, which still needs a
                // Graph round trip before anything reaches the server.
                handleLoginSuccess(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                ToastUtil.show("Login canceled");
            }

            @Override
            public void onError(FacebookException exception) {
                ToastUtil.show("Login failed: " + exception.getMessage());
            }
        });
    }


    private void googleActivityResult(Intent data) {
        // getResult throws ApiException for every failed attempt, including a user cancel. The
        // catch below turns each of these into a toast.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            mLoginDataBn.setType("google");
            mLoginDataBn.setOpenID(account.getId());
            mLoginDataBn.setNickName(account.getDisplayName());
            try {
                // The photo address is optional. requireNonNull throws when there is none, the
                // catch below swallows it, and the avatar then keeps its previous value. A "null"
                // or empty string clears it instead. loginByThird does not pass the avatar to
                // tologin.
                if ("null".equals(Objects.requireNonNull(account.getPhotoUrl()).toString()) || "".equals(account.getPhotoUrl().toString()))
                    mLoginDataBn.setAvatar("");
                else
                    mLoginDataBn.setAvatar(account.getPhotoUrl().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            loginByThird(mLoginDataBn);

        } catch (ApiException e) {
            // NETWORK_ERROR and SIGN_IN_FAILED get specific hints. Every other status, including a
            // cancel, is shown with its numeric code.
            if (e.getStatusCode() == GoogleSignInStatusCodes.NETWORK_ERROR) {
                //登录认证失败，请检查网络
                ToastUtil.show(getResources().getString(com.zenlero.publiccom.R.string.login_auth_failure) + ",Please check the network");
            } else if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                //登录认证失败，检查是否安装正确 Google Play Services Framework、Google Play service、Google Play Store
                ToastUtil.show(getResources().getString(com.zenlero.publiccom.R.string.login_auth_failure) + ",Check whether the installation is correct Google Play Services Framework、Google Play service、Google Play Store");
            } else {
                //登录认证失败
                ToastUtil.show(getResources().getString(com.zenlero.publiccom.R.string.login_auth_failure) + ",failed code=" + e.getStatusCode());
            }
        }
    }


    /**
     * Loading dialog for the most recent login request. Each loginByThird call replaces it.
     */
    Dialog loading;

    /**
     * 通过第三方类型登录
     */
    private void loginByThird(LoginDataBn mLoginDataBn) {
        // Shown before the request starts. Both onSuccess and onError dismiss it, so it closes
        // whatever the outcome.
        loading= CustomDialogUitl.loadingDialog(LogInActivity.this,getString(com.zenlero.publiccom.R.string.load_ing));
        PublicHttpTool.tologin(mLoginDataBn.getOpenID(), mLoginDataBn.getType(), mLoginDataBn.getNickName(), new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String s) {

                if (loading!=null){
                    loading.dismiss();
                }
                // Only code 1 counts as success. Any other code just closes the dialog and leaves
                // the screen open without a message.
                if (code == 1) {
                    ToastUtil.show(msg);
                    // The response body s is parsed as JSON. The stored userid and tokens are what
                    // other screens read after login. The event lets subscribers refresh before
                    // this screen finishes.
                    JSONObject rj = JSON.parseObject(s);
                    mmkv.encode("userid", JsonObjectKeyUtil.getJsonString(rj, "userid"));
                    mmkv.encode("tokens", JsonObjectKeyUtil.getJsonString(rj, "tokens"));
                    EventBus.getDefault().post(new RefreshLogoinBean());
                    LogInActivity.this.finish();

                }
            }

            @Override
            public void onError() {
                super.onError();
                // A failed request only closes the dialog here and leaves the screen open for
                // another try.
                if (loading != null) {
                    loading.dismiss();
                }
            }
        });
    }




    private void handleLoginSuccess(AccessToken accessToken) {
        // Graph "me" request for the token's user. The lambda runs later, when the response
        // arrives.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (jsonObject, graphResponse) -> {
            try {
                // A null result is thrown into the catch below, so a failed Graph call only prints
                // a trace and no server login is sent.
                if (jsonObject == null) {
                    throw new FacebookException("No Data");
                }
                String userId = Objects.requireNonNull(jsonObject).getString("id");
                String userName = Objects.requireNonNull(jsonObject).getString("name");


                mLoginDataBn.setType("facebook");
                mLoginDataBn.setOpenID(userId);
                mLoginDataBn.setNickName(userName);
                // The avatar is reset to empty because this path has no photo to offer.
                mLoginDataBn.setAvatar("");

                loginByThird(mLoginDataBn);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        Bundle parameters = new Bundle();
        // Asks for id, name and email, but only id and name are read in the callback.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        // Runs asynchronously, so handleLoginSuccess returns before loginByThird is called.
        request.executeAsync();
    }




}
