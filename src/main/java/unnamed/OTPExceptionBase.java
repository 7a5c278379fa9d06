/*
 * An exception with a message plus an optional details field; the constructor leaves details null.
 */
package unnamed;

/**
 * Base of the OTP library's exceptions: a message and optional details.
 */
public class OTPExceptionBase extends Exception {
    public String details;

    public OTPExceptionBase(String msg) {
        super(msg);
    }
}
