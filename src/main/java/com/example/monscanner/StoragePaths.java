/*
 * Holds one shared path string: the external storage root followed by "/scantemp".
 */
package com.example.monscanner;

import android.os.Environment;

public abstract class StoragePaths {
    static final String scanTempPath = Environment.getExternalStorageDirectory().getPath() + "/scantemp";
}
