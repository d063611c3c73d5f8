/*
 * Edge shape that draws a pointed notch at the given center: two straight 45-degree segments
 * meeting at an apex, sized from a stored depth.
 */
package unnamed;

public final class ArcEdgeTreatment extends EdgeShape {
    private static final float arcDepthSubtractionFactor = .001f;

    public final float arcDepth;

    public ArcEdgeTreatment(float arcDepth) {
        // The stored depth is 0.001 less than the value passed in; for example, 10.001 becomes
        // 10.0.
        this.arcDepth = arcDepth - arcDepthSubtractionFactor;
    }

    @Override
    public void getEdgePath(
            float length, float center, float interpolation, PathBuilder pathBuilder) {
        // Half the notch width is depth/√2, so with depth 10 each side reaches about 7.071 from
        // center.
        float chordLength = (float) (Math.sqrt(2.0) * this.arcDepth / 2.0);
        // This also equals depth/√2, since √(d²−d²/2) = d/√2, so both segments run at 45 degrees;
        // it is about 7.071 for depth 10.
        float bottomVerticesY = (float) Math.sqrt(Math.pow(this.arcDepth, 2.0) - Math.pow(chordLength, 2.0));
        // The apex y is −(√2−1)·depth, about −4.142 for depth 10, so the outer ends land at
        // −4.142+7.071 ≈ 2.929.
        double topVertexY =
                -(Math.sqrt(2.0) * this.arcDepth - arcDepth);
        pathBuilder.moveTo(
                center - chordLength, (float) (topVertexY + bottomVerticesY));
        pathBuilder.lineTo(
                center, (float) topVertexY);
        pathBuilder.lineTo(
                center + chordLength, (float) (topVertexY + bottomVerticesY));
    }
}
