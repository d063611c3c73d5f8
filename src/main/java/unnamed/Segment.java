/*
 * Immutable record of an int kind and start and end float values, all set once in the constructor.
 */
package unnamed;

public class Segment {
    public final int kind;
    public final float start;
    public final float end;

    public Segment(int type, float animateFrom, float animateTo) {
        kind = type;
        start = animateFrom;
        end = animateTo;
    }
}
