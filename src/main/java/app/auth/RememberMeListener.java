package app.auth;

import android.widget.CompoundButton;

import a.b.h.a.D;
import com.example.securedevice.ralmeto.activities.LoginActivity;

public class RememberMeListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public RememberMeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (LoginActivity.getRememberBox(this.activity).isChecked()) {
            D.b(this.activity, "remember", "true");
            D.b(this.activity, "username", LoginActivity.getUsernameField(this.activity).getText().toString());
            D.b(this.activity, "password", LoginActivity.getPasswordField(this.activity).getText().toString());
            return;
        }
        D.b(this.activity, "remember", "false");
        D.b(this.activity, "username", "");
        D.b(this.activity, "password", "");
    }
}
