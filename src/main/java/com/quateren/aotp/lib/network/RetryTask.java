/*
 * Runnable whose run method ends every call by throwing NullPointerException.
 */
package com.quateren.aotp.lib.network;

final class RetryTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
