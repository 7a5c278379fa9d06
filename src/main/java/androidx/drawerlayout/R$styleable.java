/*
 * Holds one constant int array with a single element as a static field.
 */
package androidx.drawerlayout;

public abstract class R$styleable {
    public static final int[] a = {2130968971};
}
