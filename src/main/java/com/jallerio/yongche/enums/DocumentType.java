package com.jallerio.yongche.enums;

/**
 * Document types that are downloaded and opened in the document reader; any other file is
 * opened by URL.
 */
public enum DocumentType {
    DOC("doc"),
    DOCX("docx"),
    XLS("xls"),
    XLSX("xlsx"),
    PPT("ppt"),
    PPTX("pptx"),
    PDF("pdf"),
    TXT("txt");

    private final String suffix;

    DocumentType(String suffix) {
        this.suffix = suffix;
    }

    /**
     * The type whose suffix (without the dot) equals the given one, ignoring case; null for any
     * other suffix.
     */
    public static DocumentType getBySuffix(String suffix) {
        for (DocumentType type : values()) {
            if (type.suffix.equalsIgnoreCase(suffix)) {
                return type;
            }
        }
        return null;
    }
}
