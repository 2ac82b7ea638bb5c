/*
 * Iterator with two modes chosen by the constructor. Kind 0 reads the underlying sequence of an
 * OrderedSequence and returns each element after passing it through the function that sequence
 * exposes as getComparator. Kind 1 walks a tree of Views depth first, returning each view before
 * its children and starting from the views a MultiSourceIterator yields. In that mode source holds
 * a stack of suspended parent-level iterators. Both modes are read-only.
 */
package app.sequences;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class ViewTreeIterator
implements Iterator,
KMappedMarker {
    /**
     * 0 selects mapping and 1 selects the view walk; hasNext, next and remove all switch on this
     * value.
     */
    public final int kind;
    public final Object source;
    /**
     * In kind 1 this is swapped as the walk descends and climbs, so it always points at the level
     * currently being read.
     */
    public Iterator iterator;

    @Override
    public boolean hasNext() {
        switch (this.kind) {
            default: {
                return this.iterator.hasNext();
            }
            case 0: 
        }
        return this.iterator.hasNext();
    }

    public ViewTreeIterator(OrderedSequence orderedSequence) {
        this.kind = 0;
        this.source = orderedSequence;
        // source keeps the OrderedSequence itself so next can reach its function, while iteration
        // runs over that sequence's own source.
        this.iterator = ((Sequence)orderedSequence.getSource()).iterator();
    }

    public ViewTreeIterator(MultiSourceIterator multiSourceIterator) {
        this.kind = 1;
        ArrayList<Object> arrayList = new ArrayList<Object>();
        // The stack starts empty, and the given MultiSourceIterator serves as the top level.
        this.source = arrayList;
        this.iterator = multiSourceIterator;
    }

    @Override
    public Object next() {
        Object object;
        switch (this.kind) {
            default: {
                object = this.iterator.next();
                View view = (View)object;
                ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup)view : null;
                Iterator childIterator = null;
                if (viewGroup != null) {
                    // For a ViewGroup, a MultiSourceIterator built from the group and 3 supplies
                    // the next level down.
                    childIterator = new MultiSourceIterator(viewGroup, 3);
                }
                ArrayList stack = (ArrayList)this.source;
                // The walk descends only when the group has a child, pushing the current level so
                // it can be resumed. Example: root A with leaf children B and C yields A, then B,
                // then C, and then hasNext is false.
                if (childIterator != null && childIterator.hasNext()) {
                    stack.add(this.iterator);
                    this.iterator = childIterator;
                } else {
                    // climb back up until a parent still has unvisited children
                    while (!this.iterator.hasNext() && !stack.isEmpty()) {
                        // The parent iterator is read from the top of the stack and then removed
                        // from it.
                        this.iterator = (Iterator)CollectionsKt.last(stack);
                        if (stack.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        stack.remove(CollectionsKt.getLastIndex(stack));
                    }
                }
                // Before returning, the iterator has already moved to wherever the next view will
                // come from, so hasNext only has to ask the current iterator.
                return object;
            }
            case 0: 
        }
        object = this.iterator.next();
        // Kind 0 applies the function to every element and filters nothing out.
        return ((Function1)((OrderedSequence)this.source).getComparator()).invoke(object);
    }

    @Override
    public void remove() {
        switch (this.kind) {
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 0: 
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
