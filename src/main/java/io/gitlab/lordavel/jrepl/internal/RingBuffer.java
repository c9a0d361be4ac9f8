package io.gitlab.lordavel.jrepl.internal;

import java.util.AbstractList;
import java.util.Objects;

/**
 * Class acting as a ring buffer with a fixed size.
 * It can only be appended to and never modified.
 *
 * @param <E> the type of items in the buffer
 */
public final class RingBuffer<E> extends AbstractList<E> {

    private final Object[] buffer;
    private int position;
    private int size;

    private RingBuffer(final int size) {
        this.buffer = new Object[size];
        this.position = 0;
        this.size = 0;
    }

    public static <E> RingBuffer<E> ofSize(final int size) {
        return new RingBuffer<>(size);
    }

    @Override
    public E get(final int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(index);
        }
        final int readPosition;
        if (this.size == this.buffer.length) {
            // the buffer is full and wraps around the buffer
            readPosition = (this.position + index) % this.buffer.length;
        } else {
            // the buffer is still filling up, the position is the actual one
            readPosition = index;
        }
        @SuppressWarnings("unchecked")
        final E item = (E) this.buffer[readPosition];
        return item;
    }

    /**
     * Appends an item to the ring buffer.
     *
     * @param item the item to append
     */
    public void push(final E item) {
        Objects.requireNonNull(item);
        // A buffer created with size 0 throws on every push, since it has no slot.
        this.buffer[this.position] = item;
        this.position = (this.position + 1) % this.buffer.length;
        if (this.size < this.buffer.length) {
            this.size++;
        }
    }

    public E last() {
        return last(1);
    }

    public E last(final int index) {
        // last(1) is the newest item and last(size()) the oldest; 0 or more than size() throws.
        return get(this.size - index);
    }

    @Override
    public int size() {
        return this.size;
    }
}
