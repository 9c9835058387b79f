package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity a fragment of this app is attached to.
 */
public class BaseActivity extends AppCompatActivity {
}
