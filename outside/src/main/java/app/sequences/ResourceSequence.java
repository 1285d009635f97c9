/*
 * A sequence holding a transform and the shared Dispatchers instance; each iterator() call returns
 * a new ResourceIterator built over this sequence.
 */
package app.sequences;

import ads.tasks.StepFunction;

import dispatch.Dispatchers;

import java.util.Iterator;

import callbacks.BooleanCallback;
import callbacks.Dispatcher;

public final class ResourceSequence implements Sequence {
    public final Dispatcher dispatcher;
    public final BooleanCallback transform;

    public ResourceSequence(StepFunction transform) {
        Dispatchers dispatcher = Dispatchers.INSTANCE;
        this.dispatcher = dispatcher;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return new ResourceIterator(this);
    }
}
