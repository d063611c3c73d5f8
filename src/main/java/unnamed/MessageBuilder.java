/*
 * Builder for ProtoMessage; both constructors start from the message's default instance.
 */
package unnamed;

public final class MessageBuilder extends LiteMessageBuilder<ProtoMessage, MessageBuilder> implements MessageView {
  public MessageBuilder() {
    super(ProtoMessage.defaultInstance());
  }

  public MessageBuilder(BuilderMarker builder) {
    super(ProtoMessage.defaultInstance());
  }
}
