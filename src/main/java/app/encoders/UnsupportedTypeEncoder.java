/*
 * Acts as a fallback object encoder that fails on every call. For any tag, encode throws an
 * EncodingException naming the value's canonical class name.
 */
package app.encoders;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class UnsupportedTypeEncoder implements ObjectEncoder {
    public final int tag;

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object context) {
        switch (this.tag) {
            case 0: {
                // A null obj throws NullPointerException before the message is built. For a class
                // with no canonical name, such as an anonymous class, the message ends in null.
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            }
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }

    public UnsupportedTypeEncoder(int tag) {
        this.tag = tag;
    }
}
