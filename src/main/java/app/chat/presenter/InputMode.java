/*
 * Chat input states, mapped to case numbers by ChangeEventSwitchMaps.
 */
package app.chat.presenter;

public enum InputMode {
    NORMAL,
    ATTACH_DIALOG;
}
