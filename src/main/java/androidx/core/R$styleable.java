/*
 * Holds five constant int arrays as static fields of an abstract class, so the arrays are read
 * through the class and the class cannot be instantiated directly.
 */
package androidx.core;

public abstract class R$styleable {
    /**
     * Array a starts with the same value as array e, 16843173.
     */
    public static final int[] a = {16843173, 16843551, 16844359, 2130968619, 2130969164};
    public static final int[] b = {2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074};
    public static final int[] c = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969066, 2130969075, 2130969076,
            2130969077, 2130969720};
    public static final int[] d = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] e = {16843173, 16844052};
}
