/*
 * Builds the app's dialogs: two loading overlays, logout and update confirmations, a success
 * notice, a bottom sheet holding a web page, and a three-way resolution picker. Each factory
 * creates a Dialog on the given context, inflates a layout, and in most cases sizes its window. It
 * then wires the layout's buttons to a DialogCallback or a CommonCallback. Button choices reach
 * the caller as string codes such as "0" and "1". The web sheet and the resolution picker report
 * every dismissal through CommonCallback, and the web page can close its own sheet through a
 * JavaScript bridge. The resolution picker reads and writes its choice in the default MMKV store
 * under "resolutionType".
 */
package com.zenlero.publiccom.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenlero.publiccom.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.mmkv.MMKV;

/**
 * Static factories for the app's dialogs. LogOutDialog, UpdateDialog and loadingDialog return the
 * dialog unshown. operationsuccess, WebDialog, ResolutionSwitchDialog and loadingandBg show it
 * themselves.
 */
public class CustomDialogUitl {
    public static final int INPUT_TYPE_NUMBER = 0x0001;//输入数字
    public static final int INPUT_TYPE_NUMBER_PASSWORD = 0x0002;//输入密码
    public static final int INPUT_TYPE_TEXT_PASSWORD= 0x0003;
    public static final int TYPE_LAYOUT_DEFAULT= 0x0004;
    public static final int TYPE_LAYOUT_VOICE = 0x0005;
    public static final int TYPE_NOTITLE= 0x0006;

/**
 * Neither the back key nor an outside touch closes this dialog, so the caller must dismiss it. A
 * null or empty text leaves the layout's default label, and a layout without tv_load_text is
 * tolerated.
 */
public static Dialog loadingDialog(Context context, String text){
    final Dialog dialog = new Dialog(context, R.style.dialog2);
    dialog.setContentView(R.layout.dg_loading);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    if (!TextUtils.isEmpty(text)) {
        TextView text_content = dialog.findViewById(R.id.tv_load_text);
        if (null != text_content) {
            text_content.setText(text);
        }
    }
    return dialog;
}
    /**
     * tv1 only dismisses the dialog. tv2 reports "1" to the callback but leaves the dialog open,
     * so whoever handles that code must dismiss it.
     */
    public static Dialog LogOutDialog(Context context, final DialogCallback dialogCallback) {
            final Dialog dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(R.layout.destroy_layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // The MATCH_PARENT width lets the layout span the screen, and the transparent
                // background keeps the default window frame from showing around it.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            TextView tv1 = dialog.findViewById(R.id.tv1);
            TextView tv2 = dialog.findViewById(R.id.tv2);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogCallback != null) {
                        dialogCallback.onItemClick("1");

                    }

                }
            });
            return dialog;
    }
    /**
     * The title goes into tv_title and call into tv_context. Neither button dismisses: tv1 reports
     * "0" and tv2 reports "1". Because the dialog is not cancelable, the caller must dismiss it
     * from the callback.
     */
    public static Dialog UpdateDialog(Context context,String title,String call, final DialogCallback dialogCallback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.update_layout);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView title1 = dialog.findViewById(R.id.tv_title);
        title1.setText(title);

        TextView tv1 = dialog.findViewById(R.id.tv1);
        TextView tv2 = dialog.findViewById(R.id.tv2);
        TextView tv_context = dialog.findViewById(R.id.tv_context);
        tv_context.setText(call);

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallback != null) {
                    dialogCallback.onItemClick("0");
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallback != null) {
                    dialogCallback.onItemClick("1");
                }

            }
        });
        return dialog;
    }

    /**
     * The dialog is shown at once and not returned, so only its buttons close it. Confirm reports
     * "1" to callback, which is called without a null check, and then dismisses. Cancel dismisses
     * without calling back.
     */
    public static void operationsuccess(Context context, String text, DialogCallback callback) {
        Dialog dg = new Dialog(context, R.style.dialog);
        dg.setContentView(R.layout.dg_operationsuccess);
        dg.setCancelable(false);
        dg.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dg.getWindow().getAttributes();
        // Assigning rather than OR-ing replaces every flag the window had with FLAG_DIM_BEHIND
        // alone, so the content behind the dialog is dimmed.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dg.getWindow().setAttributes(lp);
        TextView view = dg.findViewById(R.id.title);
        // An empty text keeps the layout's own message.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
        TextView btn_confirm = dg.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick("1");
                dg.dismiss();
            }
        });
        TextView btn_cancel = dg.findViewById(R.id.text_cancel);
        btn_cancel.setOnClickListener(v -> dg.dismiss());
        dg.show();
    }


    /**
     * Receives the code of the pressed button in the dialogs above: "1" for the confirming button
     * and "0" for UpdateDialog's tv1.
     */
    public interface DialogCallback {
        void onItemClick(String text);
    }


//webview
    public static void WebDialog(Context context, String url, CommonCallback callback){
        // The parameter is joined with "&", so it forms its own query parameter only when url
        // already carries a query; for example, "page?a=1" becomes "page?a=1&top=0".
        final String url1 =url+"&top=0";
        final Dialog dialog = new Dialog(context, R.style.dialog);
        // Runs on every dismissal, whether from an outside touch, the back key or the page's
        // closeThis call, and reports true each time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback!=null){
                    callback.callback(true);
                }

            }
        });
        Window window = dialog.getWindow();
        if (window!=null){
            // The flags are set on the decor view before the content is inflated, keeping the
            // navigation bar hidden while the sheet has focus.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide navigation bar

        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.webdialog_layout);

        if (window != null) {

            window.setWindowAnimations(R.style.bottomToTopAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The sheet height is 49% of the screen height, truncated; for example, a 2400 px
            // screen gives (int)1176.0 = 1176 px.
            params.height = (int)(ScreenUtils.getScreenHeight()*0.49);

            params.gravity=Gravity.BOTTOM;
            window.setAttributes(params);
        }

        dialog.setCancelable(false);
        // Turning on outside-touch cancelling also makes the dialog cancelable again, overriding
        // the line above, so the back key closes the sheet as well.
        dialog.setCanceledOnTouchOutside(true);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WebView webView = dialog.findViewById(R.id.web_view);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.WHITE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        //控制网页在WebView中打开，而不是默认浏览器打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
        // The loaded page can call androidObject.closeThis(...) to close the sheet, which in turn
        // fires the dismiss listener and the callback.
        webView.addJavascriptInterface(new JsInteration(dialog),"androidObject");

        webView.loadUrl(url1);

        dialog.show();
    }


    /**
     * Bridge object exposed to the page; it holds the one dialog it can close.
     */
    static class JsInteration {
        Dialog mdialog;
        public JsInteration(Dialog dialog) {
            mdialog = dialog;
        }

        /**
         * Only methods with this annotation are reachable from JavaScript. payMsg is ignored; the
         * call dismisses the dialog and returns an empty string to the page.
         */
        @JavascriptInterface
        public String closeThis(String payMsg) {
            mdialog.dismiss();
            return "";
        }
    }

    /**
     * The bottom sheet has three rows, rl1 to rl3, mapped to the stored values "0", "1" and "2".
     * The chosen row shows its select marker and white text, while the others are hidden and grey.
     * Each dismissal reports true to callback.
     */
    public static void ResolutionSwitchDialog(Context context, CommonCallback callback){
        MMKV kv = MMKV.defaultMMKV();
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (callback!=null){
                    callback.callback(true);
                }
            }
        });
        Window window = dialog.getWindow();
        if (window!=null){
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide navigation bar
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.resolutionwwitch_layout);

        if (window != null) {

            window.setWindowAnimations(R.style.bottomToTopAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            // No height is set, so the sheet keeps the height that its layout and style give it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            params.gravity= Gravity.BOTTOM;

            window.setAttributes(params);
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View select1 = dialog.findViewById(R.id.select1);

        View select2 = dialog.findViewById(R.id.select2);
        View select3 = dialog.findViewById(R.id.select3);

        TextView text1 = dialog.findViewById(R.id.text1);
        TextView text2 = dialog.findViewById(R.id.text2);

        TextView text3 = dialog.findViewById(R.id.text3);
        View rl1 = dialog.findViewById(R.id.rl1);
        View rl2 = dialog.findViewById(R.id.rl2);
        View rl3 = dialog.findViewById(R.id.rl3);
        // A missing key reads as "0", so the first row starts selected. A stored value other than
        // "0", "1" or "2" highlights no row and leaves all three texts at the layout's colour.
        String resolutionType = kv.decodeString("resolutionType", "0");
        if (resolutionType.equals("0")){
            select1.setVisibility(View.VISIBLE);
            text1.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (resolutionType.equals("1")){
            select2.setVisibility(View.VISIBLE);
            text2.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (resolutionType.equals("2")){
            select3.setVisibility(View.VISIBLE);
            text3.setTextColor(Color.parseColor("#FFFFFF"));
        }
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is reread on each tap instead of being taken from resolutionType, so
                // the check reflects earlier taps in the same dialog. Tapping the row that is
                // already selected does nothing: no write and no toast. For example, with "1"
                // stored, tapping rl1 turns row 1 white, greys rows 2 and 3, stores "0" and shows
                // the change toast.
                String s = kv.decodeString("resolutionType", "0");
                if (!s.equals("0")){
                    select1.setVisibility(View.VISIBLE);
                    text1.setTextColor(Color.parseColor("#FFFFFF"));
                    select2.setVisibility(View.GONE);
                    text2.setTextColor(Color.parseColor("#636363"));
                    select3.setVisibility(View.GONE);
                    text3.setTextColor(Color.parseColor("#636363"));
                    kv.encode("resolutionType", "0");
                    ToastUtil.show(R.string.resolution_change);
                }
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = kv.decodeString("resolutionType", "0");
                if (!s.equals("1")){
                    select1.setVisibility(View.GONE);
                    text1.setTextColor(Color.parseColor("#636363"));
                    select2.setVisibility(View.VISIBLE);
                    text2.setTextColor(Color.parseColor("#ffffff"));
                    select3.setVisibility(View.GONE);
                    text3.setTextColor(Color.parseColor("#636363"));
                    // The new value is stored before the toast, and the sheet stays open, so later
                    // taps are checked against it.
                    kv.encode("resolutionType", "1");
                    ToastUtil.show(R.string.resolution_change);

                }
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = kv.decodeString("resolutionType", "0");
                if (!s.equals("2")){
                    select1.setVisibility(View.GONE);
                    text1.setTextColor(Color.parseColor("#636363"));
                    select2.setVisibility(View.GONE);
                    text2.setTextColor(Color.parseColor("#636363"));
                    select3.setVisibility(View.VISIBLE);
                    text3.setTextColor(Color.parseColor("#ffffff"));
                    kv.encode("resolutionType", "2");
                    ToastUtil.show(R.string.resolution_change);

                }
            }
        });
        dialog.show();
    }


    /**
     * Unlike loadingDialog, this shows itself before returning. The returned dialog is the only
     * handle for closing it, because neither the back key nor an outside touch cancels it. The
     * text view is written only when text is non-empty.
     */
    public static Dialog loadingandBg(Context context, String text){
        final Dialog dialog = new Dialog(context, R.style.load_dialog99);
        Window window = dialog.getWindow();
        if (window!=null) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide navigation bar
        }
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dg_loading_all);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView text_content = dialog.findViewById(R.id.text);
        if (!TextUtils.isEmpty(text)){
            text_content.setText(text);
        }
        dialog.show();
        return dialog;
    }

}
