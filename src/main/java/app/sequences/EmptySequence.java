/*
 * Shared empty Sequence: its iterator yields nothing, and childAt returns this same instance for
 * any index, so lookups never fail.
 */
package app.sequences;

import java.util.Collections;
import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class EmptySequence
implements Sequence,
IndexedSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Sequence childAt(int n2) {
        return EmptySequence.EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
