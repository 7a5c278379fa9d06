/*
 * Writes one scalar into a Firebase ValueEncoderContext, and the tag fixed at construction picks
 * its type. Tag 0 casts the value to String and adds it. Any other tag casts it to Boolean.
 */
package app.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class ScalarValueEncoder implements ValueEncoder {
    public final int tag;

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.tag) {
            case 0: {
                String str = (String) obj;
                ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
                valueEncoderContext.add(str);
                return;
            }
            // Every tag except 0 reaches this branch, so obj must be a Boolean; otherwise the cast
            // throws ClassCastException before anything is added.
            default: {
                Boolean bool = (Boolean) obj;
                ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
                valueEncoderContext.add(bool);
                return;
            }
        }
    }

    public ScalarValueEncoder(int tag) {
        this.tag = tag;
    }
}
