package com.dalrovio.solutions.android.commoncode.licensing;

/**
 * Interface for obfuscators.
 */
public interface Obfuscator {
    /**
     * Obfuscates the string using some arbitrary manner.
     *
     * @param original    Raw string to be obfuscated.
     * @return Obfuscated string.
     */
    String obfuscate(String original);

    /**
     * Reverses {@link #obfuscate(String)}.
     *
     * @param obfuscated  String produced by obfuscate.
     * @return The original string.
     */
    String deobfuscate(String obfuscated);
}
