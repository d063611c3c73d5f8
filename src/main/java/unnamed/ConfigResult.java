package unnamed;

/**
 * The result that StringHelper.addWithNewInfo adds to a list and makes afresh; it holds nothing.
 */
public final class ConfigResult {
}
