/*
 * Wraps another flow so that each collection goes through a FlowCollectorHolder, built from the
 * downstream collector, the ContestViewModel2 and the key map; that holder decides what happens to
 * each value. collect returns COROUTINE_SUSPENDED unchanged, so a suspended upstream also suspends
 * this call; otherwise it returns Unit.
 */
package app.contest;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.flow.FlowCollectorHolder;

public final class MappedFlow implements Flow {
    public final Flow upstream;
    public final ContestViewModel2 mapper;
    public final HashMap keyMap;

    public MappedFlow(Flow upstream, ContestViewModel2 mapper, HashMap keyMap) {
        this.upstream = upstream;
        this.mapper = mapper;
        this.keyMap = keyMap;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = upstream.collect(new FlowCollectorHolder(flowCollector, mapper, keyMap), continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return collect == coroutineSingletons ? collect : Unit.INSTANCE;
    }
}
