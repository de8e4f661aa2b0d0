package app.content;

/**
 * Callbacks for stepping through content and controlling its media playback.
 */
public interface StepListener {
    void next();

    void setMuted(boolean enabled);

    /**
     * <p>
     * Toggle the media looping status
     * </p>
     */
    void setLooping(boolean enabled);
}
