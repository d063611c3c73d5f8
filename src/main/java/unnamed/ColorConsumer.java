/*
 * Callback that receives a color as three float components: red, green and blue.
 */
package unnamed;

public interface ColorConsumer {
    void accept (float red, float green, float blue);
}
