@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")

package unnamed

public fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

/**
 * Returns a new read-only map with the specified contents, given as a list of pairs
 * where the first value is the key and the second is the value.
 *
 * If multiple pairs have the same key, the resulting map will contain the value from the last of those pairs.
 *
 * Entries of the map are iterated in the order they were specified.
 *
 * The returned map preserves the entry iteration order of the original array.
 */
public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> {
    // The initial capacity comes from mapCapacity(pairs.size); with duplicate keys the last value
    // wins, so (a,1),(a,2) gives a→2.
    return if (pairs.size > 0) pairs.toMap(LinkedHashMap(mapCapacity(pairs.size)))
    else emptyMap()
}

/**
 * Returns a new read-only map containing all pairs from the given collection of pairs.
 *
 * If multiple pairs have the same key, the last one gets added to the map.
 *
 * [pairs] must be a collection.
 */
public inline fun <K, V> pairsToMap(pairs: Iterable<Pair<K, V>>): Map<K, V> {
    // The cast throws for an Iterable that is not a Collection.
    return when ((pairs as Collection<*>).size) {
        0 -> emptyMap()
        1 -> mapOf(pairs.first())
        else -> pairs.addPairsTo(LinkedHashMap<K, V>(mapCapacity(pairs.size)))
    }
}

/**
 * Copies all entries from these pairs to [destination].
 * If any of given pairs have the same key, the last pair overrides the former.
 *
 * @return destination
 */
public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.addPairsTo(destination: M): M {
    for ((key, value) in this) {
        destination.put(key, value)
    }
    return destination
}

/**
 * Returns a read-only copy of this map, or the empty map when this map is empty.
 */
public inline fun <K, V> Map<out K, V>.copyOrEmpty(): Map<K, V> {
    // Size 0 returns the shared empty map, so callers must not expect a fresh instance; two or
    // more entries get an insertion-ordered copy.
    return when (size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> copyToMap()
    }
}

/**
 * Returns a new [MutableMap] filled with all key-value pairs
 * of the original map.
 *
 * The returned map preserves the entry iteration order of the original map.
 */
public fun <K, V> Map<out K, V>.copyToMap(): MutableMap<K, V> =
    LinkedHashMap(this)
