/*
 * Builds the account page. On view creation it sizes the status-bar spacer, shows the stored
 * language and the app version, wires every row and button to a click-throttled handler, and draws
 * any cached user JSON. loadData asks the server for user info and passes a successful reply to
 * showData, which fills the views and stores vip, lock and login-type values in MMKV. loadData
 * runs on lazy load, after the top-up dialog reports back, after logout, and on each
 * RefreshLogoinBean event. The isvip field set by showData is read by the account-deletion click,
 * so deletion is refused once a profile with isvip 1 has been shown.
 */
package com.zaltavia.fagment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bean.RefreshLogoinBean;
import com.zenlero.publiccom.bean.VersionUpdateBn;
import com.zenlero.publiccom.bsfagment.BaseVbFragment;
import com.zenlero.publiccom.fgDialog.ConsumptionDialog;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.ClickUtil;
import com.zenlero.publiccom.tool.CommonCallback;
import com.zenlero.publiccom.tool.CustomDialogUitl;
import com.zenlero.publiccom.tool.DataCleanManager;
import com.zenlero.publiccom.tool.GlideLoadUtil;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.zenlero.publiccom.tool.ToastUtil;
import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavia.activity.databinding.FragmentMyBinding;
import com.zaltavia.activity.language.languageActivity;
import com.zaltavia.activity.login.LogInActivity;
import com.zaltavia.activity.settings.WatchSettings;
import com.zaltavia.activity.web.WebActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseVbFragment<FragmentMyBinding> {
    MMKV mmkv;//MMKV键值对类
    /**
     * Created on first use by clearCache and reused for each later delayed cache-size refresh.
     */
    Handler mHandler;
    /**
     * Last isvip value parsed by showData; it stays 0 until a profile has been shown. A value of 1
     * hides the open-VIP button and blocks account deletion.
     */
    int isvip;

    @Override
    protected void lazyLoadData() {
        // Each lazy load sends a fresh user-info request instead of relying only on the cached
        // JSON.
        loadData();
    }

    @Override
    protected FragmentMyBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Passes false so the inflated view is not attached to container; the fragment system adds
        // the returned view itself.
        return FragmentMyBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the refresh event is received
        // while the view exists, and a view made again registers again.
        EventBus.getDefault().register(this);
        // Must be set before the listeners and showData below run, since they all read or write
        // through this instance.
        mmkv = MMKV.defaultMMKV();
        //适配statusBar高度
        ViewGroup.LayoutParams layoutParams = binding.customIdTitleStatusBar.getLayoutParams();
        // The spacer takes the status bar's height so the page content starts below it.
        layoutParams.height = getStatusBarHeight();
        binding.customIdTitleStatusBar.setLayoutParams(layoutParams);

        // Maps the stored language code to a display name. zhTW and zhHK both show the
        // traditional-Chinese label and enWW shows English. zhCN, an empty value or any other code
        // falls back to simplified Chinese.
        String lan = mmkv.decodeString("current_language", "");
        String LANGUAGE = "";
        if ("zhCN".equals(lan)) {
            LANGUAGE = mContext.getResources().getString(R.string.language_sc);
        } else if ("zhTW".equals(lan)) {
            LANGUAGE = mContext.getResources().getString(R.string.language_tc);
        } else if ("zhHK".equals(lan)) {
            LANGUAGE = mContext.getResources().getString(R.string.language_tc);
        } else if ("enWW".equals(lan)) {
            LANGUAGE = mContext.getResources().getString(R.string.language_en);
        } else {
            LANGUAGE = mContext.getResources().getString(R.string.language_sc);
        }
        binding.tvLanguage.setText(LANGUAGE);
        binding.tvBb.setText(BaseContext.getInstance().getVersion());
        // The balance row and the open-VIP button both open the same top-up dialog.
        binding.tvCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil.canClick throttles repeated taps; a rejected tap only shows a hint
                // toast. Every handler in this method starts with the same guard.
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                Consumption();
            }
        });
        binding.tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                Consumption();
            }
        });
        binding.rlLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                languageActivity.StartJump(mContext);
            }
        });
        binding.rlPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                // Opens the web page whose URL is stored under the privacy key; the user-agreement
                // row below does the same with the user key.
                WebActivity.StartJump(mContext, mmkv.decodeString("privacy"));
            }
        });
        binding.rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                WebActivity.StartJump(mContext, mmkv.decodeString("user"));
            }
        });
        binding.rlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                // Posts an event instead of checking for updates here; whatever subscribes to
                // VersionUpdateBn does the work.
                EventBus.getDefault().post(new VersionUpdateBn());
            }
        });

        // Shows the size of the app cache directory. If measuring throws, the exception is only
        // printed and the text view keeps its layout text.
        File file = new File(mContext.getCacheDir().getPath());
        try {
            binding.tvHc.setText(DataCleanManager.getCacheSize(file));
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                binding.tvHc.setText(GlideLoadUtil.getInstance().getCacheSize());
            }
        });
        binding.rlHc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                clearCache();
            }
        });
        binding.rlWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                WatchSettings.StartJump(mContext);
            }
        });
        binding.rlZx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                // Deletion is refused when the last profile shown had isvip equal to 1.
                if (isvip == 1) {
                    ToastUtil.show(R.string.viptis);
                    return;
                }
                CustomDialogUitl.LogOutDialog(mContext, new CustomDialogUitl.DialogCallback() {
                    @Override
                    public void onItemClick(String text) {
                        // Runs only after the user confirms in the logout dialog.
                        PublicHttpTool.DestroyUser(new AllHttpCallback() {
                            @Override
                            public void onSuccess(int state, String msg, String data) {
                                // The server message is toasted whatever the state; only state 1
                                // counts as success.
                                ToastUtil.show(msg);
                                if (state == 1) {
                                    // On success the user id and token are blanked, and clearAll
                                    // then removes every other MMKV key except isexecuted. The app
                                    // exits after a 2000 ms delay, and the confirmation toast
                                    // shows during that time.
                                    mmkv.encode("userid", "");
                                    mmkv.encode("tokens", "");
                                    clearAll();
                                    ToastUtil.show(R.string.delete_account_ok);

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppUtils.exitApp();
                                        }
                                    }, 2000);
                                }
                            }
                        });
                    }
                }).show();
            }
        });

        binding.tvLogoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                LogInActivity.StartJump(mContext);
            }
        });
        binding.tvOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    ToastUtil.show(R.string.click_tips);
                    return;
                }
                // Logout only blanks the stored id and token, then reloads user info and redraws
                // the page from the reply. Unlike account deletion, all other MMKV keys are kept.
                mmkv.encode("userid", "");
                mmkv.encode("tokens", "");
                loadData();
            }
        });
        // Draws the cached profile JSON at once, so the page is filled without waiting for
        // loadData; an empty or missing value skips this.
        String data = mmkv.decodeString("userjson", "");
        if (!TextUtils.isEmpty(data)) {
            showData(data);
        }
    }

    /**
     * Opens the top-up dialog with type 0 in the child fragment manager. When the dialog calls
     * back, the navigation bar is hidden again and user info is reloaded, so a new balance or VIP
     * state appears on the page.
     */
    public void Consumption() {
        ConsumptionDialog consumptionDialog = new ConsumptionDialog();
        consumptionDialog.setCallback(new CommonCallback() {//回调后刷新本页面数据
            @Override
            public void callback(boolean isFinish) {
                super.callback(isFinish);
                ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
                loadData();
            }
        });
        Bundle args = new Bundle();
        args.putInt("type", 0);
        consumptionDialog.setArguments(args);
        consumptionDialog.show(this.getChildFragmentManager(), "ConsumptionDialog");
    }

    /**
     * Clears the Glide image caches and deletes the GIF file, then re-measures the cache directory
     * 2000 ms later on mHandler. The delayed step shows the new size and a completion toast.
     */
    private void clearCache() {
        ToastUtil.show(mContext.getResources().getString(R.string.setting_clear_cache_ing));//清除缓存中...
        GlideLoadUtil.getInstance().clearImageAllCache();
        File file = new File(BaseContext.GIF_PATH);
        // A missing or zero-length file is left alone.
        if (file.exists() && file.length() > 0) {
            file.delete();
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                File file = new File(mContext.getCacheDir().getPath());
                try {
                    binding.tvHc.setText(DataCleanManager.getCacheSize(file));
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.show(mContext.getResources().getString(R.string.setting_clear_cache));//清除完成
            }
        }, 2000);

    }

    //无论是自己获取到用户信息还是登陆成功，用户资料的设置都用着一个方法
    public void showData(String data) {
        // Parses the profile JSON and reads every field through JsonObjectKeyUtil before any view
        // is touched.
        JSONObject jObject = JSON.parseObject(data);
        String userId = JsonObjectKeyUtil.getJsonString(jObject, "id");
        int coin = JsonObjectKeyUtil.getJsonInteger(jObject, "coin");
        int islogin = JsonObjectKeyUtil.getJsonInteger(jObject, "islogin"); //0 未登陆   1登陆
        int autolock = JsonObjectKeyUtil.getJsonInteger(jObject, "autolock"); //0 未锁   1锁
        String vipbtntxt = JsonObjectKeyUtil.getJsonString(jObject, "vipbtntxt");
        String vipleftbtntxt = JsonObjectKeyUtil.getJsonString(jObject, "vipleftbtntxt");
        // isvip is kept in the field for the deletion check and is also written to MMKV together
        // with autolock and logintype.
        isvip = JsonObjectKeyUtil.getJsonInteger(jObject, "isvip");
        mmkv.encode("autolock", autolock);
        mmkv.encode("logintype", JsonObjectKeyUtil.getJsonString(jObject, "logintype"));
        mmkv.encode("isvip", isvip);
        // isvip 0 and 2 both show the main button with vipbtntxt. Any other value, including 1,
        // hides it and shows the second button with the same text. For example, isvip 2 leaves
        // tvOpenVip2 gone.
        if (isvip == 0) {
            binding.tvOpenVip.setVisibility(View.VISIBLE);
            binding.tvOpenVip.setText(vipbtntxt);
            binding.tvOpenVip2.setVisibility(View.GONE);
        } else if (isvip == 2) {
            binding.tvOpenVip.setVisibility(View.VISIBLE);
            binding.tvOpenVip.setText(vipbtntxt);
            binding.tvOpenVip2.setVisibility(View.GONE);
        } else {
            binding.tvOpenVip.setVisibility(View.GONE);
            binding.tvOpenVip2.setVisibility(View.VISIBLE);
            binding.tvOpenVip2.setText(vipbtntxt);
        }
        binding.tvViptis.setText(vipleftbtntxt);
        binding.tvId.setText("ID:" + userId);
        // Appending an empty string turns the int into text; a bare int passed to setText would be
        // taken as a string resource id.
        binding.tvBalance.setText(coin + "");
        // islogin 0 hides the deletion and logout rows and shows the login button and the default
        // avatar. Any other value shows the nickname, deletion and logout rows and hides the login
        // button.
        if (islogin == 0) {
            binding.rlZx.setVisibility(View.GONE);
            binding.tvOut.setVisibility(View.GONE);
            binding.tvName.setText(mContext.getString(R.string.no_logoin));
            binding.imageView.setImageResource(R.mipmap.img_no_logoin);
            binding.tvLogoin.setVisibility(View.VISIBLE);
        } else {
            binding.rlZx.setVisibility(View.VISIBLE);
            String user = JsonObjectKeyUtil.getJsonString(jObject, "nickname");
            binding.tvLogoin.setVisibility(View.GONE);
            binding.tvOut.setVisibility(View.VISIBLE);
            binding.tvName.setText(user);
            binding.imageView.setImageResource(R.mipmap.img_yes_logoin);
        }
    }

    void loadData() {
        PublicHttpTool.getUsersinfo(new AllHttpCallback() {
            @Override
            public void onSuccess(int state, String msg, String data) {
                // The base-class flag hasLoadedData is reset on every reply, whatever the state.
                hasLoadedData = false;
                // Only state 1 updates the page; any other state leaves the views as they are.
                if (state == 1) {
                    showData(data);
                }
            }
        });
    }

    /**
     * Delivered on the main thread; each RefreshLogoinBean posted while the view exists triggers a
     * fresh user-info request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDataLoaded(RefreshLogoinBean event) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Removes every key from the default MMKV store except isexecuted, which survives account
     * deletion. A null key array skips the removal.
     */
    private void clearAll() {
        MMKV mmkv = MMKV.defaultMMKV();
        String[] remainingKeys = mmkv.allKeys();
        if (remainingKeys != null) {
            String[] keysToRemove = Arrays.stream(remainingKeys)
                    .filter(it -> !"isexecuted".equals(it))
                    .toArray(String[]::new);
            mmkv.removeValuesForKeys(keysToRemove);
        }
    }

}
