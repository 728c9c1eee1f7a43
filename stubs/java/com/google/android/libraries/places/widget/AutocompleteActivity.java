// Stand-in for the Places SDK autocomplete screen: not the vendor's code. There is no place
// search service here, so it ends at once with RESULT_CANCELED and no place.
// Needs <activity android:name="com.google.android.libraries.places.widget.AutocompleteActivity"/>.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
