// Stand-in for Google Play services' OSS licences screen (play-services-oss-licenses, not on Maven
// Central): an activity titled with the "title" extra that lists the open-source libraries named in
// the app's raw resource third_party_licenses, one a line.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        List<String> names = new ArrayList<>();
        int id = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        if (id != 0) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(id)))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (!line.trim().isEmpty()) {
                        names.add(line.trim());
                    }
                }
            } catch (IOException ignored) {
                // an unreadable list shows as empty
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
