package f;

import androidx.activity.result.ActivityResultCallback;

/** Renamed name of androidx.activity's ActivityResultCallback: b gets the result. */
public interface b_2<O> extends ActivityResultCallback<O> {
    void b(O result);

    @Override
    default void onActivityResult(O result) {
        b(result);
    }
}
