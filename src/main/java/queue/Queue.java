package queue;

import java.util.concurrent.ConcurrentLinkedQueue;

/** A thread-safe first-in first-out queue. */
public class Queue extends ConcurrentLinkedQueue<Object> {
}
