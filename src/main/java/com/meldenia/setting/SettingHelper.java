/*
 * Empty final class with no members and no behavior.
 */
package com.meldenia.setting;

public final class SettingHelper {
}
