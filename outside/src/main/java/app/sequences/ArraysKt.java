/*
 * Static helpers over arrays, maps and lists of ConsentData pairs. Most check their receiver with
 * Helpers and report bad input through standard exceptions. The map builders keep insertion order
 * and return shared empty or single-entry instances for zero or one input.
 */
package app.sequences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import consent.ConsentData;

import collections.ArrayAsList;
import collections.EmptyList;
import collections.EmptyMap;
import collections.MapWithDefault;

import runtime.Helpers;

import coroutines.CoroutineScopes;

public abstract class ArraysKt extends Helpers {
    public static final List asFixedList(Object[] array) {
        Helpers.checkNotNullParameter(array, "<this>");
        List list = Arrays.asList(array);
        Helpers.checkNotNullExpressionValue(list, "asList(...)");
        return list;
    }

    /**
     * Copies endIndex - startIndex bytes, so startIndex 2 and endIndex 5 write 3 bytes starting at
     * destinationOffset. A negative count or a range out of bounds makes arraycopy throw.
     */
    public static final void copyBytesInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        Helpers.checkNotNullParameter(source, "<this>");
        Helpers.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static final void copyObjectsInto(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        Helpers.checkNotNullParameter(source, "<this>");
        Helpers.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * The explicit check matters because Arrays.copyOfRange would otherwise pad with zeros past
     * the end. For a 4-byte array, (1, 3) returns 2 bytes and (1, 6) throws here; fromIndex
     * greater than toIndex still throws from copyOfRange.
     */
    public static final byte[] copyBytesRange(byte[] bytes, int fromIndex, int toIndex) {
        Helpers.checkNotNullParameter(bytes, "<this>");
        int size = bytes.length;
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
        byte[] copied = Arrays.copyOfRange(bytes, fromIndex, toIndex);
        Helpers.checkNotNullExpressionValue(copied, "copyOfRange(...)");
        return copied;
    }

    /**
     * Keeps the order of the non-null elements; the array itself is not null-checked.
     */
    public static final ArrayList filterNotNull(Object[] array) {
        ArrayList list = new ArrayList<>();
        for (Object element : array) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    public static final Object first(Object[] array) {
        Helpers.checkNotNullParameter(array, "<this>");
        if ((array.length == 0 ? 1 : 0) != 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[0];
    }

    /**
     * A negative or too-large index gives null, which looks the same as a null stored at a valid
     * index.
     */
    public static final Object getOrNull(int index, Object[] array) {
        Helpers.checkNotNullParameter(array, "<this>");
        return (index >= 0 && index < array.length ? 1 : 0) != 0 ? array[index] : null;
    }

    public static final Object getValueOrThrow(Object key, Map map) {
        Helpers.checkNotNullParameter(map, "<this>");
        Object value;
        // A MapWithDefault answers with its implicit default for any key it does not contain.
        if (map instanceof MapWithDefault && !map.containsKey(key)) {
            value = ((MapWithDefault) map).implicitDefault();
        } else {
            value = map.get(key);
            // A null value counts as missing only when the key is absent; a key that is present
            // and mapped to null returns null.
            if (value == null && !map.containsKey(key)) {
                throw new NoSuchElementException("Key " + key + " is missing in the map.");
            }
        }
        return value;
    }

    /**
     * Returns the first matching index or -1. A null target is matched by identity with null; any
     * other target is compared with Helpers.areEqual.
     */
    public static final int indexOfElement(Object[] array, Object element) {
        Helpers.checkNotNullParameter(array, "<this>");
        int index = 0;
        if (element == null) {
            int length = array.length;
            for (; index < length; index++) {
                if (array[index] == null) {
                    return index;
                }
            }
        } else {
            int length = array.length;
            for (; index < length; index++) {
                if (Helpers.areEqual(element, array[index])) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Joins the elements with ", " and no prefix or suffix, so [a, b] gives "a, b" and an empty
     * array gives "". The catch exists only because Appendable.append declares IOException; the
     * throwable is rethrown unchanged.
     */
    public static String joinToString(Object[] array) {
        try {
            Helpers.checkNotNullParameter(array, "<this>");
            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append((CharSequence) "");
            int count = 0;
            for (Object element : array) {
                if (++count > 1) {
                    ((Appendable) builder).append((CharSequence) ", ");
                }
                CoroutineScopes.appendElement(builder, element, null);
            }
            ((Appendable) builder).append((CharSequence) "");
            return builder.toString();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * For a repeated key the later pair's value wins, and the key keeps the position of its first
     * insertion; zero pairs return the shared EmptyMap.
     */
    public static final Map mapOf(ConsentData... pairs) {
        Map map;
        if (pairs.length > 0) {
            map = new LinkedHashMap<>(Helpers.mapCapacity(pairs.length));
            for (ConsentData pair : pairs) {
                map.put(pair.first, pair.second);
            }
        } else {
            map = EmptyMap.INSTANCE;
        }
        return map;
    }

    /**
     * Throws NoSuchElementException for an empty array and IllegalArgumentException for two or
     * more elements.
     */
    public static final char single(char[] chars) {
        Helpers.checkNotNullParameter(chars, "<this>");
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return chars[0];
    }

    public static final List toListOfArray(Object[] array) {
        int length = array.length;
        // An empty array gives the shared EmptyList, one element gives a singleton list, and more
        // gives a new ArrayList copied from the array.
        return length != 0 ? length != 1 ? new ArrayList<>(new ArrayAsList(array, false)) : CoroutineScopes.singletonList(array[0]) : EmptyList.INSTANCE;
    }

    /**
     * Same size split as toListOfArray: no pairs gives EmptyMap, one pair gives a single-entry
     * map, and more are put into a presized LinkedHashMap in list order.
     */
    public static final Map toMap(ArrayList list) {
        Map map = EmptyMap.INSTANCE;
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap linkedMap = new LinkedHashMap<>(Helpers.mapCapacity(list.size()));
                map = linkedMap;
                putPairs(list, linkedMap);
            } else {
                map = Helpers.singletonMapOf((ConsentData) list.get(0));
            }
        }
        return map;
    }

    public static final void putPairs(ArrayList list, LinkedHashMap map) {
        for (ConsentData pair : (ArrayList<ConsentData>) list) {
            map.put(pair.first, pair.second);
        }
    }

    protected ArraysKt() {
        super((int) 0);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged
        // without being declared.
        throw (T) thrown;
    }
}
