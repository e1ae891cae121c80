/*
 * Shows a fixed error screen whose support-centre text holds tappable links.
 */
package uk.co.lanridor.screen.error;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import i.j;

import uk.co.lanridor.R;

public class ErrorActivity extends j {

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        TextView supportCentreText = (TextView) findViewById(R.id.supportCentreText);
        // Without LinkMovementMethod the text would still show its link spans, but taps on them
        // would do nothing.
        supportCentreText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
