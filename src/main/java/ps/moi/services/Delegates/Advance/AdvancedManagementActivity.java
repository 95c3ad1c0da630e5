/*
 * Shows a menu of administration entries, each of which opens a follow-up screen configured only
 * through intent extras. Four entries open UsersPermissionsActivity with different pairs of the
 * is_GroupUsers and is_GroupPermissions booleans. Two entries open UsersChangePasswordActivity
 * with an is_change_password boolean. Custom fonts come from ViewPump and Calligraphy:
 * attachBaseContext wraps the context, and onCreate configures the interceptor before inflating
 * the layout.
 */
package ps.moi.services.Delegates.Advance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ps.moi.services.R;

public class AdvancedManagementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump.init sets a process-wide instance and runs on every onCreate; it must come
        // before setContentView so this layout is inflated with the default font and the fontPath
        // attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_advanced_management);

        // The back arrow only finishes this activity and passes no result back.
        findViewById(R.id.arrow).setOnClickListener(v -> finish());

        // The four permission entries differ only in the extras pair: false/false here, then
        // false/true, true/false and true/true below, so every combination is reachable.
        findViewById(R.id.users_permissions).setOnClickListener(v -> {
            Intent intent = new Intent(AdvancedManagementActivity.this, UsersPermissionsActivity.class);
            intent.putExtra("is_GroupUsers", false);
            intent.putExtra("is_GroupPermissions", false);
            // If a UsersPermissionsActivity is already in the task, the activities above it are
            // cleared instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        findViewById(R.id.users_group_permission).setOnClickListener(v -> {
            Intent intent = new Intent(AdvancedManagementActivity.this, UsersPermissionsActivity.class);
            intent.putExtra("is_GroupUsers", false);
            intent.putExtra("is_GroupPermissions", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        findViewById(R.id.group_permissions).setOnClickListener(v -> {
            Intent intent = new Intent(AdvancedManagementActivity.this, UsersPermissionsActivity.class);
            intent.putExtra("is_GroupUsers", true);
            intent.putExtra("is_GroupPermissions", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        findViewById(R.id.group_users_permission).setOnClickListener(v -> {
            Intent intent = new Intent(AdvancedManagementActivity.this, UsersPermissionsActivity.class);
            intent.putExtra("is_GroupUsers", true);
            intent.putExtra("is_GroupPermissions", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        // This entry and change_password_group below open the same screen; the target tells them
        // apart only by is_change_password, which is false here and true below.
        findViewById(R.id.empty_group).setOnClickListener(v -> {
            Intent intent = new Intent(AdvancedManagementActivity.this, UsersChangePasswordActivity.class);
            intent.putExtra("is_change_password", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        findViewById(R.id.change_password_group).setOnClickListener(v -> {
            Intent intent = new Intent(AdvancedManagementActivity.this, UsersChangePasswordActivity.class);
            intent.putExtra("is_change_password", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
