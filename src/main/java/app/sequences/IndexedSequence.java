/*
 * Sequence that can also hand out a child sequence for an integer index.
 */
package app.sequences;

import kotlin.sequences.Sequence;

public interface IndexedSequence<T>
extends Sequence<T> {
    Sequence<T> childAt(int index);
}
