package i;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Renamed library name for AppCompat's activity base class.
 */
public class j extends AppCompatActivity {
}
