package app.chat.ui;

/** Told the position a list has reached (to load the next page near its end). */
public interface IndexListener {
    void onPositionChanged(int position);
}
