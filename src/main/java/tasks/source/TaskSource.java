package tasks.source;

import app.tasks.Task;

/**
 * Supplies a String value, directly or through a {@link Task}.
 */
public interface TaskSource {

    /**
     * @return The current text value.
     */
    String getText();

    /**
     * @return A Task producing the text value.
     */
    Task<String> getTask();

    /**
     * A listener which can be registered with this TaskSource.
     */
    public interface Listener {
    }

    /**
     * @param listener A listener for this TaskSource.
     */
    void setListener(Listener listener);
}
