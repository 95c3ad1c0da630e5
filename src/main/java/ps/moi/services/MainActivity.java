package ps.moi.services;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

// SKELETON: the start helper writes the whole class.
public class MainActivity extends AppCompatActivity {
    public static TextView titleText;
    public static NavigationView nvDrawer;
    public static Activity Mactivity;
}
