package unnamed;

/*
 * Made by EncEngine's constructor and dropped at once; it holds no state and does nothing.
 */
public final class Init {
    public Init() {
    }
}
