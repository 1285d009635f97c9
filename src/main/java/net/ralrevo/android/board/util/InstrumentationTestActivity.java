/*
 * Empty Activity subclass that adds nothing to the platform defaults.
 */
package net.ralrevo.android.board.util;

import android.app.Activity;

public class InstrumentationTestActivity extends Activity {
}
