/*
 * Adds public backend name, transformer, encoding, payload encoder and priority fields to
 * EventBuilderBase.
 */
package unnamed;

public final class EventDataBuilder extends EventBuilderBase {
    public String backendName;
    public ByteMapper<?, byte[]> transformer;
    public Logger encoding;
    public Encoder2<?> payloadEncoder;
    public Priority2 priority;
}
