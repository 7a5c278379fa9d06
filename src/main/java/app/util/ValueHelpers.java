/*
 * Collects stateless static helpers of two kinds. The size helpers add the result of
 * CodedOutputStream.i or j, or zzki.o, for a tag to counts the caller has already computed. The
 * string helpers join prefixes, numbers, fragments and suffixes in a fixed order. Each helper
 * returns a fresh value, except appendTwoStrings, which changes the builder it is given.
 */
package app.util;

import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.zzki;

import java.util.Iterator;

public abstract class ValueHelpers {

    /**
     * Adds the three parts with plain int addition, so very large inputs wrap around silently.
     */
    public static int sizeOfTaggedInt(int tag, int value, int size) {
        return CodedOutputStream.i(tag) + value + size;
    }

    /**
     * Uses j instead of i and adds two counts. For example, if j(tag) gave 2, then first 3, second
     * 4 and size 1 would give 10.
     */
    public static int sizeOfTaggedIntPair(int tag, int first, int second, int size) {
        return CodedOutputStream.j(tag) + first + second + size;
    }

    /**
     * Takes exactly one element from the iterator and calls getClass on it. A null element throws
     * NullPointerException, and an empty iterator throws NoSuchElementException. Otherwise the
     * method returns a new ClassCastException without a message; it does not throw it.
     */
    public static ClassCastException newClassCastException(Iterator iter) {
        Object obj = iter.next();
        obj.getClass();
        return new ClassCastException();
    }

    /**
     * The prefix comes first and the number after it, whatever the parameter order. For example, 7
     * and "id=" give "id=7".
     */
    public static String concatIntString(int value, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }

    /**
     * The long form of concatIntString, with the same prefix-then-number order.
     */
    public static String concatLongString(long value, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The fragment goes through StringBuilder.append(Object), which uses String.valueOf, so a null
     * fragment becomes "null".
     */
    public static String concatFragmentString(String prefix, Fragment fragment, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(fragment);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatStrings(String left, String right) {
        return left + right;
    }

    /**
     * The output order differs from the parameter order: prefix, value, suffix, then size. For
     * example, ("a", "b", 1, 2) gives "a1b2".
     */
    public static String concatStringIntStringInt(String prefix, String suffix, int value, int size) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        builder.append(size);
        return builder.toString();
    }

    public static String concatThreeStrings(String prefix, String suffix, String extra) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(suffix);
        builder.append(extra);
        return builder.toString();
    }

    /**
     * Appends to the caller's builder, so the added text stays there after the call. The returned
     * string includes any text the builder already held.
     */
    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilderFrom(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    /**
     * Returns the builder, not a string, so callers can keep appending.
     */
    public static StringBuilder builderWithInt(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * Returns normally only for null and throws ClassCastException for any other value.
     */
    public static void requireNull(Object value) {
        if (value != null) throw new ClassCastException();
    }

    /**
     * Follows the same pattern as sizeOfTaggedInt, but uses zzki.o for the tag part.
     */
    public static int sizeOfIntField(int tag, int value, int size) {
        return zzki.o(tag) + value + size;
    }

    public static int sizeOfIntFieldPair(int tag, int first, int second, int size) {
        return zzki.o(tag) + first + second + size;
    }

    public static String concatPair(String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Multiplies the tag part by count before adding base. For example, if o(tag) is 1, count 5
     * and base 3 give 8.
     */
    public static int sizeOfMultiplied(int tag, int count, int base) {
        return zzki.o(tag) * count + base;
    }

    /**
     * Scales the distance from start by wordSize and adds headerSize. For example, value 10, start
     * 4, wordSize 8 and headerSize 16 give (10-4)*8+16 = 64.
     */
    public static int computeOffsetSize(int value, int start, int wordSize, int headerSize) {
        return (value - start) * wordSize + headerSize;
    }
}
