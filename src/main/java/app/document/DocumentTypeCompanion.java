package app.document;

/** DocumentType's companion; it holds no members. */
public final class DocumentTypeCompanion {
}
