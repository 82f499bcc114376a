/*
 * Copies the spinner's chosen item text into a target field and then moves focus to a second
 * field; the activity given to the constructor is not kept.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private final EditText targetText;
    private final EditText focusText;

    public SpinnerSelectionListener(ProfileActivity activity, EditText targetText, EditText nextText) {
        this.targetText = targetText;
        this.focusText = nextText;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Android also calls this for a spinner's initial selection, so the target is filled when
        // the spinner is first laid out.
        targetText.setText(parent.getSelectedItem().toString());
        focusText.requestFocus();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
