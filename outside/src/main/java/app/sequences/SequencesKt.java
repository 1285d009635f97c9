/*
 * Collects a sequence into a list, in iteration order.
 */
package app.sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.EmptyList;

import coroutines.CoroutineScopes;

public abstract class SequencesKt extends ArraysKt {
    /**
     * No elements give the shared EmptyList and one gives a singleton list. Otherwise the element
     * already read is added at the top of the loop before the next is fetched, so none is skipped.
     */
    public static final List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object element = iterator.next();
        if (!iterator.hasNext()) {
            return CoroutineScopes.singletonList(element);
        }
        ArrayList list = new ArrayList<>();
        while (true) {
            list.add(element);
            if (!iterator.hasNext()) {
                return list;
            }
            element = iterator.next();
        }
    }
}
