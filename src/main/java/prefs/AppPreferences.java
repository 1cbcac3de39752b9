/*
 * Static slot for the preferences object; it stays null until a screen assigns it, and the tests
 * reset it to null.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * The "payed" preferences, opened once by whichever screen runs first. A true "status" marks a paid user.
 */
public final class AppPreferences {
    public static SharedPreferences sharedPreferences;
}
