package unnamed;

/**
 * Receives content and returns whatever part of it was not consumed.
 */
public interface ContentReceiver {

    ContentInfoCompat onReceiveContent(ContentInfoCompat payload);
}
