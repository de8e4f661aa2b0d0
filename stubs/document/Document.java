// Stand-in for the storage library's document type and its Builder (only named as types by
// app.store.DocumentStore).
package document;

public class Document {
    public static class Builder {
    }
}
