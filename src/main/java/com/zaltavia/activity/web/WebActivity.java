/*
 * Opens a caller-supplied page in a WebView with JavaScript enabled. The URL arrives in the "url"
 * extra that StartJump sets. A top parameter carrying the status bar height in dp is appended so
 * the page can pad its content. Page script can close the screen by calling
 * androidObject.closeThis.
 */
package com.zaltavia.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlero.publiccom.bsAt.BaseAt;
import com.blankj.utilcode.util.Utils;
import com.zaltavia.activity.databinding.ActivityWebBinding;

public class WebActivity extends BaseAt<ActivityWebBinding> {
    String url;

    @Override
    protected ActivityWebBinding getViewBinding(LayoutInflater inflater) {
        return ActivityWebBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        int statusBarHeight = getStatusBarHeight();
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        // Converts pixels to dp and rounds to the nearest whole number: 63 px at density 2.625 is
        // 24.0, adding 0.5 gives 24.5, and the cast truncates that to 24.
        int number = (int) (statusBarHeight / density + 0.5f);
        // Joined with "&", so a URL ending in ?id=7 becomes ?id=7&top=24.
        url = url + "&top=" + number;
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Both overrides only call through to the default behaviour.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Page script sees this object as androidObject and can reach only its methods annotated
        // with @JavascriptInterface.
        binding.webView.addJavascriptInterface(new JsInteration(), "androidObject");
        binding.webView.loadUrl(url);
    }

    @Override
    protected void initData() {

    }


    public class JsInteration {
        @JavascriptInterface
        public String closeThis(String s){
            finish();
            return "";
        }
    }

    public static void StartJump(Context context,String url){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
}
