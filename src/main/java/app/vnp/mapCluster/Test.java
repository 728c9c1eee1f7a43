/*
 * An empty activity that runs only the base onCreate and sets no layout.
 */
package app.vnp.mapCluster;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Test extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
