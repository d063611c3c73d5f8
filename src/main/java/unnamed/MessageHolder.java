package unnamed;

/**
 * A holder whose message StringHelper.appendMessage appends.
 */
public interface MessageHolder {
    String getMessage();
}
