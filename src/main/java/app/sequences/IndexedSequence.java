package app.sequences;

/**
 * A Sequence that can also return a child sequence by index.
 */
public interface IndexedSequence
extends Sequence {
    Sequence childAt(int index);
}
