/*
 * Helpers over Kotlin sequences: one drains a sequence into a list, and the other chains a mapping
 * step with a filter on the mapped values.
 */
package app.sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public abstract class SequenceUtils
extends SequenceBase {
    /**
     * An empty sequence returns the shared empty list. Only two or more elements build an ArrayList.
     */
    public static final List toListOf(Sequence sequence) {
        Iterator iterator2 = sequence.iterator();
        if (!iterator2.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object first = iterator2.next();
        if (!iterator2.hasNext()) {
            return CollectionsKt.listOf(first);
        }
        ArrayList<Object> arrayList = new ArrayList<Object>();
        arrayList.add(first);
        while (iterator2.hasNext()) {
            arrayList.add(iterator2.next());
        }
        return arrayList;
    }

    public static final FilterSequence mapAndFilter(OrderedSequence orderedSequence, Function1 transform) {
        // The input is wrapped in a new OrderedSequence built with transform and the value 2; it
        // is not consumed here.
        OrderedSequence mapped = new OrderedSequence(orderedSequence, transform, 2);
        IsNullPredicate isNullPredicate = IsNullPredicate.instance;
        // Passing false as sendWhen makes FilterIterator keep only the elements for which
        // IsNullPredicate returns false.
        return new FilterSequence(mapped, false, isNullPredicate);
    }
}
