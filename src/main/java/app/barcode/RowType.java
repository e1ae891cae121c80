/*
 * Three row kinds; TITLE, TASK and SUBTITLE take ordinals 0, 1 and 2.
 */
package app.barcode;

public enum RowType {
    TITLE,
    TASK,
    SUBTITLE
}
