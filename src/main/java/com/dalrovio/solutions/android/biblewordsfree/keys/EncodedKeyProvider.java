package com.dalrovio.solutions.android.biblewordsfree.keys;

import com.dalrovio.solutions.android.commoncode.licensing.CommonUtils;
import com.dalrovio.solutions.android.commoncode.licensing.PublicKeyProvider;
import com.dalrovio.solutions.android.commoncode.licensing.StringObfuscator;

import java.util.ArrayList;
import java.util.List;

public class EncodedKeyProvider implements PublicKeyProvider {

    @Override
    public String getPublicKey() {
        final StringObfuscator obfuscator = new StringObfuscator(367561040390912000L);

        // Each entry is one comma-separated value in the joined string that gets decoded.
        final List<String> bytes = new ArrayList<>();
        // Placeholder: add the encoded licensing key values here, one entry per value.

        return obfuscator.decode(CommonUtils.join(bytes.toArray(new String[] {}), ","));
    }
}
