/*
 * Empty final class with no members or behaviour.
 */
package com.meldenia.storage;

public final class Placeholder {
	
}
