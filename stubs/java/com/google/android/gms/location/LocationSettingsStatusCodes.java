// Stand-in for play-services-location's LocationSettingsStatusCodes: not the vendor's code.
// The codes match com.google.android.gms.common.api.CommonStatusCodes (served).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    private LocationSettingsStatusCodes() {
    }
}
