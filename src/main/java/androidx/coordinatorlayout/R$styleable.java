/*
 * Holds two constant int arrays as static fields of an abstract class.
 */
package androidx.coordinatorlayout;

public abstract class R$styleable {
    public static final int[] a = {2130969163, 2130969536};
    public static final int[] b = {16842931, 2130969178, 2130969179, 2130969180, 2130969225, 2130969234, 2130969235};
}
