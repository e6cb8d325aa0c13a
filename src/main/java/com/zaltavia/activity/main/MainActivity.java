/*
 * Hosts the app's three main pages in a swipeable pager with a tab bar, checks the server for an
 * app update, and can briefly show a "continue watching" banner. The activity registers itself on
 * the default EventBus while its view is built and unregisters in onDestroy. initView requests
 * media or storage permissions, connects the pager to the tab group, and then calls DeepLink.
 * DeepLink reads the series and episode ids held in BaseContext. initData runs a quiet update
 * check, and each VersionUpdateBn event posted on the bus runs the check again with the server
 * message shown.
 */
package com.zaltavia.activity.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.auiplayer.videoepisode.AUIEpisodePlayerActivity;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.allAdapter.MyViewPagerAdapter;
import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.bean.VersionUpdateBn;
import com.zenlero.publiccom.bean.VideoPayBean;
import com.zenlero.publiccom.bsAt.BaseAt;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.ClickUtil;
import com.zenlero.publiccom.tool.CustomDialogUitl;
import com.zenlero.publiccom.tool.ImgLoaderUtil;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.zenlero.publiccom.tool.ToastUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavia.activity.databinding.ActivityMainBinding;
import com.zaltavia.fagment.HomePageFragment;
import com.zaltavia.fagment.MyFragment;
import com.zaltavia.fagment.MyWatchFragment;
import com.tencent.mmkv.MMKV;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseAt<ActivityMainBinding> {


    /**
     * Starts this screen from any Context with a plain explicit intent that carries no extras.
     */
    public static void StartJump(Context from) {
        from.startActivity(new Intent(from, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getViewBinding. Without it, the bus would keep this
        // finished activity as a subscriber and keep delivering update events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ActivityMainBinding getViewBinding(LayoutInflater inflater) {
        // Registering here, while the view is created, lets handleDataLoaded receive events for
        // the whole life of the activity, up to onDestroy.
        EventBus.getDefault().register(this);
        return ActivityMainBinding.inflate(inflater);
    }

    /**
     * Kept as a field so the button and dismiss callbacks built with the dialog can reach it. Each
     * successful check that carries a link replaces it with a new dialog.
     */
    Dialog dialogupdate;

    /**
     * type 1 toasts the server message and is used for event-driven checks; type 0 is the silent
     * startup check. The dialog appears only when the reply code is 1, the data parses to a bean,
     * and its link is non-empty. The link itself is never opened; the store page is.
     */
    public void updateVersion(int type) {
        PublicHttpTool.Toupdate(new AllHttpCallback() {
            @Override
            public void onSuccess(int codeint, String message, String data) {
                if (type == 1) {
                    ToastUtil.show(message);
                }
                if (codeint == 1) {
                    VersionUpdateBn versionUpdateBn = JSON.parseObject(data, VersionUpdateBn.class);
                    if (versionUpdateBn != null) {
                        if (!TextUtils.isEmpty(versionUpdateBn.link)) {
                            dialogupdate = CustomDialogUitl.UpdateDialog(MainActivity.this, versionUpdateBn.title,
                                    versionUpdateBn.content, new CustomDialogUitl.DialogCallback() {
                                        @Override
                                        public void onItemClick(String item) {
                                            // Item "0" either closes the dialog or, for a forced
                                            // update, leads to exiting the app. Any other item
                                            // opens the store listing.
                                            if (item.equals("0")) {
                                                // When isforce is 1, the user cannot simply close
                                                // the dialog. A second dialog is shown, and whatever
                                                // item it reports, its callback ends the whole
                                                // process.
                                                if (versionUpdateBn.isforce == 1) {
                                                    CustomDialogUitl.operationsuccess(MainActivity.this, "", new CustomDialogUitl.DialogCallback() {
                                                        @Override
                                                        public void onItemClick(String item) {
                                                            System.exit(0);
                                                            android.os.Process.killProcess(android.os.Process.myPid());
                                                        }
                                                    });
                                                } else {
                                                    dialogupdate.dismiss();
                                                }

                                            } else {

                                                // The listing opened is always for this fixed
                                                // package id, not for anything taken from the server
                                                // reply.
                                                String packageName = "com.allright.storerushandroid";
                                                openGooglePlayDetail(MainActivity.this, packageName);
                                            }
                                        }
                                    });
                            // Showing a dialog can bring the system navigation bar back.
                            // Re-applying ImmersionBar on every dismissal hides it again,
                            // whichever way the dialog was closed.
                            dialogupdate.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    ImmersionBar.with(MainActivity.this)
                                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                            .init();
                                }
                            });
                            dialogupdate.show();
                        }

                    }
                }
            }
        });
    }

    public void openGooglePlayDetail(Context context, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            // NEW_TASK lets the same method work when given a non-activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(getResources().getString(R.string.jump_fail));
        }
    }

    /**
     * Filled once in initView according to the platform version, then checked and requested from
     * there.
     */
    private String[] permissions;

    /**
     * Returns false at the first permission that is not granted and true only when all are
     * granted. An empty array gives true.
     */
    private boolean checkPermissions(String[] strings) {

        for (String value : strings) {
            if (ContextCompat.checkSelfPermission(this, value) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only passes the result on. Nothing here reacts to a refusal, so the screen behaves the same
     * whether or not the permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initView() {
        // Above API 32, that is on API 33 and later, the separate image and video permissions
        // replace the two general storage permissions.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        }
        if (!checkPermissions(permissions)) {
            // The request is made only when at least one permission is missing, but it asks for
            // the whole array, including any already granted.
            requestPermissions(permissions, 1580);
        }
        // List order fixes the page positions: 0 is home, 1 is watch, 2 is mine. The tab group's
        // positions follow the same indexes.
        List<Fragment> lfs = new ArrayList<>();
        lfs.add(new HomePageFragment());
        lfs.add(new MyWatchFragment());
        lfs.add(new MyFragment());
        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), lfs);
        binding.vp.setAdapter(pagerAdapter);
        // A limit of 3 with only three pages keeps every fragment alive, so switching tabs does
        // not rebuild a page.
        binding.vp.setOffscreenPageLimit(3);
        binding.tabGroup.setViewPager(binding.vp);
        binding.vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages instead of
                // tapping a tab.
                binding.tabGroup.setCurPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the pager is set up, so the banner appears over a screen that is already
        // built.
        DeepLink();
    }

    /**
     * Does nothing unless both djid and videoid in BaseContext are non-empty. Otherwise it fetches
     * the series by djid and fills the banner from the "djdata" object in the reply. The banner
     * hides itself after six seconds unless the user closes it or taps play first.
     */
    public void DeepLink() {
        if (!TextUtils.isEmpty(BaseContext.getInstance().djid)) {
            if (!TextUtils.isEmpty(BaseContext.getInstance().videoid)) {
                PublicHttpTool.adlist(BaseContext.getInstance().djid, new AllHttpCallback() {
                    @Override
                    public void onSuccess(int codeint, String message, String data) {
                        if (codeint == 1) {
                            JSONObject jsonObject = JSON.parseObject(data);
                            String djdata = JsonObjectKeyUtil.getJsonString(jsonObject, "djdata");
                            // djdata is read as a JSON string from the fastjson object and then
                            // parsed with the shared Gson instance into the series bean.
                            RecommendListBean recommendListBean = BaseContext.gson.fromJson(djdata, RecommendListBean.class);
                            ImgLoaderUtil.display(MainActivity.this, recommendListBean.imgs, binding.imageView);
                            binding.text11.setText(getString(R.string.continue_pay, recommendListBean.name));
                            binding.text12.setText(getString(R.string.continue_tips, BaseContext.getInstance().videoid));
                            binding.text13.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    binding.lldp.setVisibility(View.GONE);
                                }
                            });

                            binding.text14.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // ClickUtil rejects taps that come too quickly; a rejected tap
                                    // shows a toast and leaves the banner visible.
                                    if (!ClickUtil.canClick()) {
                                        ToastUtil.show(R.string.click_tips);
                                        return;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Looks for the episode whose numid equals videoid
                                            // read as an integer. It stores that episode's index
                                            // under "<series id>-index" before starting the player
                                            // with the series as JSON. For example, if videoid is
                                            // "5" and the third entry has numid 5, the stored
                                            // index is 2. If no entry matches, no player is
                                            // started.
                                            List<VideoPayBean> list = recommendListBean.detailsList;
                                            for (int i = 0; i < list.size(); i++) {
                                                if (list.get(i).numid == Integer.valueOf(BaseContext.getInstance().videoid)) {
                                                    MMKV.defaultMMKV().encode(recommendListBean.id + "-index", i);
                                                    Intent intent = new Intent(MainActivity.this, AUIEpisodePlayerActivity.class);
                                                    intent.putExtra("json", BaseContext.gson.toJson(recommendListBean));
                                                    startActivity(intent);
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                    // Hides the banner right away, before the queued runnable that
                                    // opens the player has run.
                                    binding.lldp.setVisibility(View.GONE);

                                }
                            });
                            binding.lldp.setVisibility(View.VISIBLE);
                            // Each successful reply schedules its own 6000 ms timer. The timer
                            // only sets the banner to GONE, so it has no visible effect if the
                            // user already closed it.
                            binding.lldp.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.lldp.setVisibility(View.GONE);
                                }
                            }, 6000);

                        }
                    }
                });

            }

        }
    }

    /**
     * Returns the SHA-1 digest of the app's first signing certificate as 40 uppercase hex
     * characters. If the package or algorithm is not found, it returns text starting with "Error:
     * " instead of throwing.
     */
    public String getSHA1() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (byte b : publicKey) {
                String appendString = Integer.toHexString(0xFF & b).toUpperCase();
                // Integer.toHexString drops leading zeros, so one-digit bytes are padded. For
                // example, byte 0x0A gives "A", which is written as "0A", keeping two characters
                // per byte.
                if (appendString.length() == 1) hexString.append(0);
                hexString.append(appendString);
            }
            return hexString.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "Error: " + e.getMessage();
        }
    }

    @Override
    protected void initData() {
        // Quiet check: the server message is not shown, and only an available update produces the
        // dialog.
        updateVersion(0);
    }


    /**
     * Any VersionUpdateBn posted on the default bus starts a fresh check with the message shown.
     * The event's own fields are ignored. MAIN delivery runs this on the UI thread, where the
     * dialog can be shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDataLoaded(VersionUpdateBn response) {
        updateVersion(1);
    }
}
