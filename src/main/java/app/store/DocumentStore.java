package app.store;

import document.Document;

/**
 * Persistence operations for Document instances.
 */
public interface DocumentStore {

    /**
     * <p>
     *     Delete a specific Document
     * </p>
     */
    void delete(Document document);

    Document build(Document.Builder builder);

    void save(Document document);

}
