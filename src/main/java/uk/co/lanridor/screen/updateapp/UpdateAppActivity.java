package uk.co.lanridor.screen.updateapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;

import i.j;

import uk.co.lanridor.R;

/**
 * Asks the user to install a newer version of the app; the button opens the app's store page.
 */
public class UpdateAppActivity extends j {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
        ButterKnife.bind(this);
    }

    public void onUpdateButtonClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
