/*
 * Runnable whose run always throws NullPointerException, as throwing null does.
 */
package com.quateren.aotp.lib.network;

final class CommRunnableStub implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
