/*
 * Copies a collection's elements into an array, trusting its iterator over the size it reports. If
 * the iterator yields more elements than that size, the array grows by about half; if it yields
 * fewer, the array is trimmed. Both overloads share the same growth rule and the MAX_ARRAY_SIZE
 * cap. The second overload reuses the caller's array when it is large enough and writes a null
 * right after the last element.
 */
package unnamed

private const val MAX_ARRAY_SIZE = 2147483645

/**
 * This one shared zero-length instance is returned for every empty result, so callers get the same
 * object each time.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Example: size says 4 but the iterator yields 5. After the fourth element the array is full and
 * hasNext is true, so it grows to (13 ushr 1) = 6. After the fifth, index 5 < 6 and nothing is
 * left, so copyOf(5) is returned.
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size: Int = this.size
    if (size != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    // grow by about half, capped at the largest allowed array size
                    var newSize = (index * 3 + 1) ushr 1
                    // This applies when growing would not give a larger size. It falls back to the
                    // cap, and once index has reached the cap it throws OutOfMemoryError.
                    if (newSize <= index) {
                        if (index >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                        newSize = MAX_ARRAY_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ran out before the reported size, so the unused tail is
                    // dropped.
                    return result.copyOf(index)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size: Int = this.size
    if (size == 0) {
        // For an empty collection only the first slot is nulled, marking where the contents end;
        // the caller's array is returned.
        if (array.size > 0) array[0] = null
        return array
    }

    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // Creating the array by reflection keeps the runtime component type of the given array, so
        // a String array passed in yields a String array.
        java.lang.reflect.Array.newInstance(
            array.javaClass.getComponentType(),
            size
        ) as Array<Any?>
    }

    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by about half, capped at the largest allowed array size
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                // collection.size < array.size and result is the same array which collection was copied to.
                // Null-terminate the result.
                array[index] = null
                return array
            }
            // Here result is a newly allocated or grown array, so it is trimmed to the elements
            // actually copied.
            return result.copyOf(index)
        }
    }
}
