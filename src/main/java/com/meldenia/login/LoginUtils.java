/*
 * An empty holder class in the login package with no members.
 */
package com.meldenia.login;

public final class LoginUtils {
}
