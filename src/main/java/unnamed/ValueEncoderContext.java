/*
 * Lets a value encoder write exactly one value under a fixed FieldKey, passing a String or a
 * boolean on to the wrapped EncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements ValueContext {

    public final EncoderContext encoderContext;

    public final FieldKey fieldKey;
    /**
     * Set by the first add; any later add of either type throws EncodingException, so one context
     * carries one value.
     */
    public boolean valueEncoded = false;

    public ValueEncoderContext(FieldKey fieldKey, EncoderContext encoderContext) {
        this.fieldKey = fieldKey;
        this.encoderContext = encoderContext;
    }

    @Override
    public final ValueContext add(String str) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        this.encoderContext.add(this.fieldKey, str);
        return this;
    }

    @Override
    public final ValueContext add(boolean z) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        ((ProtoEncoderContext) this.encoderContext).addBoolean(this.fieldKey, z);
        return this;
    }
}
