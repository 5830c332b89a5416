package app.progress;

/**
 * Marks a view that turns by itself while it is attached.
 */
public interface Spinnable {
}
