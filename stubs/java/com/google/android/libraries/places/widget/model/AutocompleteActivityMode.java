// Stand-in for the Places SDK AutocompleteActivityMode: not the vendor's code.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
