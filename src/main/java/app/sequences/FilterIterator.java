/*
 * Lazy iterator for FilterSequence that pulls from the wrapped sequence and yields only elements
 * whose predicate result equals the sequence's sendWhen flag. state caches the lookahead: -1 means
 * not yet searched, 1 means nextValue holds a match, and 0 means the source is exhausted.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilterIterator
implements Iterator,
KMappedMarker {
    public Object nextValue;
    public final FilterSequence parent;
    public final Iterator source;
    public int state;

    public FilterIterator(FilterSequence filterSequence) {
        this.parent = filterSequence;
        this.source = filterSequence.getSequence().iterator();
        this.state = -1;
    }

    public final void advance() {
        while (this.source.hasNext()) {
            Object t2 = this.source.next();
            // With sendWhen false, as in SequenceUtils.mapAndFilter, elements for which the
            // predicate returns true are skipped.
            if ((Boolean)this.parent.getPredicate().invoke(t2) != this.parent.getSendWhen()) continue;
            this.nextValue = t2;
            this.state = 1;
            return;
        }
        this.state = 0;
    }

    @Override
    public boolean hasNext() {
        if (this.state == -1) {
            this.advance();
        }
        int n2 = this.state;
        return n2 == 1;
    }

    @Override
    public Object next() {
        if (this.state == -1) {
            this.advance();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        // Going back to -1 makes the following call search again, and clearing nextValue drops the
        // reference to the element just returned.
        Object result = this.nextValue;
        this.nextValue = null;
        this.state = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
