/*
 * Delegates values and interpolation to a strategy that configure always resets to its PathEasing,
 * set up from a start and end position.
 */
package unnamed;

public class ProgressEasing extends BaseEasing
{
    public EasingDelegate delegate;
    public PathEasing pathEasing = new PathEasing();

    public EasingStrategy strategy = pathEasing;

    public void configure(float v1, float v2, float maxVelocity, float maxAccelerationFactor, float velocityInfluence, float springVelocity)
    {
        strategy = pathEasing;
        pathEasing.startPosition = v1;
        pathEasing.backwards = v1 > v2;

        // Moving backwards, such as 10 to 4, passes a negated max velocity and distance 6; the
        // arguments are reordered to suit PathEasing's configure.
        if (pathEasing.backwards)
        {
            pathEasing.configure(-maxVelocity, v1 - v2, velocityInfluence, springVelocity, maxAccelerationFactor);
        }
        else
        {
            pathEasing.configure(maxVelocity, v2 - v1, velocityInfluence, springVelocity, maxAccelerationFactor);
        }
    }

    @Override
    public float getValue()
    {
        return strategy.getValue();
    }

    @Override
    public float getInterpolation(float input)
    {
        return strategy.getInterpolation(input);
    }
}
