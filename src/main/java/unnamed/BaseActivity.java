package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens that carry their own Toolbar as the support action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
