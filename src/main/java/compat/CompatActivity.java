package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompat activity under the name the splash screen uses.
 */
public class CompatActivity extends AppCompatActivity {
}
