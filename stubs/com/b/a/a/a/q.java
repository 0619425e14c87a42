package com.b.a.a.a;

/**
 * Stand-in for the licensing library's obfuscator type, handed to the policy.
 */
public interface q {
}
