/*
 * Subclass of Producer that only passes its Config2 configuration to the superclass constructor.
 */
package unnamed;

public class BaseProducerWrapper extends Producer {
    public BaseProducerWrapper(Config2 configuration) {
        super(configuration);
    }
}
