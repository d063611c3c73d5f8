/*
 * Pairs a Segment array with a separately given count, stored as passed without checking the count
 * against the array length.
 */
package unnamed;

public class SegmentGroup {
    public final Segment[] segments;
    public final int segmentCount;

    @Deprecated
    public SegmentGroup(int i, Segment[] segmentArr) {
        this.segmentCount = i;
        this.segments = segmentArr;
    }

}
