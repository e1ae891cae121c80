/*
 * SampleReader subtype that adds no methods of its own.
 */
package app.task;

public interface SampleSource extends SampleReader {}
