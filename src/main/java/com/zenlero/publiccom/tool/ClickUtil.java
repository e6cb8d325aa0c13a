/*
 * Throttles repeated clicks with static fields shared across the whole process, so every caller on
 * every screen uses the same state. canClick() and canClick(long) measure against sLastClickTime,
 * which the id-based overloads also overwrite, so a call to one resets the window the others
 * check. canClickTo keeps its own timestamp with a 500 ms window.
 */
package com.zenlero.publiccom.tool;

public class ClickUtil {
    private static long sLastClickTime;
    private static long sLastClickTime2;
    private static int sID = 0;
    private static boolean isFlag = true;

    // 一秒内的重复点击只执行第一次
    public static boolean canClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        // Only an accepted click moves the timestamp, so rejected taps do not extend the wait;
        // clicks at t, t+600 and t+1100 return true, false and true.
        if ((currentTime - sLastClickTime) >= 1000) {
            sLastClickTime = currentTime;
            flag = true;
        }
        return flag;
    }

    public static boolean canClickTo() {
        boolean flag = false;
        long currentTime2 = System.currentTimeMillis();
        if ((currentTime2 - sLastClickTime2) >= 500) {
            sLastClickTime2 = currentTime2;
            flag = true;
        }
        return flag;
    }

    /**
     * Same rule as canClick() with the window chosen by the caller; with time 2000, a second call
     * 1500 ms later returns false.
     */
    public static boolean canClick(long time) {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - sLastClickTime) >= time) {
            sLastClickTime = currentTime;
            flag = true;
        }
        return flag;
    }

    // 同一控件两次点击间隔少于500毫秒时过滤掉
    public static boolean canClick(int id) {
        // The answer is read from isFlag, which sLast has just set.
        sLast(id, System.currentTimeMillis());
        return isFlag;
    }

    public static boolean canClick(int id, Object... leastTime) {
        long currentTime = System.currentTimeMillis();
        if (!"".equals(leastTime[0])) {
            if (leastTime.length > 0) {
                // An Integer first argument equal to id allows the click without touching the
                // stored id or time. An empty string, or a different id, falls back to the 500 ms
                // same-id check.
                if (id == (Integer) leastTime[0]) {
                    isFlag = true;
                } else {
                    sLast(id, currentTime);
                }
            }
        } else {
            sLast(id, currentTime);
        }
        return isFlag;
    }

    /**
     * A different id always passes, and the same id passes only after 500 ms. The id and time are
     * stored even when a tap is rejected, so after a tap at 0, same-id taps at 400 and 800 both
     * fail.
     */
    private static void sLast(int id, long CurrentTime) {
        if (sID == id) {
            if (CurrentTime - sLastClickTime < 500) {
                isFlag = false;
            } else {
                isFlag = true;
            }
        } else {
            isFlag = true;
        }
        sID = id;
        sLastClickTime = CurrentTime;
    }
}
