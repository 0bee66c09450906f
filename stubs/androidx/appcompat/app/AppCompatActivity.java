// Stand-in for androidx.appcompat's AppCompatActivity, which Maven Central does not serve.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Plain Activity here; androidx's extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
