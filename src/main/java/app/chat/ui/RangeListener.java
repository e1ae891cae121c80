package app.chat.ui;

/**
 * Told which part of a chat list is on screen: ScrollListener clears the range when the user
 * starts dragging, and a list that pages (ArchivedAdvicePresenter) loads more on a range change.
 * Screens that do not page keep the empty defaults.
 */
public interface RangeListener {

    default void onRangeCleared() {
    }

    default void onRangeChanged(int firstIndex, int lastIndex) {
    }
}
