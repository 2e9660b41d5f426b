/*
 * Empty final class with no members, state or behavior.
 */
package com.meldenia.new_message;

public final class NewMessageMarker {
}
