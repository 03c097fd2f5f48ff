/* Stand-in for the shortcut badger library's exception, which the given Badger interface declares. */
package com.onesignal.shortcutbadger;

public class ShortcutBadgeException extends Exception {
}
