package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens opened from a list: Up closes the screen, which returns to that list as the
 * user left it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
