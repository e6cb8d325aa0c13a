/*
 * Gives empty default bodies for several callback overloads, so a caller subclasses it and
 * overrides only the ones it needs; any call not overridden does nothing.
 */
package com.zenlero.publiccom.tool;

import android.view.View;

public class CommonCallback {
    public void callback(View vw, String meg) {
    }

    public void callback(int advertising_position) {
    }

    public void Player(int position) {
    }

    public void callback(String mag) {
    }

    public void callback(String mag, boolean istoptop) {
    }

    public void callback(String mag, String haa) {
    }

    public void callback(boolean isFinish) {
    }

    public void callback(String mag, int count) {
    }

    public void callback(int type, String data) {

    }
}
