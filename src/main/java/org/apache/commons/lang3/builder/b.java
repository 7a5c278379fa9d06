/*
 * Provides one Function whose behaviour is fixed by kind at construction. apply casts its input to
 * the type that kind expects and maps it; for example, 0 maps a Field to its name, 6 maps a Class
 * to its declared methods, and 7 maps a Method array to a Stream. An input of the wrong type
 * throws ClassCastException. Any kind above 10, or negative, falls to the default case and treats
 * the input as a StringJoiner.
 */
package org.apache.commons.lang3.builder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.stream.Stream;

import org.apache.commons.lang3.concurrent.UncheckedFuture;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Function used in the stream methods.
 *
 * @param <T> the type of the input for this instance.
 * @param <R> the type of the return for this instance.
 */
public final /* synthetic */ class b<T,R> implements Function<T, R> {
    public final /* synthetic */ int kind;

    public /* synthetic */ b(int kind) {
        this.kind = kind;
    }

    @Override
    public final R apply(T t) {
        Object object = null;
        switch (this.kind) {
            case 0: {
                object = ((Field)t).getName();
                break;
            }
            case 1: {
                // Objects.toString gives "null" for a null input, as String.valueOf does in kind
                // 8, so these two kinds never return null.
                object = Objects.toString(t);
                break;
            }
            case 2: {
                object = UncheckedFuture.on((Future)t);
                break;
            }
            case 3: {
                object = ((Pair)t).getValue();
                break;
            }
            case 4: {
                object = (String)((Pair)t).getKey();
                break;
            }
            case 5: {
                object = MethodUtils.d((Integer)t);
                break;
            }
            case 6: {
                object = ((Class)t).getDeclaredMethods();
                break;
            }
            case 7: {
                object = Stream.of((Method[])t);
                break;
            }
            case 8: {
                object = String.valueOf((Class)t);
                break;
            }
            case 9: {
                object = ((Method)t).toString();
                break;
            }
            case 10: {
                object = ((StringBuilder)t).toString();
                break;
            }
            default: {
                object = ((StringJoiner)t).toString();
            }
        }
        // The cast to R is unchecked, so a caller whose R does not match the kind fails only
        // later, where it uses the result.
        return (R)object;
    }
}
