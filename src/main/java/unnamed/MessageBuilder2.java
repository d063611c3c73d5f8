/*
 * Builder for Message whose constructors both start from Message's default instance.
 */
package unnamed;

public final class MessageBuilder2 extends GeneratedBuilder<Message, MessageBuilder2> implements MessageOrBuilder {
    public MessageBuilder2() {
        super(Message.getDefaultInstance());
    }

    public MessageBuilder2(BuilderAccessor accessor) {
        super(Message.getDefaultInstance());
    }
}
