package com.qualerel.cache.io;

import java.io.Serializable;
import java.io.Writer;

/**
 * {@link Writer} implementation that outputs to a {@link StringBuilder}.
 */
public class StringBuilderWriter extends Writer implements Serializable {

    /**
     * Instances hold only the builder, so serialized state is the text written so far.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Contents survive close(), so toString() still works after closing.
     */
    private final StringBuilder builder;

    /**
     * Construct a new {@link StringBuilder} instance with default capacity.
     */
    public StringBuilderWriter() {
        builder = new StringBuilder();
    }

    /**
     * Construct a new {@link StringBuilder} instance with the specified capacity.
     *
     * @param capacity The initial capacity of the underlying {@link StringBuilder}
     */
    public StringBuilderWriter(final int capacity) {
        builder = new StringBuilder(capacity);
    }

    /**
     * Append a single character to this Writer.
     *
     * @param value The character to append
     * @return This writer instance
     */
    @Override
    public Writer append(final char value) {
        builder.append(value);
        return this;
    }

    /**
     * Append a character sequence to this Writer.
     *
     * @param value The character sequence to append
     * @return This writer instance
     */
    @Override
    public Writer append(final CharSequence value) {
        // A null value appends the text "null", unlike write(String), which ignores null.
        builder.append(value);
        return this;
    }

    /**
     * Append a portion of a character sequence to the {@link StringBuilder}.
     *
     * @param value The character sequence to append
     * @param start The index of the first character
     * @param end The index of the last character + 1
     * @return This writer instance
     */
    @Override
    public Writer append(final CharSequence value, final int start, final int end) {
        // An out-of-range start or end throws IndexOutOfBoundsException from StringBuilder.
        builder.append(value, start, end);
        return this;
    }

    /**
     * Closing this writer has no effect.
     */
    @Override
    public void close() {
    }

    /**
     * Flushing this writer has no effect.
     */
    @Override
    public void flush() {
    }

    /**
     * Write a String to the {@link StringBuilder}.
     *
     * @param value The value to write
     */
    @Override
    public void write(final String value) {
        // Null is dropped silently rather than written as "null".
        if (value != null) {
            builder.append(value);
        }
    }

    /**
     * Write a portion of a character array to the {@link StringBuilder}.
     *
     * @param value The value to write
     * @param offset The index of the first character
     * @param length The number of characters to write
     */
    @Override
    public void write(final char[] value, final int offset, final int length) {
        if (value != null) {
            // Offset and length are not checked here. StringBuilder throws when they exceed the
            // array.
            builder.append(value, offset, length);
        }
    }

    /**
     * Return the written contents as a string.
     *
     * @return The contents of the underlying builder
     */
    @Override
    public String toString() {
        return builder.toString();
    }
}
