/*
 * Base dialog fragment that builds its Dialog around a binding from the subclass, and lets
 * subclasses choose the style, whether it can be cancelled and the window attributes.
 * onCreateDialog inflates the binding and wraps it in a Dialog themed by getDialogStyle. It then
 * applies canCancel to both back-press and outside-touch cancelling and passes the window to
 * setWindowAttributes. The dismiss listener, the cancel listener, onDismiss and onDestroy all call
 * DialogFragmentUtil.removeDialogFragment with this fragment, so that call can run more than once
 * for one dialog. show adds the fragment through its own transaction instead of the DialogFragment
 * default.
 */
package com.zenlero.publiccom.bsfagment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.zenlero.publiccom.tool.ClickUtil;
import com.zenlero.publiccom.tool.DialogFragmentUtil;

/**
 * 公共dialog
 * 不需要自己触发dismiss
 */
public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment {
    /**
     * Non-null from onCreateDialog until onDestroy clears it.
     */
    protected T binding;
    /**
     * Set from requireActivity, which throws IllegalStateException if the fragment is not attached
     * to an activity.
     */
    protected Context mContext;
    /**
     * Null until setDialogActionListener is called.
     */
    protected ActionListener mActionListener;

    /**
     * 给fragment初始化
     *
     * @param inflater
     * @return
     */
    protected abstract T inflateBinding(LayoutInflater inflater);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        mContext = requireActivity();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //初始化
        mContext = requireActivity();
        //初始化视图绑定
        binding = inflateBinding(LayoutInflater.from(mContext));
        // The value of getDialogStyle is passed as the Dialog theme resource.
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(binding.getRoot());
        // 设置外部是否可以交互
        dialog.setCancelable(canCancel());
        // One canCancel value drives both settings: when it returns false, neither the back key
        // nor a tap outside closes the dialog.
        dialog.setCanceledOnTouchOutside(canCancel());
        // 设置窗口属性
        if (dialog.getWindow() != null) {
            setWindowAttributes(dialog.getWindow());
        }
        //设置销毁事件
        dialog.setOnDismissListener(di -> DialogFragmentUtil.removeDialogFragment(BaseDialogFragment.this));
        dialog.setOnCancelListener(di -> DialogFragmentUtil.removeDialogFragment(BaseDialogFragment.this));
        return dialog;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        //事件调用
        DialogFragmentUtil.removeDialogFragment(BaseDialogFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空视图绑定
        binding = null;
        DialogFragmentUtil.removeDialogFragment(BaseDialogFragment.this);
    }

    /**
     * 显示弹窗
     *
     * @param fragmentManager
     */
    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // commitAllowingStateLoss lets show be called after the activity has saved its state
        // without an IllegalStateException, at the cost that the add can be lost when that state
        // is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 是否允许取消
     *
     * @return
     */
    protected abstract boolean canCancel();


    /**
     * 显示样式
     *
     * @return
     */
    protected abstract int getDialogStyle();

    /**
     * 窗口属性
     */
    protected abstract void setWindowAttributes(Window window);


    /**
     * 是否可点击
     *
     * @return
     */
    protected boolean canClick() {
        return ClickUtil.canClick();
    }

    protected boolean canClick2() {
        return ClickUtil.canClickTo();
    }

    /**
     * 设置事件
     */
    public void setDialogActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * 操作事件
     */
    public interface ActionListener {
        void onShowUserDialog(String orderSn);
    }
}
