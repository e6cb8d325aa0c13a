package com.zenlero.publiccom.tool;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zenlero.publiccom.bsfagment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 显示DialogFragment
 */
public class DialogFragmentUtil {

    /**
     * 显示DialogFragment，并记录到弹窗集合中
     * @param activity 依赖的Activity
     * @param fragment DialogFragment
     */
    public static void showFragment(FragmentActivity activity, BaseDialogFragment fragment) {
        showFragment(activity,fragment,true);
    }

    /**
     * 显示DialogFragment
     * @param activity 依赖的Activity
     * @param fragment DialogFragment
     * @param hideOtherDialog 是否将该DialogFragment记录到弹窗集合中
     */
    public static void showFragment(FragmentActivity activity, BaseDialogFragment fragment, boolean hideOtherDialog) {

        try {
            // An instance already added under its class's simple name is removed first, because
            // show() below uses that name as its tag. The removal is done at once, so show() below
            // finds it no longer added; AllowingStateLoss avoids an exception after the activity
            // has saved its state.
            if (fragment.isAdded() && fragment.getClass().getSimpleName().equals(fragment.getTag())) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                if (hideOtherDialog){
                    removeDialogFragment(fragment);//移除已销毁的fragment
                }

            }

            // The fragment is registered for hideDialogs() even if the show below is skipped. The
            // set holds each instance only once.
            if (hideOtherDialog){
                addDialogFragment(fragment); //添加新显示的弹窗
            }
            //显示新的弹窗
            if (!fragment.isAdded()&&!activity.isDestroyed()&&!activity.isFinishing()){
                fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getSimpleName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Holds registered fragments until removeDialogFragment is called. hideDialogs dismisses them
     * but does not remove them from the set.
     */
    private static Set<DialogFragment> mDialogFragmentSet = Collections.synchronizedSet(new HashSet<>());

    /**
     * 添加dialogFragment
     */
    public static void addDialogFragment(DialogFragment dialogFragment){
        if (mDialogFragmentSet==null){
            mDialogFragmentSet = new HashSet<>();
        }
        if (dialogFragment!=null){
            mDialogFragmentSet.add(dialogFragment);
        }
    }


    /**
     * 移除dialogFragment
     */
    public static void removeDialogFragment(DialogFragment dialogFragment){
        if (mDialogFragmentSet!=null&&dialogFragment!=null){
            mDialogFragmentSet.remove(dialogFragment);
        }
    }


    /**
     * 隐藏所有显示的dialogFragment
     */
    public static void hideDialogs(){
        hideDialogs(null);
    }

    /**
     * 隐藏所有显示的dialogFragment
     * @param exclude 过滤排除的dialogFragment
     */
    public static void hideDialogs(DialogFragment exclude){
        if (mDialogFragmentSet!=null&&!mDialogFragmentSet.isEmpty()){
            try {
                for (DialogFragment dialogFragment : new ArrayList<>(mDialogFragmentSet)) {
                    // exclude is compared by reference. Only fragments whose dialog is currently
                    // showing are dismissed.
                    if (dialogFragment!=exclude&&dialogFragment.getDialog()!=null&&dialogFragment.getDialog().isShowing()){
                        dialogFragment.dismissAllowingStateLoss();//允许状态丢失情况下隐藏dialogFragment
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

}
