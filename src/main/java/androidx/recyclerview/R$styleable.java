/*
 * Holds one constant int array of twelve elements as a static field of an abstract class.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static final int[] a = {16842948, 16842987, 16842993, 2130969026, 2130969027, 2130969028, 2130969029,
            2130969030, 2130969177, 2130969455, 2130969511, 2130969518};
}
