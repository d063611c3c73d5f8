/*
 * An abstract result carrying its source, timestamp and priority.
 */
package unnamed;

public abstract class ResultSource {
    public abstract SourceInfo getSource();
    
    public abstract long getTimestamp();
    
    public abstract Priority2 getPriority();
    
    public ResultSource() {
    }
}
