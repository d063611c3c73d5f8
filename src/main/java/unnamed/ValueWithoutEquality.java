package unnamed;

public final class ValueWithoutEquality
{
    @Override
    public final boolean equals (final Object o) {
        throw null;
    }
    
    @Override
    public final int hashCode () {
        throw null;
    }
}
