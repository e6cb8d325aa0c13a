/*
 * Declares two no-argument hooks, onSuccess and onFailed, that report an outcome back to the
 * caller.
 */
package com.zenlero.publiccom.tool;

public interface InjectPayCallback {
    void onSuccess();

    void onFailed();
}
