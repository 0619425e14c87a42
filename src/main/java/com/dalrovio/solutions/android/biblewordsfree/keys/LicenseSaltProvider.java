package com.dalrovio.solutions.android.biblewordsfree.keys;

import com.dalrovio.solutions.android.commoncode.licensing.SaltProvider;

public class LicenseSaltProvider implements SaltProvider {

    /**
     * Builds a new 20-byte array on every call.
     */
    @Override
    public byte[] getSalt() {
        // Placeholder salt; replace with the application's own 20 bytes.
        return new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }
}
