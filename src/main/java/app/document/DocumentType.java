/*
 * Maps each document kind to its MIME type string and, once at class load, builds
 * documentFileMimeTypes from every constant except VIDEO, in declaration order, so it now holds
 * the PDF and DOCX types.
 */
package app.document;

import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;

import app.enums.EnumEntries;
import enums.Logger2;

import java.util.ArrayList;

public enum DocumentType {
    PDF("application/pdf"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    VIDEO("video/mp4");

    /**
     * Declared above the static block so it is set before that block calls getEntries; moved below
     * it, getEntries would return null there.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = Logger2.entriesOf(values());
    public static final DocumentTypeCompanion Companion = new DocumentTypeCompanion();
    public static final String[] documentFileMimeTypes;
    private final String mimeType;

    static {
        // Every type except VIDEO counts as a document.
        ArrayList entriesWithoutVideo = CollectionUtils.without(VIDEO, getEntries());
        ArrayList mimeTypes = new ArrayList<>(CollectionUtils2.sizeOrDefault(entriesWithoutVideo, 10));
        for (DocumentType documentType : (ArrayList<DocumentType>) entriesWithoutVideo) {
            mimeTypes.add(documentType.mimeType);
        }
        // The array is filled once at class load and never rebuilt, so a new constant joins it
        // automatically unless it is VIDEO.
        documentFileMimeTypes = (String[]) mimeTypes.toArray(new String[0]);
    }

    DocumentType(String str) {
        this.mimeType = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getMimeType() {
        return this.mimeType;
    }
}
