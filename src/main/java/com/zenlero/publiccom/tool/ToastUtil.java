/*
 * Shows custom centred toasts from any thread by posting to the main looper. showCenter and show
 * drop a message equal to the last one if it arrives within two seconds. Otherwise they forward it
 * to showToastCenter, which reuses one shared Toast and view filled by makeToastCenter.
 * makeToastLong builds a fresh long toast each time around a separately cached view. Both paths
 * fall back to a plain system toast if posting throws.
 */
package com.zenlero.publiccom.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.R;

public class ToastUtil {
    /**
     * Single Toast and view reused by every centred toast; each call rewrites its text and image.
     */
    private static Toast toasts = null;

    private static View view = null;
    private static View view2 = null;
    /**
     * Time and text of the last accepted centred message, shared by all showCenter overloads for
     * throttling.
     */
    private static long sLastTime = 0;
    private static String sLastString = null;

    /**
     * @param res     有图片 传非0 值
     */
    public static void showToastCenter(final Context context, final String string, final int res) {
        if (context != null) {
            try {
                // The toast is built and shown inside the posted Runnable, so that work always
                // runs on the main thread whatever thread calls this.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        makeToastCenter(context, string, res).show();
                    }
                });
            } catch (Exception e) {
                // Fallback: a plain short system toast, shown on the calling thread.
                Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static Toast makeToast(Context context, String message) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // view2 is inflated once with the first context passed in and then reused; only its
        // message text changes.
        if (view2 == null) {
            view2 = LayoutInflater.from(context).inflate(R.layout.v_toast_to, null);
        }
        TextView textView = view2.findViewById(R.id.message);
        textView.setText(message);
        toast.setView(view2);
        return toast;
    }

    public static void makeToastLong(final String message) {
        // Uses the application context, so no screen is needed to call this.
        final Context context = BaseContext.sInstance.getApplicationContext();
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    makeToast(context, message).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    private static Toast makeToastCenter(Context context, String message, int res) {
        // This runs only inside the Runnable posted to the main looper, so the lazy setup is never
        // concurrent. The kept toast and view hold the application, not a screen.
        if (toasts == null) {
            toasts = new Toast(context.getApplicationContext());
            toasts.setDuration(Toast.LENGTH_SHORT);
            toasts.setGravity(Gravity.CENTER, 0, 0);
        }
        if (view == null) {
            view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.v_toast_to, null);
        }
        ImageView imageView = view.findViewById(R.id.tos_img);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(message);
        // A nonzero res shows that drawable beside the text; 0 hides the image entirely.
        if (res != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(res);
        } else {
            imageView.setVisibility(View.GONE);
        }
        toasts.setView(view);
        return toasts;
    }

    public static void showCenter(Context context, int resId, int res) {
        // The message text is resolved through the app instance, not through the given context.
        String msg = BaseContext.sInstance.getString(resId);
        showCenter(context, msg, res);
    }

    public static void showCenter(Context context, int resId) {
        String msg = BaseContext.sInstance.getString(resId);
        showCenter(context, msg, 0);
    }

    public static void showCenter(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Throttling example: "A" at 0 ms shows, "A" again at 1500 ms is dropped, "B" at 1600 ms
        // shows and resets the timer, and "A" at 3700 ms shows because 2100 ms have passed.
        if (currentTimeMillis - sLastTime > 2000) {
            sLastTime = currentTimeMillis;
            sLastString = message;
            ToastUtil.showToastCenter(context, message, 0);
        } else if (!message.equals(sLastString)) {
            sLastTime = currentTimeMillis;
            sLastString = message;
            ToastUtil.showToastCenter(context, message, 0);
        }
    }

    public static void showCenter(Context context, String message, int res) {
        // Same throttling as the overload without res. They share the last time and text, so
        // either one can suppress the other.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - sLastTime > 2000) {
            sLastTime = currentTimeMillis;
            sLastString = message;
            ToastUtil.showToastCenter(context, message, res);
        } else if (!message.equals(sLastString)) {
            sLastTime = currentTimeMillis;
            sLastString = message;
            ToastUtil.showToastCenter(context, message, res);
        }
    }

    public static void show(int resource) {
        Context context = BaseContext.sInstance.getApplicationContext();
        String string = BaseContext.sInstance.getString(resource);
        // Goes through showCenter, so it is throttled and shows no image.
        ToastUtil.showCenter(context, string);
    }

    public static void show(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        Context context = BaseContext.sInstance.getApplicationContext();
        ToastUtil.showCenter(context, string);
    }


}
