/*
 * Memory accessor built on sun.misc.Unsafe that stores doubles and floats as their long and int
 * bit patterns, and writes booleans and bytes through MemoryUtil, choosing its fastPath or safe
 * method on each call.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessorBase {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object object, long offset) {
        // Reads the raw 64 bits at offset and reinterprets them as a double, the inverse of
        // putDouble's Double.doubleToLongBits.
        return Double.longBitsToDouble(getLong(object, offset));
    }

    @Override
    public final float getFloat(Object object, long offset) {
        return Float.intBitsToFloat(getInt(object, offset));
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        // Booleans are stored as one byte, 1 for true and 0 for false, and getBoolean reads them
        // back through the matching MemoryUtil method.
        if (MemoryUtil.fastPath) {
            MemoryUtil.putByte(object, offset, value ? (byte) 1 : (byte) 0);
        } else {
            MemoryUtil.putByteSafe(object, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object object, long offset, byte value) {
        if (MemoryUtil.fastPath) {
            MemoryUtil.putByte(object, offset, value);
        } else {
            MemoryUtil.putByteSafe(object, offset, value);
        }
    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        putLong(object, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object object, long j, float f) {
        putInt(object, j, Float.floatToIntBits(f));
    }

    @Override
    public final boolean getBoolean(Object object, long offset) {
        if (MemoryUtil.fastPath) {
            return MemoryUtil.getBoolean(object, offset);
        }
        return MemoryUtil.getBooleanSafe(object, offset);
    }
}
